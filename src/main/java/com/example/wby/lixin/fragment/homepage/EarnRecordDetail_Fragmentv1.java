/*
 * Shows a paged, pull-to-refresh list of investment records from /User/getInvestors, filtered by
 * the "key" argument that EarnRecord_Fragment sets to "cyz1" for this tab. Rows have no click
 * handler in this list. initData delegates to onRefresh, which loads page 1 and replaces the list,
 * while onLoadMore bumps pageIndex and appends the next page of 20. Every request shares pageIndex
 * and requestParams, and a failed load-more rolls pageIndex back.
 */
package com.example.wby.lixin.fragment.homepage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.lixin.R;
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
 * 我的资金-投资页面-持有中子页面
 */

public class EarnRecordDetail_Fragmentv1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private RecyclerAdapter adapter;
    /**
     * 1-based page sent as currentPage: set to 1 by onRefresh, incremented by onLoadMore and
     * decremented if that load fails.
     */
    private int pageIndex;
    private HashMap requestParams = new HashMap();
    /**
     * Tab key from the fragment arguments, read in createView; buildParams switches on it to
     * choose the request type.
     */
    private String queryKey;
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getContext(), R.layout.earn_rcv_layout, null);
        queryKey = getArguments().getString("key");
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        adapter = new RecyclerAdapter(getActivity(), 6);
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        // pageIndex is 1 at this point, so loadData treats the call as a refresh.
        loadData(pageIndex);
    }

    @Override
    public void initData(View v, Bundle savedInstanceState) {
        onRefresh();
    }

    /**
     * refresh == 1 replaces the list and any other value appends to it; the callback captures this
     * flag to decide both how a failure is handled and whether to clear.
     */
    private void loadData(final int refresh){
        HttpManager.getInstance().post("/User/getInvestors", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                if(refresh == 1){
                    recyclerView.setRefreshing(false);
                }else{
                    // Rolls back the page that failed, so the next load-more requests the same
                    // page again.
                    pageIndex -= 1;
                    adapter.pauseMore();
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.logError("yinqm", "result固收记录"+result);
                MyEarnRecordBean bean = JsonUtils.fromJson(result, MyEarnRecordBean.class);
                // Logs how many records arrived in this page.
                LogUtils.logError("yinqm", "长度"+bean.getInvestors().size());
                // Cleared only after a successful parse, so a failed refresh leaves the old rows
                // in place.
                if(refresh == 1){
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
        // 20 rows per page, whereas the settled tab asks for 10.
        requestParams.put("pageSize", "20");
        requestParams.put("currentPage", pageIndex+"");
        // "cyz1" sends type "1" and "cyz2" sends type "3"; any other key only logs, and because
        // the map was cleared above, no type is sent at all.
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
                LogUtils.logError("wby","defaut");
                break;
        }
        return requestParams;
    }

    @Override
    public void onLoadMore() {
        // Advance first so buildParams asks for the next page.
        pageIndex += 1;
        loadData(0);
    }

}
