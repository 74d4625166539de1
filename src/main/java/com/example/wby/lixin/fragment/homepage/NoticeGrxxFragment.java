/*
 * Shows the user's own messages as a paged list, fetched from /User/getUserMessage ten at a time,
 * in a RecyclerView inside a SmartRefreshLayout. initData first builds the list, adapter and
 * listeners in initViews and then loads page 1. Call initViews before any load, because the
 * response handler writes into messages and adapter. currentPage is shared by every request.
 * loadData moves it before buildParams reads it, and a failed next-page request moves it back.
 * Tapping a row opens MessageDetailActivity, and an unread row is also marked read on the server,
 * which reloads the list from page 1.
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
import com.example.wby.lixin.adapter.MyMsgCentreAdapter;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.bean.UserOwnMessagesBean;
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
import java.util.Map;

public class NoticeGrxxFragment extends BaseFragment {
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MyMsgCentreAdapter adapter;
    private List<UserOwnMessagesBean.UserOwnMessage> messages;
    private UserOwnMessagesBean messageBean;
    /**
     * One-based page index sent with every request. For example, with 2 pages shown, a load-more
     * sets it to 3, and a failure returns it to 2.
     */
    private int currentPage = 1;
    /**
     * Kept so onDestroyView can clear the bound views.
     */
    Unbinder binding;

    // true reloads from the first page, false requests the next page
    public void loadData(final boolean reload) {
        if (reload) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        HttpManager.getInstance().post("/User/getUserMessage",
                AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
                    @Override
                    public void onSuccess(String response) {
                        LogUtils.logInfo("devlog", "个人消息返回:" + response);
                        // After onDestroyView the unbinder has nulled refreshLayout, so a response
                        // that arrives late is dropped instead of touching a dead view.
                        if (refreshLayout == null) {
                            return;
                        }
                        messageBean = JsonUtils.fromJson(response, UserOwnMessagesBean.class);
                        // A reload replaces the list; a next-page load appends to it.
                        if (reload) {
                            messages.clear();
                        }
                        messages.addAll(messageBean.getUserMessages());
                        // A page shorter than the pageSize of 10 sent by buildParams is treated as
                        // the last one, and o() is called on the refresh layout.
                        if (messageBean.getUserMessages().size() < 10) {
                            refreshLayout.o();
                        }
                        // The empty view is set only when page 1 comes back empty. An empty later
                        // page keeps the rows already shown.
                        if (messageBean.getUserMessages().size() == 0 && currentPage == 1) {
                            final View view = View.inflate(getActivity(), R.layout.empty_view, null);
                            adapter.setEmptyView(view);
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure() {
                        // A failed reload leaves currentPage at 1, so there is nothing to roll
                        // back.
                        if (!reload) {
                            currentPage--;
                        }
                    }
                });
    }

    // Marks one message read on the server, then reloads so its row shows it read.
    private void markRead(long id) {
        // Sends the stored username and authorization with the message id as a string.
        final HashMap<String, Object> params = new HashMap<>();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        params.put("id", "" + id);
        HttpManager.getInstance().post("/User/readUserMsg", AppUtils.encodeParams(params), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String response) {
                // Only the code "success" triggers the reload. Any other reply leaves the list as
                // it is.
                if ("success".equals(JsonUtils.fromJson(response, MsgBean.class).getCode())) {
                    loadData(true);
                }
            }
        });
    }

    private void initViews() {
        // Creates the list and adapter that loadData's callbacks depend on.
        rv.setNestedScrollingEnabled(false);
        messages = new ArrayList<>();
        // The adapter shares the messages list, so the callbacks edit that list and then call
        // notifyDataSetChanged.
        adapter = new MyMsgCentreAdapter(R.layout.msg_centre, messages);
        adapter.openLoadAnimation(4);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Intent intent = new Intent(AppUtils.getContext(), MessageDetailActivity.class);
                // The tapped item is passed to MessageDetailActivity as a Parcelable under the key
                // "bean".
                intent.putExtra("bean", (Parcelable) messages.get(position));
                // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called on a
                // context that is not an Activity. Here the context comes from
                // AppUtils.getContext().
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
                // Status "0" marks an unread row. markRead then reloads from page 1, which drops
                // any later pages already loaded.
                if ("0".equals(messages.get(position).getStatus())) {
                    markRead(messages.get(position).getId());
                }
            }
        });
        // The a_ callback posts loadData(true) with no delay. It then calls m() and p() on the
        // fragment's layout straight away, without waiting for the response.
        refreshLayout.a(new c() {
            @Override
            public void a_(final h refreshLayout) {
                refreshLayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(true);
                        NoticeGrxxFragment.this.refreshLayout.m();
                        NoticeGrxxFragment.this.refreshLayout.p();
                    }
                }, 0);
            }
        });
        // The a callback waits 1000 ms, requests the next page, and then calls s() on the layout
        // it was given.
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

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Resets paging so a recreated view starts again from page 1.
        final View view = inflater.inflate(R.layout.fc_trade,null);
        currentPage = 1;
        return view;
    }

    /**
     * Reads currentPage when it is called, so loadData sets the page before building the request.
     */
    public Map<String,Object> buildParams() {
        final HashMap<String,Object> params = new HashMap<>();
        params.put("username", PreferenceUtils.getUserString("lixin","username"));
        params.put("authorization",PreferenceUtils.getUserString("lixin","authorization"));
        params.put("pageSize","10");
        params.put("currentPage",""+currentPage);
        return params;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        initViews();
        loadData(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is stored so onDestroyView can null rv and refreshLayout.
        binding = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views that onSuccess checks. Calling this a second time would throw.
        binding.unbind();
    }
}
