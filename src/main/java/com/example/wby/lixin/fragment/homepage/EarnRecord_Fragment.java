/*
 * Hosts two tabs in a MyFragmentTabHost, each backed by an investment-record list fragment that
 * reads its tab key from the Bundle built here. The tab tag and the Bundle's "key" share one
 * value: "cyz1" for EarnRecordDetail_Fragmentv1 and "cyz2" for EarnRecordDetail_Fragmentv2. Those
 * fragments map the key to the request type.
 */
package com.example.wby.lixin.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.view.MyFragmentTabHost;

public class EarnRecord_Fragment extends BaseFragment{

    private MyFragmentTabHost tabHost;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(AppUtils.getContext(), R.layout.homepage_invest_tab, null);
        LogUtils.logError("wby","投资记录"+getArguments().getString("key"));
        // setup must run before any addTab; the child fragment manager keeps the tab fragments
        // nested inside this one.
        tabHost= (MyFragmentTabHost)v.findViewById(R.id.detail_tabhost);
        //setup 参数: context, fragment manager, container resource id
        tabHost.setup(AppUtils.getContext(), getChildFragmentManager(), R.id.zanwei);
        //make tabs here
        Bundle homeBundle = new	Bundle();
        homeBundle.putString("key", "cyz1"); //cyz1 代表tab1 页面

        // Each tab indicator is its own inflated tab_item view with the label set on its name
        // TextView.
        View chichizhong = AppUtils.inflate(R.layout.tab_item);
        TextView chichizhong_tv = (TextView)chichizhong.findViewById(R.id.name);
        chichizhong_tv.setText("持有中");
        tabHost.addTab(tabHost.newTabSpec("cyz1").setIndicator(chichizhong), EarnRecordDetail_Fragmentv1.class,homeBundle);

        Bundle profileBundle = new Bundle();
        profileBundle.putString("key","cyz2");  //cyz2 代表tab2 页面

        View yijiesuan = AppUtils.inflate(R.layout.tab_item);
        TextView yijiesuan_tv = (TextView)yijiesuan.findViewById(R.id.name);
        yijiesuan_tv.setText("已结算");
        tabHost.addTab(tabHost.newTabSpec("cyz2").setIndicator(yijiesuan), EarnRecordDetail_Fragmentv2.class,profileBundle);
        return v;
    }

    /**
     * Nothing is loaded here; each tab fragment fetches its own data.
     */
    @Override
    public void initData(View v, Bundle savedInstanceState) {

    }
}
