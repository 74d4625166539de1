/*
 * Binds the same CommonCouponsBean fields as MyCardAdapter, with the same per-type price and label
 * rules. Here the go view gets the grey rounded background, and every listed type uses the same
 * lxin_jxq_nocard card. Types outside "1", "2", "3" and "-1" leave the price, background and label
 * unchanged from an earlier binding.
 */
package com.example.wby.lixin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.CardBean;
import com.example.wby.lixin.utils.DateUtils;

import java.util.List;

public class MyCardAdapter2 extends BaseQuickAdapter {
    public MyCardAdapter2(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindCouponNoCard(BaseViewHolder holder, CardBean.CommonCouponsBean couponBean) {
        // Set before any type check, so the grey background applies even to unknown types.
        holder.setBackgroundRes(R.id.go, R.drawable.gray_round_d8);
        holder.setText(R.id.tv_title, couponBean.getNote());
        if (couponBean.getIsAlways().equals("1")) {
            holder.setText(R.id.tv_date, "有效期至： 永久有效");
        } else {
            holder.setText(R.id.tv_date, "有效期至：" + DateUtils.formatDate(couponBean.getOverTime()));
        }
        if (couponBean.getType().equals("1")) {
            // Cent amount as double text: "2550" shows "25.5".
            holder.setText(R.id.tv_price, Double.parseDouble(couponBean.getMoney()) / 100.0 + "");
            holder.setBackgroundRes(R.id.ll_a, R.drawable.lxin_jxq_nocard);
            holder.setText(R.id.tv_status, "现金券(元)");
        } else if (couponBean.getType().equals("2")) {
            holder.setText(R.id.tv_price, couponBean.getInterestRate() + "%");
            holder.setBackgroundRes(R.id.ll_a, R.drawable.lxin_jxq_nocard);
            holder.setText(R.id.tv_status, "加息券");
        } else if (couponBean.getType().equals("3")) {
            holder.setText(R.id.tv_price, Double.parseDouble(couponBean.getMoney()) / 100.0 + "");
            holder.setBackgroundRes(R.id.ll_a, R.drawable.lxin_jxq_nocard);
            holder.setText(R.id.tv_status, "本金券(元)");
        }else if(couponBean.getType().equals("-1")){
            holder.setText(R.id.tv_price,Double.parseDouble(couponBean.getMoney())/100.0+"");
            holder.setBackgroundRes(R.id.ll_a, R.drawable.lxin_jxq_nocard);
            holder.setText(R.id.tv_status, "体验金(元)");
        }
    }

    /**
     * The cast throws ClassCastException for items of any other type.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindCouponNoCard(helper, (CardBean.CommonCouponsBean) item);
    }
}
