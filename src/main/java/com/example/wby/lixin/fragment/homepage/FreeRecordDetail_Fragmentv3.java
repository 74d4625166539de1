/*
 * Shows a pull-to-refresh, load-more list of records posted from /User/getExpProSend and opens
 * OrderDetailActivity with the tapped item. createView builds the list and adapter, then initData
 * calls onRefresh, which resets currentPage to 1, while onLoadMore advances it. Both go through
 * loadPage, which posts the parameters built from currentPage and feeds the results into the
 * adapter. Its int flag tells the callback whether to clear the list (1) or roll the page back on
 * failure (0).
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
import java.util.List;

/** 白拿记录详情: 已结算 */

public class FreeRecordDetail_Fragmentv3 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Page number sent with each request; onRefresh resets it to 1, each load-more raises it
     * first, and a failed load-more lowers it again.
     */
    private int currentPage;
    /**
     * Reused for every request; buildParams clears it first, so only the current call's entries
     * are sent.
     */
    private HashMap requestParams = new HashMap();
    private String recordType;

    /**
     * Flag i is 1 for a refresh and 0 for a load-more; it decides how both callbacks behave.
     */
    private void loadPage(final int i) {
        HttpManager.getInstance().post("/User/getExpProSend",
                AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
                    @Override
                    public void onFailure() {
                        // A failed load-more undoes its increment: if page 2 fails, currentPage
                        // goes back to 1 and the next onLoadMore asks for page 2 again.
                        if (i == 0) {
                            currentPage--;
                            adapter.pauseMore();
                        } else {
                            // A failed refresh only stops the spinner and keeps the current list.
                            listView.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        List<free_dps_beanv2.InfoBean> newLists = new ArrayList();

                        LogUtils.logError("dev", "我的白拿" + result);
                        free_dps_beanv2 dps_json = JsonUtils.fromJson(result, free_dps_beanv2.class);
                        // A refresh replaces the list, while a load-more appends to it.
                        if (i == 1){        //第一次加载清空原有
                            adapter.clear();
                        }
                        // An empty info list adds nothing to the adapter.
                        for (int j = 0; j < dps_json.getInfo().size(); j++) {
                            newLists.add( dps_json.getInfo().get(j));
                        }
                        adapter.addAll(newLists);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Form fields are the stored username and authorization (empty if absent), a fixed page size
     * of 20, currentPage as text, and type 4.
     */
    private HashMap buildParams() {
        requestParams.clear();
        requestParams.put("username", PreferenceUtils.getUserStringOrDefault("lixin", "username", ""));
        requestParams.put("authorization", PreferenceUtils.getUserStringOrDefault("lixin", "authorization", ""));
        requestParams.put("pageSize", "20");
        requestParams.put("currentPage", currentPage + "");
        requestParams.put("type", 4 + "");
        return requestParams;
    }

    /**
     * These belong to this instance. Each createView replaces them, and the request callbacks
     * write into whichever adapter was created last.
     */
    private EasyRecyclerView listView;
    private RecyclerAdapter adapter;

    @Override
    public View createView(LayoutInflater lI, ViewGroup vG, Bundle bundle) {
        // Inflated without a parent, so the returned root view is the EasyRecyclerView itself.
        listView = (EasyRecyclerView) View.inflate(AppUtils.getContext(), R.layout.earn_rcv_layout, null);

        recordType = getArguments().getString("key");
        listView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));

        adapter = new RecyclerAdapter(getActivity(),11);

        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();
                // The tapped item is passed to OrderDetailActivity under the extra name "bean".
                intent.putExtra("bean",(free_dps_beanv2.InfoBean) adapter.getItem(position));
                intent.setClass(AppUtils.getContext(), OrderDetailActivity.class);
                startActivity(intent);

            }
        });
        listView.setRefreshListener(this);
        listView.setRefreshingColorResources(R.color.blue);
        listView.setAdapterWithProgress(adapter);
        return listView;
    }


    @Override
    public void onRefresh() {
        // The page is reset before the request because buildParams reads currentPage when it
        // builds the call.
        currentPage = 1;
        loadPage(1);
    }

    @Override
    public void initData(View view, Bundle bundle) {
        // The first load is a refresh, so the list starts from page 1.
        onRefresh();
    }


    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // Raised before loadPage so the request asks for the next page.
        currentPage++;
        loadPage(0);
    }
}
