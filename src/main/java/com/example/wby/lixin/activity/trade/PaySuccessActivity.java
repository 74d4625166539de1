/*
 * Shows the screen after a payment: it reads the payment result, amount and source label from the
 * launching intent, and on a "success" code records a first investment in preferences and may set
 * an application-wide refresh flag. The list gets a header built by buildEarnView with the amount,
 * today's date and links to the invest record screen or to MainActivity with a "licai" or "shouye"
 * extra. The exit button and the back key both leave through goBackByLabel, which picks the next
 * screen from the label, then finish this page.
 */
package com.example.wby.lixin.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.user.InvestRecordActivity;
import com.example.wby.lixin.activity.user.MyCardActivity;
import com.example.wby.lixin.adapter.RecyclerAdapter;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.HotPicBean;
import com.example.wby.lixin.bean.PaySuccessBean;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.DateUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

/**
 * 支付成功页面
 */

public class PaySuccessActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.pay_success_exit_btn)
    ImageView paySuccessExitBtn;
    @BindView(R.id.content_view)
    EasyRecyclerView contentView;
    private RecyclerAdapter adapter;

    /**
     * Stays "0" when the intent carries no "money" extra.
     */
    private String money = "0";
    PaySuccessBean paySuccessBean;
    int page = 1;

    ArrayList<HotPicBean.InfoBean> hotPics = new ArrayList<HotPicBean.InfoBean>();

    private String label = "";//标签，根据购买成功的产品来源跳转不同页面

    private int position = -1;
    private Boolean flag = false;

    /**
     * Header views, assigned afresh on each buildEarnView call.
     */
    View earnView;
    TextView moneyView;
    TextView continueInvestView;
    TextView returnHomeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysuccess_activity);
        ButterKnife.bind(this);

        // The rest of onCreate depends on this extra: without it paySuccessBean is null and the
        // getCode call below throws.
        paySuccessBean = getIntent().getParcelableExtra("result");

        if (getIntent().getStringExtra("money") != null) {
            money = getIntent().getStringExtra("money");
        }

        // May be null; goBackByLabel handles null the same as any unknown label.
        label = getIntent().getStringExtra("label");
        contentView = (EasyRecyclerView) findViewById(R.id.content_view);
        contentView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        adapter = new RecyclerAdapter(this, 8);
        if ("success".equals(paySuccessBean.getCode())) {
            // needRefresh is set only while isRefreshed is false; neither flag is reset here.
            if (!BaseApplication.isRefreshed) {
                BaseApplication.needRefresh = true;
            }
            // Any exception in this check, including parsing a non-numeric money, is logged and
            // swallowed so the page still shows; in that case the "stz" preference has already
            // been written before the parse throws.
            try {
                //isFresh为true即为首次投资成功，否则不是首次投资成功
                if ("true".equals(paySuccessBean.getIsFresh())) {
                    PreferenceUtils.putUserString("lixin", "stz", "1");
                    LogUtils.logInfo("wby", "首投");
                    Double.valueOf(money).doubleValue();
                } else {
                    LogUtils.logInfo("wby", "不是首投");
                }
            } catch (Exception e) {
                LogUtils.logInfo("wby", "error不是首投" + e);
            }
        } else {
            // A non-success code still shows the same page; only the log differs.
            LogUtils.logInfo("wby", "失败为什么跳到了这里");
        }

        contentView.setAdapterWithProgress(adapter);
        refreshView();
    }

    private void buildEarnView() {
        earnView = AppUtils.inflate(R.layout.earn_success);
        moneyView = (TextView) earnView.findViewById(R.id.money);
        continueInvestView = (TextView) earnView.findViewById(R.id.tv_continue_invs);
        returnHomeView = (TextView) earnView.findViewById(R.id.tv_return_homepage);
        TextView my = (TextView) earnView.findViewById(R.id.tv_my);
        TextView tv_date = (TextView) earnView.findViewById(R.id.tv_date);
        // The underlined "我的" text is the link; its click handler is set below.
        my.setText(Html.fromHtml("快去<font color='#f9ba34'><u>我的</u></font>页面查看\"投资记录\"吧!"));
        tv_date.setText(DateUtils.formatDate(new Date()));

        my.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the invest record screen with status 1 and finishes this page, so going
                // back from there does not return here.
                Intent intent = new Intent(AppUtils.getContext(), InvestRecordActivity.class);
                intent.putExtra("status", 1);
                startActivity(intent);
                finish();
            }
        });

        // money is shown with two fraction digits. "12.5" shows "12.50元", "12.345" is rounded
        // half up, and a non-numeric string is shown as given.
        try {
            moneyView.setText(new BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "元");
        } catch (NumberFormatException e) {
            moneyView.setText(money + "元");
        }
        continueInvestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Both buttons start MainActivity with NEW_TASK and finish this page; they differ
                // only in the "wby" extra, "licai" here and "shouye" below.
                intent.putExtra("wby", "licai");
                intent.setClass(AppUtils.getContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        returnHomeView.setText(Html.fromHtml("<u>返回首页</u>"));
        returnHomeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("wby", "shouye");
                intent.setClass(AppUtils.getContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        });
        // onCreateView returns the earnView built above and onBindView does nothing, so the
        // header's content is fixed once built.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public void onBindView(View footView) {
            }


            @Override
            public View onCreateView(ViewGroup parent) {
                return earnView;
            }
        });
    }

    /**
     * Each call inflates a new earn view and adds another header; earlier headers are not removed.
     */
    private void refreshView() {
        buildEarnView();
    }

    //根据标签跳转不同页面
    private void goBackByLabel() {
        // Label "0" opens MainActivity with NEW_TASK, "2" opens MyCardActivity, and "1", null or
        // anything else opens MainActivity without the flag.
        if (label != null && "0".equals(label)) {
            Intent intent = new Intent();
            intent.setClass(AppUtils.getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (label != null && "1".equals(label)) {
            Intent intent = new Intent();
            intent.setClass(AppUtils.getContext(), MainActivity.class);
            startActivity(intent);
        } else if (label != null && "2".equals(label)) {
            Intent intent1 = new Intent();
            intent1.setClass(AppUtils.getContext(), MyCardActivity.class);
            startActivity(intent1);
        } else {
            Intent intent = new Intent();
            intent.setClass(AppUtils.getContext(), MainActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Runs the same header build as onCreate.
     */
    @Override
    public void onLoadMore() {
        //重新构建头部视图
        refreshView();
    }

    /**
     * Clicks arrive here through the debounced listener set by the binder.
     */
    @OnClick(R.id.pay_success_exit_btn)
    public void onClick() {
        onBackPressed();
    }

    /**
     * super.onBackPressed is not called: the next screen comes from goBackByLabel, and this page
     * is finished after that screen is started.
     */
    @Override
    public void onBackPressed() {
        //返回键和关闭按钮都按标签跳转
        goBackByLabel();
        finish();
    }


}
