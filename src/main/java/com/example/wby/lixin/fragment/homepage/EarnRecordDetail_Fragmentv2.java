/*
 * Shows a paged, pull-to-refresh list of investment records from /User/getInvestors, with the
 * request type chosen by the "key" argument, which EarnRecord_Fragment sets to "cyz2" for this
 * tab. Tapping a row opens EarnDetailActivity with that record. initData delegates to onRefresh,
 * which loads page 1 and replaces the list, while onLoadMore increments pageIndex and appends the
 * next page of 10. Every request shares pageIndex and requestParams, and a failed load-more rolls
 * pageIndex back so the same page is retried.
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
import com.example.wby.lixin.activity.trade.EarnDetailActivity;
import com.example.wby.lixin.adapter.RecyclerAdapter;
import com.example.wby.lixin.bean.MyEarnRecordBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;

/**
 * 我的资金-投资页面-已结算子页面
 */

public class EarnRecordDetail_Fragmentv2 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private RecyclerAdapter adapter;
    /**
     * 1-based page number sent as currentPage; reset by onRefresh, advanced by onLoadMore and
     * restored if that load fails.
     */
    private int pageIndex;
    /**
     * Reused map that buildParams clears and refills before every request.
     */
    private HashMap requestParams = new HashMap();
    /**
     * Tab key from the arguments, read in createView; buildParams switches on it.
     */
    private String queryKey;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getContext(), R.layout.earn_rcv_layout, null);
        queryKey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        adapter = new RecyclerAdapter(getActivity(), 5);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The item is checked for null before the cast, then sent as the "bean" extra to
                // EarnDetailActivity.
                if (adapter.getItem(position)!=null){
                    MyEarnRecordBean.InvestorsBean bean = (MyEarnRecordBean.InvestorsBean) adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.putExtra("bean",bean);
                    intent.setClass(AppUtils.getContext(),EarnDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void onRefresh() {
        // Reset before loading so the request asks for page 1 and the adapter is cleared on
        // success.
        pageIndex = 1;
        loadData(1);
    }

    @Override
    public void initData(View v, Bundle savedInstanceState) {
        onRefresh();
    }
    /**
     * refresh == 1 means a refresh that replaces the rows; 0 means a load-more that appends them.
     */
    private void loadData(final int refresh){
        HttpManager.getInstance().post("/User/getInvestors", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                if (refresh == 1) {
                    recyclerView.setRefreshing(false);
                } else {
                    // Undoes onLoadMore's increment, for example 4 back to 3, so the next
                    // load-more asks for page 4 again.
                    pageIndex -= 1;
                    // Pauses the load-more footer after the failure.
                    adapter.pauseMore();
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.logError("yinqm", "result固收记录2"+result);
                MyEarnRecordBean bean = JsonUtils.fromJson(result, MyEarnRecordBean.class);
                // Logs the size of the page just received.
                LogUtils.logError("yinqm", "长度"+bean.getInvestors().size());
                if(refresh == 1){
                    // The list is cleared only once the response has been parsed, so the old rows
                    // stay visible until new ones arrive.
                    adapter.clear();
                }
                adapter.addAll(bean.getInvestors());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private HashMap buildParams(){
        requestParams.clear();
        requestParams.put("username", PreferenceUtils.getUserString("lixin","username"));
        requestParams.put("authorization", PreferenceUtils.getUserString("lixin","authorization"));
        // 10 rows per page here, while the holding tab asks for 20.
        requestParams.put("pageSize", "10");
        requestParams.put("currentPage", pageIndex+"");
        // "cyz1" sends type "1" and "cyz2" sends type "3"; any other key only logs, and since the
        // map was cleared above, the request goes out without a type.
        switch (queryKey){
            case "cyz1":
                //持有中
                requestParams.put("type", "1");
                break;
            case "cyz2":
                //已结算
                requestParams.put("type", "3");
                break;
            default:
                LogUtils.logError("yinqm","defaut");
                break;
        }
        return requestParams;
    }

    @Override
    public void onLoadMore() {
        // Advance before loading so buildParams requests the following page.
        pageIndex += 1;
        loadData(0);
    }
}
