/*
 * Displays the bound string unchanged in a single text view of the inflated layout, which
 * AutoUtils scales once in the constructor before the view lookup.
 */
package com.example.wby.lixin.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class noticemonthViewHolder extends BaseViewHolder<String> {
    TextView monthView;
    public noticemonthViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_notice_month);
        AutoUtils.autoSize(itemView);
        monthView = (TextView) $(R.id.timemonth);
    }

    @Override
    public void setData(String data) {
        monthView.setText(data);
    }
}
