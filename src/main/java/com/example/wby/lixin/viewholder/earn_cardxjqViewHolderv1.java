/*
 * Binds a cash coupon into the shared card list layout using the same scheme as the principal and
 * interest variants. The go label is hidden, the icon is shown only when the id matches the
 * "tempcardid" preference, and the note, amount, unit and expiry are filled from the bean.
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

public class earn_cardxjqViewHolderv1 extends BaseViewHolder<UserInfoBean.CouponsBean> {
    AutoRelativeLayout layout;
    TextView goView;
    TextView noteView;
    AutofitTextView moneyView;
    TextView timeView;
    TextView unitView;
    ImageView iconView;
    public earn_cardxjqViewHolderv1(ViewGroup parent) {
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
    public void setData(UserInfoBean.CouponsBean data) {

        // Defaults are restored first, since a recycled row may still carry the visible icon from
        // another coupon.
        goView.setVisibility(View.GONE);
        iconView.setVisibility(View.INVISIBLE);
        if (PreferenceUtils.getUserStringOrDefault("lixin","tempcardid","").equals(data.getId())){
            iconView.setVisibility(View.VISIBLE);
        }
        layout.setBackgroundResource(R.drawable.xjq_icon);
        data.getNote();

        noteView.setText(data.getNote());
        // The amount is divided exactly by 100, so 2000 becomes "20" and 2050 becomes "20.5", with
        // no padding to two decimals.
        moneyView.setText(""+ new BigDecimal(data.getMoney()).divide(new BigDecimal(100)));
        unitView.setText("现金券(元)");
        // isAlways is compared as the number 1 here, unlike the string comparison in the principal
        // variant. In the other case, overTime goes through Long.valueOf as epoch milliseconds.
        if (data.getIsAlways()== 1){
            timeView.setText("有效期至： 永久有效");
        }else{
            long times = Long.valueOf(data.getOverTime());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = new Date(times);
            timeView.setText("有效期至： "+formatter.format(date1));
        }
    }
}
