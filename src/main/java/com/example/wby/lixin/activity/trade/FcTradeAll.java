/*
 * Shows a paged list of fund records from /pay/getFundRecord, ten rows per request, for the record
 * type given in the fragment's "type" argument. onCreateView binds rv and refreshLayout, initData
 * builds the list and loads the first page, and the refresh layout's pull and load-more listeners
 * call loadData again. loadData moves the shared page counter, sends the parameters from
 * buildParams, and on a reply replaces or appends rows in the items list the adapter shows.
 * Tapping a row opens DealRecordDetailActivity with that row as the "bean" extra.
 */
package com.example.wby.lixin.activity.trade;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wby.lixin.R;
import com.example.wby.lixin.adapter.AcTradeAdapter;
import com.example.wby.lixin.bean.DealDetailBean;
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

public class FcTradeAll extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The same list instance is handed to the adapter, so rows are changed in place and then
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    private List<DealDetailBean.InfoBean> items;
    private AcTradeAdapter adapter;
    /**
     * One-based number of the page last requested; buildParams sends it and onFailure rolls back a
     * failed load-more.
     */
    private int page = 1;
    private String type = "";

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fc_trade, null);
        // The fragment must be created with arguments, or getString is called on null and throws.
        type = getArguments().getString("type");
        // Reset so a view created again starts from the first page.
        page = 1;
        return view;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // initList must run first: it creates items and adapter, which loadData's reply writes to,
        // and it needs rv and refreshLayout already bound.
        initList();
        loadData(true);
    }

    private void initList() {
        rv.setNestedScrollingEnabled(false);
        items = new ArrayList<>();

        adapter = new AcTradeAdapter(
                R.layout.ac_my_account_rv_item, items);
        adapter.openLoadAnimation(4);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Null-checked before the cast so a position with no data row starts nothing.
                if (adapter.getItem(position) != null) {
                    DealDetailBean.InfoBean bean= (DealDetailBean.InfoBean) adapter.getItem(position);
                    Intent intent=new Intent();
                    intent.putExtra("bean",bean);
                    intent.setClass(AppUtils.getContext(), DealRecordDetailActivity.class);
                    startActivity(intent);
                }
            }

        });

        // Pull to refresh: the reload is posted with no delay, so it runs after this listener
        // returns, and it restarts from page 1.
        refreshLayout.a(new c() {
            @Override
            public void a_(final h layout) {
                layout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(true);
                    }
                }, 0);
            }
        });
        // Load more: after 500 ms the next page is requested, and s is called on the layout right
        // after sending, before the reply.
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.a() {
            @Override
            public void a(final h refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(false);
                        refreshLayout.s();
                    }
                }, 500);
            }
        });
    }

    // true starts again from the first page and replaces the list, false appends the next page
    private void loadData(boolean isRefresh) {
        // The page moves before buildParams reads it, so from page 2 a load-more sends currentPage
        // 3.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        HttpManager.getInstance().post("/pay/getFundRecord", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                // After onDestroyView the unbinder has nulled refreshLayout, so a late reply is
                // dropped here.
                if (refreshLayout == null) {
                    return;
                }
                if (isRefresh) {
                    refreshLayout.m();
                    refreshLayout.p();
                }
                LogUtils.logError("wby", "全部result："+result);
                DealDetailBean bean = JsonUtils.fromJson(result, DealDetailBean.class);
                // On a refresh the old rows are cleared only now, so they stay on screen until the
                // first page arrives.
                if(isRefresh){
                    items.clear();
                }
                items.addAll(bean.getInfo());
                // The request asks for 10 rows, so a shorter reply, say 7 rows, is taken as the
                // last page and o is called on the layout.
                if (bean.getInfo().size() < 10) {
                    refreshLayout.o();
                }
                // The empty view is set only when the first page has no rows; an empty later page
                // keeps the rows already shown.
                if (bean.getInfo().size() == 0 && page == 1) {
                    View view = View.inflate(getActivity(), R.layout.empty_view, null);
                    adapter.setEmptyView(view);
                } else {
                    adapter.removeAllHeaderView();
                }

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure() {
                // Undoes the increment from loadData so the next load-more asks for the same page:
                // a failed page 3 sets page back to 2, and the retry sends 3 again. A failed
                // refresh leaves page at 1.
                if (!isRefresh) {
                    page--;
                }
                if (isRefresh && refreshLayout != null) {
                    refreshLayout.m();
                    refreshLayout.p();
                }
            }
        });

    }

    private HashMap buildParams() {
        HashMap map = new HashMap();
        map.clear();
        map.put("username", PreferenceUtils.getUserString("lixin", "username"));
        map.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        // Must match the size check in onSuccess, which reads fewer than 10 rows as the end of the
        // list.
        map.put("pageSize", "10");
        map.put("currentPage", page);
        map.put("type", type);
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Kept so onDestroyView can release the binding; initList relies on rv and refreshLayout
        // being set here.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls rv and refreshLayout, which the reply callback checks; calling it twice on the
        // same unbinder throws.
        unbinder.unbind();
    }
}
