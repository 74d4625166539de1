/*
 * Hosts one notice list in a single container, chosen by the "param_notice_list" string extra, and
 * lets the clear button act on whichever list is shown. showNoticeFragment puts
 * NoticePtdtFragment, NoticeZyggFragment or NoticeGrxxFragment in fl_content under the tags
 * "frist", "second" and "third", and records the page in currentPageTag. refreshCurrentList uses
 * that tag to pick a request. The two notice loaders fetch page one, store each returned id in a
 * comma-joined preference string and reload their fragment. The personal-message path marks all
 * messages read on the server and reloads that list.
 */
package com.example.wby.lixin.activity.index;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.bean.PublicNoticeBean;
import com.example.wby.lixin.bean.PushMessageBean;
import com.example.wby.lixin.fragment.homepage.NoticeGrxxFragment;
import com.example.wby.lixin.fragment.homepage.NoticePtdtFragment;
import com.example.wby.lixin.fragment.homepage.NoticeZyggFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;

import java.util.HashMap;

public class NoticeListActivity extends BaseActivity implements View.OnClickListener {

    private FrameLayout contentContainer;
    /**
     * Static, so every instance shares it and it keeps its last value across launches.
     * refreshCurrentList reads it to decide which request to send.
     */
    public static String currentPageTag = "page_ptdt";
    private TextView titleView;
    private TextView clearButton;
    private ImageView backButton;

    /**
     * Reused by buildParams for both notice requests, and cleared each time before it is filled.
     */
    private HashMap params = new HashMap();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_list_layout);
        backButton = (ImageView) findViewById(R.id.title_back);
        titleView = (TextView) findViewById(R.id.tv_title);
        clearButton = (TextView) findViewById(R.id.tv_clear);
        contentContainer = (FrameLayout) findViewById(R.id.fl_content);

        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);


        showNoticeFragment();
    }

    private void showNoticeFragment() {
        // The three checks are independent. If the extra matches none of the names, no fragment is
        // added and currentPageTag keeps its earlier value.
        if ("page_ptdt".equals(getIntent().getStringExtra("param_notice_list"))) {
            currentPageTag = "page_ptdt";

            titleView.setText("平台动态");
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            // This tag is the one the matching loader passes to findFragmentByTag when it
            // refreshes the fragment after a successful request.
            t.replace(R.id.fl_content, new NoticePtdtFragment(), "frist");
            t.commit();
        }
        if ("page_zygg".equals(getIntent().getStringExtra("param_notice_list"))) {

            currentPageTag = "page_zygg";
            titleView.setText("重要公告");
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.replace(R.id.fl_content, new NoticeZyggFragment(), "second");
            t.commit();
        }

        if ("page_grxx".equals(getIntent().getStringExtra("param_notice_list"))) {
            currentPageTag = "page_grxx";
            titleView.setText("个人消息");
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            t.replace(R.id.fl_content, new NoticeGrxxFragment(), "third");
            t.commit();
        }

    }

    /**
     * Asks for the first page of twenty items. pageSize and type go in as strings and currentPage
     * as an integer.
     */
    private HashMap buildParams() {
        params.clear();
        params.put("pageSize", "20");
        params.put("currentPage", 1);
        params.put("type", "0");

        return params;
    }

    //重要公告
    private void loadPushMessages() {
        HttpManager.getInstance().post("/Notice/getPushMessage", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logError("wby", "push"+result);
                PushMessageBean bean = JsonUtils.fromJson(result, PushMessageBean.class);

                // Walks every id in every info group and appends an id only when the comma-wrapped
                // cache lacks it. For example, an empty cache wraps to ",,", which lacks ",5,", so
                // ",5" is stored; next time ",,5," already holds ",5," and nothing changes.
                for (int i = 0; i < bean.getInfo().size(); i++) {
                    for (int j = 0; j < bean.getInfo().get(i).getPushMessageOpenList().size(); j++) {
                        // Logged-in users keep the list in the per-user preference store and
                        // others keep it in the raw store, so the two lists stay apart.
                        if (BaseApplication.isLoggedIn) {
                            String userCache = PreferenceUtils.getUserStringOrDefault("Facaicache", "cacheid2", "");
                            if (!("," + userCache + ",").contains("," + bean.getInfo().get(i).getPushMessageOpenList().get(j).getId() + ",")) {
                                PreferenceUtils.putUserString("Facaicache", "cacheid2", userCache + "," + bean.getInfo().get(i).getPushMessageOpenList().get(j).getId());
                            }
                        } else {
                            String cache = PreferenceUtils.getRawString("Facaicache", "cacheid2", "");
                            if (!("," + cache + ",").contains("," + bean.getInfo().get(i).getPushMessageOpenList().get(j).getId() + ","))
                                PreferenceUtils.putRawString("Facaicache", "cacheid2", cache + "," + bean.getInfo().get(i).getPushMessageOpenList().get(j).getId());
                        }
                    }
                }


                // The fragment is refreshed only if one tagged "second" is currently attached. The
                // stored ids are updated either way.
                NoticeZyggFragment fragment2 = (NoticeZyggFragment) getSupportFragmentManager().findFragmentByTag("second");
                if (fragment2 != null) {
                    fragment2.onRefresh();
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    //个人消息已读
    private void readAllUserMessages() {
        // A local map is used here, so the shared params field is left untouched.
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", PreferenceUtils.getUserString("lixin", "username"));
        params.put("authorization", PreferenceUtils.getUserString("lixin", "authorization"));
        HttpManager.getInstance().post("/User/readAllUserMsg", AppUtils.encodeParams(params), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                MsgBean msgBean = JsonUtils.fromJson(result, MsgBean.class);
                // Only a "success" code resets the stored unread count to "0" and reloads the
                // personal list. Other codes and failures change nothing.
                if ("success".equals(msgBean.getCode())) {
                    PreferenceUtils.putUserString("lixin", "userMessageCount", "0");
                    NoticeGrxxFragment fragment3 = (NoticeGrxxFragment) getSupportFragmentManager().findFragmentByTag("third");
                    if (fragment3 != null) {
                        fragment3.loadData(true);
                    }
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }
    //平台动态
    private void loadPublicNotices() {
        HttpManager.getInstance().post("/Notice/getPublicNotice", AppUtils.encodeParams(buildParams()), new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                LogUtils.logError("wby", "公告"+result);
                PublicNoticeBean bean = JsonUtils.fromJson(result, PublicNoticeBean.class);

                // Same id-recording pass as for push messages, but under the "cacheid" key so the
                // two lists do not mix.
                for (int i = 0; i < bean.getInfo().size(); i++) {
                    for (int j = 0; j < bean.getInfo().get(i).getPublicNoticeOpenList().size(); j++) {
                        if (BaseApplication.isLoggedIn) {
                            String userCache = PreferenceUtils.getUserStringOrDefault("Facaicache", "cacheid", "");
                            if (!("," + userCache + ",").contains("," + bean.getInfo().get(i).getPublicNoticeOpenList().get(j).getId() + ","))
                                PreferenceUtils.putUserString("Facaicache", "cacheid", userCache + "," + bean.getInfo().get(i).getPublicNoticeOpenList().get(j).getId());
                        } else {
                            String cache = PreferenceUtils.getRawString("Facaicache", "cacheid", "");
                            if (!("," + cache + ",").contains("," + bean.getInfo().get(i).getPublicNoticeOpenList().get(j).getId() + ","))
                                PreferenceUtils.putRawString("Facaicache", "cacheid", cache + "," + bean.getInfo().get(i).getPublicNoticeOpenList().get(j).getId());
                        }
                    }


                }
                // Looked up by the "frist" tag set in showNoticeFragment, so the notice list
                // reloads only while it is attached.
                NoticePtdtFragment fragment1 = (NoticePtdtFragment) getSupportFragmentManager().findFragmentByTag("frist");

                if (fragment1 != null) {
                    fragment1.loadData(true);
                }

            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Called by the clear button. The page tag set in showNoticeFragment decides which request is
     * sent, and an unknown tag sends none.
     */
    public void refreshCurrentList() {
        if ("page_zygg".equals(currentPageTag)) {
            loadPushMessages();
        } else if ("page_ptdt".equals(currentPageTag)) {
            loadPublicNotices();
        } else if ("page_grxx".equals(currentPageTag)) {
            readAllUserMessages();
        }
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
            case R.id.tv_clear:
                refreshCurrentList();
                break;
        }
    }
}
