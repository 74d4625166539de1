/*
 * Shows a paged news list fetched from "/Notice/getFinancialAdvisory", with pull-to-refresh and
 * load-more driven by a SmartRefreshLayout. initData builds the list, adapter and listeners and
 * makes the first load. Each load goes through loadData, which moves the page counter, sends the
 * map from buildParams, and in its callback replaces or extends infoList, the same list the
 * adapter draws from. pageNumber and requestParams are static, so every instance of this fragment
 * shares them. The bound views exist only between the binding in onCreateView and the unbind in
 * onDestroyView.
 */
package com.example.wby.lixin.fragment.discover;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.example.wby.lixin.activity.index.MessageDetailActivity;
import com.example.wby.lixin.adapter.FgFinancingAdapter;
import com.example.wby.lixin.bean.NewsBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FgFinancing extends BaseFragment {

    @BindView(R.id.rv_earn)
    RecyclerView rvEarn;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Reused for every request: buildParams clears and refills it, so it holds only the latest
     * page's parameters.
     */
    private static HashMap<String, Object> requestParams;
    private FgFinancingAdapter adapter;
    private List<NewsBean.InfoBean> infoList;
    private View headerView;
    /**
     * One-based index of the last page requested, shared across instances because it is static.
     */
    private static int pageNumber = 1;
    Unbinder unbinder;


    /**
     * 网络请求
     */

    private void loadData(final boolean refresh) {
        // A refresh restarts at page 1, and load-more asks for the next page. For example, with
        // pages 1 and 2 loaded, load-more sends page 3; if that request fails, onFailure puts the
        // counter back to 2.
        if (refresh) {
            pageNumber = 1;
        } else {
            pageNumber++;
        }
        HttpManager.getInstance().post("/Notice/getFinancialAdvisory",
                AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LogUtils.logInfo("applog", "固收1返回+" + result);
                        final NewsBean bean = JsonUtils.fromJson(result, NewsBean.class);
                        // onDestroyView nulls the bound views, so a response that arrives after
                        // the view is gone returns here without touching the list or adapter.
                        if (mRefreshLayout == null) {
                            return;
                        }
                        if (refresh) {
                            infoList.clear();
                        }
                        infoList.addAll(bean.getInfo());
                        // A page shorter than the page size of 10 is taken as the last page, and
                        // the refresh layout's o() is called on it.
                        if (bean.getInfo().size() < 10) {
                            mRefreshLayout.o();
                        }
                        // The empty view is set only when the very first page comes back empty,
                        // not when a later page is empty.
                        if (bean.getInfo().size() == 0 && pageNumber == 1) {
                            View view = View.inflate(getActivity(), R.layout.empty_view, null);
                            adapter.setEmptyView(view);
                        }
                        // The adapter was built on infoList itself, so changing the list and
                        // notifying is enough to redraw.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure() {
                        // Undoes the increment made before a failed load-more so that the next
                        // attempt asks for the same page. A failed refresh keeps page 1.
                        if (!refresh) {
                            pageNumber--;
                        }
                    }
                });
    }
    /**
     * 构建参数
     */
    private HashMap buildParams() {
        // The map is shared, so it is cleared to drop entries left from an earlier call.
        requestParams.clear();
        requestParams.put("currentPage", "" + pageNumber);
        // This page size of 10 matches the short-page test in loadData.
        requestParams.put("pageSize", "" + 10);
        requestParams.put("type", "6");
        return requestParams;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_finan, null);
        // The static counter may still hold a page from an earlier instance, so the page count
        // starts over at 1.
        pageNumber = 1;
        return view;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // New map, list and adapter are made on each call, so nothing carries over from an earlier
        // view.
        requestParams = new HashMap<>();
        infoList = new ArrayList<>();
        adapter = new FgFinancingAdapter(R.layout.fg_financing_rv_item,infoList);
        headerView = View.inflate(getActivity(), R.layout.earn_novice_item, null);
        adapter.openLoadAnimation(4);
        rvEarn.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvEarn.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The position is used directly as an index into infoList, and the item is passed
                // to the detail screen as a Parcelable.
                intent.putExtra("bean", (Parcelable) infoList.get(position));
                intent.setClass(AppUtils.getContext(), MessageDetailActivity.class);
                // The activity is started from the application context, which is not an activity,
                // so Android requires the new-task flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
            }
        });

        mRefreshLayout.a(new c() {
            @Override
            public void a_(final h refreshLayout) {
                // Runs the refresh 500 ms later, so the view may have been destroyed by then. That
                // is why the runnable checks mRefreshLayout first.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRefreshLayout == null) {
                            return;
                        }
                        loadData(true);
                        // m() and p() are called right after the request is sent, before its
                        // response arrives.
                        mRefreshLayout.m();
                        mRefreshLayout.p();
                    }
                }, 500);
            }
        });
        mRefreshLayout.a(new com.scwang.smartrefresh.layout.b.a() {
            @Override
            public void a(final h refreshLayout) {
                // Load-more also waits 500 ms, then calls loadData(false) and calls s() on the
                // layout passed to the callback.
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(false);
                        refreshLayout.s();
                    }
                }, 500);
            }
        });
        // The first page loads as soon as the list and listeners are set up.
        loadData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after the base class has built the view, so rvEarn and mRefreshLayout are set only
        // from this point.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Pending network callbacks see null through their mRefreshLayout
        // checks.
        unbinder.unbind();
    }
}
