/*
 * Binds NewsBean.InfoBean news items into rows with a banner image, a title and a formatted time.
 * The image is resized from the screen width on every bind. It is then loaded with Glide from
 * ApiUrls.scheme joined to the item's title URL.
 */
package com.example.wby.lixin.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wby.lixin.R;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.NewsBean;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.DateUtils;

import java.util.List;

public class FgFinancingAdapter extends BaseQuickAdapter {
    public FgFinancingAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (NewsBean.InfoBean)item);
    }

    protected void bindItem(BaseViewHolder helper, NewsBean.InfoBean itemb) {
        ImageView iv_img= (ImageView)helper.getView(R.id.iv_img);
        // The cast requires the image's parent to be a LinearLayout; any other parent fails with
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
        int screenWidth = AppUtils.getScreenWidth();
        // Width is the screen less 24dp and height is a third of that. A 1080px screen at density
        // 3 gives 1080 - 72 = 1008 wide by 336 high (integer division).
        int width = screenWidth - AppUtils.dp2px(24);
        int height = width / 3;
        layoutParams.width = width;
        layoutParams.height = height;
        iv_img.setLayoutParams(layoutParams);
        // Glide is given the application context, so the load is not bound to an activity's
        // lifecycle.
        Glide.with(BaseApplication.getContext()).load(ApiUrls.scheme + itemb.getTitleUrl()).into(iv_img);

        helper.setText(R.id.tv_title,itemb.getTitle())
                .setText(R.id.tv_time,DateUtils.formatTimestamp(itemb.getInsertTime()));
    }
}
