/*
 * Notice list adapter with two row kinds, chosen only by whether the item is a String. String
 * items become noticemonthViewHolder rows and all other items become NoticePtdtHolder rows.
 */
package com.example.wby.lixin.adapter;

import android.view.ViewGroup;

import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.viewholder.NoticePtdtHolder;
import com.example.wby.lixin.viewholder.noticemonthViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class ComplexRecyclerAdapter extends RecyclerArrayAdapter<Object> {
    public ComplexRecyclerAdapter() {
        super(AppUtils.getContext());
    }

    @Override
    public int getViewType(int position) {
        // Anything that is not a String, null included, gets type 1. getViewType therefore never
        // produces a code that reaches the default case below.
        if (getItem(position) instanceof String){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 0:
                viewHolder = new noticemonthViewHolder(parent);
                break;
            case 1:
                viewHolder = new NoticePtdtHolder(parent);
                break;
            default:
                throw new InvalidParameterException();
        }
        return viewHolder;
    }
}
