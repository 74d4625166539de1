/*
 * Shows the detail of one message, notice or news item that arrives in the starting Intent as a
 * Parcelable extra under the key "bean". onCreate inflates the layout, binds the views through
 * ButterKnife, fills them from the bean in showMessage and then sizes the banner image.
 * showMessage tests the extra against seven bean types in turn. For the first match it sets the
 * title, body, time and tipView heading, and it either loads the banner through Glide or hides it.
 * The exit button and the back key both finish the activity.
 */
package com.example.wby.lixin.activity.index;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.ActivityToastBean;
import com.example.wby.lixin.bean.DiscoverBean;
import com.example.wby.lixin.bean.NewsBean;
import com.example.wby.lixin.bean.PublicNoticeBean;
import com.example.wby.lixin.bean.PushMessageBean;
import com.example.wby.lixin.bean.UserOwnMessagesBean;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.DateUtils;
import com.example.wby.lixin.utils.LogUtils;

import java.text.SimpleDateFormat;

public class MessageDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.message_detail_exit_btn)
    ImageView messageDetailExitBtn;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.msg_detail_title)
    TextView msgDetailTitle;
    @BindView(R.id.msg_detail_time)
    TextView msgDetailTime;
    /**
     * Not bound by ButterKnife; it is looked up by id in onCreate after the content view is set.
     */
    TextView tipView;
    @BindView(R.id.msg_detail_user)
    TextView msgDetailUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messagedetail_layout);
        // Must follow setContentView so the annotated fields can be found in the inflated layout.
        ButterKnife.bind(this);

        tipView = (TextView) findViewById(R.id.tip);

        // showMessage needs the bound views and tipView already assigned, so it runs after both
        // lookups.
        messageDetailExitBtn.setOnClickListener(this);
        showMessage();
        RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams) iv_banner.getLayoutParams();
        // The banner spans the screen width less 24dp and is one third as tall. For example, with
        // a 1080px screen and dp2px(24) giving 72, w is 1008 and h is 336 pixels.
        int w = AppUtils.getScreenWidth() - AppUtils.dp2px(24);
        int h = w / 3;
        vl.width = w;
        vl.height = h;
        iv_banner.setLayoutParams(vl);
    }

    private void showMessage() {
        try {
            // The notice and message branches use this format: year.month.day, five spaces, then
            // 24-hour hour:minute. The two news-type branches use DateUtils.formatDate instead.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd     HH:mm");
            // The extra is read again for each type test. If it is missing or of none of the
            // listed types, no branch runs and the views keep what the layout gives them.
            if (getIntent().getParcelableExtra("bean") instanceof DiscoverBean.FinancialAdvisorysBean) {
                DiscoverBean.FinancialAdvisorysBean bean = getIntent().getParcelableExtra("bean");

                msgDetailUser.setText(Html.fromHtml(bean.getContent()));

                msgDetailTitle.setText(bean.getTitle());
                tipView.setText("投资资讯详情");

                // getInsertTime is passed to the Date constructor, so it is taken as milliseconds
                // since the epoch.
                java.util.Date date = new java.util.Date(bean.getInsertTime());
                msgDetailTime.setText(DateUtils.formatDate(date));
                bean.getTitleUrl();
                // The banner path is the bean's title path joined to ApiUrls.scheme, and the Glide
                // request is made with the application context.
                Glide.with(BaseApplication.getContext())
                        .load(ApiUrls.scheme+bean.getTitleUrl())
                        .into(iv_banner);

            }

                else if (getIntent().getParcelableExtra("bean") instanceof PublicNoticeBean.PublicNoticeOpenListBean) {
                    PublicNoticeBean.PublicNoticeOpenListBean bean = getIntent().getParcelableExtra("bean");

                    msgDetailUser.setText(Html.fromHtml(bean.getContent()));

                    msgDetailTitle.setText(bean.getTitle());
                    tipView.setText("平台动态详情");
                    // Notice types have no banner, so the image is removed from the layout rather
                    // than left empty.
                    iv_banner.setVisibility(View.GONE);

                    java.util.Date date = new java.util.Date(bean.getInsertTime());
                        msgDetailTime.setText(sdf.format(date));

            }

            else if (getIntent().getParcelableExtra("bean") instanceof DiscoverBean.PublicNoticeBean) {
                DiscoverBean.PublicNoticeBean bean = getIntent().getParcelableExtra("bean");

                msgDetailUser.setText(Html.fromHtml(bean.getContent()));

                msgDetailTitle.setText(bean.getTitle());
                tipView.setText("平台动态详情");
                iv_banner.setVisibility(View.GONE);

                java.util.Date date = new java.util.Date(bean.getInsertTime());
                msgDetailTime.setText(sdf.format(date));

            }

            else if (getIntent().getParcelableExtra("bean") instanceof NewsBean.InfoBean) {
                NewsBean.InfoBean bean = getIntent().getParcelableExtra("bean");

                msgDetailUser.setText(Html.fromHtml(bean.getContent()));

                msgDetailTitle.setText(bean.getTitle());
                tipView.setText("投资资讯详情");

                java.util.Date date = new java.util.Date(bean.getInsertTime());
                msgDetailTime.setText(DateUtils.formatDate(date));
                bean.getTitleUrl();
                Glide.with(BaseApplication.getContext())
                    .load(ApiUrls.scheme+bean.getTitleUrl())
                        .into(iv_banner);
            }

            else if (getIntent().getParcelableExtra("bean") instanceof PushMessageBean.InfoBean.PushMessageOpenListBean) {
                PushMessageBean.InfoBean.PushMessageOpenListBean bean = getIntent().getParcelableExtra("bean");

                // The push-message body is parsed inside its own try, so a failure there is logged
                // and the title, time and banner steps below still run.
                try{
                    msgDetailUser.setText(Html.fromHtml(bean.getConnet()));
                }
                catch (Exception e)
                {
                    LogUtils.logError("yinqm",""+e);
                }

                msgDetailTitle.setText(bean.getTitle());
                tipView.setText("重要公告详情");
                java.util.Date date = new java.util.Date(bean.getInsertTime());
                msgDetailTime.setText(sdf.format(date));
                iv_banner.setVisibility(View.GONE);
            }
            else if (getIntent().getParcelableExtra("bean") instanceof UserOwnMessagesBean.UserOwnMessage) {
                UserOwnMessagesBean.UserOwnMessage bean = getIntent().getParcelableExtra("bean");

                msgDetailTitle.setText(bean.getTitle());

                // Personal messages are shown as plain text, not parsed as HTML.
                msgDetailUser.setText(bean.getContent());

                tipView.setText("个人消息详情");
                java.util.Date date = new java.util.Date(bean.getInsertTime());
                msgDetailTime.setText(sdf.format(date));
                iv_banner.setVisibility(View.GONE);

            } else if (getIntent().getParcelableExtra("bean") instanceof ActivityToastBean.PopNoticesBean) {
                ActivityToastBean.PopNoticesBean bean = getIntent().getParcelableExtra("bean");

                msgDetailTitle.setText(bean.getTitle());

                msgDetailUser.setText(Html.fromHtml(bean.getContent()));

                tipView.setText("最新公告");
                java.util.Date date = new java.util.Date(bean.getInsertTime());
                msgDetailTime.setText(sdf.format(date));
                iv_banner.setVisibility(View.GONE);

            }
        } catch (Exception e)
        {
            // An exception in any branch is logged and ends that branch, leaving the views it has
            // not reached as they were.
            LogUtils.logError("yinqm",""+e);
        }
    }

    @Override
    public void onBackPressed() {
        // finish is called directly instead of the default back handling.
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The exit button goes through onBackPressed, so both paths close the screen the same
            // way.
            case R.id.message_detail_exit_btn:
                onBackPressed();
                break;
            default:

        }
    }
}
