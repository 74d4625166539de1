/*
 * Fills one transaction row with a type label, a signed amount, the flow id, a status text colored
 * by its wording, and the insert time split into month-day and year views. Nothing in the row is
 * clickable.
 */
package com.example.wby.lixin.viewholder;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.DealDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class dealrecordViewHolder extends BaseViewHolder<DealDetailBean.InfoBean> {
    TextView stateView;
    TextView flowIdView;
    TextView tixianStateView;
    TextView monthView;
    TextView yearView;
    TextView moneyView;
    /**
     * The holder is reused across binds, so setData resets this field before picking a sign.
     */
    String sign = "";
    public dealrecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_deal_listview_item);
        stateView=(TextView)$(R.id.record_item_state);//充值 , 返款  , 提现 , 投资
        flowIdView=(TextView)$(R.id.text);
        tixianStateView=(TextView)$(R.id.record_item_tixian_state);
        monthView=(TextView)$(R.id.record_item_month);
        yearView=(TextView)$(R.id.record_item_year);
        moneyView=(TextView)$(R.id.record_item_money);
    }

    /**
     * Constant-first equals gives false on a null type, and a type other than cz, back, tx or tz
     * leaves the state label untouched.
     */
    @Override
    public void setData(DealDetailBean.InfoBean data) {
        //充值 , 返款  , 提现 , 投资
        if("cz".equals(data.getType()))
        {
            stateView.setText("充值");
        }
        if("back".equals(data.getType()))
        {
            stateView.setText("返款");
        }
        if("tx".equals(data.getType()))
        {
            stateView.setText("提现");
        }
        if("tz".equals(data.getType()))
        {
            stateView.setText("投资");
        }

        // Status "0" adds "+", status "1" adds "-", and any other status shows the bare amount.
        sign="";
        if("0".equals(data.getStatus()))
        {
            sign="+";
        }
        else if("1".equals(data.getStatus()))
        {
            sign="-";
        }
        BigDecimal divisor1 = new BigDecimal(100);
        // Divides by 100 and truncates to two decimals with ROUND_DOWN: 123456 becomes "1234.56"
        // and 7 becomes "0.07".
        String money = new BigDecimal(data.getMoney()).divide(divisor1).setScale(2,BigDecimal.ROUND_DOWN) + "";
        moneyView.setText(sign +money);//金额
        flowIdView.setText("流水号：  "+data.getFlowId());

        // The first match wins. Text containing the returned-amount phrase stays plain even if it
        // also contains the failure word. Failure text is red, in-progress or submitted text is
        // blue, and anything else is plain.
        if (data.getOperateStatus().contains("金额返还"))
        {
            tixianStateView.setText(data.getOperateStatus());
        }
        else if(data.getOperateStatus().contains("失败"))
        {
            tixianStateView.setText(Html.fromHtml("<font color='#ff5b45'>"+data.getOperateStatus()+"</font>"));
        }
        else if(data.getOperateStatus().contains("中")||data.getOperateStatus().contains("已提交"))
        {
            tixianStateView.setText(Html.fromHtml("<font color='#00aaee'>"+data.getOperateStatus()+"</font>"));
        }
        else
        {
            tixianStateView.setText(data.getOperateStatus());
        }
        // Both strings come from insertTime as epoch milliseconds in the default time zone: the
        // month view gets "MM.dd", and the year view gets four digits followed by the year
        // character.
        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy年");
        String value2 = format2.format(new Date(data.getInsertTime()));
        String value = format.format(new Date(data.getInsertTime()));
        monthView.setText(value);
        yearView.setText(value2);


    }
}
