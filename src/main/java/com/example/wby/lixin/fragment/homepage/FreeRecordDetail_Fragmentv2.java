/*
 * Shows a paged, pull-to-refresh list of trial-fund records from /User/getExpProSend with a fixed
 * type "3". Tapping a row opens OrderDetailActivity. initData delegates to onRefresh, which loads
 * page 1 and replaces the list, while onLoadMore increments pageIndex and appends the next page of
 * 20. Each response is copied into a list local to that callback before it is added to the
 * adapter. Every request shares pageIndex and requestParams, and a failed load-more rolls
 * pageIndex back.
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
import com.example.wby.lixin.activity.trade.OrderDetailActivity;
import com.example.wby.lixin.adapter.RecyclerAdapter;
import com.example.wby.lixin.bean.free_dps_beanv2;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**体验金页面-已过期
 *
 */

public class FreeRecordDetail_Fragmentv2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private RecyclerAdapter adapter;
    /**
     * 1-based page sent as currentPage; reset on refresh, advanced on load-more and restored when
     * that load fails.
     */
    private int pageIndex;
    /**
     * Map cleared and refilled by buildParams for every request.
     */
    private HashMap requestParams = new HashMap();
    private String queryKey;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getContext(), R.layout.earn_rcv_layout, null);
        queryKey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        adapter = new RecyclerAdapter(getActivity(), 10);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The tapped item is cast to InfoBean and sent as the "bean" extra to
                // OrderDetailActivity.
                intent.putExtra("bean",(free_dps_beanv2.InfoBean)adapter.getItem(position));
                intent.setClass(AppUtils.getContext(),OrderDetailActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void onRefresh() {
        // Reset before loading so page 1 is requested and the adapter is cleared on success.
        pageIndex = 1;
        loadData(1);
    }

    @Override
    public void initData(View v, Bundle savedInstanceState) {
        onRefresh();
    }

    private void loadData(final int refresh) {
        HttpManager.getInstance().post("/User/getExpProSend", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                if (refresh == 1) {
                    recyclerView.setRefreshing(false);
                } else {
                    // Undoes onLoadMore's increment, for example 2 back to 1, so the next
                    // load-more asks for page 2 again.
                    pageIndex -= 1;
                    adapter.pauseMore();
                }
            }

            @Override
            public void onSuccess(String result) {
                // A fresh list for each response, so the rows of different pages never share one
                // list object.
                ArrayList<free_dps_beanv2.InfoBean> info = new ArrayList<>();
                LogUtils.logError("wby","我的白拿" +  result);
                free_dps_beanv2 bean = JsonUtils.fromJson(result, free_dps_beanv2.class);
                // Cleared only after parsing succeeds, so a refresh keeps the old rows until new
                // ones arrive.
                if (refresh == 1) {
                    adapter.clear();
                }
                // Copies the parsed rows in order; with a 20-row page, 20 rows are appended after
                // whatever the adapter already holds.
                for (int i=0; i<bean.getInfo().size(); i++){
                    info.add(bean.getInfo().get(i));
                }
                adapter.addAll(info);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private HashMap buildParams() {
        requestParams.clear();
        // If nothing is stored under the key, getUserStringOrDefault supplies "".
        requestParams.put("username", PreferenceUtils.getUserStringOrDefault("lixin", "username", ""));
        requestParams.put("authorization", PreferenceUtils.getUserStringOrDefault("lixin", "authorization", ""));
        requestParams.put("pageSize", "20");
        requestParams.put("currentPage", pageIndex + "");
        // The type is fixed at "3" here, while the holding list sends "0"; queryKey does not
        // affect the request.
        requestParams.put("type", "3");
        return requestParams;
    }

    @Override
    public void onLoadMore() {
        // Advance first so buildParams asks for the next page.
        pageIndex += 1;
        loadData(0);
    }
}
