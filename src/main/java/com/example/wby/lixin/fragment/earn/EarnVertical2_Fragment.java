/*
 * Hosts the product detail page as four tabs in a ViewPager inside a NestedScrollView, linked to a
 * TabLayout. createView reads the ProductBean under "bean" and initViews builds the tab titles and
 * the matching fragments. The product is handed to the introduction, risk and investment-record
 * tabs under the same "bean" key, while the question tab gets no arguments.
 */
package com.example.wby.lixin.fragment.earn;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.lixin.R;
import com.example.wby.lixin.adapter.TabViewpager;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class EarnVertical2_Fragment extends BaseFragment {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private TabViewpager pagerAdapter;
    private List<String> titles;
    private List<Fragment> fragments;
    private ProductBean product;
    private EarnVertical2FirstDetail_FragmentA firstDetailFragment;
    private EarnVertical2Risk_Fragment riskFragment;
    private EarnVertical2Question_Fragment questionFragment;
    private EarnVertical2SecondDetail_Fragment secondDetailFragment;
    private NestedScrollView scrollView;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.earn_detail_vertical2, null);
        // Must be read before initViews runs, since initViews forwards this product to the child
        // tabs.
        product = getArguments().getParcelable("bean");
        initHeaderView(view);
        initFooterView(view);
        initViews(view);
        return view;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
    }

    private void initHeaderView(View view) {

    }

    private void initFooterView(View view) {

    }

    /**
     * The tab fragments are given this fragment's child fragment manager because they live inside
     * it.
     */
    private void initViews(View view) {
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        scrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
        //初始化Tab标题的数据源
        titles = new ArrayList<String>();
        //初始化Fragment的数据源
        fragments = new ArrayList<Fragment>();
        //添加数据
        titles.add("项目介绍");
        titles.add("风险控制");
        titles.add("常见问题");
        titles.add("投资记录");

        firstDetailFragment = new EarnVertical2FirstDetail_FragmentA();
        // Each child gets its own Bundle, and the detail tabs read the product back with
        // getParcelable("bean").
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean",product);
        firstDetailFragment.setArguments(bundle);

        riskFragment = new EarnVertical2Risk_Fragment();
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("bean",product);
        riskFragment.setArguments(bundle2);

        questionFragment = new EarnVertical2Question_Fragment();

        secondDetailFragment = new EarnVertical2SecondDetail_Fragment();
        Bundle bundle1 = new Bundle();
        bundle1.putParcelable("bean",product);
        secondDetailFragment.setArguments(bundle1);

        // The order here must match the titles above (introduction, risk control, common
        // questions, investment records), because TabViewpager pairs both lists by index.
        fragments.add(firstDetailFragment);
        fragments.add(riskFragment);
        fragments.add(questionFragment);
        fragments.add(secondDetailFragment);

        //创建ViewPager的适配器
        pagerAdapter = new TabViewpager(getChildFragmentManager(), getActivity(), titles,fragments);
        //给ViewPager设置适配器
        viewPager.setAdapter(pagerAdapter);
        //将TabLayout与ViewPager关联
        tabLayout.setupWithViewPager(viewPager);
        // Fill viewport stretches the pager to the scroll view's height even when a tab's content
        // is shorter.
        scrollView.setFillViewport(true);
        tabLayout.setupWithViewPager(viewPager);
    }
}
