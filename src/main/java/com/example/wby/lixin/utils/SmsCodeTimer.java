/*
 * A CountDownTimer that disables the code button and shows the remaining seconds while counting,
 * then re-enables it with the request text when done.
 */
package com.example.wby.lixin.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * description:短信验证码倒计时。
 */
public class SmsCodeTimer extends CountDownTimer {

    private TextView codeButton;

    public SmsCodeTimer(long millisInFuture, long countDownInterval, TextView codeButton){
        super(millisInFuture,countDownInterval);
        this.codeButton=codeButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setEnabled(false);
        // Seconds are floored by integer division, so 4,999 ms remaining shows "(4s)".
        codeButton.setText("(" + millisUntilFinished / 1000 + "s)已发送");
    }

    @Override
    public void onFinish() {
        codeButton.setEnabled(true);
        codeButton.setText("获取验证码");
    }
}
