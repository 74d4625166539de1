/*
 * Shows the user's invite records and total invite count in a paged EasyRecyclerView, twenty rows
 * per page. onRefresh, onLoadMore and onResume each set the shared page field and call
 * requestList, which posts signed parameters to /html5/user/invite/list. On success the total text
 * is updated, page 1 clears the adapter before adding rows, and later pages append. stopRefreshing
 * ends the swipe spinner after every response, whether it succeeded or failed.
 */
package com.example.wby.lixin.activity.user;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.adapter.RecyclerAdapter;
import com.example.wby.lixin.bean.UserInvitesBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.util.HashMap;

public class InviteRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener {

    TextView totalText;
    EasyRecyclerView recyclerView;
    SwipeRefreshLayout swipeRefresh;
    ImageView backButton;
    private int page = 1;
    private RecyclerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invite_record_layout);
        totalText = (TextView) findViewById(R.id.tv_invite_total);
        recyclerView = (EasyRecyclerView) findViewById(R.id.rcv_invite_record);
        backButton = (ImageView) findViewById(R.id.title_back);
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_invite_rec);
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.blue);
        backButton.setOnClickListener(this);
        initRecycler();
    }

    /**
     * The parameter shadows the page field, so the page sent is the one requestList received.
     */
    private String buildSignedParams(int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        params.put("pageSize", "20");
        params.put("currentPage", page + "");
        return AppUtils.encodeParams(params);
    }

    private void requestList(final int pageIndex) {
        HttpManager.getInstance().post("/html5/user/invite/list", buildSignedParams(pageIndex),
                new HttpManager.ResultCallback() {
                    @Override
                    public void onFailure() {
                        stopRefreshing();
                        // Rolls back only for a page after the first, and only if no other request
                        // has moved page since. For example, if loading page 3 fails while page is
                        // still 3, page returns to 2 and the adapter's load-more is paused, so the
                        // next load-more asks for 3 again.
                        if (pageIndex > 1 && page == pageIndex) {
                            page--;
                            adapter.pauseMore();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        stopRefreshing();
                        UserInvitesBean bean = JsonUtils.fromJson(result, UserInvitesBean.class);
                        totalText.setText("您已累计邀请人数" + bean.getAllCount() + "人");
                        // Page 1 replaces the rows and any other page appends to them.
                        if (pageIndex == 1) {
                            adapter.clear();
                        }
                        adapter.addAll(bean.getUserInvites());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    private void initRecycler() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RecyclerAdapter(this, 2);
        // Registers this activity as the adapter's OnLoadMoreListener, with view_more as the
        // footer layout.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.invite_record_more_view);
        DividerDecoration itemDecoration = new DividerDecoration(AppUtils.getColor(R.color.line), 1);
        // A divider 1 pixel high in the line colour is drawn between rows but not after the last
        // one.
        itemDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setAdapter(adapter);
    }

    private void stopRefreshing() {
        if (swipeRefresh.isRefreshing()) {
            // The spinner is turned off only if it is showing, and the change is posted to the
            // view's queue rather than made directly inside the network callback.
            swipeRefresh.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefresh.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the next load-more request page 2.
        page = 1;
        requestList(page);
    }

    @Override
    public void onLoadMore() {
        page++;
        requestList(page);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate loads nothing itself. This call fetches the list on first display and again on
        // each return to the screen, and paging starts again from page 1.
        page = 1;
        requestList(1);
    }
}
