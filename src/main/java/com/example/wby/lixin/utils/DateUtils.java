/*
 * Formats dates as "yyyy-MM-dd" or "yyyy-MM-dd HH:mm" in the default time zone. It also offers two
 * small activity helpers: starting an activity by class and hiding the soft keyboard.
 */
package com.example.wby.lixin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * description:日期格式化，以及界面跳转和键盘的小工具。
 */
public class DateUtils {

    public static String formatDate(Date date) {
        // Each call builds its own SimpleDateFormat, so the methods can run on any thread, since
        // one shared instance of that class is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    public static String formatDate(long time) {
        return formatDate(new Date(time));
    }

    public static String formatTimestamp(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    public static void openActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing happens.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
