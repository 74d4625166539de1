/*
 * A CountDownTimer that disables the given button while counting, showing the remaining seconds in
 * the word colour. When it finishes, the button is re-enabled in blue with resend text.
 */
package com.example.wby.lixin.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.example.wby.lixin.R;

/**
 * description:重发短信倒计时。
 */
public class ResendCodeTimer extends CountDownTimer {

    private TextView resendButton;

    public ResendCodeTimer(long millisInFuture, long countDownInterval, TextView resendButton){
        super(millisInFuture,countDownInterval);
        this.resendButton=resendButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        resendButton.setEnabled(false);
        resendButton.setTextColor(AppUtils.getColor(R.color.word));
        // Integer division floors the seconds, so 4,999 ms remaining shows "(4s)".
        resendButton.setText("(" + millisUntilFinished / 1000 + "s)已发送");
    }

    @Override
    public void onFinish() {
        resendButton.setEnabled(true);
        resendButton.setTextColor(AppUtils.getColor(R.color.blue));
        resendButton.setText("再次发送");
    }
}
