/*
 * Lists coupons fetched from "/User/getCoupons" with type "3", ten per page, through
 * MyCardAdapter2 in a RecyclerView inside a SmartRefreshLayout. createView looks up the views,
 * initViews resets page, builds the adapter on the shared coupons list and registers two listener
 * objects, and then loadCoupons requests page 1. Each listener calls loadCoupons after a 500 ms
 * delay, either reloading from page 1 or appending the next page. An empty first page replaces the
 * list with a placeholder noting that only the last three months of coupons appear.
 */
package com.example.wby.lixin.fragment.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.wby.lixin.R;
import com.example.wby.lixin.adapter.MyCardAdapter2;
import com.example.wby.lixin.bean.CardBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 我的卡券<br/>
 */
public class MyCard_Fragmentv3 extends BaseFragment {
    /**
     * Request map shared across calls; buildParams empties and refills it.
     */
    private HashMap params = new HashMap();

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Page number sent as currentPage; loadCoupons updates it before each request.
     */
    private int page = 1;
    /**
     * The list the adapter displays; it is only cleared and appended to, never reassigned after
     * initViews.
     */
    private List<CardBean.CommonCouponsBean> coupons;
    private MyCardAdapter2 adapter;

    Unbinder unbinder;
    private boolean needReload ;
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rv_layout,null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        needReload = true;
        initViews();
        // Initial fetch of page 1, which replaces the list contents on success.
        loadCoupons(true);

        return view;
    }
    private void initViews() {
        page = 1;
        coupons = new ArrayList<>();
        adapter = new MyCardAdapter2(R.layout.my_card_item,coupons);
        adapter.openLoadAnimation(4);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // After 500 ms this reloads page 1, then calls m() and p() immediately after loadCoupons
        // returns.
        refreshLayout.a(new c() {
            @Override
            public void a_(h refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        needReload = true;
                        loadCoupons(true);
                        refreshLayout.m();
                        refreshLayout.p();
                    }
                }, 500);
            }
        });
        // After 500 ms this requests the following page, then calls s() immediately after
        // loadCoupons returns.
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.a() {
            @Override
            public void a(h refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadCoupons(false);
                        refreshlayout.s();
                    }
                }, 500);
            }
        });
    }
    /**
     * reset=true sets page to 1 and replaces the list on success; false increments page and
     * appends. page changes before sending; a failed load-more restores it.
     */
    private void loadCoupons(boolean reset){
        if (reset){
            page = 1;
        }else{
            page++;
        }
        // The order matters because buildParams reads page: from page 5, a load-more sends
        // currentPage "6", and a failure puts page back to 5.
        String params = AppUtils.encodeParams(buildParams());
        HttpManager.getInstance().post("/User/getCoupons", params, new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                // 加载更多失败时回退页码
                if (!reset){
                    page--;
                }
            }
            @Override
            public void onSuccess(String result) {
                LogUtils.logError("wby","result固收记录"+result);
                CardBean bean = JsonUtils.fromJson(result,CardBean.class);
                // Replacement happens only on success; a failed reload leaves the old list
                // showing.
                if (reset){
                    coupons.clear();
                }
                coupons.addAll(bean.getCommonCoupons());
                // page is checked when the response arrives, so the placeholder appears only for
                // an empty first page.
                if (bean.getCommonCoupons().size()==0&&page ==1) {
                    View view = AppUtils.inflate(R.layout.homepage_mycard_unused_null);
                    TextView tv = view.findViewById(R.id.keke);
                    tv.setText("仅显示最近三个月的卡券哦~");
                    adapter.setEmptyView(view);
                }else {
                    adapter.removeAllHeaderView();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
    private HashMap buildParams() {
        params.clear();
        // Username and token come from preferences each time a request is built.
        params.put("username", PreferenceUtils.getUserString("lixin","username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin","authorization"));
        params.put("pageSize", "10");
        params.put("currentPage", page + "");
        // Filter value sent by this fragment, alongside a fixed page size of 10.
        params.put("type", "3");
        return params;
    }
    @Override
    public void initData(View view, @Nullable Bundle savedInstanceState) {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder saved here is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
