/*
 * Shows a paged list of the user's coupons, fetched ten at a time from "/User/getCoupons" with
 * type "0", in a RecyclerView inside a SmartRefreshLayout. createView looks up the views,
 * initViews ties the adapter to the shared coupons list and passes two listener objects to
 * refreshLayout, and then loadCoupons asks for page 1. Each listener posts a call to loadCoupons
 * 500 ms later: true reloads from page 1, false appends the next page. loadCoupons sets page
 * before buildParams reads it, and the response callback clears or extends coupons before
 * notifying the adapter. Tapping an item opens a screen chosen by its type, and an empty first
 * page shows a placeholder whose link opens a help dialog that is built once.
 */
package com.example.wby.lixin.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.NoviceExperienceActivity;
import com.example.wby.lixin.adapter.MyCardAdapter;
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
 * 未使用<br/>
 */

public class MyCard_Fragmentv1 extends BaseFragment {
    /**
     * Shared by every request: buildParams clears it and refills the same five keys, so no values
     * from an earlier call remain.
     */
    private HashMap params = new HashMap();

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page sent as currentPage; only loadCoupons and its onFailure change it.
     */
    private int page = 1;
    /**
     * The same list the adapter was built on; loadCoupons changes it in place, so assigning a new
     * list here would leave the adapter showing the old one.
     */
    private List<CardBean.CommonCouponsBean> coupons;
    /**
     * Null until the empty-state link is first tapped; after that the same dialog is shown again.
     */
    private AlertDialog dialog;
    private View dialogView;
    private MyCardAdapter adapter;
    Unbinder unbinder;
    private boolean needReload = true;
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rv_layout,null);
        page = 1;
        // initViews uses both fields straight away, so they must be set before it runs.
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        needReload = true;
        initViews();
        // First load: page 1 replaces whatever coupons holds.
        loadCoupons(true);
        return view;
    }
    private void initViews() {
        coupons = new ArrayList<>();
        adapter = new MyCardAdapter(R.layout.my_card_item,coupons);
        adapter.openLoadAnimation(4);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // type="-1"就需要跳转到体验金界面
                if (coupons.get(position).getType().equals("-1")){
                    Intent intent  = new Intent();
                    intent.setClass(AppUtils.getContext(), NoviceExperienceActivity.class);
                    // Needed because startActivity is called on a Context that may not be an
                    // Activity, and Android requires a new task in that case.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getContext().startActivity(intent);
                }else{
            // 其余的都跳转立马投资理财
                    Intent intent = new Intent();
                    // MainActivity gets extra "wby" = "licai", and the host activity is finished,
                    // so Back does not return to this list.
                    intent.putExtra("wby","licai");
                    intent.setClass(AppUtils.getContext(),MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getContext().startActivity(intent);
                    getActivity().finish();
                }
            }
        });
        // This listener sets needReload, reloads from page 1 after 500 ms, and calls m() and p()
        // on the layout as soon as loadCoupons returns, not when the response arrives.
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
        // This listener requests the next page after 500 ms and calls s() as soon as loadCoupons
        // returns.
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
     * With reset=true, page goes to 1 and the list is replaced when the response arrives. With
     * false, page goes up by one and results are appended. page changes before sending, and
     * onFailure takes a load-more increment back.
     */
    private void loadCoupons(boolean reset){
        if (reset){
            page = 1;
        }else{
            page++;
        }
        // buildParams reads page, so it must run after the change above; for example, page 3 and
        // reset=false sends currentPage "4", and if that fails page returns to 3, so a retry asks
        // for 4 again.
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
                // The list is cleared only when a response arrives, so a failed reload leaves the
                // old items visible.
                if (reset){
                    coupons.clear();
                }
                coupons.addAll(bean.getCommonCoupons());
                // page is read when the response arrives; only an empty first page gets the
                // placeholder, while an empty later page simply adds nothing.
                if (bean.getCommonCoupons().size()==0&&page==1) {
                    View view = AppUtils.inflate(R.layout.homepage_mycard_unused_null);
                    TextView textView = view.findViewById(R.id.dialog);
                    textView.setText(Html.fromHtml("<font><u>"+"戳这里了解卡券获取方式"+"</u></font>"));
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Built on the first tap only; later taps reuse it.
                            if ( dialog == null) {
                               createDialog();
                            }
                            dialog.setView(dialogView);
                            dialog.show();
                            // Set after show() so the 280 dp width, converted to pixels, applies
                            // to the window that is now showing; the height wraps its content.
                            dialog.getWindow().setLayout(AppUtils.dp2px(280), WindowManager.LayoutParams.WRAP_CONTENT);
                        }
                    });
                    adapter.setEmptyView(view);
                } else {
                    adapter.removeAllHeaderView();
                }
                // Runs in both branches, so the adapter reflects the clear and the append.
                adapter.notifyDataSetChanged();
            }
        });
    }
    private HashMap buildParams() {
        params.clear();
        // Both values are read from preferences on every request, so a new login is used on the
        // next page load.
        params.put("username", PreferenceUtils.getUserString("lixin","username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin","authorization"));
        params.put("pageSize", "10");
        params.put("currentPage", page + "");
        params.put("type", "0");
        return params;
    }
    private void createDialog(){
        dialog = new AlertDialog.Builder(getActivity()).create();
        Window window = dialog.getWindow();
        // A transparent window background leaves only the inflated layout visible.
        window.setBackgroundDrawableResource(R.color.trans);
        // Touching outside does not close the dialog; the OK button dismisses it.
        dialog.setCanceledOnTouchOutside(false);
        dialogView = AppUtils.inflate(R.layout.waytogetcard_dialog);
        TextView tv1 = dialogView.findViewById(R.id.tv1);
        TextView tv2 = dialogView.findViewById(R.id.tv2);
        TextView tv3 = dialogView.findViewById(R.id.tv3);
        // Three numbered lines, each with one highlighted phrase in #ff5b45.
        tv1.setText(Html.fromHtml("1、注册即送<font color='#ff5b45'>9999</font>元体验金"));
        tv2.setText(Html.fromHtml("2、新用户再送<font color='#ff5b45'>888</font>元现金红包"));
        tv3.setText(Html.fromHtml("3、各类平台活动将<font color='#ff5b45'>不定期赠送</font>本金券、加息券奖励"));
        Button btn = dialogView.findViewById(R.id.ok);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    @Override
    public void initData(View view, @Nullable Bundle savedInstanceState) {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the annotated fields to the view from the superclass and keeps the Unbinder for
        // onDestroyView.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Relies on onCreateView having set unbinder.
        unbinder.unbind();
    }
}
