/*
 * Shows the product's safety entries as an expandable list through SafetyInfoAdapter, or an empty
 * view when the bean has no safety list. createView finds the views and reads the bean from the
 * arguments, and ButterKnife binds the same fields in onCreateView and releases them in
 * onDestroyView. Before handing the bean to the adapter, initData appends two fixed entries to the
 * end of the bean's list: image types "7" and "8", each with a title and an empty description.
 */
package com.example.wby.lixin.fragment.earn;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.wby.lixin.R;
import com.example.wby.lixin.adapter.SafetyInfoAdapter;
import com.example.wby.lixin.bean.DetailSafeInfoListBean;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.zhy.autolayout.AutoRelativeLayout;

public class EarnVertical2Risk_Fragment extends BaseFragment {

    private ProductBean productBean;
    private View rootView;

    @BindView(R.id.ebList)
    ExpandableListView expandList;
    private SafetyInfoAdapter adapter;
    Unbinder unbinder;
    @BindView(R.id.empty_view)
    AutoRelativeLayout emptyView;
    @BindView(R.id.nestedScrollView)
    NestedScrollView scrollView;


    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.none_fragment2, null);
        expandList = (ExpandableListView) rootView.findViewById(R.id.ebList);
        emptyView = (AutoRelativeLayout) rootView.findViewById(R.id.empty_view);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.nestedScrollView);
        //去掉自带箭头图标
        expandList.setGroupIndicator(null);
        // The arguments must hold a non-null bean under "bean", because initData reads it without
        // a null check.
        productBean = getArguments().getParcelable("bean");
        return rootView;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {

        // A null list shows only the empty view and skips the two fixed entries. An empty but
        // non-null list still gets them, so the adapter then has just those two.
        if (productBean.getDetailSafeInfoList() == null){
            emptyView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
        else {
            emptyView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            // Both fixed entries are built on every call but are added only when the flag below is
            // unset.
            DetailSafeInfoListBean h1 = new DetailSafeInfoListBean();
            h1.setImgType("7");
            h1.setTitle("安全审核");
            h1.setDes("");
            DetailSafeInfoListBean h2 = new DetailSafeInfoListBean();
            h2.setImgType("8");
            h2.setTitle("项目资料");
            h2.setDes("");
            // These add to the bean's own list, so the arguments record that the pair was added
            // and later runs of this branch on the same bean skip it.
            if (!getArguments().getBoolean("safeInfoAdded")) {
                // Appended after the existing entries, h1 first, so they end up at the tail of the
                // list.
                productBean.getDetailSafeInfoList().add(h1);
                productBean.getDetailSafeInfoList().add(h2);
                // Bundle.getBoolean returns false when the key is absent, so the first run adds
                // the entries and this line is what makes the check fail afterwards.
                getArguments().putBoolean("safeInfoAdded", true);
            }


            // The adapter receives the whole bean, so it reads the safety list including the
            // appended entries.
            adapter = new SafetyInfoAdapter(productBean, getActivity());
            expandList.setAdapter(adapter);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view that super.onCreateView returns and keeps the Unbinder for
        // onDestroyView.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings after the base class tears down the view.
        unbinder.unbind();
    }
}
