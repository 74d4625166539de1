/*
 * Lists fund records from /pay/getFundRecord in pages of 10 with type "tx". The code is otherwise
 * the same as FcTradeRepay. setupList wires the adapter, item clicks and the refresh and load-more
 * listeners, and initData then fetches the first page through loadRecords. Every callback shares
 * page, dealRecords and adapter: a refresh resets page to 1, a load-more advances it, and a failed
 * load-more rolls it back. rv and refreshLayout are bound in onCreateView and released in
 * onDestroyView.
 */
package com.example.wby.lixin.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wby.lixin.R;
import com.example.wby.lixin.adapter.AcTradeAdapter;
import com.example.wby.lixin.bean.DealDetailBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FcTradeWithdraw extends BaseFragment {
    @BindView (R.id.rv)
    RecyclerView rv;
    @BindView (R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    /**
     * This 1-based value is sent as currentPage when buildRequestParams runs, not when the
     * callback fires.
     */
    private int page = 1;
    /**
     * Every change to this list in this class is followed by adapter.notifyDataSetChanged.
     */
    private List<DealDetailBean.InfoBean> dealRecords;
    private AcTradeAdapter adapter;

    //初始化交易记录列表
    private void setupList() {
        // setupList reads both bound views, so ButterKnife.bind in onCreateView has to have run
        // first.
        rv.setNestedScrollingEnabled(false);
        dealRecords = new ArrayList<>();
        adapter = new AcTradeAdapter(R.layout.ac_my_account_rv_item, dealRecords);
        adapter.openLoadAnimation(4);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item at the tapped position is skipped. Otherwise the InfoBean is sent as
                // the "bean" extra to DealRecordDetailActivity.
                if (adapter.getItem(position) != null) {
                    DealDetailBean.InfoBean bean = (DealDetailBean.InfoBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("bean", bean);
                    intent.setClass(AppUtils.getContext(), DealRecordDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        // On pull-down, the list is emptied and redrawn at once. The reload of page 1 starts 500
        // ms later, after page is set back to 1.
        refreshLayout.a(new c() {
            @Override
            public void a_(h layout) {
                dealRecords.clear();
                adapter.notifyDataSetChanged();
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        loadRecords();
                    }
                }, 500);

            }
        });
        // On load-more, page is bumped after a 500 ms delay and the next page is requested. s()
        // then runs at once, without waiting for the response.
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.a() {
            @Override
            public void a(final h refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page++;
                        loadRecords();
                        refreshLayout.s();
                    }
                }, 500);
            }
        });
    }


    private void loadRecords() {
        HttpManager.getInstance().post("/pay/getFundRecord", AppUtils.encodeParams(buildRequestParams()), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // Unbinding sets refreshLayout to null, so a reply that arrives after
                // onDestroyView returns here without touching the list.
                if (refreshLayout == null) {
                    return;
                }
                // Only the first page, from the initial load or a refresh, leads to the m() and
                // p() calls.
                if (page == 1) {
                    refreshLayout.m();
                    refreshLayout.p();
                }
                LogUtils.logError("dev", "全部result：" + result);
                DealDetailBean dealDetailBean = JsonUtils.fromJson(result, DealDetailBean.class);
                dealRecords.addAll(dealDetailBean.getInfo());
                adapter.notifyDataSetChanged();
                // Fewer rows than the 10 requested leads to o(). For example, a page of 4 rows
                // triggers it, but a page of exactly 10 does not.
                if (dealDetailBean.getInfo().size() < 10) {
                    refreshLayout.o();
                }
                // The empty view is set only when page 1 returns nothing. Empty later pages go to
                // the else branch.
                if (dealDetailBean.getInfo().size() == 0 && page == 1) {
                    View view = View.inflate(getActivity(), R.layout.empty_view, null);
                    adapter.setEmptyView(view);
                } else {
                    adapter.removeAllHeaderView();
                }
            }

            @Override
            public void onFailure() {
                if (page == 1 && refreshLayout != null) {
                    refreshLayout.m();
                    refreshLayout.p();
                }
                // A failed load-more rolls page back, so retrying requests the same page. For
                // example, a failure on page 2 returns page to 1, and the next load-more sends 2
                // again.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    /**
     * The stored username and authorization are read fresh on every call. pageSize is sent as the
     * string "10" and currentPage as the int page.
     */
    private HashMap buildRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        params.put("pageSize", "10");
        params.put("currentPage", page);
        params.put("type", "tx");
        return params;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_trade, null);
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        setupList();
        loadRecords();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder returned here is what onDestroyView calls to null rv and refreshLayout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
