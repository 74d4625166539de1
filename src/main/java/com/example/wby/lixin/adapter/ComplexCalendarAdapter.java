/*
 * Calendar list adapter that picks a view holder by item class. getViewType maps the two
 * InvestorsOpensBean classes to codes 0 and 1. OnCreateViewHolder turns those codes into
 * calendarbnViewHolder or calendargsViewHolder.
 */
package com.example.wby.lixin.adapter;

import android.view.ViewGroup;

import com.example.wby.lixin.bean.CalendarBean;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.viewholder.calendarbnViewHolder;
import com.example.wby.lixin.viewholder.calendargsViewHolder;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.security.InvalidParameterException;

public class ComplexCalendarAdapter extends RecyclerArrayAdapter<Object> {
    public ComplexCalendarAdapter() {
        super(AppUtils.getContext());
    }

    @Override
    public int getViewType(int position) {
        // Two distinct nested classes share the name InvestorsOpensBean; the outer class, Exp or
        // Fix, decides the row type.
        if (getItem(position) instanceof CalendarBean.InvestorsExpBean.InvestorsOpensBean){
            return 0;
        }else if (getItem(position) instanceof CalendarBean.InvestorsFixBean.InvestorsOpensBean){
            return 1;
        }else {
            LogUtils.logError("wby","数据类型：" + getItem(position).toString());
            // Any other item class is logged and gets -1, which OnCreateViewHolder rejects with
            // InvalidParameterException. The list must therefore hold only the two bean classes.
            return -1;
        }
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder;
        switch (viewType) {
            case 0:
                viewHolder = new calendarbnViewHolder(parent);
                break;
            case 1:
                viewHolder = new calendargsViewHolder(parent);
                break;
            default:
                throw new InvalidParameterException();
        }
        return viewHolder;
    }
}
