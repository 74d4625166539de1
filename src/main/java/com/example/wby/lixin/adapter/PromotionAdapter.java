/*
 * Binds each activity-centre notice to a row: its title image in iv_img, its title, and a period
 * line built from the formatted start and end dates.
 */
package com.example.wby.lixin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.ActivityCenterBean;
import com.example.wby.lixin.utils.DateUtils;
import com.example.wby.lixin.utils.ImageLoader;

import java.util.List;

/**
 * Rows of the activity centre: picture, title and the activity's dates.
 */
public class PromotionAdapter extends BaseQuickAdapter {
    public PromotionAdapter(int layoutResId, List<ActivityCenterBean.NoticesBean> data) {
        super(layoutResId, data);
    }

    protected void bindNotice(BaseViewHolder holder, ActivityCenterBean.NoticesBean notice) {
        ImageLoader.loadPlaceholder(notice.getTitleUrl(), (ImageView) holder.getView(R.id.iv_img));
        // The period line is the start, " - ", then the end, each in DateUtils.formatDate's output
        // form.
        holder.setText(R.id.tv_title, notice.getTitle())
                .setText(R.id.tv_time, DateUtils.formatDate(notice.getStartTime()) + " - "
                        + DateUtils.formatDate(notice.getEndTime()));
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be ActivityCenterBean.NoticesBean, or this cast throws ClassCastException.
        bindNotice(helper, (ActivityCenterBean.NoticesBean) item);
    }
}
