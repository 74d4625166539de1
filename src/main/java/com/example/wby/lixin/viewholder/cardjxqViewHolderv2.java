/*
 * Binds an interest-rate coupon to a row in the used or expired list. The row shows a stamp for
 * status 2 or 3, the expired rate-coupon background, the rate as it is, and the expiry. It sets no
 * click handling.
 */
package com.example.wby.lixin.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.CardBean;
import com.example.wby.lixin.view.autofittextview.AutofitTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class cardjxqViewHolderv2 extends BaseViewHolder<CardBean.CouponInterestsBean> {
    AutoRelativeLayout maskLayout;
    TextView noteText;
    AutofitTextView moneyText;
    TextView unitText;
    TextView timeText;
    ImageView iconImage;

    public cardjxqViewHolderv2(ViewGroup parent) {
        super(parent, R.layout.homepage_mycard_listview_iconitem);
        AutoUtils.autoSize(itemView);
        maskLayout = $(R.id.mask);
        iconImage = $(R.id.icon);
        noteText = $(R.id.note);
        moneyText = $(R.id.money);
        unitText = $(R.id.danwei);
        timeText = $(R.id.time);
    }

    @Override
    public void setData(CardBean.CouponInterestsBean bean) {
        // Any other status sets no stamp, so the recycled image is kept.
        if (bean.getCouponstatus() == 2) {
            iconImage.setImageResource(R.drawable.ysy_yz_icon);
        } else if (bean.getCouponstatus() == 3) {
            iconImage.setImageResource(R.drawable.ygq_yz_icon);
        }
        maskLayout.setBackgroundResource(R.drawable.jxq_ygq_icon);
        noteText.setText(bean.getNote());
        // The rate is shown unscaled, with "%" in the unit label.
        moneyText.setText("" + bean.getInterestrate());
        unitText.setText("加息券(%)");
        // An isAlways value of 1 shows "永久有效". Otherwise the over time is read as epoch
        // milliseconds and shown with seconds.
        if(bean.getIsAlways()==1){
            timeText.setText("有效期至： 永久有效");
        }else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(bean.getOverTime());
            timeText.setText("有效期至： "+formatter.format(date));
        }
    }
}
