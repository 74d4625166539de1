/*
 * Shows the user's account summary and a short list of fund records. onCreate reads a user info
 * object from the launching intent, copies its amounts into string fields, draws the pie chart and
 * fills the amount texts with each value divided by 100 to two decimals. It then sets up the list
 * and requests one page of records from /pay/getFundRecord, and the response is appended to the
 * list the adapter reads. The eye icon toggles the amounts between masked and shown from the saved
 * values, the see-more row opens the full record screen, and tapping a record opens its detail
 * screen.
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.trade.DealRecordActivity;
import com.example.wby.lixin.activity.trade.DealRecordDetailActivity;
import com.example.wby.lixin.adapter.AcMyAccountAdapter;
import com.example.wby.lixin.bean.DealDetailBean;
import com.example.wby.lixin.bean.IndexLoginBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.zhy.autolayout.AutoRelativeLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 我的账户
 * 账户详情
 */
public class AcMyAccount extends BaseActivity {

    @BindView(R.id.iv_assets_back)
    ImageView ivAssetsBack;
    @BindView(R.id.he)
    TextView he;
    @BindView(R.id.iv_eye)
    ImageView iv_eye;
    @BindView(R.id.tv_assets_leijiEarn)
    TextView tvLeijiEarn;
    @BindView(R.id.tv_zc_cash)
    TextView tvInvs;//投资中
    @BindView(R.id.tv_zc_invs)
    TextView tvCash;//可用现金
    @BindView(R.id.pcv_chart)
    PieChartView pcv;
    @BindView(R.id.tv_zc_all)
    TextView tvZcAll;//资产总额
    @BindView(R.id.ll_see_more)
    LinearLayout llSeeMore;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_empty)
    AutoRelativeLayout rl_empty;

    private PieChartData pieData;
    /**
     * Divisor for every amount shown, e.g. 123456 becomes 1234.56.
     */
    private BigDecimal hundred = new BigDecimal(100);
    /**
     * These strings start as "0" so the eye toggle can still parse them when the intent carried no
     * user info.
     */
    private String totalMoney = "0";//资产总额
    private String freezeMoney = "0";//冻结金额
    private String leftMoney = "0";
    private String totalInvest = "0";
    /**
     * Shared with the adapter; records are only ever appended to it, not replaced.
     */
    private List<DealDetailBean.InfoBean> infoList;
    private AcMyAccountAdapter adapter;
    /**
     * Sent as the page number; nothing here moves it past 1.
     */
    private int currentPage = 1;
    /**
     * Boxed Boolean read by the eye toggle; true means real amounts are on screen.
     */
    private Boolean balanceVisible = true; //是否显示余额，默认显示
    private IndexLoginBean.UsersInfoBean userInfo;

    private void initRecyclerView() {
        rv.setNestedScrollingEnabled(false);
        infoList = new ArrayList<>();
        adapter = new AcMyAccountAdapter(R.layout.ac_my_account_rv_item, infoList);
        adapter.openLoadAnimation(4);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Positions for which the adapter returns no item are ignored; otherwise the
                // record is passed to the detail screen under the key "bean".
                if (adapter.getItem(i) != null) {
                    DealDetailBean.InfoBean bean = (DealDetailBean.InfoBean) adapter.getItem(i);
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    intent.setClass(AppUtils.getContext(), DealRecordDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

    // 全部资金记录
    private void loadFundRecords() {
        // Parameters are encoded by AppUtils before posting; onFailure does nothing, so the list
        // keeps whatever it already showed.
        HttpManager.getInstance().post("/pay/getFundRecord", AppUtils.encodeParams(buildRequestParams()), new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(String result) {
                LogUtils.logError("wby", "全部result：" + result);
                DealDetailBean bean = JsonUtils.fromJson(result, DealDetailBean.class);
                // New records are added to the same list the adapter holds, then the adapter is
                // told to redraw all rows.
                infoList.addAll(bean.getInfo());
                adapter.notifyDataSetChanged();

                // Visibility follows the size of this response alone: zero records shows the empty
                // view and hides the list, otherwise the reverse.
                if (bean.getInfo().size() == 0) {
                    rl_empty.setVisibility(View.VISIBLE);
                    rv.setVisibility(View.GONE);
                } else {
                    rl_empty.setVisibility(View.GONE);
                    rv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Credentials come from the "lixin" preferences; pageSize goes in as a string while
     * currentPage goes in as an Integer.
     */
    private HashMap buildRequestParams() {
        HashMap params = new HashMap<>();
        params.clear();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        params.put("pageSize", "5");
        params.put("currentPage", currentPage);
        params.put("type", "all");
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_account);
        // Reset so the request made at the end of onCreate asks for page 1.
        currentPage = 1;
        // Binding must follow setContentView, since the views are looked up in that layout, and
        // precede every use of the fields below.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        userInfo = intent.getParcelableExtra("bean");
        // Without user info the amount strings stay "0", the chart is not drawn and the amount
        // texts keep their layout contents.
        if (userInfo != null) {
            totalMoney = String.valueOf(userInfo.getTotalMoney());
            freezeMoney = String.valueOf(userInfo.getFreezeMoney());
            leftMoney = String.valueOf(userInfo.getLeftMoney());
            totalInvest = String.valueOf(userInfo.getTotalInvest());
            updatePieChart();
            // Each amount is divided by 100 and cut to two decimals without rounding up, e.g.
            // 123456 gives 1234.56; tvInvs receives the frozen amount.
            tvZcAll.setText("" + new BigDecimal(userInfo.getTotalMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
            tvCash.setText("" + new BigDecimal(leftMoney).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
            tvInvs.setText("" + new BigDecimal(userInfo.getFreezeMoney()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
            tvLeijiEarn.setText("" + new BigDecimal(userInfo.getTotalProfit()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
        }
        // The list and adapter must exist before the request, because its callback appends to
        // infoList and notifies adapter.
        initRecyclerView();
        loadFundRecords();
    }

    private void updatePieChart() {
        // The chart is static: touch, zoom and scrolling inside its container are all turned off.
        pcv.setInteractive(false);
        pcv.setZoomType(null);
        pcv.setContainerScrollEnabled(false, null);
        List<SliceValue> pieValues = new ArrayList<>();
        // Integer division drops anything under 100, so an amount of 99 counts as 0 here.
        long coefficientFreezeMoney = userInfo.getFreezeMoney() / 100;
        long coefficientLeftMoney = userInfo.getLeftMoney() / 100;
        long coefficientOtherInvest = userInfo.getTotalProfit() / 100;
        // Three cases: all three values 0 or less gives one grey filler slice; a frozen value of 0
        // with something else present gives one full blue slice; otherwise frozen and available
        // become two proportional slices, e.g. 30000 and 10000 give 300 and 100, so three quarters
        // green. The profit value only affects the first case.
        if (coefficientFreezeMoney <= 0 && coefficientLeftMoney <= 0 && coefficientOtherInvest <= 0) {
            pieValues.add(new SliceValue(1, Color.parseColor("#e4e4e4")));
        } else if (coefficientFreezeMoney == 0) {
            pieValues.add(new SliceValue(1, Color.parseColor("#6184f8")));
        } else {
            pieValues.add(new SliceValue(coefficientFreezeMoney, Color.parseColor("#66bf56")));
            pieValues.add(new SliceValue(coefficientLeftMoney, Color.parseColor("#6184f8")));
        }
        pieData = new PieChartData(pieValues);
        pieData.setCenterCircleScale(0.85f);
        pieData.setSlicesSpacing(0);
        pieData.setHasLabels(true);
        pieData.setHasCenterCircle(true);
        pieData.setCenterCircleColor(Color.parseColor("#4dffffff"));
        pcv.setPieChartData(pieData);
    }

    @OnClick({R.id.iv_assets_back, R.id.ll_see_more, R.id.iv_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_assets_back:
                finish();
                break;
            case R.id.iv_eye:
                // Hiding replaces all four amounts with asterisks and swaps the icon; showing
                // recomputes them from the saved strings, and the profit, which has no saved
                // string, from userInfo, or 0 when userInfo is missing.
                if (balanceVisible) {
                    tvZcAll.setText("****");
                    tvCash.setText("****");
                    tvInvs.setText("****");
                    tvLeijiEarn.setText("****");
                    balanceVisible = false;
                    iv_eye.setBackgroundResource(R.drawable.lxlc_wdzh_by_icon);
                } else {
                    tvZcAll.setText("" + new BigDecimal(totalMoney).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
                    tvCash.setText("" + new BigDecimal(leftMoney).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
                    tvInvs.setText("" + new BigDecimal(freezeMoney).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
                    tvLeijiEarn.setText("" + new BigDecimal(userInfo == null ? 0 : userInfo.getTotalProfit()).divide(hundred).setScale(2, BigDecimal.ROUND_DOWN));
                    balanceVisible = true;
                    iv_eye.setBackgroundResource(R.drawable.lxlc_wdzh_zy_icon);
                }
                break;
            // Opens the full record list without finishing, so back returns to this screen.
            case R.id.ll_see_more:
                Intent intent = new Intent();
                intent.setClass(AppUtils.getContext(), DealRecordActivity.class);
                startActivity(intent);

                break;
        }
    }
}
