/*
 * Shows public notices from /Notice/getPublicNotice as a paged list in a RecyclerView inside a
 * SmartRefreshLayout. The request carries only page size, page number and type "0", with no user
 * credentials. initData calls initViews before the first loadData(true), because the response
 * handler fills noticeList and refreshes adapter. The response groups notices under info entries,
 * and each load flattens those groups into a single list. The shared currentPage moves forward
 * before each next-page request and back after a failed one. Tapping a row opens
 * MessageDetailActivity without any read marking.
 */
package com.example.wby.lixin.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.example.wby.lixin.activity.index.MessageDetailActivity;
import com.example.wby.lixin.adapter.MyMsgCentre2Adapter;
import com.example.wby.lixin.bean.PublicNoticeBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.b.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NoticePtdtFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyMsgCentre2Adapter adapter;
    private List<PublicNoticeBean.PublicNoticeOpenListBean> noticeList;
    private PublicNoticeBean noticeBean;
    private int currentPage = 1;
    /**
     * Holds the unbinder that onDestroyView releases.
     */
    Unbinder binding;
    private void initViews(){
        rv.setNestedScrollingEnabled(false);
        noticeList = new ArrayList<>();
        // The adapter shares noticeList, so the response handler changes that list directly and
        // then notifies the adapter.
        adapter = new MyMsgCentre2Adapter(R.layout.msg_centre,noticeList);
        adapter.openLoadAnimation(4);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Intent intent = new Intent();
                // Passes the tapped notice to the detail screen under "bean" as a Parcelable.
                intent.putExtra("bean", (Parcelable) noticeList.get(position));
                intent.setClass(AppUtils.getContext(), MessageDetailActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the start goes through
                // AppUtils.getContext() and not the fragment's activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
            }
        });
        // The a_ callback posts loadData(true) at once and immediately calls m() and p() on the
        // fragment's refresh layout, before the response arrives.
        refreshLayout.a(new c() {
            @Override
            public void a_(final h refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(true);
                        NoticePtdtFragment.this.refreshLayout.m();
                        NoticePtdtFragment.this.refreshLayout.p();
                    }
                }, 0);
            }
        });
        // The a callback loads the next page after 1000 ms and then calls s() on the layout passed
        // in.
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.a() {
            @Override
            public void a(final h refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(false);
                        refreshlayout.s();
                    }
                }, 1000);
            }
        });
    }
    // true reloads from the first page, false requests the next page
    public void loadData(final boolean reload) {
        // Page moves before buildParams reads it. For example, page 3 becomes 4, and goes back to
        // 3 if the request fails.
        if (reload) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        HttpManager.getInstance().post("/Notice/getPublicNotice", AppUtils.encodeParams(buildParams()),
                new HttpManager.ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.logError("applog","公告"+response);
                        // A response that arrives after onDestroyView finds refreshLayout null and
                        // is ignored.
                        if (refreshLayout == null) {
                            return;
                        }
                        noticeBean = JsonUtils.fromJson(response, PublicNoticeBean.class);
                        // Flattens every info group's open list in order. Groups of 3 and 4 give 7
                        // rows.
                        List<PublicNoticeBean.PublicNoticeOpenListBean> publicNoticeOpenListBeans = new ArrayList<>();
                        for(int i = 0;i<noticeBean.getInfo().size();i++){
                            for (int j=0;j<noticeBean.getInfo().get(i).getPublicNoticeOpenList().size();j++){
                                publicNoticeOpenListBeans.add(noticeBean.getInfo().get(i).getPublicNoticeOpenList().get(j));
                            }
                        }
                        if (reload) {
                            noticeList.clear();
                        }
                        noticeList.addAll(publicNoticeOpenListBeans);
                        // The limit of 10 matches pageSize, and the flattened count is what is
                        // compared. The 7 rows above would call o().
                        if (publicNoticeOpenListBeans.size() < 10) {
                            refreshLayout.o();
                        }
                        // An empty first page, reached on every reload, shows the empty view; an
                        // empty later page does not.
                        if (publicNoticeOpenListBeans.size() == 0 && currentPage == 1) {
                            final View view = View.inflate(getActivity(), R.layout.empty_view, null);
                            adapter.setEmptyView(view);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure() {
                        // Only a next-page request moved currentPage forward, so only that case is
                        // undone.
                        if (!reload) {
                            currentPage--;
                        }
                    }
                });
    }

    /**
     * Builds a new map on each call with the current page and type "0".
     */
    private HashMap buildParams() {
        final HashMap params = new HashMap();
        params.clear();
        params.put("pageSize", "10");
        params.put("currentPage", "" + currentPage);
        params.put("type", "0");
        return params;
    }
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fc_trade,null);
        // A recreated view restarts paging from page 1.
        currentPage = 1;
        return view;
    }
    @Override
    public void initData(View view, Bundle savedInstanceState) {
        initViews();
        loadData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is stored so the bound views can be nulled in onDestroyView.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.unbind();
    }
}
