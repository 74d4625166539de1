/*
 * Shows a paged, pull-to-refresh list of fund records fetched from /pay/getFundRecord with type
 * "back", and opens DealRecordDetailActivity when a row is tapped. createView builds the list and
 * registers this fragment as both the refresh and the load-more listener. initData and onRefresh
 * load page 1, and onLoadMore advances pageIndex and loads the next page. Every request shares
 * pageIndex and the reused requestParams map, so buildParams must run after pageIndex is set for
 * that call. A failed load-more rolls pageIndex back so the next attempt asks for the same page
 * again.
 */
package com.example.wby.lixin.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.trade.DealRecordDetailActivity;
import com.example.wby.lixin.adapter.RecyclerAdapter;
import com.example.wby.lixin.bean.DealDetailBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

/**
 * 退款记录
 */

public class DealRecord_Fragmentv5 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private RecyclerAdapter adapter;
    /**
     * 1-based page number sent as currentPage; reset to 1 on refresh, incremented before each
     * load-more and decremented again if that load fails.
     */
    private int pageIndex;
    /**
     * Single map that buildParams clears and refills for each request, so values from an earlier
     * request are not carried into the next one.
     */
    private HashMap requestParams = new HashMap();
    private String queryKey;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String page = getArguments().getString("page");
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getContext(), R.layout.earn_rcv_layout, null);
        queryKey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        adapter = new RecyclerAdapter(getActivity(), 7);
        // When the list reaches its footer, the adapter calls this fragment's onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The item is checked for null before the cast, then passed whole to
                // DealRecordDetailActivity under the extra key "bean".
                if (adapter.getItem(position)!=null){
                    DealDetailBean.InfoBean bean = (DealDetailBean.InfoBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("bean",bean);
                    intent.setClass(AppUtils.getContext(),DealRecordDetailActivity.class);
                    startActivity(intent);
                }
            }
        });

        // The progress view stays up until the adapter first receives data.
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void onRefresh() {
        // Reset before loading so buildParams sends currentPage 1 for a pull-to-refresh.
        pageIndex = 1;
        loadData(1);
    }

    @Override
    public void initData(View v, Bundle savedInstanceState) {
        pageIndex = 1;
        loadData(1);
    }

    /**
     * refresh == 1 clears the list before adding the response, and any other value appends it. A
     * failed request leaves the list as it is.
     */
    private void loadData(final int refresh) {
        // The parameters are built right here, so currentPage reflects pageIndex when the call is
        // made, not when the response arrives.
        HttpManager.getInstance().post("/pay/getFundRecord", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                if (refresh == 1) {
                    recyclerView.setRefreshing(false);
                } else {
                    // Undoes the increment from onLoadMore: pageIndex 3 goes back to 2, so the
                    // next load-more asks for page 3 again.
                    pageIndex -= 1;
                    adapter.pauseMore();
                }
                ToastUtils.showToast("加载失败");
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.logError("wby", "全部result：" + result);
                DealDetailBean bean = JsonUtils.fromJson(result, DealDetailBean.class);
                if (refresh == 1) {
                    // The list is cleared only after a response has been parsed, so during a
                    // refresh the old rows stay on screen until new ones are ready.
                    adapter.clear();
                }
                adapter.addAll(bean.getInfo());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private HashMap buildParams() {
        requestParams.clear();
        requestParams.put("username", PreferenceUtils.getUserString("lixin", "username"));
        requestParams.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        // pageSize goes in as the string "10", while currentPage holds the int value of pageIndex
        // itself.
        requestParams.put("pageSize", 10+"");
        requestParams.put("currentPage", pageIndex);
        requestParams.put("type", "back");
        return requestParams;
    }

    @Override
    public void onLoadMore() {
        // Advance before loading so buildParams requests the next page; onFailure rolls this back.
        pageIndex += 1;
        loadData(0);
    }
}
