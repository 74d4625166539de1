/*
 * Shows the product's detail entries as an expandable list, or an empty view instead when the bean
 * has no detail list. createView inflates the layout, finds the views and reads the bean from the
 * arguments. initData chooses which of the empty view and the scroll view is visible and builds a
 * DetailInfoAdapter from the whole bean. ButterKnife also binds the same three view fields in
 * onCreateView and releases them in onDestroyView.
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
import com.example.wby.lixin.adapter.DetailInfoAdapter;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.zhy.autolayout.AutoRelativeLayout;

public class EarnVertical2FirstDetail_FragmentA extends BaseFragment {

    private ProductBean productBean;
    private View rootView;

    Unbinder unbinder;

    @BindView(R.id.ebList)
    ExpandableListView expandList;
    private DetailInfoAdapter adapter;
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

        // Only null counts as empty: a non-null list with no entries still shows the scroll view,
        // holding an empty list.
        if (productBean.getDetailInfoList() == null){
            emptyView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
        }
        else {
            emptyView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            adapter = new DetailInfoAdapter(productBean, getActivity());
            expandList.setAdapter(adapter);
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view that super.onCreateView returns. The Unbinder is kept so onDestroyView
        // can release the bindings.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView drops the bound view references, so these fields
        // must not be used once the view is gone.
        unbinder.unbind();
    }
}
