/*
 * Builds a page with three tabs labelled awaiting delivery, delivered and settled, each hosting
 * its own detail fragment under this fragment's child fragment manager. Each tab gets a Bundle
 * whose "key" matches its tab tag ("1", "2", "3"), which the detail fragment reads from its
 * arguments. All setup happens in createView, and initData does nothing.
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

/**
 * 白拿记录页: 待配送、已配送、已结算三个标签
 */
public class FreeRecord_Fragment extends BaseFragment {
    private MyFragmentTabHost tabHost;

    @Override
    public View createView(LayoutInflater lI, ViewGroup vG, Bundle bundle) {

        View view = View.inflate(AppUtils.getContext(), R.layout.homepage_invest_tab, null);
        // Reads this fragment's own arguments only for logging, but it still needs an arguments
        // Bundle: getArguments returns null otherwise and this line would throw.
        LogUtils.logError("dev", "白拿记录" + getArguments().getString("key"));
        //参数1:上下文
        //参数2:管理器
        //参数3:用来装fragment的容器
        tabHost = (MyFragmentTabHost) view.findViewById(R.id.detail_tabhost);
        // Setup runs before any addTab so the tabs are tied to the child fragment manager and
        // shown in the R.id.zanwei container.
        tabHost.setup(AppUtils.getContext(), getChildFragmentManager(), R.id.zanwei);
        //构造标签
        Bundle bundle1 = new Bundle();
        bundle1.putString("key", "1");
        // Each tab indicator is a fresh tab_item view whose name TextView carries the label.
        View tab1 = AppUtils.inflate(R.layout.tab_item);
        TextView name = (TextView) tab1.findViewById(R.id.name);
        name.setText("待配送");
        tabHost.addTab(tabHost.newTabSpec("1")
                        //控件
                        .setIndicator(tab1),
                //具体内容
                FreeRecordDetail_Fragmentv1.class, bundle1);

        //构造标签
        Bundle bundle2 = new Bundle();
        bundle2.putString("key", "2");
        View tab2 = AppUtils.inflate(R.layout.tab_item);
        TextView name2 = (TextView) tab2.findViewById(R.id.name);
        name2.setText("已配送");
        tabHost.addTab(tabHost.newTabSpec("2")
                        //控件
                        .setIndicator(tab2),
                //具体内容
                FreeRecordDetail_Fragmentv2.class, bundle2);

        //构造标签
        Bundle bundle3 = new Bundle();
        bundle3.putString("key", "3");
        View tab3 = AppUtils.inflate(R.layout.tab_item);
        TextView name3 = (TextView) tab3.findViewById(R.id.name);
        name3.setText("已结算");
        // The third tab loads FreeRecordDetail_Fragmentv3, which reads key "3" into its recordType
        // field.
        tabHost.addTab(tabHost.newTabSpec("3")
                        //控件
                        .setIndicator(tab3),
                //具体内容
                FreeRecordDetail_Fragmentv3.class, bundle3);

        return view;
    }

    @Override
    public void initData(View view, Bundle bundle) {
    }
}
