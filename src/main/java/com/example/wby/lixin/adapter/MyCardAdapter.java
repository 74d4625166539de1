/*
 * Binds CommonCouponsBean rows with a title from the note, an expiry line, and a price, card
 * background and label chosen by coupon type. Types "1", "3" and "-1" show their cent amount
 * divided by 100, and type "2" shows its interest rate with a percent sign. Any other type writes
 * none of these three views, so a recycled row keeps its previous values.
 */
package com.example.wby.lixin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.CardBean;
import com.example.wby.lixin.utils.DateUtils;

import java.util.List;

public class MyCardAdapter extends BaseQuickAdapter {
    public MyCardAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindCoupon(BaseViewHolder holder, CardBean.CommonCouponsBean commonCouponsBean) {
        holder.setText(R.id.tv_title, commonCouponsBean.getNote());
        // isAlways "1" shows a fixed "forever" text; any other value formats overTime through
        // DateUtils.formatDate.
        if (commonCouponsBean.getIsAlways().equals("1")) {
            holder.setText(R.id.tv_date, "有效期至： 永久有效");
        } else {
            holder.setText(R.id.tv_date, "有效期至：" + DateUtils.formatDate(commonCouponsBean.getOverTime()));
        }
        if (commonCouponsBean.getType().equals("1")) {
            // Double division keeps Java's double text form, so "1000" shows "10.0" and "1050"
            // shows "10.5". A non-numeric money string throws NumberFormatException.
            holder.setText(R.id.tv_price, Double.parseDouble(commonCouponsBean.getMoney()) / 100.0 + "");
            holder.setBackgroundRes(R.id.ll_a, R.drawable.lxin_xjq_card);
            holder.setText(R.id.tv_status, "现金券(元)");
        } else if (commonCouponsBean.getType().equals("2")) {
            holder.setText(R.id.tv_price, commonCouponsBean.getInterestRate() + "%");
            holder.setBackgroundRes(R.id.ll_a, R.drawable.lxin_jxq_card);
            holder.setText(R.id.tv_status, "加息券");
        } else if (commonCouponsBean.getType().equals("3")) {
            holder.setText(R.id.tv_price, Double.parseDouble(commonCouponsBean.getMoney()) / 100.0 + "");
            holder.setBackgroundRes(R.id.ll_a, R.drawable.lxin_bjq_card);
            holder.setText(R.id.tv_status, "本金券(元)");
        }else if(commonCouponsBean.getType().equals("-1")){
            holder.setText(R.id.tv_price,Double.parseDouble(commonCouponsBean.getMoney())/100.0+"");
            holder.setBackgroundRes(R.id.ll_a, R.drawable.lxin_tyj_card);
            holder.setText(R.id.tv_status, "体验金(元)");
        }
    }

    /**
     * The cast throws ClassCastException for items of any other type.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCoupon(helper, (CardBean.CommonCouponsBean) item);
    }
}
