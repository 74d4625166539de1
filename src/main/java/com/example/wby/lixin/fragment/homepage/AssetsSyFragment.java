/*
 * Fills the earnings tab: two text views show total earned and expected earnings, and a list below
 * them gets its adapter. The amounts come from a Parcelable "bean" argument when one is present,
 * or else from two stored user strings. Either way they pass through AssetsZcFragment.yuan before
 * they are shown. The work runs in initData, after BaseFragment has the view.
 */
package com.example.wby.lixin.fragment.homepage;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.adapter.AssetsSyAdapter;
import com.example.wby.lixin.bean.IndexLoginBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * 收益统计 tab of the assets screen: earned and expected earnings, in yuan, above the earnings list.
 * From the argument "bean" when given, else from the amounts the last /User/getUserInfo stored.
 */
public class AssetsSyFragment extends BaseFragment {

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed for layout parameters, and false leaves attaching the view to
        // the fragment framework.
        return inflater.inflate(R.layout.assets_sy_fragment, container, false);
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // A fragment created without arguments skips straight to the stored values instead of
        // throwing.
        IndexLoginBean.UsersInfoBean bean = getArguments() == null ? null : (IndexLoginBean.UsersInfoBean) getArguments().getParcelable("bean");
        // A long total becomes text by concatenation, so for example 12345 becomes "12345". Both
        // sources therefore hand yuan a string.
        String profit = bean != null ? bean.getTotalProfit() + "" : PreferenceUtils.getUserString("lixin", "totalprofit");
        String profitWant = bean != null ? bean.getTotalProfitWant() + "" : PreferenceUtils.getUserString("lixin", "totalprofitwant");
        ((TextView) view.findViewById(R.id.tv_sy_profit)).setText(AssetsZcFragment.yuan(profit));
        ((TextView) view.findViewById(R.id.tv_sy_profit_want)).setText(AssetsZcFragment.yuan(profitWant));
        // The list is given a vertical layout manager and an adapter built with no arguments. Its
        // rows are supplied by AssetsSyAdapter, not by this fragment.
        EasyRecyclerView list = (EasyRecyclerView) view.findViewById(R.id.rcv_assets_sy);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(new AssetsSyAdapter());
    }
}
