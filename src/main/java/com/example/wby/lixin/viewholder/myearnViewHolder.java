/*
 * Binds one order row: order number, product image, title, order date and a delivery-state label.
 * The state comes from the constructor, not the bean, so every row bound by one holder shows the
 * same label and color.
 */
package com.example.wby.lixin.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.free_dps_beanv2;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class myearnViewHolder extends BaseViewHolder<free_dps_beanv2.InfoBean> {
    TextView orderIdView;
    ImageView imageView;
    TextView titleView;
    TextView stateView;
    TextView timeView;
    /**
     * Values 1, 2 and 3 select a label in setData; any other value leaves the state view as it
     * was.
     */
    int state;
    public myearnViewHolder(ViewGroup parent, int state) {
        super(parent, R.layout.homepage_invest_item);
        AutoUtils.autoSize(itemView);
        this.state = state;
        orderIdView = (TextView) $(R.id.ddh);
        imageView = (ImageView) $(R.id.img);
        titleView = (TextView) $(R.id.tit);
        stateView = (TextView) $(R.id.state);
        timeView = (TextView) $(R.id.invest_time);
    }

    @Override
    public void setData(free_dps_beanv2.InfoBean data) {
        orderIdView.setText("订单号："+data.getOrderid());
        ImageLoader.loadPlaceholder(data.getProduct_image_url(),imageView);
        titleView.setText(data.getTitle());
        // The prefix text sits inside the pattern. Its characters are not ASCII letters, so
        // SimpleDateFormat copies them literally before the dotted year, month and day.
        SimpleDateFormat formatter = new SimpleDateFormat("下单时间：yyyy.MM.dd");
        Date date1 = new Date(data.getInsert_time());
        timeView.setText(formatter.format(date1));
        // State 1 is shown in red (#FF5B45), while states 2 and 3 are shown in dark gray
        // (#333333).
        switch (state){
            case 1:
                stateView.setTextColor(AppUtils.parseColor("#FF5B45"));
                stateView.setText("待配送");
                break;
            case 2:
                stateView.setTextColor(AppUtils.parseColor("#333333"));
                stateView.setText("已配送");
                break;
            case 3:
                stateView.setTextColor(AppUtils.parseColor("#333333"));
                stateView.setText("已结算");
                break;
        }
    }
}
