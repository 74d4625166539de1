/*
 * Shows centred toasts through one shared Toast, so each new message replaces the current text
 * instead of stacking another toast.
 */
package com.example.wby.lixin.utils;

import android.view.Gravity;
import android.widget.Toast;

/**
 * description:Toast工具。
 */
public class ToastUtils {
    private static Toast toast;

    public static void showToast(CharSequence msg) {
        if (toast == null) {
            toast = Toast.makeText(AppUtils.getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            // Null or empty messages are ignored only once the toast exists. The very first call
            // creates and shows the toast even with empty text.
            if (msg == null || msg.equals("")) return;
            toast.setText(msg);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
    //自定义时间
    public static void showToastWithDuration(CharSequence msg, int duration) {
        if (toast == null) {
            toast = Toast.makeText(AppUtils.getContext(), msg, duration);
        } else {
            if (msg == null || msg.equals("")) return;
            toast.setText(msg);
            // The duration stays on the shared toast, so later showToast calls keep it, because
            // showToast never resets the duration.
            toast.setDuration(duration);
        }
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

}
