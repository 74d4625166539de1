/*
 * Shows one investment's earnings detail from a Parcelable extra named bean, which may be either a
 * record item or a calendar item. onCreate binds the annotated views through ButterKnife, looks up
 * three more views by id, then fills the same views from whichever type was passed. An extra of
 * any other type leaves the layout unfilled. Amounts are divided by 100 and cut to two decimals.
 * The coupon row shows the first nonzero of coupon, rate coupon and capital coupon. Status 1 picks
 * the expected-earnings label and the holding icon.
 */
package com.example.wby.lixin.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.bean.CalendarBean;
import com.example.wby.lixin.bean.MyEarnRecordBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EarnDetailActivity extends BaseActivity {

    /**
     * Coupon-type label, found by id in onCreate rather than bound.
     */
    TextView couponLabel;
    @BindView(R.id.earn_exit_btn)
    ImageView earnExitBtn;
    @BindView(R.id.earn_state)
    ImageView earn_state;
    @BindView(R.id.earn_yuan)
    TextView earnYuan;
    @BindView(R.id.corpus)
    TextView corpus;
    @BindView(R.id.cash_coupon)
    TextView cashCoupon;
    /**
     * Contract view, hidden for product id -1; also looked up by hand.
     */
    TextView contractView;
    @BindView(R.id.chanpin_name)
    TextView chanpinName;
    @BindView(R.id.yuqi_shouyi)
    TextView yuqiShouyi;
    /**
     * Line view, hidden together with the contract view.
     */
    TextView linView;
    @BindView(R.id.earn_interest)
    TextView earnInterest;
    @BindView(R.id.earn_day)
    TextView earnDay;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.earn_time)
    TextView earnTime;
    /**
     * Every displayed amount is divided by this. Division by 100 always terminates, so divide
     * needs no rounding mode.
     */
    BigDecimal centDivisor = new BigDecimal(100);

    @OnClick({R.id.earn_exit_btn})
    public void onClick(View view) {
        // Only the exit button is routed here; it closes the screen.
        switch (view.getId()) {
            case R.id.earn_exit_btn:
                finish();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.earndetail_layout2);
        // Must follow setContentView so the ids resolve in the inflated layout.
        ButterKnife.bind(this);
        couponLabel=(TextView)findViewById(R.id.text2);
        contractView=(TextView)findViewById(R.id.hetong);
        linView=(TextView)findViewById(R.id.lin);

        // A record item takes this branch, a calendar item the next one.
        if (getIntent().getParcelableExtra("bean") instanceof MyEarnRecordBean.InvestorsBean) {
            final MyEarnRecordBean.InvestorsBean bean = getIntent().getParcelableExtra("bean");
            // Status 1 gets the expected-earnings label; any other status gets the earned label.
            if (bean.getInvestorStatus().equals("1")) {
                text.setText("预期收益(元)");
            } else {
                text.setText("获得收益(元)");
            }
            // Divides by 100, then keeps two decimals and drops any further digits: 12345 shows as
            // 123.45.
            BigDecimal copies = new BigDecimal(bean.getCopies()).divide(centDivisor).setScale(2, BigDecimal.ROUND_DOWN);
            BigDecimal shouyi = new BigDecimal(bean.getClearMoney()).divide(centDivisor).setScale(2, BigDecimal.ROUND_DOWN);


            earnYuan.setText(copies + "");

            BigDecimal corpuss = new BigDecimal(bean.getInMoney()).divide(centDivisor).setScale(2, BigDecimal.ROUND_DOWN);
            corpus.setText("¥" + corpuss);

            // Coupon checks run in order and the first nonzero value wins. Product id -1 relabels
            // the coupon as trial money and hides the contract and line views.
            if (bean.getCoupon() != 0.00) {
                if("-1".equals(bean.getProductId())){
                    couponLabel.setText("体验金");
                    contractView.setVisibility(View.GONE);
                    linView.setVisibility(View.GONE);
                }else {
                    couponLabel.setText("现金券");
                }

                cashCoupon.setText("¥" + new BigDecimal(bean.getCoupon()).divide(centDivisor).setScale(2, BigDecimal.ROUND_DOWN));

            } else if (bean.getCouponAnnualRate() != 0.00) {
                couponLabel.setText("加息券");
                // The rate coupon is shown as its raw value plus a percent sign, not divided by
                // 100.
                cashCoupon.setText(bean.getCouponAnnualRate() + "%");

            } else if (bean.getCouponCapital() != 0.00) {
                couponLabel.setText("本金券");
                cashCoupon.setText("¥" + new BigDecimal(bean.getCouponCapital()).divide(centDivisor).setScale(2, BigDecimal.ROUND_DOWN));

            }else{
                couponLabel.setText("未使用卡券");
            }
            chanpinName.setText(bean.getFixedProductOpen().getTitle());
            // Profit is the settled amount minus principal: 1050.00 minus 1000.00 shows 50.00元.
            yuqiShouyi.setText(shouyi.subtract(corpuss) + "元");
            earnInterest.setText(shouyi + "元");
            SimpleDateFormat earnData = new SimpleDateFormat("yyyy.MM.dd");
            // Clear and pay times are read as epoch milliseconds; the settle day is shown as a
            // date only, the pay time with the clock.
            Date dateData = new Date(bean.getClearTime());
            earnDay.setText(earnData.format(dateData));

            SimpleDateFormat eranTimeFormat = new SimpleDateFormat("yyyy.MM.dd     HH:mm:ss");
            Date data = new Date(bean.getPayTime());
            earnTime.setText(eranTimeFormat.format(data));

            // Status 1 shows the holding icon; anything else shows the settled one.
            if ("1".equals(bean.getInvestorStatus())) {
                earn_state.setBackgroundResource(R.drawable.lxlc_wd_tzxq_cyz_icon);
            } else {
                earn_state.setBackgroundResource(R.drawable.lxin_wdtz_yjs);
            }
        } else if (getIntent().getParcelableExtra("bean") instanceof CalendarBean.InvestorsFixBean.InvestorsOpensBean) {
            // Same steps as the record branch, for the calendar item type. Here the label is set
            // to the cash-coupon text before the -1 check, which can then override it.
            final CalendarBean.InvestorsFixBean.InvestorsOpensBean bean = getIntent().getParcelableExtra("bean");
            if (bean.getInvestorStatus().equals("1")) {
                text.setText("预期收益(元)");
            } else {
                text.setText("获得收益(元)");
            }
            BigDecimal copies = new BigDecimal(bean.getCopies()).divide(centDivisor).setScale(2, BigDecimal.ROUND_DOWN);
            BigDecimal shouyi = new BigDecimal(bean.getClearMoney()).divide(centDivisor).setScale(2, BigDecimal.ROUND_DOWN);


            earnYuan.setText(copies + "");

            BigDecimal corpuss = new BigDecimal(bean.getInMoney()).divide(centDivisor).setScale(2, BigDecimal.ROUND_DOWN);
            corpus.setText("¥" + corpuss);

            if (bean.getCoupon() != 0.00) {
                couponLabel.setText("现金券");
                if("-1".equals(bean.getProductId())){
                    couponLabel.setText("体验金");
                    contractView.setVisibility(View.GONE);
                    linView.setVisibility(View.GONE);
                }else {
                    couponLabel.setText("现金券");
                }
                cashCoupon.setText("¥" + new BigDecimal(bean.getCoupon()).divide(centDivisor).setScale(2, BigDecimal.ROUND_DOWN));

            } else if (bean.getCouponAnnualRate() != 0.00) {
                couponLabel.setText("加息券");
                cashCoupon.setText(bean.getCouponAnnualRate() + "%");
            } else if (bean.getCouponCapital() != 0.00) {
                couponLabel.setText("本金券");
                cashCoupon.setText("¥" + new BigDecimal(bean.getCouponCapital()).divide(centDivisor).setScale(2, BigDecimal.ROUND_DOWN));
            }else{
                couponLabel.setText("未使用卡券");
            }
            chanpinName.setText(bean.getFixedProductOpen().getTitle());
            yuqiShouyi.setText(shouyi.subtract(corpuss) + "元");
            earnInterest.setText(shouyi + "元");
            SimpleDateFormat earnData = new SimpleDateFormat("yyyy.MM.dd");
            Date dateData = new Date(bean.getClearTime());
            earnDay.setText(earnData.format(dateData));

            SimpleDateFormat eranTimeFormat = new SimpleDateFormat("yyyy.MM.dd     HH:mm:ss");
            Date data = new Date(bean.getPayTime());
            earnTime.setText(eranTimeFormat.format(data));

            if ("1".equals(bean.getInvestorStatus())) {
                earn_state.setBackgroundResource(R.drawable.lxlc_wd_tzxq_cyz_icon);
            } else {
                earn_state.setBackgroundResource(R.drawable.lxin_wdtz_yjs);
            }
        }
    }

}
