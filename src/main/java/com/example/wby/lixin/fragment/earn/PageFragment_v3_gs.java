/*
 * Shows a paged list of products from the "/Views/fixedProducts" endpoint with query type "3",
 * first from a local cache file and then from the network. All loading state is static, so
 * refresh(), the cache and network callbacks and the newest view of this class share one list, one
 * page counter and one set of flags. onCreateView builds the list and adapter, onViewCreated calls
 * refresh() for page 1, and the adapter footer calls onLoadMore() for each further page. The
 * cached copy is shown only until the first network success, and each refreshed first page is
 * written back to the cache.
 */
package com.example.wby.lixin.fragment.earn;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.CacheStore;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

public class PageFragment_v3_gs extends Fragment implements RecyclerArrayAdapter.OnLoadMoreListener{

    private static EasyRecyclerView recyclerView;//刷新控件
    private static RecyclerAdapter adapter;//列表适配器
    /**
     * Read from the ARG_PAGE argument in onCreateView and used only in log lines.
     */
    private static int argPage;//碎片页数（传值时用）
    /**
     * Page number sent with each request: refresh() sets it to 1, onLoadMore() adds 1 before
     * loading, and a failed load-more takes that 1 back.
     */
    private static int currentPage = 1;
    private  boolean enabled = true;
    private static HashMap<String,Object> queryParams = new HashMap<>();//查询参数map
    /**
     * Stays true until the first network success; a cache read that finishes later is dropped so
     * it cannot replace newer data.
     */
    private static Boolean dataPending = true;//是否加载缓存
    /**
     * Set to 1 when the cache read starts and never reset, so this class reads its cache at most
     * once per process.
     */
    private static int listenerRegistered = 0 ;
    /**
     * The cache callback passes this to setRefreshing so the spinner keeps turning while the
     * network load is still out.
     */
    private static boolean requestRunning = false;//网络请求进行中

    //刷新
    public static void refresh(){
        currentPage = 1;
        loadProducts(1);
    }

    //缓存读取
    private static void loadProducts(final int mode){
        // mode 1 loads a fresh first page (clear, then cache write); mode 0 appends the next page.
        // writeCache uses the same file name, so a later cache read finds that copy.
        final CacheStore cacheStore = new CacheStore("\\earn_4.txt");
        // The cache is read only on a first-page load, only before a network success has set
        // earn4Loaded, and only once.
        if(mode == 1 && BaseApplication.earn4Loaded == false && listenerRegistered == 0){
            listenerRegistered = 1;
            cacheStore.loadCache(new CacheStore.ReadCallback() {
                @Override
                public void onRead(final String s) {
                    LogUtils.logInfo("wby", "固收4监听咯：" + s);
                    // Posted to the main handler so the list changes run on the main thread,
                    // whatever thread onRead is called on.
                    AppUtils.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Skipped when the cache is empty, when a network reply has already
                            // arrived (dataPending false) or when the view is gone (adapter null).
                            if(s!=null && !s.isEmpty() && dataPending && adapter != null){
                                EarnProductBean bean = JsonUtils.fromJson(s, EarnProductBean.class);
                                adapter.clear();
                                adapter.addAll(bean.getProduct());
                                adapter.notifyDataSetChanged();
                                recyclerView.setRefreshing(requestRunning);
                            }
                        }
                    });
                }
            });
        }
        //加载产品信息
        requestRunning = true;
        // buildParams reads currentPage now, so a first onLoadMore after a refresh sends
        // currentPage 2.
        HttpManager.getInstance().post("/Views/fixedProducts", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            // On failure the shown list stays as it is, a failed load-more pauses the footer and
            // steps currentPage back, and the spinner stops.
            @Override
            public void onFailure() {
                requestRunning = false;
                if (adapter == null) return;
                if(mode == 0){
                    // Example: a load-more for page 4 fails, currentPage returns to 3, and the
                    // next onLoadMore asks for page 4 again.
                    currentPage--;
                    adapter.pauseMore();
                }
                //下拉控件取消刷新
                recyclerView.setRefreshing(false);
            }
            @Override
            public void onSuccess(String s) {
                LogUtils.logInfo("wby","固收4返回");
                requestRunning = false;
                // Set before the adapter check, so even a reply after the view is gone blocks any
                // later cache read from starting or applying.
                BaseApplication.earn4Loaded = true;
                dataPending = false;
                if (adapter == null) return;
                EarnProductBean bean = JsonUtils.fromJson(s, EarnProductBean.class);
                if(mode == 1){
                    adapter.clear();
                    //保存数据
                    cacheStore.writeCache(s,"\\earn_4.txt");
                }
                // Load-more replies reach here without clearing, so pages stack below the existing
                // items and the cache keeps only the first page.
                adapter.addAll(bean.getProduct());
                adapter.notifyDataSetChanged();
                //下拉控件取消刷新
                recyclerView.setRefreshing(false);
            }
        });
    }

    //参数
    private static HashMap buildParams(){
        // The shared map is cleared before reuse; every value is a string, with currentPage as its
        // decimal text.
        queryParams.clear();
        queryParams.put("pageSize","8");
        queryParams.put("currentPage",""+currentPage);
        queryParams.put("type","3");
        return queryParams;
    }

    //加载界面
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must not be null; getInt gives 0 if ARG_PAGE is missing.
        argPage = getArguments().getInt("ARG_PAGE");
        // Each new view replaces the static recyclerView and adapter, so callbacks and refresh()
        // act on the newest instance of this class.
        recyclerView = (EasyRecyclerView) AppUtils.inflate(R.layout.earn_rcv_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        recyclerView.setProgressView(R.layout.view_progress);
        recyclerView.setRefreshingColorResources(R.color.blue);
        adapter = new RecyclerAdapter(getActivity(), 1);
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore().
        adapter.setMore(R.layout.view_more, this);
        //页面点击事件
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A logged-out user goes to LoginActivity on any tap; a logged-in user opens the
                // detail page with the item as the "bean" extra, unless its status is "1", which
                // only shows a toast.
                if (BaseApplication.isLoggedIn) {//已登录
                    if(adapter.getItem(position) != null){
                        ProductBean bean = (ProductBean) adapter.getItem(position);
                        //标记为售罄产品
                        if ("1".equals(bean.getProductStatus())) {
                            ToastUtils.showToast("该产品已售罄");
                        }else {
                            Intent intent = new Intent();
                            intent.putExtra("bean", bean);
                            intent.setClass(AppUtils.getContext(), EarnProductDetailActivity.class);
                            startActivity(intent);
                        }
                    }
                }else{//未登录
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        LogUtils.logError("wby", "视图" + argPage);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    //数据加载
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so recyclerView and adapter are set before the first replies
        // use them.
        refresh();
        LogUtils.logError("wby", "数据"+argPage);
    }

    //加载更多
    @Override
    public void onLoadMore() {
        // Incremented before the request so buildParams sends the next page; onFailure with mode 0
        // undoes it.
        currentPage ++;
        loadProducts(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The static fields would keep this page's views and activity alive; replies that come
        // after this return without touching a list.
        if (recyclerView == getView()) {
            // Cleared only when the static view is this instance's own, so a newer instance's list
            // is kept.
            recyclerView = null;
            adapter = null;
        }
    }
}
