/*
 * Shows a paged list of fund records from /pay/getFundRecord with the fixed type "cz", ten rows
 * per request. initData builds the list and loads page 1. The pull listener sets page to 1 and the
 * load-more listener increments it, each 500 ms later, then calls loadData. The reply checks page
 * when it is handled to decide whether to replace or append rows in the items list the adapter
 * displays. A failure resets page from the number of rows held, and tapping a row opens
 * DealRecordDetailActivity with it as the "bean" extra.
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

public class FcTradeRecharge extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The adapter holds this same list, so rows are changed in place and then notified; it must
     * not be reassigned.
     */
    private List<DealDetailBean.InfoBean> items;
    private AcTradeAdapter adapter;
    /**
     * Written only by the listeners and onFailure; loadData and its reply use whatever value it
     * holds then.
     */
    private int page = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fc_trade, null);
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // initList runs first because it creates items and adapter and uses the bound rv and
        // refreshLayout.
        initList();
        loadData();
    }

    private void initList() {
        rv.setNestedScrollingEnabled(false);
        items = new ArrayList<>();

        adapter = new AcTradeAdapter(
                R.layout.ac_my_account_rv_item, items);
        adapter.openLoadAnimation(4);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The null check skips positions that have no data row.
                if (adapter.getItem(position) != null) {
                    DealDetailBean.InfoBean bean= (DealDetailBean.InfoBean) adapter.getItem(position);
                    Intent intent=new Intent();
                    intent.putExtra("bean",bean);
                    intent.setClass(AppUtils.getContext(), DealRecordDetailActivity.class);
                    startActivity(intent);
                }
            }

        });

        refreshLayout.a(new c() {
            @Override
            public void a_(final h layout) {
                // The list is kept until the reload's response arrives, 500 ms or more later.
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Set just before loadData so the request built by buildParams carries
                        // page 1.
                        page = 1;
                        loadData();
                    }
                }, 500);
            }
        });
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.a() {
            @Override
            public void a(final h refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Incremented before sending, so after pages 1 and 2 the request asks for
                        // currentPage 3; s is called on the layout right away, not on reply.
                        page++;
                        loadData();
                        refreshLayout.s();
                    }
                }, 500);
            }
        });
    }

    private void loadData() {
        HttpManager.getInstance().post("/pay/getFundRecord", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logError("wby", "全部result："+result);
                // After onDestroyView refreshLayout is null, so replies arriving later are
                // ignored.
                if (refreshLayout == null) {
                    return;
                }
                // m and p are called on the layout only when page is 1 as the reply is handled.
                if (page == 1) {
                    refreshLayout.m();
                    refreshLayout.p();
                }
                DealDetailBean bean = JsonUtils.fromJson(result, DealDetailBean.class);
                // A reply for page 1 replaces the rows; any other page is appended.
                if (page == 1) {
                    items.clear();
                }
                items.addAll(bean.getInfo());
                adapter.notifyDataSetChanged();
                // Fewer than the 10 requested rows marks the last page, and o is called on the
                // layout.
                if (bean.getInfo().size() < 10) {
                    refreshLayout.o();
                }

                // Only an empty first page shows the empty view; an empty later page leaves the
                // rows as they are.
                if (bean.getInfo().size() == 0 && page == 1) {
                    View view = View.inflate(getActivity(), R.layout.empty_view, null);
                    adapter.setEmptyView(view);
                }else{
                    adapter.removeAllHeaderView();
                }


            }

            // Example: 12 rows kept and a failed request for page 3 gives (12 + 9) / 10 = 2, so
            // the next load-more asks for 3 again. No rows gives 0, which is raised to 1.
            @Override
            public void onFailure() {
                if (page == 1 && refreshLayout != null) {
                    refreshLayout.m();
                    refreshLayout.p();
                }
                // The rows are kept, so page goes back to the last page they hold (10 per page).
                page = Math.max(1, (items.size() + 9) / 10);
            }
        });

    }

    private HashMap buildParams() {
        HashMap map = new HashMap();
        map.clear();
        map.put("username", PreferenceUtils.getUserString("lixin", "username"));
        map.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        map.put("pageSize", "10");
        map.put("currentPage", page);
        // Fixed type for this list; FcTradeInvestment sends "tz" to the same endpoint.
        map.put("type", "cz");
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Stored for onDestroyView; initList needs the fields bound here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears rv and refreshLayout; unbinding the same unbinder twice throws.
        unbinder.unbind();
    }
}
