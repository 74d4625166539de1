package com.example.wby.lixin.callback.listener;

import android.view.View;

/**
 * Hands a verified phone number and its SMS code from a step's fragment to the screen that shows
 * the next step.
 */
public interface NextStepListener {
    void onNextStep(View view, String username, String yzm);
}
