/*
 * Shows a payment-failure screen: a list whose only header, inflated from a separate layout, shows
 * today's date and two buttons back to the main screen. onCreate binds the views and makes the
 * exit button act as Back. It then reads the "result" extra and the optional "money" extra, sets
 * up the list with a RecyclerAdapter, and finally builds the header. The header must be built
 * after the adapter exists, because initDefeatedView calls addHeader on it.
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

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.adapter.RecyclerAdapter;
import com.example.wby.lixin.bean.HotPicBean;
import com.example.wby.lixin.bean.PaySuccessBean;
import com.example.wby.lixin.utils.DateUtils;
import com.example.wby.lixin.utils.AppUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.Date;

public class PayDefeatedActivity extends BaseActivity {

    View defeatedView;
    TextView continueInvsButton;
    TextView returnHomeButton;
    @BindView(R.id.pay_success_exit_btn)
    ImageView paySuccessExitBtn;
    @BindView(R.id.content_view)
    EasyRecyclerView contentView;
    private RecyclerAdapter adapter;
    PaySuccessBean paySuccess;
    private String money = "0";
    int page = 1;
    ArrayList<HotPicBean.InfoBean> hotPics = new ArrayList<>();
    private String tag = "";
    private int selectedIndex = -1;
    private Boolean loading = false;

    /**
     * Inflates the header once and returns that same view from onCreateView. onBindView stays
     * empty because the date and listeners are set here when the view is inflated.
     */
    private void initDefeatedView() {
        defeatedView = AppUtils.inflate(R.layout.earn_defeated);
        continueInvsButton = (TextView) defeatedView.findViewById(R.id.tv_continue_invs);
        returnHomeButton = (TextView) defeatedView.findViewById(R.id.tv_return_homepage);
        TextView tvDate = (TextView) defeatedView.findViewById(R.id.tv_date);
        tvDate.setText(DateUtils.formatDate(new Date()));
        // Both buttons start MainActivity with a "wby" extra, "licai" here and "shouye" below,
        // then finish this screen so Back does not return to it.
        continueInvsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("wby", "licai");
                mIntent.setClass(AppUtils.getContext(), MainActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);  //启动MainActivity
                finish();//关闭此页面
            }
        });
        // Html.fromHtml turns the u tag into underlined text.
        returnHomeButton.setText(Html.fromHtml("<u>返回首页</u>"));
        returnHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("wby", "shouye");  //首页
                mIntent.setClass(AppUtils.getContext(), MainActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mIntent);  //启动MainActivity
                finish();//关闭此页面
            }
        });
        // Needs adapter to be set already; setupViews is only called after onCreate creates it.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup viewGroup) {
                return defeatedView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    private void setupViews() {
        initDefeatedView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paysuccess_activity);
        ButterKnife.bind(this);
        paySuccessExitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        paySuccess = getIntent().getParcelableExtra("result");
        // money keeps its default "0" when the extra is absent.
        if (getIntent().getStringExtra("money") != null) {
            money = getIntent().getStringExtra("money");
        }
        contentView = (EasyRecyclerView) findViewById(R.id.content_view);
        contentView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        // Created before setupViews because initDefeatedView adds the header to it.
        adapter = new RecyclerAdapter(PayDefeatedActivity.this, 8);
        contentView.setAdapterWithProgress(adapter);

        setupViews();
    }
}
