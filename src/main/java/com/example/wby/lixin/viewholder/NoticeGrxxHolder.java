/*
 * Binds one personal message row and opens its detail screen on tap. setData stores the message in
 * a field and chooses the read or unread icon from its status. It shows the insert time as clock
 * time for today, or as month-day otherwise. The click listener, registered once in the
 * constructor, reads that field, so setData must run before any tap. For an unread message (status
 * "0") the listener also posts a read mark to the server and, on success, lowers the stored unread
 * count by one.
 */
package com.example.wby.lixin.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MessageDetailActivity;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.bean.UserOwnMessagesBean;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class NoticeGrxxHolder extends BaseViewHolder<UserOwnMessagesBean.UserOwnMessage> {

    /**
     * Holds the message last bound by setData; the click listener and markRead both read it.
     */
    UserOwnMessagesBean.UserOwnMessage message;
    ImageView iconView;
    TextView titleView,detailView,timeView;
    public NoticeGrxxHolder(ViewGroup parent) {
        super(parent, R.layout.homepage_notice_item);
        iconView = (ImageView)$(R.id.icon1);
        titleView = (TextView)$(R.id.title1);
        detailView = (TextView)$(R.id.detal1);
        timeView = (TextView)$(R.id.time1);

        itemView.setOnClickListener(new View.OnClickListener() {       //点击item
            @Override
            public void onClick(View v) {
                // NEW_TASK is needed because the activity is started from AppUtils.getContext(),
                // which need not be an Activity.
                Intent it = new Intent(AppUtils.getContext(),MessageDetailActivity.class);
                it.putExtra("bean",message);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(it);

                // Calling equals on the status means a null status throws here; only status "0"
                // triggers the read request.
                if (message.getStatus().equals("0")) {
                    markRead(message.getId());
                }

            }
        });
    }

    //设置已读
    public void markRead(final long id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("username",PreferenceUtils.getUserString("lixin","username"));
        map.put("authorization",PreferenceUtils.getUserString("lixin","authorization"));
        // The id sent comes from the bound message field.
        map.put("id",""+message.getId());
        HttpManager.getInstance().post("/User/readUserMsg", AppUtils.encodeParams(map), new HttpManager.ResultCallback() {

            @Override
            public void onSuccess(String json) {
                MsgBean msgBean = JsonUtils.fromJson(json, MsgBean.class);
                if ("success".equals(msgBean.getCode())) {
                    // The unread count is kept as a string, so e.g. a stored "5" becomes "4";
                    // Long.valueOf throws if the stored value is not a number.
                    PreferenceUtils.putUserString("lixin","userMessageCount",""+(Long.valueOf(PreferenceUtils.getUserString("lixin","userMessageCount"))-1));
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @Override
    public void setData(UserOwnMessagesBean.UserOwnMessage message) {
        this.message = message;
        // Any status other than "1" shows the unread icon.
        if (message.getStatus().equals("1")) {      //已读
            iconView.setImageResource(R.drawable.grxxi_icon);
        } else{         //未读
            iconView.setImageResource(R.drawable.wd_grxxi_icon);
        }
        titleView.setText(message.getTitle());
        detailView.setText(message.getDescription());


        SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");

        Date date = new Date(message.getInsertTime());
        if (isToday(date)) {
            timeView.setText(sdf2.format(date));
        } else{
            timeView.setText(sdf1.format(date));
        }
    }

    /**
     * Compares the yyyy-MM-dd text of the date and of now in the default time zone, so "today"
     * means the same calendar day on this device, not the last 24 hours.
     */
    public boolean isToday(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date).toString().equals(sdf.format(new Date()).toString());
    }




}
