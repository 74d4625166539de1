/*
 * Shows a paged, pull-to-refresh list of trial-fund records from /User/getExpProSend with a fixed
 * type "0". Tapping a row opens OrderDetailActivity. initData delegates to onRefresh, which loads
 * page 1 and replaces the list, while onLoadMore increments pageIndex and appends the next page of
 * 20. Each response is first copied into the items field and then handed to the adapter. Every
 * request shares pageIndex and requestParams, and a failed load-more rolls pageIndex back.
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

/**体验金页面-持有中
 *
 */

public class FreeRecordDetail_Fragmentv1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private RecyclerAdapter adapter;
    /**
     * 1-based page sent as currentPage; reset on refresh, advanced on load-more and restored when
     * that load fails.
     */
    private int pageIndex;
    private HashMap requestParams = new HashMap();
    private String queryKey;
    /**
     * Scratch list cleared at the start of each successful response and refilled with that page's
     * rows, so it holds only the latest page and never the whole list.
     */
    ArrayList<free_dps_beanv2.InfoBean> items = new ArrayList<>();

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getContext(), R.layout.earn_rcv_layout, null);
        queryKey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        adapter = new RecyclerAdapter(getActivity(), 9);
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
                    // Undoes onLoadMore's increment so the next load-more retries the same page.
                    pageIndex -= 1;
                    adapter.pauseMore();
                }
            }

            @Override
            public void onSuccess(String result) {
                // Emptied first so the rows passed to addAll below are only the ones from this
                // response.
                items.clear();
                LogUtils.logError("wby","我的白拿"+result );
                free_dps_beanv2 bean = JsonUtils.fromJson(result, free_dps_beanv2.class);
                // Cleared only after parsing succeeds, so a refresh keeps the old rows on screen
                // until new ones arrive.
                if(refresh == 1){
                    adapter.clear();
                }
                // Copies the parsed rows in order; a page of 3 rows leaves items with 3 entries,
                // which are then appended after the existing rows.
                for (int i=0; i<bean.getInfo().size(); i++) {
                    items.add(bean.getInfo().get(i));
                }
                adapter.addAll(items);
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
        requestParams.put("currentPage", pageIndex+"");
        // The type is fixed at "0" for this list; queryKey does not affect the request.
        requestParams.put("type", "0");
        return requestParams;
    }

    @Override
    public void onLoadMore() {
        // Advance first so buildParams asks for the next page.
        pageIndex += 1;
        loadData(0);
    }
}
