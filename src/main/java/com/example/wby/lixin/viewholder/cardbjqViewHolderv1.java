/*
 * Binds a principal coupon (本金券) to a row in the coupon list. Status "0" shows the go label and
 * makes a tap open MainActivity with "wby" set to "licai", then finish the host activity. Status
 * "2" hides the go label. A status "2" coupon whose id equals the saved "cardid" under "lixin"
 * shows the icon. The amount is divided by 100, and the expiry shows either "永久有效" or the
 * formatted over time.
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

public class cardbjqViewHolderv1 extends BaseViewHolder<CardBean.CouponCapitalBean> {
    AutoRelativeLayout maskLayout;
    TextView noteText;
    AutofitTextView moneyText;
    TextView unitText;
    TextView timeText;
    TextView goText;
    ImageView iconImage;
    /**
     * Host activity passed in by the constructor; the tap handler finishes it after starting
     * MainActivity.
     */
    Activity activity;
    CardBean.CouponCapitalBean coupon;

    public cardbjqViewHolderv1(ViewGroup parent, Activity activitys) {
        super(parent, R.layout.homepage_mycard_listview_item);
        activity = activitys;
        AutoUtils.autoSize(itemView);
        maskLayout = $(R.id.opq);
        noteText = $(R.id.note);
        moneyText = $(R.id.money);
        unitText = $(R.id.danwei);
        timeText = $(R.id.time);
        goText = $(R.id.go);
        iconImage = $(R.id.icon);
    }


    @Override
    public void setData(CardBean.CouponCapitalBean bean) {
        coupon = bean;
        // The listener is cleared first because holders are recycled. Without this, a row that
        // last held a status "0" coupon would keep its tap handler.
        itemView.setOnClickListener(null);
        // equals is called on the status, so the status must not be null. Any status other than
        // "0" or "2" leaves the go label and icon visibility as the recycled view last had them.
        if (coupon.getStatus().equals("0")) {
            goText.setVisibility(View.VISIBLE);
            iconImage.setVisibility(View.GONE);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("wby", "licai");
                    intent.setClass(AppUtils.getContext(), MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getContext().startActivity(intent);
                    // Finishes the host activity after starting MainActivity.
                    activity.finish();
                }
            });
        } else if (coupon.getStatus().equals("2")) {
            goText.setVisibility(View.GONE);
            // INVISIBLE hides the icon but keeps its space in the layout, so the row does not
            // shift.
            iconImage.setVisibility(View.INVISIBLE);
        }
        // This runs after the status branch so it overrides it. Only the saved coupon, and only
        // when its status is "2", gets a visible icon.
        if (coupon.getId().equals(PreferenceUtils.getUserStringOrDefault("lixin", "cardid", ""))) {
            if (coupon.getStatus().equals("2")) {
                goText.setVisibility(View.GONE);
                iconImage.setVisibility(View.VISIBLE);
            }
        }
        maskLayout.setBackgroundResource(R.drawable.bjq_icon);


        noteText.setText(coupon.getNote());
        // For example, 5000 shows "50" and 12345 shows "123.45".
        moneyText.setText("" + new BigDecimal(coupon.getMoney()).divide(new BigDecimal(100)));
        unitText.setText("本金券(元)");
        // An isAlways value of "1" means no end date. Otherwise the over time is read as epoch
        // milliseconds and shown with seconds.
        if ("1".equals(coupon.getIsAlways())) {
            timeText.setText("有效期至： 永久有效");
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(coupon.getOverTime());
            timeText.setText("有效期至： " + formatter.format(date));
        }
    }
}
