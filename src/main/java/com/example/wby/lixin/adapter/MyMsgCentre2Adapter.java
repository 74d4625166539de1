/*
 * Binds notice items: the title as plain text, the content parsed from HTML into styled text, and
 * insertTime read as a long and formatted by DateUtils.
 */
package com.example.wby.lixin.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.PublicNoticeBean;
import com.example.wby.lixin.utils.DateUtils;

import java.util.List;

public class MyMsgCentre2Adapter extends BaseQuickAdapter {
    public MyMsgCentre2Adapter(int layoutResId, List data) {
        super(layoutResId, data);
    }


    protected void bindNotice(BaseViewHolder holder, PublicNoticeBean.PublicNoticeOpenListBean publicNoticeOpenListBean) {
        holder.setText(R.id.tv_title, publicNoticeOpenListBean.getTitle());
        // Html.fromHtml turns the markup into a Spanned, so tags show as formatting rather than
        // raw text.
        holder.setText(R.id.tv_centent, Html.fromHtml(publicNoticeOpenListBean.getContent()));
        // insertTime must be a numeric string; Long.valueOf throws NumberFormatException
        // otherwise.
        holder.setText(R.id.tv_date, DateUtils.formatTimestamp(Long.valueOf(publicNoticeOpenListBean.getInsertTime())));

    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindNotice(helper, (PublicNoticeBean.PublicNoticeOpenListBean) item);
    }
}
