/*
 * Builds five fund-record tabs over a ViewPager, with its own back button and header instead of
 * the shared title bar. Titles and fragments are added in matching order to two lists that
 * TabViewpager pairs by index. The TabLayout takes its tab texts from that adapter.
 */
package com.example.wby.lixin.activity.trade;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.adapter.TabViewpager;

import java.util.ArrayList;
import java.util.List;

/**
 * 交易明细: the fund records in five tabs. The "key" extra, when given, is the index of the tab to
 * open ("2" recharges, "3" withdrawals).
 */
public class DealRecordActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private TabViewpager pagerAdapter;

    /**
     * Must run after setContentView, since every view it looks up comes from ac_deal_record.
     */
    private void setupTabs() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("投资");
        tabTitles.add("充值");
        tabTitles.add("提现");
        tabTitles.add("返款");
        // Only the first page receives arguments: a "type" of "all".
        FcTradeAll allFragment = new FcTradeAll();
        Bundle bundle = new Bundle();
        bundle.putString("type", "all");
        allFragment.setArguments(bundle);
        fragments.add(allFragment);
        fragments.add(new FcTradeInvestment());
        fragments.add(new FcTradeRecharge());
        fragments.add(new FcTradeWithdraw());
        fragments.add(new FcTradeRepay());
        pagerAdapter = new TabViewpager(getSupportFragmentManager(), this, tabTitles, fragments);
        viewPager.setAdapter(pagerAdapter);
        // Creates one tab per adapter page, with getPageTitle as its text, so it must follow
        // setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        String key = getIntent().getStringExtra("key");
        if (key != null) {
            // The key must be a decimal string: "abc" makes parseInt throw NumberFormatException,
            // and "4" selects the repayment tab at index 4. ViewPager clamps a larger value to the
            // last tab.
            viewPager.setCurrentItem(Integer.parseInt(key));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_deal_record);
        ((TextView) findViewById(R.id.he)).setText("交易明细");
        ImageView back = (ImageView) findViewById(R.id.iv_assets_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setupTabs();
    }
}
