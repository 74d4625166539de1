/*
 * Binds a cash coupon into the icon-item list layout with a fixed mask background, showing the
 * note, amount, unit label and expiry. It reads no status or stored card id and sets no click
 * handling.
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

public class cardxjqViewHolderv2 extends BaseViewHolder<CardBean.CouponBean> {
    AutoRelativeLayout maskLayout;
    TextView noteView;
    AutofitTextView moneyView;
    TextView timeView;
    TextView unitView;
    ImageView iconView;
    /**
     * One divisor is shared by every bind; BigDecimal is immutable, so a single instance serves
     * every row.
     */
    private BigDecimal divisor = new BigDecimal(100);
    public cardxjqViewHolderv2(ViewGroup parent) {
        super(parent, R.layout.homepage_mycard_listview_iconitem);
        AutoUtils.autoSize(itemView);
        maskLayout = (AutoRelativeLayout)$(R.id.mask);
        iconView = (ImageView) $(R.id.icon);
        noteView = (TextView) $(R.id.note);
        moneyView = (AutofitTextView) $(R.id.money);
        unitView = (TextView) $(R.id.danwei);
        timeView = (TextView) $(R.id.time);
    }
    @Override
    public void setData(CardBean.CouponBean data) {
        maskLayout.setBackgroundResource(R.drawable.xjq_ygq_icon);
        noteView.setText(data.getNote());
        // Exact division by 100: 2500 gives "25" and 2550 gives "25.5".
        moneyView.setText(""+ new BigDecimal(data.getMoney()).divide(divisor));
        unitView.setText("现金券(元)");
        // An isAlways of 1 shows the permanent label; any other value formats overTime as epoch
        // milliseconds in the default time zone, as year-month-day hours:minutes:seconds.
        if (data.getIsAlways()== 1){
            timeView.setText("有效期至： 永久有效");
        }else{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = new Date(data.getOverTime());
            timeView.setText("有效期至： "+formatter.format(date1));
        }
    }
}
