/*
 * Binds an interest-rate coupon into the shared card list layout, hiding the go label. The icon is
 * shown only when the coupon id equals the "tempcardid" string in "lixin" preferences. The rate is
 * printed as given, without the division by 100 used for money coupons, next to a percent unit
 * label.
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

import java.text.SimpleDateFormat;
import java.util.Date;

public class earn_cardjxqViewHolderv1 extends BaseViewHolder<UserInfoBean.CouponInterestsBean> {
    AutoRelativeLayout layout;
    TextView goView;
    TextView noteView;
    AutofitTextView moneyView;
    TextView timeView;
    TextView unitView;
    ImageView iconView;
    public earn_cardjxqViewHolderv1(ViewGroup parent) {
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
    public void setData(UserInfoBean.CouponInterestsBean data) {
        // Both views are reset on each bind because rows are recycled; the id check below is the
        // only path that shows the icon.
        goView.setVisibility(View.GONE);
        iconView.setVisibility(View.INVISIBLE);
        if (PreferenceUtils.getUserStringOrDefault("lixin","tempcardid","").equals(data.getId())){
            iconView.setVisibility(View.VISIBLE);
        }
        layout.setBackgroundResource(R.drawable.jxq_icon);
        noteView.setText(data.getNote());
        // String concatenation prints the rate's own text form, so a rate of 5.5 shows "5.5".
        moneyView.setText(""+ data.getInterestrate());
        unitView.setText("加息券(%)");
        // An isAlways equal to 1 shows the permanent label; otherwise overTime is parsed with
        // Long.valueOf and formatted as epoch milliseconds in the default time zone.
        if (data.getIsAlways()== 1){
            timeView.setText("有效期至： 永久有效");
        }else{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long times = Long.valueOf(data.getOverTime());
            Date date1 = new Date(times);
            timeView.setText("有效期至： "+formatter.format(date1));
        }
    }
}
