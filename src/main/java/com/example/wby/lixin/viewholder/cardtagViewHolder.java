/*
 * A header row in the coupon list that shows the given string, which the class comment calls a
 * month divider.
 */
package com.example.wby.lixin.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

/**
 *卡券月份分割
 */
public class cardtagViewHolder extends BaseViewHolder<String> {
    TextView monthText;
    public cardtagViewHolder(ViewGroup parent){
        super(parent, R.layout.homepage_notice_month);
        AutoUtils.autoSize(itemView);
        monthText = $(R.id.timemonth);
    }
    @Override
    public void setData(String s) {
        // The string is shown exactly as passed in, with no date formatting.
        monthText.setText(s);
    }
}
