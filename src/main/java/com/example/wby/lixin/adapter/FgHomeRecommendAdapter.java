/*
 * Fills the rows of a product list: convert casts each item to ProductBean and hands it to
 * bindProduct, which writes the rate, minimum amount, term and title into the row through the
 * holder. bindProduct then sets the visibility and background of the badge and the reinvest label
 * from the product's type and status flags. Last, it recolours the row's texts for the normal or
 * sold-out state. The minimum amount arrives in cents and is cut to whole yuan by centsToYuan. The
 * constructor inflates the row layout once and passes that view to AutoUtils.autoSize.
 */
package com.example.wby.lixin.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.wby.lixin.R;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.utils.AppUtils;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;
import java.util.List;

public class FgHomeRecommendAdapter extends BaseQuickAdapter {
    /**
     * Divisor shared by every centsToYuan call; it turns a cent amount into yuan.
     */
    private BigDecimal hundred = new BigDecimal(100);

    public FgHomeRecommendAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        View view=View.inflate(BaseApplication.getContext(),layoutResId,null);
        AutoUtils.autoSize(view);
    }

    /**
     * Parses the decimal string, divides by 100 and truncates toward zero to whole yuan. For
     * example, "150099" becomes 1500.99 and then "1500", and "-150" becomes "-1". Dividing by 100
     * always terminates, so divide without a scale cannot throw here. A non-numeric string throws
     * NumberFormatException.
     */
    private String centsToYuan(String money) {
        BigDecimal cents = new BigDecimal(money);
        BigDecimal yuan = cents.divide(hundred);
        yuan = yuan.setScale(0, BigDecimal.ROUND_DOWN);
        return yuan + "";
    }

    protected void bindProduct(BaseViewHolder holder, ProductBean product) {
        // These lookups are kept only for the colour and background changes further down; the
        // texts themselves are written through the holder.
        TextView tv_titile = (TextView) holder.getView(R.id.tv_titile);
        TextView tv_product_sign = (TextView) holder.getView(R.id.tv_product_sign);
        TextView tv_continue = (TextView) holder.getView(R.id.tv_continue);
        TextView tv_baseearn = (TextView) holder.getView(R.id.tv_baseearn);
        TextView tv_jiangliearn = (TextView) holder.getView(R.id.tv_jiangliearn);
        TextView textView5 = (TextView) holder.getView(R.id.textView5);
        TextView tv_invdays = (TextView) holder.getView(R.id.tv_invdays);
        TextView tv_leastmoney = (TextView) holder.getView(R.id.tv_leastmoney);
        TextView textView4 = (TextView) holder.getView(R.id.textView4);
        TextView tv_shouyi = (TextView) holder.getView(R.id.tv_shouyi);


        holder.setText(R.id.tv_baseearn, product.getBaseEarnings() + "%");
        // The numeric amount is turned into a string before conversion, so 100000 cents shows as
        // "1000元".
        holder.setText(R.id.tv_leastmoney, centsToYuan(product.getAtleastMoney() + "") + "元");
        // A zero reward rate blanks the text, so no "+0%" appears; 1.5 shows as "+1.5%".
        holder.setText(R.id.tv_jiangliearn, product.getJiangLiEarnings() == 0 ? "" : "+" + product.getJiangLiEarnings() + "" + "%");
        holder.setText(R.id.tv_invdays, product.getLcqx() + "" + "天");
        holder.setText(R.id.tv_titile,product.getTitle());
        // "0" hides the reinvest label and any other value shows it. A null flag throws
        // NullPointerException here.
        if (product.getIsRepeatInv().equals("0")) {
            holder.getView(R.id.tv_continue).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_continue).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_continue, "续投加息");
        }
        // Type "1" uses the hot badge and type "2" uses the activity badge, and each is shown only
        // while productStatus is "0". When hidden, type 1 goes GONE but type 2 goes INVISIBLE and
        // keeps its space. Any other type hides the badge. A null type throws NullPointerException
        // in the string switch.
        switch (product.getCgcpType()) {
            case "0":
                holder.getView(R.id.tv_product_sign).setVisibility(View.GONE);
                break;
            case "1":
                holder.getView(R.id.tv_product_sign).setVisibility(View.VISIBLE);
                if ("0".equals(product.getProductStatus())) {
                    holder.getView(R.id.tv_product_sign).setBackgroundResource(R.drawable.hot);
                    holder.setText(R.id.tv_product_sign,"爆款");
                }else {
                    holder.getView(R.id.tv_product_sign).setVisibility(View.GONE);
                }
                break;
            case "2":
                holder.getView(R.id.tv_product_sign).setVisibility(View.VISIBLE);
                if ("0".equals(product.getProductStatus())) {
                    holder.getView(R.id.tv_product_sign).setBackgroundResource(R.drawable.continue_to_invest);
                    holder.setText(R.id.tv_product_sign, "活动");
                } else {
                    holder.getView(R.id.tv_product_sign).setVisibility(View.INVISIBLE);
                }
                break;
            default:
                holder.getView(R.id.tv_product_sign).setVisibility(View.GONE);
                break;
        }
        // Status "0" applies the normal colours and hides the sold-out image, and "1" greys every
        // text and shows the image. Any other status changes neither, so a recycled row keeps the
        // look its previous item set.
        switch (product.getProductStatus()) {
            case "0":
                tv_titile.setTextColor(AppUtils.getColor(R.color.text));
                tv_baseearn.setTextColor(AppUtils.getColor(R.color.text_org));
                tv_jiangliearn.setTextColor(AppUtils.getColor(R.color.text_org));
                tv_leastmoney.setTextColor(AppUtils.getColor(R.color.word));
                textView4.setTextColor(AppUtils.getColor(R.color.word));
                tv_invdays.setTextColor(AppUtils.getColor(R.color.text_2));
                textView5.setTextColor(AppUtils.getColor(R.color.text_2));
                tv_shouyi.setTextColor(AppUtils.getColor(R.color.word));
                tv_continue.setBackgroundResource(R.drawable.continue_to_invest);
                holder.getView(R.id.iv_sold_out).setVisibility(View.GONE);
                break;
            case "1":
                tv_titile.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                tv_baseearn.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                tv_jiangliearn.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                tv_leastmoney.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                textView4.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                tv_invdays.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                textView5.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                tv_shouyi.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                // The badge gets the sold-out background even when the type switch above has
                // hidden it.
                tv_product_sign.setBackgroundResource(R.drawable.sold_out);
                tv_continue.setBackgroundResource(R.drawable.sold_out);
                holder.getView(R.id.iv_sold_out).setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * The cast throws ClassCastException if the list holds anything other than ProductBean.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindProduct(helper, (ProductBean) item);
    }
}
