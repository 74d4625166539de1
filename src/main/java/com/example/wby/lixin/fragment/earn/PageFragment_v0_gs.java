/*
 * Lists fixed-income products (type "0") in pages of 8 inside an EasyRecyclerView, and a tap opens
 * a product's detail screen or the login screen. refresh reloads page 1 in mode 1. That mode may
 * first show a cached copy of an earlier response, then replaces the list with the network reply
 * and rewrites the cache. onLoadMore requests the next page in mode 0 and appends it. The view,
 * adapter, page counter and request flags are static, so every instance and the static refresh
 * share one list. onDestroyView drops the view and adapter so that late replies do nothing.
 */
package com.example.wby.lixin.fragment.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.earn.EarnProductDetailActivity;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.adapter.RecyclerAdapter;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.EarnProductBean;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.CacheStore;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

public class PageFragment_v0_gs extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    private static EasyRecyclerView recyclerView;
    private static RecyclerAdapter adapter;
    private static int pageIndex;
    /**
     * Set to 1 when the first cache read starts and never reset in this class, so the cache file
     * is read at most once while the class stays loaded.
     */
    private static int loading = 0;
    /**
     * One-based page last requested. Load-more raises it before its request, and an error in that
     * mode lowers it again.
     */
    private static int page = 1;
    private static HashMap<String, Object> params = new HashMap<>();
    /**
     * Cleared by the first successful network reply, after which a cache read that finishes late
     * no longer overwrites the list.
     */
    private static Boolean firstLoad = true;
    /**
     * Lets a cache read that finishes first keep the pull-to-refresh spinner visible until the
     * network reply arrives.
     */
    private static boolean requestRunning = false;//网络请求进行中

    private boolean needsRefresh = true;

    public static void refresh() {
        // A refresh always restarts at page 1, so the mode-1 reply that follows can clear the list
        // and become the cached copy.
        page = 1;
        loadProducts(1);
    }

    // mode为1：先读取缓存，再请求网络并写入缓存；其他值：直接请求网络
    private static void loadProducts(final int mode) {
        final CacheStore cache = new CacheStore("\\earn_1.txt");
        // The cache is consulted only when no network reply has loaded fixed products yet in this
        // app session and no cache read was started before.
        if (mode == 1 && !BaseApplication.fixedProductsLoaded && loading == 0) {
            loading = 1;
            //注意异步加载的问题
            cache.loadCache(new CacheStore.ReadCallback() {
                @Override
                public void onRead(final String s) {
                    LogUtils.logInfo("wby", "固收1监听咯：" + s);
                    // The list is updated through the main handler, so it does not matter which
                    // thread the cache callback runs on.
                    AppUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (s != null && !s.equals("") && firstLoad && adapter != null) {
                                EarnProductBean bean = JsonUtils.fromJson(s, EarnProductBean.class);
                                adapter.clear();
                                adapter.addAll(bean.getProduct());
                                adapter.notifyDataSetChanged();
                                recyclerView.setRefreshing(requestRunning);   //网络请求未结束时显示下拉刷新
                            }
                        }
                    });
                }
            });
        }
        // Set before posting, so a cache read that lands first knows a request is still pending.
        requestRunning = true;
        HttpManager.getInstance().post("/Views/fixedProducts", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            @Override
            public void onError() {
                requestRunning = false;
                // adapter is null once the view has been destroyed, and in that case the reply is
                // dropped.
                if (adapter == null) return;
                // A failed load-more undoes its page increment and pauses the footer so the same
                // page can be requested again. A failed refresh only stops the spinner and keeps
                // any cached items.
                if (mode == 0) {
                    page--;
                    adapter.pauseMore();
                }
                recyclerView.setRefreshing(false);
            }

            @Override
            public void onSuccess(String result) {
                requestRunning = false;
                LogUtils.logInfo("wby", "固收1返回+" + result);

                // Set before the adapter check, so even a reply that arrives after the view is
                // gone stops later refreshes from reading the cache.
                BaseApplication.fixedProductsLoaded = true;
                firstLoad = false;
                if (adapter == null) return;
                EarnProductBean bean = JsonUtils.fromJson(result, EarnProductBean.class);
                // Mode 1 replaces the list and stores this first page as the cache for later
                // reads; mode 0 only appends.
                if (mode == 1) {
                    adapter.clear();
                    cache.writeCache(result, "\\earn_1.txt");
                }
                adapter.addAll(bean.getProduct());
                adapter.notifyDataSetChanged();
                recyclerView.setRefreshing(false);
            }
        });
    }

    /**
     * Uses page size 8 and the shared static page counter. The same static map is cleared and
     * returned on each call.
     */
    private static HashMap buildParams() {
        params.clear();
        params.put("pageSize", "8");
        params.put("currentPage", page + "");
        // 产品类型：0为固定收益
        params.put("type", "0");
        return params;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // pageIndex is used only in the log lines below.
        pageIndex = getArguments().getInt("ARG_PAGE");
        recyclerView = (EasyRecyclerView) AppUtils.inflate(R.layout.earn_rcv_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        recyclerView.setRefreshingColorResources(R.color.blue);
        adapter = new RecyclerAdapter(getActivity(), 1);
        // The "more" footer reports the end of the list to this fragment's onLoadMore.
        adapter.setMore(R.layout.view_more, this);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // When not logged in, a tap opens login. Otherwise a product with status "1" only
                // shows a sold-out toast, and any other status opens the detail activity with the
                // product under "bean".
                if (BaseApplication.isLoggedIn) {
                    if (adapter.getItem(i) != null) {
                        ProductBean bean = (ProductBean) adapter.getItem(i);
                        if ("1".equals(bean.getProductStatus())) {
                            ToastUtils.showToast("该产品已售罄");
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("bean", bean);
                            intent.setClass(AppUtils.getContext(), EarnProductDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });

        LogUtils.logError("wby", "视图" + pageIndex);
        // setAdapterWithProgress shows a progress view until the adapter receives data.
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // Starts the first load, which relies on createView having already set the static adapter
        // and view.
        refresh();
        LogUtils.logError("wby", "数据" + pageIndex);
    }

    @Override
    public void onLoadMore() {
        page++;
        loadProducts(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static fields would keep this page's views and activity alive; replies that come
        // after this return without touching a list.
        if (recyclerView == getView()) {
            recyclerView = null;
            adapter = null;
        }
    }
}
