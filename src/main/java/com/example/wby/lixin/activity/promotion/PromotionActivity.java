/*
 * Shows activity notices in a paged list that grows as the user scrolls and resets on
 * pull-to-refresh. initData builds the notices list and the adapter over it. initView then wires
 * that adapter, the refresh listener and the load-more listener onto the views, so initData has to
 * run first. initListeners fetches the page chosen by pageSize and currentPage and appends it to
 * notices. onRefresh clears the list and resets to page 1, onLoadMoreRequested advances the page,
 * and both refetch through initListeners after refreshDelay milliseconds.
 */
package com.example.wby.lixin.activity.promotion;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wby.lixin.R;
import com.example.wby.lixin.adapter.PromotionAdapter;
import com.example.wby.lixin.base.BaseTitleActivity;
import com.example.wby.lixin.bean.ActivityCenterBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionActivity extends BaseTitleActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private PromotionAdapter adapter;
    /**
     * The adapter holds this same list instance, so changing the list and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    private List<ActivityCenterBean.NoticesBean> notices;
    private int refreshDelay = 500;
    /**
     * currentPage counts from 1 and is sent with pageSize, so with 5 per page the third load-more
     * asks for page 4.
     */
    private int pageSize = 5,currentPage = 1;
    private ActivityCenterBean activityCenter;
    @BindView(R.id.mRv)
    RecyclerView mRv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @Override
    public int getContentLayoutId() {
        return R.layout.ac_promotion;
    }

    @Override
    public String getTitleText() {
        return "活动中心";
    }

    @Override
    protected void initData() {
        notices = new ArrayList<ActivityCenterBean.NoticesBean>();
        adapter = new PromotionAdapter(R.layout.promotion_item,notices);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

    }
    @Override
    protected void initView() {
        adapter.openLoadAnimation(4);
        swipeLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this,mRv);
        LinearLayoutManager mlayoutManager = new LinearLayoutManager(this);
        mlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(mlayoutManager);
        mRv.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        Map<String,Object> params = new HashMap<String, Object>();
        params.put("pageSize",Integer.valueOf(pageSize)+"");
        params.put("currentPage",Integer.valueOf(currentPage)+"");
        HttpManager.getInstance().get("/web/acticity/list/open.do", AppUtils.encodeParams(params), new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                System.out.println("");
                // Steps back the page that onLoadMoreRequested advanced, so the next load-more
                // asks for the same page again; page 1 is never lowered.
                if(currentPage>1){
                    currentPage--;
                }
                adapter.loadMoreFail();
            }

            @Override
            public void onSuccess(String response) {
                activityCenter = JsonUtils.fromJson(response, ActivityCenterBean.class);
                // Pages accumulate here; only onRefresh empties the list.
                notices.addAll(activityCenter.getNotices());
                // A short page marks the end: 3 items against a pageSize of 5 stops further
                // loading, while exactly 5 leaves load-more open.
                if(activityCenter.getNotices().size()<pageSize){
                    adapter.loadMoreEnd(false);
                }else{
                    adapter.loadMoreComplete();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                swipeLayout.setRefreshing(false);
                notices.clear();
                adapter.notifyDataSetChanged();
                currentPage=1;
                initListeners();
            }
        }, refreshDelay);
    }

    @Override
    public void onLoadMoreRequested() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Advanced before the fetch reads it; the failure callback undoes this step.
                currentPage++;
                initListeners();
            }
        }, refreshDelay);
    }
}
