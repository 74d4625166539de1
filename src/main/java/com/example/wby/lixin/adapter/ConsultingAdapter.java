/*
 * Binds DiscoverBean.FinancialAdvisorysBean entries into at most two rows. convert casts each
 * item, and bindItem loads the title image through ImageLoader.loadPlaceholder and sets the title
 * and a time stamp.
 */
package com.example.wby.lixin.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.DiscoverBean;
import com.example.wby.lixin.utils.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ConsultingAdapter extends BaseQuickAdapter {
    private List<DiscoverBean.FinancialAdvisorysBean> items;
    public ConsultingAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        items = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (DiscoverBean.FinancialAdvisorysBean) item);
    }

    protected void bindItem(BaseViewHolder helper, DiscoverBean.FinancialAdvisorysBean itemb) {
        // The pattern gives e.g. "03-07  14:05", with two spaces; insertTime is read as epoch
        // milliseconds in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd  HH:mm");

        ImageView image4 = (ImageView) helper.getView(R.id.image4);
        ImageLoader.loadPlaceholder(itemb.getTitleUrl(),image4);
        helper.setText(R.id.text1,itemb.getTitle()).setText(R.id.time,formatter.format(new Date(itemb.getInsertTime())));
    }

    @Override
    public int getItemCount() {
        // With 5 items only positions 0 and 1 are bound; an empty list gives 0 rows.
        return items.size()<2? items.size():2;
    }
}
