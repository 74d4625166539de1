/*
 * Screen telling the user that one recharge will bind a bank card automatically, with a close icon
 * and a tappable prompt that leads to the recharge screen.
 */
package com.example.wby.lixin.activity.user;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.trade.AcStrappedDownCardRecharge;
import com.example.wby.lixin.utils.DateUtils;

public class AcNoBankCard extends BaseActivity {

    @BindView(R.id.mybank_exit_btn)
    ImageView mybankExitBtn;
    @BindView(R.id.tv_bank_card_recharge)
    TextView  tvBankCardRecharge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_bank_bank_card);
        ButterKnife.bind(this);
        // fromHtml colours only the word for recharge within the sentence, though the whole
        // TextView takes the click.
        tvBankCardRecharge.setText(Html.fromHtml("请进行一次<font color=#00aaee>充值</font>,则可自动绑定银行卡"));
    }

    @OnClick({R.id.mybank_exit_btn, R.id.tv_bank_card_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mybank_exit_btn:
                finish();
                break;
            case R.id.tv_bank_card_recharge:
                // Finishing after starting the recharge screen removes this one from the back
                // stack, so leaving the recharge screen does not return here.
                DateUtils.openActivity(this, AcStrappedDownCardRecharge.class);
                finish();
                break;

        }
    }
}
