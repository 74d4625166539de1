package com.example.wby.lixin.adapter;

import android.view.ViewGroup;

import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.viewholder.NoticeZyggHolder;
import com.example.wby.lixin.viewholder.noticemonthViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

/**
 * Notice list adapter that differs from ComplexRecyclerAdapter only in its second row kind. String
 * items get noticemonthViewHolder and every other item gets NoticeZyggHolder.
 */
public class ComplexRecyclerAdapterV2 extends RecyclerArrayAdapter<Object> {
    public ComplexRecyclerAdapterV2() {
        super(AppUtils.getContext());
    }

    @Override
    public int getViewType(int position) {
        // instanceof is false for null, so null items are also routed to NoticeZyggHolder. Only
        // codes 0 and 1 are ever returned, so the exception below is not reached from here.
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
                viewHolder = new NoticeZyggHolder(parent);
                break;
            default:
                throw new InvalidParameterException();
        }
        return viewHolder;
    }
}
