/*
 * Binds a principal coupon into the shared card list layout, showing its note, amount, unit label
 * and expiry. The go label is always hidden. The icon becomes visible only for the coupon whose id
 * equals the "tempcardid" string stored under "lixin" preferences.
 */
package com.example.wby.lixin.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.UserInfoBean;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.view.autofittextview.AutofitTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

public class earn_cardbjqViewHolderv1 extends BaseViewHolder<UserInfoBean.CouponCapitalBean> {
    AutoRelativeLayout layout;
    TextView goView;
    TextView noteView;
    AutofitTextView moneyView;
    TextView timeView;
    TextView unitView;
    ImageView iconView;
    public earn_cardbjqViewHolderv1(ViewGroup parent) {
        super(parent, R.layout.homepage_mycard_listview_item);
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
    public void setData(UserInfoBean.CouponCapitalBean data) {
        // Both views are reset on every bind so a recycled row does not keep the icon from a
        // previously matched coupon; INVISIBLE keeps the icon's layout space.
        goView.setVisibility(View.GONE);
        iconView.setVisibility(View.INVISIBLE);
        if (PreferenceUtils.getUserStringOrDefault("lixin","tempcardid","").equals(data.getId())){
            iconView.setVisibility(View.VISIBLE);
        }

        layout.setBackgroundResource(R.drawable.bjq_icon);
        noteView.setText(data.getNote());
        // Exact division by 100: 500 shows "5" and 1234 shows "12.34".
        moneyView.setText(""+ new BigDecimal(data.getMoney()).divide(new BigDecimal(100)));
        unitView.setText("本金券(元)");
        // isAlways is compared with the string "1" here. In the other case, overTime goes through
        // Long.valueOf and is formatted as epoch milliseconds in the default time zone.
        if ("1".equals(data.getIsAlways())){
            timeView.setText("有效期至： 永久有效");
        }else{
            long times = Long.valueOf(data.getOverTime());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = new Date(times);
            timeView.setText("有效期至： "+formatter.format(date1));
        }
    }
}
