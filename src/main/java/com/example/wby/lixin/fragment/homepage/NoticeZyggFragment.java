/*
 * Lists pushed messages from /Notice/getPushMessage in an EasyRecyclerView, with swipe refresh and
 * load-more. onRefresh resets to page 1 and calls loadMessages(1), which replaces the adapter's
 * contents. onLoadMore advances the page and calls loadMessages(0), which appends. Both paths
 * share currentPage and one params map. createView also reads a stored sign time, writing one when
 * none is found, and formats it as a date string.
 */
package com.example.wby.lixin.fragment.homepage;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.lixin.R;
import com.example.wby.lixin.adapter.ComplexRecyclerAdapterV2;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.PushMessageBean;
import com.example.wby.lixin.fragment.BaseFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class NoticeZyggFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener {
    private EasyRecyclerView recyclerView;
    private ComplexRecyclerAdapterV2 adapter;
    /**
     * Starts at 0, and initData's first onRefresh sets it to 1 before any request.
     */
    private int currentPage;
    private String signTimeText;
    private long signTimeMillis;
    private String todayText;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * A single map reused by each request. buildParams clears and refills it, so each call sees
     * only the current page.
     */
    private HashMap params = new HashMap();

    private void loadMessages(final int type) {
        HttpManager.getInstance().post("/Notice/getPushMessage", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                // Type 0 is load-more: it undoes the page increment and pauses the more footer.
                // Any other type stops the refresh spinner.
                if (type == 0) {
                    currentPage--;
                    adapter.pauseMore();
                } else {
                    recyclerView.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String response) {
                LogUtils.logError("applog", "推送" + response);
                ArrayList<PushMessageBean.InfoBean.PushMessageOpenListBean> homeBeen = new ArrayList<>();
                PushMessageBean messageBean = JsonUtils.fromJson(response, PushMessageBean.class);
                int count = 0;
                int readCount = 0;
                // counts all messages and those whose id is already in the read cache
                for (int i = 0; i < messageBean.getInfo().size(); i++) {
                    for (int j = 0; j < messageBean.getInfo().get(i).getPushMessageOpenList().size(); j++) {
                        homeBeen.add(messageBean.getInfo().get(i).getPushMessageOpenList().get(j));
                        count++;
                        // The cached read ids and each message id are wrapped in commas so only
                        // whole ids match. A cache of "12,345" becomes ",12,345,": id 345 matches,
                        // but id 34 is searched as ",34," and does not. The preference is read
                        // again for each message.
                        if (("," + PreferenceUtils.getUserStringOrDefault("Facaicache", "cacheid2", "") + ",").contains("," + messageBean.getInfo().get(i).getPushMessageOpenList().get(j).getId() + ",")) {
                            ++readCount;
                        }
                    }
                }

                // A refresh empties the adapter first; load-more keeps earlier rows and appends.
                if (type != 0) {
                    adapter.clear();
                }
                adapter.addAll(homeBeen);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private HashMap buildParams() {
        params.clear();
        params.put("pageSize", "10");
        params.put("currentPage", "" + currentPage);
        params.put("type", "0");
        return params;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (BaseApplication.isLoggedIn) {
            // When logged in, the stored sign time is used, falling back to the current time in
            // milliseconds.
            signTimeText = PreferenceUtils.getUserStringOrDefault("lixin", "signtime", "" + System.currentTimeMillis());
        } else {
            String defaultSignTime = "" + System.currentTimeMillis();
            signTimeText = PreferenceUtils.getRawString("lixin", "signtime", defaultSignTime);
            // If the lookup returned the default string just built, nothing matching was stored.
            // Writing it back means later calls reuse this first time.
            if (defaultSignTime.equals(signTimeText)) {
                PreferenceUtils.putRawString("lixin", "signtime", signTimeText);
            }
        }
        // Long.valueOf throws NumberFormatException if the stored text is not a whole number.
        signTimeMillis = Long.valueOf(signTimeText);
        // Formats the millisecond value as yyyy-MM-dd in the device's default time zone.
        todayText = dateFormat.format(Long.valueOf(signTimeMillis));

        recyclerView = (EasyRecyclerView) View.inflate(AppUtils.getContext(), R.layout.earn_rcv_layout, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(AppUtils.getContext()));
        adapter = new ComplexRecyclerAdapterV2();
        // Registers this fragment as the load-more listener, showing view_more while loading and
        // view_nomore when done.
        adapter.setMore(R.layout.view_more, this);
        adapter.setNoMore(R.layout.view_nomore);
        DividerDecoration itemDecoration = new DividerDecoration(AppUtils.getColor(R.color.line), 1);
        itemDecoration.setDrawLastItem(true);
        recyclerView.addItemDecoration(itemDecoration);
        // Registers this fragment's onRefresh for the swipe gesture.
        recyclerView.setRefreshListener(this);
        recyclerView.setRefreshingColorResources(R.color.blue);
        recyclerView.setAdapterWithProgress(adapter);
        return recyclerView;
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadMessages(1);
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        // The first load goes through onRefresh, so it resets to page 1 and clears the adapter.
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // The page moves before loadMessages builds its params, and onFailure moves it back.
        currentPage++;
        loadMessages(0);
    }

}
