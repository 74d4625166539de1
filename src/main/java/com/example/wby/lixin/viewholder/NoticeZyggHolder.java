/*
 * Binds one pushed announcement to a home-page notice row and opens its detail screen when the row
 * is tapped. setData stores the bean in the message field, and the click listener built in the
 * constructor reads that field later, so a row must be bound before it can be tapped. Read state
 * is kept in the preference value "cacheid2" under "Facaicache" as a comma-joined list of ids. A
 * tap appends the id to that list and re-binds the row, so the icon switches straight away. The
 * time column shows HH:mm for messages from today and MM-dd for older ones.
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
import com.example.wby.lixin.bean.PushMessageBean;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
*主页通知  赚益公告 viewhold 处理赚益公告状态变化
 */
public class NoticeZyggHolder extends BaseViewHolder<PushMessageBean.InfoBean.PushMessageOpenListBean> {
    ImageView icon;
    TextView  title;
    TextView  detail;
    TextView  time;
    /**
     * Set by setData and read by the click listener; it holds whichever bean this recycled row
     * showed last.
     */
    PushMessageBean.InfoBean.PushMessageOpenListBean message;
    private int flag = 0;
    public NoticeZyggHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_notice_item);
        AutoUtils.autoSize(itemView);
        icon = $(R.id.icon1);
        title = $(R.id.title1);
        detail = $(R.id.detal1);
        time = $(R.id.time1);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.logError("lisi","点击");
                Intent intent = new Intent();
                intent.putExtra("bean", message);
                intent.setClass(AppUtils.getContext(), MessageDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);

                // remember the message as read
                if (BaseApplication.isLoggedIn) {
                    String s = PreferenceUtils.getUserStringOrDefault("Facaicache", "cacheid2", "");
                    // Commas are wrapped around both sides so only a whole id matches. For the
                    // list ",12,34", id 3 checks ",3," against ",,12,34," and does not match. The
                    // first append on an empty list gives ",7"; the leading empty element never
                    // matches a real id.
                    if (!("," + s + ",").contains("," + message.getId() + ",")) {
                        s = s + "," + message.getId();
                        PreferenceUtils.putUserString("Facaicache", "cacheid2", s);
                    }
                }
                // Re-binds the same bean so the icon reflects the updated list without waiting for
                // the adapter to refresh.
                setData(message);
            }
        });

    }


    @Override
    public void setData(PushMessageBean.InfoBean.PushMessageOpenListBean messagex) {
        message = messagex;
        // When not logged in, the icon is left as the view last had it.
        if (BaseApplication.isLoggedIn) {
            String s = PreferenceUtils.getUserStringOrDefault("Facaicache", "cacheid2", "");
            // The same whole-id comma match as in the click handler decides which of the two icons
            // is shown.
            if (("," + s + ",").contains("," + message.getId() + ",")) {
                icon.setImageResource(R.drawable.yd_zygg_icon);
            } else {
                icon.setImageResource(R.drawable.zygg_icon);
            }
        }
        title.setText(message.getTitle());
        // The content is parsed as HTML, so markup in it is rendered rather than shown as tags.
        detail.setText(Html.fromHtml(message.getConnet()));
        SimpleDateFormat ft1 = new SimpleDateFormat("MM-dd");
        SimpleDateFormat ft2 = new SimpleDateFormat("HH:mm");
        // The insert time is taken as epoch milliseconds.
        Date date = new Date(message.getInsertTime());

        if (isToday(date)) {
            time.setText(ft2.format(date));
        } else {
            time.setText(ft1.format(date));
        }
    }

    /**
     * Both dates are formatted to yyyy-MM-dd in the default time zone, so the method tests for the
     * same calendar day, not for a 24-hour window.
     */
    public boolean isToday(Date time) {
        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd");
        if (ft.format(time).toString().equals(ft.format(new Date()).toString())) {
            return true;
        } else {
            return false;
        }

    }
}
