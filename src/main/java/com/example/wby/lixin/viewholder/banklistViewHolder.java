/*
 * Fills a bank row with the bank's name, its logo, and one line of limits. Each of the single,
 * daily and monthly limits is optional: a null limit adds an empty string, so the line simply
 * leaves it out.
 */
package com.example.wby.lixin.viewholder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.bean.BankBean;
import com.example.wby.lixin.utils.ImageLoader;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.math.BigDecimal;

public class banklistViewHolder extends BaseViewHolder<BankBean> {
    TextView bankName;
    TextView limitText;
    ImageView bankLogo;
    /**
     * Divisor that turns amounts into units of ten thousand, marked "W" in the text.
     */
    private BigDecimal unitDivisor = new BigDecimal(10000);
    public banklistViewHolder(ViewGroup parent){
        super(parent, R.layout.bank_item);
        AutoUtils.autoSize(itemView);
        bankName = $(R.id.bank_tv1);
        limitText = $(R.id.bank_tv2);
        bankLogo = $(R.id.bank_img);
    }


    @Override
    public void setData(BankBean bean) {
        bankName.setText(bean.getBankName());
        String singleLimit = "";
        String dayLimit = "";
        String monthLimit = "";
        if (bean.getLimitSingle() != null) {
            // Only values greater than 10000 are divided: 50000 shows "5W" and exactly 10000 shows
            // "10000". A quotient that is not whole keeps its decimals: 15000 shows "1.5W".
            if (unitDivisor.compareTo(new BigDecimal(bean.getLimitSingle())) == -1) {
                singleLimit = "单笔限额" + (new BigDecimal(bean.getLimitSingle())).divide(unitDivisor).stripTrailingZeros().toPlainString() + "W ";
            } else {
                // setScale(0) with no rounding mode throws ArithmeticException if the value has a
                // fraction, such as 9999.5. Amounts at or below 10000 must therefore be whole.
                singleLimit = "单笔限额" + (new BigDecimal(bean.getLimitSingle())).setScale(0) + " ";
            }
        }
        if (bean.getLimitDay() != null) {
            // The daily limit is always divided, as a double, so the text keeps a ".0". For
            // example, 50000 shows "5.0W" and 5000 shows "0.5W".
            dayLimit = "当日" + (bean.getLimitDay().doubleValue() / (double) 10000) + "W ";
        }
        if (bean.getLimitMonth() != null) {
            // The monthly limit follows the same rule as the single limit.
            if (unitDivisor.compareTo(new BigDecimal(bean.getLimitMonth())) == -1) {
                monthLimit = "当月" + (new BigDecimal(bean.getLimitMonth())).divide(unitDivisor).stripTrailingZeros().toPlainString() + "W ";
            } else {
                monthLimit = "当月" + (new BigDecimal(bean.getLimitMonth())).setScale(0) + " ";
            }
        }
        StringBuffer buffer = new StringBuffer();
        // Each segment carries its own trailing space, so the segments are separated without extra
        // text; the empty appends add nothing.
        buffer.append(singleLimit).append("").append(dayLimit).append("").append(monthLimit).append("");
        limitText.setText(buffer.toString());
        ImageLoader.loadImage(bean.getBankUri(), bankLogo);
    }
}
