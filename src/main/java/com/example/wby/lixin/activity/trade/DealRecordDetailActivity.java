/*
 * Reads one record from the "bean" extra and maps its type and status codes to a Chinese label and
 * a sign. It divides the amount by 100 and shows it with two decimals, then fills five text views.
 */
package com.example.wby.lixin.activity.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.bean.DealDetailBean;
import com.example.wby.lixin.utils.DateUtils;

import java.math.BigDecimal;

/**
 * 交易详情: one fund record, passed as the Parcelable extra "bean", shown as its list row shows it.
 */
public class DealRecordDetailActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deal_record_detail);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extra is required: without it bean is null and the first getType call throws.
        DealDetailBean.InfoBean bean = getIntent().getParcelableExtra("bean");
        // A type other than the four codes leaves the label empty.
        String type = "";
        if ("cz".equals(bean.getType())) {
            type = "充值";
        } else if ("back".equals(bean.getType())) {
            type = "返款";
        } else if ("tx".equals(bean.getType())) {
            type = "提现";
        } else if ("tz".equals(bean.getType())) {
            type = "投资";
        }
        // Any status other than "0" or "1" shows the amount with no sign. For status "0" and a
        // money of 150050, the line reads +1500.50: dividing by 100 gives 1500.5, and setScale(2,
        // ROUND_DOWN) pads it to two decimals, cutting off any third decimal instead of rounding
        // it.
        String sign = "";
        if ("0".equals(bean.getStatus())) {
            sign = "+";
        } else if ("1".equals(bean.getStatus())) {
            sign = "-";
        }
        ((TextView) findViewById(R.id.tv_detail_type)).setText(type);
        ((TextView) findViewById(R.id.tv_detail_money)).setText(sign + new BigDecimal(bean.getMoney()).divide(new BigDecimal(100)).setScale(2, BigDecimal.ROUND_DOWN));
        ((TextView) findViewById(R.id.tv_detail_flow)).setText("流水号：" + bean.getFlowId());
        ((TextView) findViewById(R.id.tv_detail_state)).setText(bean.getOperateStatus());
        ((TextView) findViewById(R.id.tv_detail_time)).setText(DateUtils.formatTimestamp(bean.getInsertTime()));
    }
}
