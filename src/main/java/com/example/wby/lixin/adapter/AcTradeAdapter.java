/*
 * Binds DealDetailBean.InfoBean transaction records into list rows the same way as
 * AcMyAccountAdapter, but without a row cap, so every record in the list is shown. convert only
 * casts the item and hands it to bindItem. bindItem sets the signed amount, flow number, coloured
 * status, date and the visibility of the flow number.
 */
package com.example.wby.lixin.adapter;

import android.text.Html;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.DealDetailBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class AcTradeAdapter extends BaseQuickAdapter{

    public AcTradeAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (DealDetailBean.InfoBean) item);
    }

    protected void bindItem(BaseViewHolder helper, DealDetailBean.InfoBean infoBean) {
        String status = "";
        if("0".equals(infoBean.getStatus())){
            status = "+";
        }else if ("1".equals(infoBean.getStatus())){
            status = "-";
        }
        // Divides the stored amount by 100 and truncates to two places. Status "0" with money 5000
        // becomes 50, then 50.00, and shows "+50.00".
        helper.setText(R.id.record_item_money, status + new BigDecimal(infoBean.getMoney()).divide(new BigDecimal(100)).setScale(2,BigDecimal.ROUND_DOWN));
        helper.setText(R.id.lsh,"流水号：  " + infoBean.getFlowId());
        // The first keyword that matches wins, so text containing "金额返还" is never coloured; "失败"
        // is tested before "中" and "已提交".
        if (infoBean.getOperateStatus().contains("金额返还")){
            helper.setText(R.id.record_item_tixian_state, infoBean.getOperateStatus());
        }else if (infoBean.getOperateStatus().contains("失败")){
            helper.setText(R.id.record_item_tixian_state, Html.fromHtml("<font color='#ff5b45'>" + infoBean.getOperateStatus() + "</font>") );
        }else if (infoBean.getOperateStatus().contains("中") || infoBean.getOperateStatus().contains("已提交")){
            helper.setText(R.id.record_item_tixian_state, Html.fromHtml("<font color='#00aaee'>" + infoBean.getOperateStatus() + "</font>"));
        }else {
            helper.setText(R.id.record_item_tixian_state, infoBean.getOperateStatus());
        }


        SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");
        SimpleDateFormat formatter_year = new SimpleDateFormat("yyyy年");
        // insertTime is read as epoch milliseconds. "MM.dd" yields e.g. "03.07", and the year
        // field gets the 年 suffix.
        Date curDate =new Date(infoBean.getInsertTime());
        helper.setText(R.id.record_item_month,formatter.format(curDate));
        helper.setText(R.id.record_item_year,formatter_year.format(curDate));

        // Both branches are needed because recycled rows keep the visibility left by the previous
        // record.
        if ("back".equals(infoBean.getType())){
            helper.getView(R.id.lsh).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.lsh).setVisibility(View.VISIBLE);
        }
    }
}
