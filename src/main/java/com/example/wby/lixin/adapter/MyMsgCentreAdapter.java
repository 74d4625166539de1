/*
 * Binds each item of a raw BaseQuickAdapter list as a user message: an icon chosen by status, then
 * the title, description and formatted insert time in the row's views.
 */
package com.example.wby.lixin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.UserOwnMessagesBean;
import com.example.wby.lixin.utils.DateUtils;

import java.util.List;

/**
 * Rows of the user's own messages; the icon tells read (status "1") from unread.
 */
public class MyMsgCentreAdapter extends BaseQuickAdapter {
    public MyMsgCentreAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    /**
     * Any status other than "1", null included, gets wd_grxxi_icon.
     */
    protected void bindMessage(BaseViewHolder holder, UserOwnMessagesBean.UserOwnMessage message) {
        ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(
                "1".equals(message.getStatus()) ? R.drawable.grxxi_icon : R.drawable.wd_grxxi_icon);
        holder.setText(R.id.tv_title, message.getTitle());
        holder.setText(R.id.tv_centent, message.getDescription());
        holder.setText(R.id.tv_date, DateUtils.formatTimestamp(message.getInsertTime()));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The list must hold only UserOwnMessagesBean.UserOwnMessage items; anything else fails
        // this cast with ClassCastException.
        bindMessage(helper, (UserOwnMessagesBean.UserOwnMessage) item);
    }
}
