/*
 * Recycler adapter with a single row layout: every item, whatever its class, is bound by an
 * AssetsSyViewHolder created in OnCreateViewHolder.
 */
package com.example.wby.lixin.adapter;

import android.view.ViewGroup;

import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.viewholder.AssetsSyViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class AssetsSyAdapter extends RecyclerArrayAdapter<Object> {
    public AssetsSyAdapter() {
        super(AppUtils.getContext());
    }

    @Override
    public int getViewType(int position) {
        // A constant 0 puts all rows in one view type, so holders are recycled across every
        // position.
        return 0;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new AssetsSyViewHolder(parent);
    }
}
