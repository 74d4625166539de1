/*
 * Binds one invitation record: the invitee name goes into the first text view, and the insert
 * time, formatted as date and clock time, into the second.
 */
package com.example.wby.lixin.viewholder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.UserInvitesBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InviteListViewHolder extends BaseViewHolder<UserInvitesBean.userInviteBean> {
    TextView phoneText,timeText;
    public InviteListViewHolder(ViewGroup parent) {
        super(parent, R.layout.invite_record_item);
        phoneText = (TextView)$(R.id.tv_phone);
        timeText = (TextView)$(R.id.tv_time);
    }

    @Override
    public void setData(UserInvitesBean.userInviteBean userInviteBean) {
        phoneText.setText(userInviteBean.getInviteeName());

        // insertTime is taken as epoch milliseconds and printed in the device's default time zone,
        // with the run of spaces in the pattern separating date from time.
        String time = new SimpleDateFormat("yyyy.MM.dd     HH:mm:ss").format(new Date(userInviteBean.getInsertTime()));
        timeText.setText(time);

    }
}
