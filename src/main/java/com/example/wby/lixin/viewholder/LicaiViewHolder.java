/*
 * Binds one wealth-product list row. setData writes the base and bonus rates, title, term in days
 * and minimum amount, then recolours the row by sale status (on sale or sold out). It also sets
 * the hot/activity tag from cgcpType and shows the reinvest label when isRepeatInv is "1". The tag
 * background is set first by the status switch and then overwritten by the cgcpType switch
 * whenever the tag is visible, so the two switches must stay in that order.
 */
package com.example.wby.lixin.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;

//理财列表-item
public class LicaiViewHolder extends BaseViewHolder<ProductBean> {
    TextView baseRateText, bonusRateText, titleText, repeatText, hotSignText, daysText,leastMoneyText;
    ImageView saleOutIcon;
    /**
     * Divisor for converting fen to yuan in formatYuan.
     */
    private BigDecimal hundred=new BigDecimal(100);


    public LicaiViewHolder(ViewGroup parent) {
        super(parent, R.layout.licai_v2_item_layout);
        AutoUtils.autoSize(this.itemView);
        baseRateText = (TextView)$(R.id.tv_syl_base);
        bonusRateText = (TextView)$(R.id.tv_syl_add);
        titleText = (TextView)$(R.id.tv_licai_item_title);
        hotSignText = (TextView)$(R.id.tv_licai_item_hotsign);
        daysText = (TextView)$(R.id.tv_licai_item_invsdays);
        leastMoneyText = (TextView)$(R.id.tv_licai_item_leastMoney);
        saleOutIcon = (ImageView)$(R.id.iv_licai_item_saleout);
        repeatText = (TextView)$(R.id.tv_licai_item_echo);

    }
//工具方法


    private  String formatPercent(Double d)
    {
        return new BigDecimal(d.doubleValue()).setScale(2,BigDecimal.ROUND_HALF_UP)+"%";
    }
    //分转元，向下取整
    private String formatYuan(String fen)
    {
        return new BigDecimal(fen).divide(hundred).setScale(0,BigDecimal.ROUND_DOWN)+"";
    }
    @Override
    public void setData(ProductBean product) {

        baseRateText.setText(formatPercent(product.getBaseEarnings()));


        // Zero hides the bonus text. Other values are printed as they are, e.g. 1.5 gives "+1.5%",
        // not padded to two places like the base rate.
        bonusRateText.setText(product.getJiangLiEarnings()==0 ? "" : ("+" + String.valueOf(product.getJiangLiEarnings()) + "%"));

        titleText.setText(product.getTitle());

        daysText.setText(product.getLcqx()+"天");
        // atleastMoney is in fen, so e.g. 100000 shows "1000元".
        leastMoneyText.setText(formatYuan(product.getAtleastMoney()+"")+"元");

        // A String switch throws NullPointerException on a null status. Statuses other than "0"
        // and "1" are only logged, so the colours and sold-out icon keep whatever this recycled
        // row last showed.
        switch (product.getProductStatus()) {
            case "0":
                titleText.setTextColor(AppUtils.getColor(R.color.text));
                leastMoneyText.setTextColor(AppUtils.getColor(R.color.text_2));
                daysText.setTextColor(AppUtils.getColor(R.color.text_2));
                baseRateText.setTextColor(AppUtils.getColor(R.color.orange_1));
                bonusRateText.setTextColor(AppUtils.getColor(R.color.orange_1));


                // Orange text plus the light tag background mark an on-sale product; the sold-out
                // branch greys everything and shows the sold-out stamp.
                hotSignText.setBackgroundResource(R.drawable.licai_item_hot_bg);
                saleOutIcon.setVisibility(View.GONE);
                break;
            case "1":
                titleText.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                leastMoneyText.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                daysText.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                baseRateText.setTextColor(AppUtils.getColor(R.color.sale_out_gray));
                bonusRateText.setTextColor(AppUtils.getColor(R.color.sale_out_gray));

                hotSignText.setBackgroundResource(R.drawable.licai_tem_hot_bg_dark);
                saleOutIcon.setVisibility(View.VISIBLE);
                break;
            default:
                LogUtils.logError("devlog","异常状态："+product.getProductStatus());
        }

        //判断cgcpType 显示
        switch (product.getCgcpType()) {     //0 没活动 1 爆款 2 活动
            case "0":
                hotSignText.setVisibility(View.GONE);
                break;
            case "1":
                hotSignText.setVisibility(View.VISIBLE);
                hotSignText.setText("爆款");

                // Here an on-sale product gets the act background for "爆款", while case "2" uses
                // the hot background.
                if ("0".equals(product.getProductStatus())) {
                    hotSignText.setBackgroundResource(R.drawable.licai_item_act_bg);
                }else if("1".equals(product.getProductStatus())){
                    hotSignText.setBackgroundResource(R.drawable.licai_tem_hot_bg_dark);
                }else{
                    LogUtils.logError("devlog","异常状态:"+product.getProductStatus());
                }
                break;
            case "2":
                hotSignText.setVisibility(View.VISIBLE);
                hotSignText.setText("活动");
                if ("0".equals(product.getProductStatus())) {
                    hotSignText.setBackgroundResource(R.drawable.licai_item_hot_bg);
                }else if("1".equals(product.getProductStatus())){
                    hotSignText.setBackgroundResource(R.drawable.licai_tem_hot_bg_dark);
                }else{
                    LogUtils.logError("devlog","异常状态:"+product.getProductStatus());
                }
                break;
            // Unknown types hide the tag just like "0".
            default:
                hotSignText.setVisibility(View.GONE);

        }

        //判断是否复投
        if (product.getIsRepeatInv() != null) {
            if ("1".equals(product.getIsRepeatInv())) {
                repeatText.setVisibility(View.VISIBLE);
            } else{     //isRepeat为2或其他情况
                repeatText.setVisibility(View.GONE);
            }
        } else{
            repeatText.setVisibility(View.GONE);     //isRepeatInv为空
        }
    }


}
