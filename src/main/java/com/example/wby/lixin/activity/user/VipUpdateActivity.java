/*
 * Shows the investment range needed for each of the five VIP levels as fixed text and closes when
 * the exit button is tapped, with views bound through ButterKnife.
 */
package com.example.wby.lixin.activity.user;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;

/**
 * @describe VIP升级 的activity
 */

public class VipUpdateActivity extends BaseActivity {
    /**
     * The bound fields are package-private because the binder assigns them directly from another
     * class.
     */
    @BindView(R.id.vipupdate_exit_btn)    //退出
    ImageView vipupdateExitBtn;
    //vip    投资金额满足不同阶级    按照不同的规定字符串显示
    @BindView(R.id.vip_quan_text)
    TextView vipQuanText;
    @BindView(R.id.vip_quan_text1)
    TextView vipQuanText1;
    @BindView(R.id.vip_quan_text2)
    TextView vipQuanText2;
    @BindView(R.id.vip_quan_text3)
    TextView vipQuanText3;
    @BindView(R.id.vip_quan_text4)
    TextView vipQuanText4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vipupdate_activity);
        // Must follow setContentView, since the binder looks the views up in the inflated layout.
        ButterKnife.bind(this);
        // These ranges in 万 match the yuan bounds in VipLevelActivity.updateProgress (5万 = 50000),
        // so change both together.
        vipQuanText.setText("0≤投资金额(不包含现金券本金券)＜5万");
        vipQuanText1.setText("5万≤投资金额(不包含现金券本金券)＜100万");
        vipQuanText2.setText("100万≤投资金额(不包含现金券本金券)＜500万");
        vipQuanText3.setText("500万≤投资金额(不包含现金券本金券)＜1200万");
        vipQuanText4.setText("投资金额(不包含现金券本金券)≥1200万");
    }

    /**
     * Reached through the binder's debouncing listener, so rapid repeated taps call finish only
     * once.
     */
    @OnClick(R.id.vipupdate_exit_btn)
    public void onClick() {
        finish();
    }
}
