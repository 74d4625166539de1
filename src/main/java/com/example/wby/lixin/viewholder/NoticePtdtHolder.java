/*
 * Binds one platform-news notice row and tracks which notices a logged-in user has read. Read ids
 * are kept in the "Facaicache"/"cacheid" preference as one comma-joined string, and setData picks
 * the read or unread icon by searching it. A tap opens the detail screen, appends the id if it is
 * missing, and calls setData again so the icon changes at once. The tapped notice is the one
 * stored by the last setData.
 */
package com.example.wby.lixin.viewholder;

import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MessageDetailActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.PublicNoticeBean;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

//公告-平台动态 item
public class NoticePtdtHolder extends BaseViewHolder<PublicNoticeBean.PublicNoticeOpenListBean> {
    /**
     * Set by setData and read by the constructor's click listener, so a tap before the first bind
     * would find it null.
     */
    PublicNoticeBean.PublicNoticeOpenListBean notice;
    ImageView iconView;
    TextView titleView, detailView, timeView;

    public NoticePtdtHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_notice_item);
        AutoUtils.autoSize(this.itemView);
        iconView = (ImageView)$(R.id.icon1);
        titleView = (TextView)$(R.id.title1);
        detailView = (TextView)$(R.id.detal1);
        timeView = (TextView)$(R.id.time1);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("devlog", "点击");
                Intent it = new Intent();
                it.putExtra("bean", notice);
                it.setClass(AppUtils.getContext(), MessageDetailActivity.class);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(it);

                if (BaseApplication.isLoggedIn) {
                    String s = PreferenceUtils.getUserStringOrDefault("Facaicache", "cacheid", "");
                    // Wrapping both the list and the id in commas makes the match exact: with s =
                    // ",12,7" the text ",,12,7," contains ",7," but not ",1,", so id 1 is not
                    // mistaken for 12.
                    if (!("," + s + ",").contains("," + notice.getId() + ",")) { //未读
                        // Starting from "", the first append yields ",12"; the leading comma does
                        // no harm because the search wraps the string anyway.
                        PreferenceUtils.putUserString("Facaicache", "cacheid", s + "," + notice.getId());
                        // Re-binding the same notice switches the icon to the read image.
                        setData(notice);
                    }
                }
            }
        });
    }

    @Override
    public void setData(PublicNoticeBean.PublicNoticeOpenListBean data) {
        this.notice = data;
        // When logged out the icon is not set at all, so the row keeps the layout's image or the
        // one from its previous bind.
        if (BaseApplication.isLoggedIn) {
            String s = PreferenceUtils.getUserStringOrDefault("Facaicache", "cacheid", "");
            if (("," + s + ",").contains("," + data.getId() + ",")) {      //已读
                iconView.setImageResource(R.drawable.yd_ptdtai_icon);
            } else{         //未读
                iconView.setImageResource(R.drawable.ptdtai_icon);
            }
        }
        titleView.setText(data.getTitle());
        // Html.fromHtml renders the content's tags as styled text instead of showing them raw.
        detailView.setText(Html.fromHtml(data.getContent()));


        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");

        Date date = new Date(data.getInsertTime());
        if (isToday(date)) {
            timeView.setText(sdf2.format(date));
        } else{
            timeView.setText(sdf1.format(date));
        }

    }

    /**
     * Same calendar-day test as in the personal message row: both dates are compared as yyyy-MM-dd
     * strings in the device's default time zone.
     */
    public boolean isToday(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date).toString().equals(sdf.format(new Date()).toString());
    }
}
