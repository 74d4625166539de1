/*
 * Binds an interest-rate coupon (加息券) to a row, in the same way the principal-coupon row is bound,
 * except the status is an int couponstatus. Status 0 shows the go label, and a tap opens
 * MainActivity with "wby" set to "licai"; unlike the principal-coupon row, the host activity is
 * not finished. The rate is shown as it is, with a "%" unit.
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class cardjxqViewHolderv1 extends BaseViewHolder<CardBean.CouponInterestsBean> {
    AutoRelativeLayout maskLayout;
    TextView noteText;
    AutofitTextView moneyText;
    TextView unitText;
    TextView timeText;
    TextView goText;
    ImageView iconImage;
    Activity activity;
    CardBean.CouponInterestsBean coupon;

    public cardjxqViewHolderv1(ViewGroup parent, Activity activitys) {
        super(parent, R.layout.homepage_mycard_listview_item);
        AutoUtils.autoSize(itemView);
        activity = activitys;
        maskLayout = $(R.id.opq);
        noteText = $(R.id.note);
        moneyText = $(R.id.money);
        unitText = $(R.id.danwei);
        timeText = $(R.id.time);
        goText = $(R.id.go);
        iconImage = $(R.id.icon);
    }

    @Override
    public void setData(CardBean.CouponInterestsBean bean) {
        coupon = bean;
        // Cleared first so a recycled row that last held a status 0 coupon does not keep its tap
        // handler.
        itemView.setOnClickListener(null);
        // Any status other than 0 or 2 leaves the go label and icon visibility as the recycled
        // view last had them.
        if (coupon.getCouponstatus() == 0) {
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
                }
            });
        } else if (coupon.getCouponstatus() == 2) {
            goText.setVisibility(View.GONE);
            // INVISIBLE keeps the icon's space in the layout.
            iconImage.setVisibility(View.INVISIBLE);
        }
        // Both coupon kinds compare against the same saved "cardid". This override runs after the
        // status branch, so for the saved coupon with status 2 the icon becomes visible.
        if (coupon.getId().equals(PreferenceUtils.getUserStringOrDefault("lixin", "cardid", ""))) {
            if (coupon.getCouponstatus() == 2) {
                goText.setVisibility(View.GONE);
                iconImage.setVisibility(View.VISIBLE);
            }
        }
        maskLayout.setBackgroundResource(R.drawable.jxq_icon);
        noteText.setText(coupon.getNote());
        // The rate is printed without scaling; a value of 1.5 shows "1.5".
        moneyText.setText("" + coupon.getInterestrate());
        unitText.setText("加息券(%)");
        // isAlways is an int here, compared with 1, while the principal coupon compares it as the
        // string "1".
        if (coupon.getIsAlways() == 1) {
            timeText.setText("有效期至： 永久有效");
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(coupon.getOverTime());
            timeText.setText("有效期至： " + formatter.format(date));
        }
    }
}
