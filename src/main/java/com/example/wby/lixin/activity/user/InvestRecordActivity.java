/*
 * Lists the user's investment records in pages of ten, with pull-to-refresh and load-more driven
 * by a SmartRefreshLayout. loadData sets the page number and posts the signed parameters from
 * buildParams to /User/getInvestors. On success it replaces or extends the shared investors list
 * that the adapter displays. Tapping a row opens EarnDetailActivity with that record. The back
 * key, and the back button when the status extra is 1, go to MainActivity with the extra "wby" set
 * to "wode".
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.EarnDetailActivity;
import com.example.wby.lixin.adapter.InvestRecordAdapter;
import com.example.wby.lixin.bean.MyEarnRecordBean;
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

public class InvestRecordActivity extends BaseActivity {


    RecyclerView recyclerView;
    ImageView backButton;
    SmartRefreshLayout refreshLayout;
    private InvestRecordAdapter adapter;
    /**
     * The same list instance is handed to the adapter, so loadData changes it in place and then
     * notifies the adapter. Assigning a new list would leave the adapter showing the old one.
     */
    private List<MyEarnRecordBean.InvestorsBean> investors;
    /**
     * One map is reused, and buildParams clears it on every call.
     */
    private HashMap params = new HashMap();
    /**
     * The last requested page, starting at 1. loadData moves it before each request, and onFailure
     * moves it back for a failed load-more.
     */
    private int currentPage = 1;
    private int status;




    private void initList() {
        investors = new ArrayList<>();
        adapter = new InvestRecordAdapter(R.layout.invest_record_item, investors,this);
        adapter.openLoadAnimation(4);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The record bean must implement Parcelable, or this cast throws
                // ClassCastException when a row is tapped.
                intent.putExtra("bean", (Parcelable) investors.get(position));
                intent.setClass(InvestRecordActivity.this, EarnDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });


        refreshLayout.a(new c() {

            @Override
            public void a_(final h refreshlayout) {
                // Both listeners wait 500 ms on the layout's handler before calling loadData.
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(true);
                        refreshLayout.m();
                        refreshLayout.p();
                    }
                }, 500);
            }
        });
        refreshLayout.a(new com.scwang.smartrefresh.layout.b.a() {
            @Override
            public void a(final h refreshlayout) {
                refreshlayout.getLayout().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadData(false);
                        refreshlayout.s();
                    }
                }, 500);
            }
        });
    }

    private void loadData(final boolean isPullRefresh) {
        // For example, after pages 1 and 2 have loaded, a load-more sets currentPage to 3 before
        // the request. If that request fails, onFailure sets it back to 2, so the next attempt
        // asks for page 3 again. A refresh always restarts at 1 and needs no rollback.
        if (isPullRefresh) {
            currentPage = 1;
        } else {
            currentPage++;
        }
        HttpManager.getInstance().post("/User/getInvestors", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            @Override
            public void onFailure() {
                if (!isPullRefresh) {
                    currentPage--;
                }
            }

            @Override
            public void onSuccess(String result) {
                LogUtils.logError("appdev", "result固收记录" + result);
                final MyEarnRecordBean bean = JsonUtils.fromJson(result, MyEarnRecordBean.class);
                // A refresh empties the list first, so page 1 replaces the old rows while later
                // pages append.
                if (isPullRefresh) {
                    investors.clear();
                }
                // addAll throws on null, so the response must carry a non-null investors list.
                investors.addAll(bean.getInvestors());

                // The empty view is set only when page 1 comes back with no rows; an empty later
                // page just adds nothing.
                if (bean.getInvestors().size() == 0 && currentPage == 1) {
                    View loadEmpView = View.inflate(InvestRecordActivity.this, R.layout.empty_view, null);
                    adapter.setEmptyView(loadEmpView);
                } else {
                    adapter.removeAllHeaderView();
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private HashMap buildParams() {
        params.clear();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        // pageSize is fixed at 10 and type at 1, and currentPage is sent as a string.
        params.put("pageSize", "10");
        params.put("currentPage", currentPage + "");
        params.put("type", "1");
        return params;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_invest_out);
        // status defaults to 0 when the extra is missing, which makes the back button simply
        // finish.
        status = getIntent().getIntExtra("status", 0);
        currentPage = 1;
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        backButton = (ImageView) findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 1) {//点击返回返回到我的页面
                    Intent intent = new Intent();
                    intent.putExtra("wby", "wode");
                    intent.setClass(AppUtils.getContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {//普通返回
                    finish();
                }
            }
        });
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        initList();
        // Loads page 1 straight away; initList has already attached the refresh and load-more
        // listeners.
        loadData(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Unlike the back button, the back key always goes to MainActivity with the "wode" extra,
        // whatever status is. Returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键
            Intent intent = new Intent();
            intent.putExtra("wby", "wode");
            intent.setClass(AppUtils.getContext(), MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
