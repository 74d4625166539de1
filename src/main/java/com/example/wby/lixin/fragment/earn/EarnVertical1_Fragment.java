/*
 * Shows the details of one product, which arrives as the Parcelable "bean" argument, in the
 * earn_detail_vertical1 layout. createView reads the argument, then findViews looks up the view
 * fields, then bindData fills them. That order matters because bindData uses the fields that
 * findViews sets. Amount values are divided by 100 before display, and nothing happens in initData
 * because all binding is done when the view is created.
 */
package com.example.wby.lixin.fragment.earn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.view.BGAProgressBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 展示参数 "bean" 中传入的产品详情
 */

public class EarnVertical1_Fragment extends BaseFragment {
    private TextView beginText;        // 起投金额
    private TextView dateText;        // 日期
    private TextView totalAmountText;    // 总金额
    private AutoRelativeLayout safeLayout;
    private BGAProgressBar progressBar;            // 购买进度
    private TextView leftAmountText;    // 剩余金额
    private TextView typeText;
    private TextView annualRateText;            // 年化收益率
    private TextView periodText;        // 期限
    private TextView payWayText;
    private LinearLayout totalInvestLayout;
    private AutoLinearLayout freshProLayout;
    private TextView freshMaxText;
    private ProductBean product;


    private void bindData(View view) {
        // Without a product every view keeps its layout default.
        if (product != null) {
            // "1" shows the new-user block with its single-purchase limit, and "0" shows the
            // total-investment block. Any other value leaves both as the layout has them.
            if (product.getIsFreshPro().equals("1")) {
                totalInvestLayout.setVisibility(View.GONE);
                freshProLayout.setVisibility(View.VISIBLE);
                // The long division by 100 happens before BigDecimal, so any remainder is dropped.
                // For example, 5000050 becomes 50000, shown as "50000元".
                BigDecimal amountYuan = new BigDecimal(product.getMaxBuyNum().longValue() / 100);
                String amountStr = amountYuan.setScale(0) + "元";
                freshMaxText.setText("仅限首次投资使用,单笔限额" + amountStr);
            } else if (product.getIsFreshPro().equals("0")) {
                totalInvestLayout.setVisibility(View.VISIBLE);
                freshProLayout.setVisibility(View.GONE);
            }
            safeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Maps the repayment code to its label. Codes outside 0 to 4 leave the text unchanged.
            switch (product.getPayInterestWay()) {
                case "0":
                    payWayText.setText("按月付息到期还本");
                    break;
                case "1":
                    payWayText.setText("到期还本付息");
                    break;
                case "2":
                    payWayText.setText("按季付息到期还本");
                    break;
                case "3":
                    payWayText.setText("按年付息到期还本");
                    break;
                case "4":
                    payWayText.setText("已转让");
                    break;
            }
            periodText.setText(product.getLcqx() + "");
            // new BigDecimal(double) takes the exact binary value and then rounds half-up to two
            // places. For example, 8.5 shows as "8.50".
            annualRateText.setText(new BigDecimal(product.getAnnualEarnings()).setScale(2, BigDecimal.ROUND_HALF_UP) + "");
            // Dividing by 100 always ends, so divide without a scale cannot throw here. For
            // example, 150 shows as "1.5" and 10000 as "100".
            beginText.setText(new BigDecimal(product.getAtleastMoney()).divide(new BigDecimal(100)) + "");
            totalAmountText.setText(new BigDecimal(product.getAllCopies()).divide(new BigDecimal(100)) + "元");
            // The bar's maximum is all copies and its progress is the copies already taken. For
            // example, 100000 total with 25000 left gives 75000 of 100000, which is three
            // quarters. Both values are cast to int.
            progressBar.setMax((int) product.getAllCopies());
            progressBar.setProgress((int) (product.getAllCopies() - product.getLeftCopies()));
            leftAmountText.setText(new BigDecimal(product.getLeftCopies()).divide(new BigDecimal(100)) + "元");
            typeText.setText("T (购买日期)+" + product.getCalcInterestWay());
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy年MM月dd日");
            // endTime is used as epoch milliseconds and formatted in the device's default time
            // zone.
            String formatDate = dateformat.format(new Date(product.getEndTime()));
            dateText.setText(formatDate);
        }
    }

    private void findViews(View view) {
        beginText = (TextView) view.findViewById(R.id.beagin);
        dateText = (TextView) view.findViewById(R.id.time);
        totalAmountText = (TextView) view.findViewById(R.id.text4);
        leftAmountText = (TextView) view.findViewById(R.id.left);
        typeText = (TextView) view.findViewById(R.id.type);
        annualRateText = (TextView) view.findViewById(R.id.percent);
        periodText = (TextView) view.findViewById(R.id.ti);
        payWayText = (TextView) view.findViewById(R.id.payway);
        progressBar = (BGAProgressBar) view.findViewById(R.id.progressBar1);
        safeLayout = (AutoRelativeLayout) view.findViewById(R.id.safe);
        totalInvestLayout = (LinearLayout) view.findViewById(R.id.rl_total_invs);
        freshProLayout = (AutoLinearLayout) view.findViewById(R.id.ll_fresh_pro);
        freshMaxText = (TextView) view.findViewById(R.id.tv_fresh_max);
    }

    @Override
    public View createView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.earn_detail_vertical1, null);
        // getArguments() must be non-null, or this line throws. A missing "bean" leaves product
        // null, and bindData then does nothing.
        product = getArguments().getParcelable("bean");
        findViews(view);
        bindData(view);
        return view;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
    }
}
