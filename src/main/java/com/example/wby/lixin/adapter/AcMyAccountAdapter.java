/*
 * Binds account transaction records into list rows through BaseQuickAdapter. convert casts each
 * item to DealDetailBean.InfoBean, and bindItem fills in the signed amount, the flow number, a
 * status text coloured by keyword and the month-day and year. bindItem also shows or hides the
 * flow number row. The adapter keeps its own reference to the constructor's list and reports at
 * most four rows, so only the first four records are shown.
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

public class AcMyAccountAdapter extends BaseQuickAdapter {
    /**
     * Same list object passed to the constructor; getItemCount reads its size to cap the row
     * count.
     */
    private List<DealDetailBean.InfoBean> items;

    public AcMyAccountAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        items = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (DealDetailBean.InfoBean) item);
    }

    protected void bindItem(BaseViewHolder helper, DealDetailBean.InfoBean infoBean) {
        String status = "";
        if ("0".equals(infoBean.getStatus())) {
            status = "+";
        } else if ("1".equals(infoBean.getStatus())) {
            status = "-";
        }
        // Amount is kept in hundredths, divided by 100 and truncated to two decimals. Status "1"
        // with money 12345 shows "-123.45"; a status other than "0" or "1" shows no sign.
        helper.setText(R.id.record_item_money, status + new BigDecimal(infoBean.getMoney()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN));
        helper.setText(R.id.lsh, "流水号：  " + infoBean.getFlowId());
        // The "金额返还" check comes first, so such text stays plain even if it also contains "失败" or
        // "中"; the first matching keyword decides the colour.
        if (infoBean.getOperateStatus().contains("金额返还")) {
            helper.setText(R.id.record_item_tixian_state, infoBean.getOperateStatus());
        } else if (infoBean.getOperateStatus().contains("失败")) {
            helper.setText(R.id.record_item_tixian_state, Html.fromHtml("<font color='#ff5b45'>" + infoBean.getOperateStatus() + "</font>"));
        } else if (infoBean.getOperateStatus().contains("中") || infoBean.getOperateStatus().contains("已提交")) {
            helper.setText(R.id.record_item_tixian_state, Html.fromHtml("<font color='#00aaee'>" + infoBean.getOperateStatus() + "</font>"));
        } else {
            helper.setText(R.id.record_item_tixian_state, infoBean.getOperateStatus());
        }

        SimpleDateFormat formatter = new SimpleDateFormat("MM.dd");
        SimpleDateFormat formatter_year = new SimpleDateFormat("yyyy年");
        // insertTime is taken as epoch milliseconds and formatted in the device's default time
        // zone, giving e.g. "03.07" and "2020年".
        Date curDate = new Date(infoBean.getInsertTime());
        helper.setText(R.id.record_item_month, formatter.format(curDate));
        helper.setText(R.id.record_item_year, formatter_year.format(curDate));

        // Rows of type "back" hide the flow number. The else branch is needed because a recycled
        // row keeps the visibility set for the previous record.
        if ("back".equals(infoBean.getType())) {
            helper.getView(R.id.lsh).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.lsh).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // With 10 records only positions 0 to 3 are bound; fewer than four records show them all.
        return items.size() > 4 ? 4 : items.size();
    }
}
