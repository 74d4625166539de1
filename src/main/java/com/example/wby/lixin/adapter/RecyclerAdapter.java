/*
 * Picks the row holder from the type fixed in the constructor, not from the viewType, so one
 * adapter instance shows a single kind of row.
 */
package com.example.wby.lixin.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.example.wby.lixin.viewholder.EarnRecViewHolder;
import com.example.wby.lixin.viewholder.InviteListViewHolder;
import com.example.wby.lixin.viewholder.LicaiViewHolder;
import com.example.wby.lixin.viewholder.banklistViewHolder;
import com.example.wby.lixin.viewholder.dealrecordViewHolder;
import com.example.wby.lixin.viewholder.myearnViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

/**
 * The app's list adapter: the type given at construction picks the row holder for every item.
 * 1 products, 2 invited friends, 5 settled and 6 held investments, 7 fund records, 9/10/11 gift
 * orders awaiting delivery/delivered/settled, 12 banks. Type 8 holds only a header view.
 */
public class RecyclerAdapter extends RecyclerArrayAdapter<Object> {
    private Context context;
    /**
     * There is no setter, so showing a different kind of row needs a new adapter.
     */
    private int type;

    public RecyclerAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored. Any type without a case, including 3, 4 and 8, throws
        // InvalidParameterException as soon as a row is created.
        switch (type) {
            case 1:
                return new LicaiViewHolder(parent);
            case 2:
                return new InviteListViewHolder(parent);
            case 5:
                // Types 5 and 6 share EarnRecViewHolder and differ only in the "1" or "0" passed
                // to it.
                return new EarnRecViewHolder(context, parent, "1");
            case 6:
                return new EarnRecViewHolder(context, parent, "0");
            case 7:
                return new dealrecordViewHolder(parent);
            case 9:
                // Types 9, 10 and 11 pass the values 1, 2 and 3 to myearnViewHolder.
                return new myearnViewHolder(parent, 1);
            case 10:
                return new myearnViewHolder(parent, 2);
            case 11:
                return new myearnViewHolder(parent, 3);
            case 12:
                return new banklistViewHolder(parent);
            default:
                throw new InvalidParameterException();
        }
    }
}
