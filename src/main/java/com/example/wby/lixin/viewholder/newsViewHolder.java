/*
 * Shows a news item with its title, image and insert time, and opens MessageDetailActivity with
 * the item when the row is tapped. setData records the bound item in info, which the click
 * listener reads, so a tap sends whichever item was bound last.
 */
package com.example.wby.lixin.viewholder;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MessageDetailActivity;
import com.example.wby.lixin.bean.NewsBean;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

public class newsViewHolder extends BaseViewHolder<NewsBean.InfoBean> {
    ImageView imageView;
    TextView timeView;
    TextView titleView;
    /**
     * Written by setData and read by the click listener; it stays null until the first bind.
     */
    NewsBean.InfoBean info;
    public newsViewHolder(ViewGroup parent) {
        super(parent,R.layout.include_fragment_4_item);
        imageView = (ImageView) $(R.id.image4);
        timeView=(TextView)$(R.id.time);
        titleView=(TextView)$(R.id.text1);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                // Passes the whole bean under the "bean" key. FLAG_ACTIVITY_NEW_TASK is needed
                // because the start goes through the application context.
                intent.putExtra("bean",info);
                intent.setClass(AppUtils.getContext(), MessageDetailActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void setData(NewsBean.InfoBean data) {
        info = data;
        titleView.setText(data.getTitle());
        ImageLoader.loadPlaceholder(data.getTitleUrl(),imageView);
        // Shows the month and day, two spaces, then 24-hour time, taken from insertTime as epoch
        // milliseconds in the default time zone.
        String pattern = "MM-dd  HH:mm";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Date date = new Date(data.getInsertTime());
        timeView.setText(format.format(date));
    }
}
