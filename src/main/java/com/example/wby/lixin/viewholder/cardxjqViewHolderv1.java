/*
 * Binds one cash coupon into a row of the shared card list layout, filling in the note, amount,
 * unit label, expiry and background. Status "0" shows the go label, and tapping the row then opens
 * MainActivity and finishes the hosting activity. Status "2" hides the go label. The icon is shown
 * only for a status "2" coupon whose id equals the "cardid" string stored under "lixin"
 * preferences.
 */
package com.example.wby.lixin.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.bean.CardBean;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.view.autofittextview.AutofitTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class cardxjqViewHolderv1 extends BaseViewHolder<CardBean.CouponBean> {
    Activity activity;
    AutoRelativeLayout layout;
    TextView goView;
    TextView noteView;
    AutofitTextView moneyView;
    TextView timeView;
    TextView unitView;
    ImageView iconView;
    CardBean.CouponBean coupon;
    public cardxjqViewHolderv1(ViewGroup parent, Activity activity) {
        super(parent, R.layout.homepage_mycard_listview_item);
        this.activity = activity;
        AutoUtils.autoSize(itemView);
        layout = (AutoRelativeLayout)$(R.id.opq);
        noteView = (TextView) $(R.id.note);
        moneyView = (AutofitTextView) $(R.id.money);
        unitView = (TextView) $(R.id.danwei);
        timeView = (TextView) $(R.id.time);
        goView = (TextView) $(R.id.go);
        iconView = (ImageView) $(R.id.icon);
    }
    @Override
    public void setData(final CardBean.CouponBean data) {
        coupon = data;
        // Rows are reused, so any listener left by an earlier status "0" coupon is dropped before
        // the status check.
        itemView.setOnClickListener(null);
        if(coupon.getStatus().equals("0")){
            goView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity is started through the application context, which is why
                    // FLAG_ACTIVITY_NEW_TASK is added; the "wby" extra carries "licai" to
                    // MainActivity.
                    Intent intent=new Intent();
                    intent.putExtra("wby","licai");
                    intent.setClass(AppUtils.getContext(),MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getContext().startActivity(intent);
                    activity.finish();

                }
            });
        }else if (coupon.getStatus().equals("2")) {
            goView.setVisibility(View.GONE);
            // INVISIBLE keeps the icon's space in the layout, unlike GONE.
            iconView.setVisibility(View.INVISIBLE);
        }
        // This check runs after the status branch, so for a matching status "2" coupon it replaces
        // the INVISIBLE icon with a visible one.
        if (data.getId().equals(PreferenceUtils.getUserStringOrDefault("lixin","cardid",""))){
            if (data.getStatus().equals("2")) {
                goView.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
            }
        }
        layout.setBackgroundResource(R.drawable.xjq_icon);
        noteView.setText(coupon.getNote());
        // The amount is divided exactly by 100: 1050 shows "10.5" and 1000 shows "10".
        moneyView.setText(""+ new BigDecimal(coupon.getMoney()).divide(new BigDecimal(100)));
        unitView.setText("现金券(元)");
        // An isAlways of 1 shows the permanent label; otherwise overTime is formatted as epoch
        // milliseconds in the default time zone.
        if (coupon.getIsAlways()== 1){
            timeView.setText("有效期至： 永久有效");
        }else{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = new Date(coupon.getOverTime());
            timeView.setText("有效期至： "+formatter.format(date1));
        }
    }
}
