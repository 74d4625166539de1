/*
 * Shows one calendar entry for an expected payout. The entry gives the clear date split into a
 * year and a month.day, the principal in yuan, the earnings in yuan unless inv_type is "0", and
 * the title. Stored amounts are divided by 100 for display. A tap opens OrderDetailActivity with
 * the nested expectProjectSendOpen object taken from the bean that setData stored.
 */
package com.example.wby.lixin.viewholder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.trade.OrderDetailActivity;
import com.example.wby.lixin.bean.CalendarBean;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class calendarbnViewHolder extends BaseViewHolder<CalendarBean.InvestorsExpBean.InvestorsOpensBean> {
    TextView year;
    TextView month;
    TextView detail;
    TextView tit;
    private BigDecimal hundred = new BigDecimal(100);
    /**
     * Written by setData and read by the click listener, so the row must be bound before it is
     * tapped.
     */
    private CalendarBean.InvestorsExpBean.InvestorsOpensBean opensBean;

    public calendarbnViewHolder(ViewGroup parent){
        super(parent, R.layout.homepage_calendar_item);
        AutoUtils.autoSize(itemView);
        year = $(R.id.year);
        month = $(R.id.month);
        detail = $(R.id.detail);
        tit =  $(R.id.tit);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("zhangsan", "点击白拿数据：：");

                Intent intent = new Intent();
                intent.putExtra("bean", opensBean.getExpectProjectSendOpen());
                intent.setClass(AppUtils.getContext(), OrderDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(CalendarBean.InvestorsExpBean.InvestorsOpensBean bean) {
        opensBean = bean;
        String ben;
        String yinji;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
        SimpleDateFormat simpleDateFormatyear = new SimpleDateFormat("yyyy年");
        // The clear time is epoch milliseconds; year and month.day are both cut from this one
        // date.
        Date date = new Date(bean.getClearTime());
        month.setText(simpleDateFormat.format(date));
        year.setText(simpleDateFormatyear.format(date));
        // Dividing by 100 always gives a finite decimal, so divide without a MathContext cannot
        // throw. Whole results print with no decimals: 100000 shows "1000" and 123456 shows
        // "1234.56".
        BigDecimal big = new BigDecimal(bean.getInMoney()).divide(hundred);
        // Earnings are the return money minus the principal, then divided by 100. For example,
        // 105000 minus 100000 gives 5000, which shows as "50".
        BigDecimal cha = new BigDecimal(bean.getExpectProjectSendOpen().getReturn_money()).subtract(new BigDecimal(bean.getInMoney()));
        cha = cha.divide(hundred);
        // For inv_type "0" only the principal is shown, even though the earnings were already
        // computed.
        if ("0".equals(bean.getExpectProjectSendOpen().getInv_type())) {
            ben = big.toString();
            detail.setText(Html.fromHtml("本金<font color='#ff5b45'>" + ben + "</font>元"));
        } else {
            ben = big.toString();
            yinji = cha.toString();
            detail.setText(Html.fromHtml("本金<font color='#ff5b45'>" + ben + "</font>元+收益<font color='#ff5b45'>" + yinji + "</font>元"));
        }
        tit.setText(bean.getExpectProjectSendOpen().getTitle());
    }
}
