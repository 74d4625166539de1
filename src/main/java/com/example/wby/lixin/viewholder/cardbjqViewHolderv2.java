/*
 * Binds a principal coupon to a row in the used or expired list. The row shows a stamp for status
 * "2" or "3", the expired-style background, the amount divided by 100, and the expiry. It sets no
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class cardbjqViewHolderv2 extends BaseViewHolder<CardBean.CouponCapitalBean> {
    private BigDecimal hundred = new BigDecimal(100);
    AutoRelativeLayout maskLayout;
    TextView noteText;
    AutofitTextView moneyText;
    TextView unitText;
    TextView timeText;
    ImageView iconImage;

    public cardbjqViewHolderv2(ViewGroup parent) {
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
    public void setData(CardBean.CouponCapitalBean bean) {
        // Any other status sets no stamp, so the image view keeps whatever the recycled row showed
        // before.
        if (bean.getStatus().equals("2")) {
            iconImage.setImageResource(R.drawable.ysy_yz_icon);
        }else if("3".equals(bean.getStatus())){
            iconImage.setImageResource(R.drawable.ygq_yz_icon);
        }
        maskLayout.setBackgroundResource(R.drawable.bjq_ygq_icon);
        noteText.setText(bean.getNote());
        // For example, 12345 shows "123.45".
        moneyText.setText(""+new BigDecimal(bean.getMoney()).divide(hundred));
        unitText.setText("本金券(元)");
        // An isAlways value of "1" shows "永久有效". Otherwise the over time is read as epoch
        // milliseconds.
        if ("1".equals(bean.getIsAlways())) {
            timeText.setText("有效期至： 永久有效");
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(bean.getOverTime());
            timeText.setText("有效期至： "+formatter.format(date));
        }
    }
}
