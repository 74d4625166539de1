/*
 * Builds a list row for investor profit entries: the constructor inflates the row layout, rescales
 * it through AutoUtils and looks up the date and profit text views, while binding a bean writes
 * nothing into them.
 */
package com.example.wby.lixin.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.GetInvestorProfitBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

public class AssetsSyViewHolder extends BaseViewHolder<GetInvestorProfitBean> {
    TextView dateView,
    profitView;


    public AssetsSyViewHolder(ViewGroup parent) {
        super(parent, R.layout.assets_v2_sy_item);
        AutoUtils.autoSize(this.itemView);
        dateView = (TextView) $(R.id.tv_zc_item_date);

        profitView = (TextView) $(R.id.tv_zc_item_sy);

    }

    @Override
    public void setData(GetInvestorProfitBean data) {

    }


}
