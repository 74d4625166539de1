/*
 * Shows one calendar entry for a fixed-income investment: the clear date, the principal and
 * earnings in yuan, and the product title. A tap opens EarnDetailActivity and passes the whole
 * bean that setData stored.
 */
package com.example.wby.lixin.viewholder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.trade.EarnDetailActivity;
import com.example.wby.lixin.bean.CalendarBean;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class calendargsViewHolder extends BaseViewHolder<CalendarBean.InvestorsFixBean.InvestorsOpensBean> {
    TextView year;
    TextView month;
    TextView detail;
    TextView tit;
    private BigDecimal hundred = new BigDecimal(100);
    /**
     * Written by setData and read by the click listener.
     */
    private CalendarBean.InvestorsFixBean.InvestorsOpensBean opensBean;

    public calendargsViewHolder(ViewGroup parent){
        super(parent, R.layout.homepage_calendar_item);
        AutoUtils.autoSize(itemView);
        year = $(R.id.year);
        month = $(R.id.month);
        detail = $(R.id.detail);
        tit =$(R.id.tit);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("zhangsan", "点击固收数据：：");
                Intent intent = new Intent();
                intent.putExtra("bean", opensBean);
                intent.setClass(AppUtils.getContext(), EarnDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(CalendarBean.InvestorsFixBean.InvestorsOpensBean bean) {
        opensBean = bean;
        // Unlike the expected-payout row, both amounts are set to scale 2 with ROUND_DOWN, so they
        // always print two decimals: 100000 shows "1000.00".
        BigDecimal big = new BigDecimal(bean.getInMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
        BigDecimal cha = new BigDecimal(bean.getClearMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN);
        // Earnings are the clear amount minus the principal, each cut to two decimals first. For
        // example, 105050 and 100000 give 1050.50 minus 1000.00, which is 50.50.
        cha = cha.subtract(big);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
        SimpleDateFormat simpleDateFormatyear = new SimpleDateFormat("yyyy年");

        Date date = new Date(bean.getClearTime());
        month.setText(simpleDateFormat.format(date));
        year.setText(simpleDateFormatyear.format(date));
        String ben;
        String yinji;
        ben = big.toString();
        yinji = cha.toString();
        detail.setText(Html.fromHtml("本金<font color='#ff5b45'>" + ben + "</font>元+收益<font color='#ff5b45'>" + yinji + "</font>元"));
        // The title comes from the nested fixedProductOpen object, not from the bean itself.
        tit.setText(bean.getFixedProductOpen().getTitle());
    }
}
