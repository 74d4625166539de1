/*
 * Shows the splash layout and marks the app as open. After 1500 ms on the main thread it starts
 * MainActivity, opens any page a push passed in, and finishes itself.
 */
package com.example.wby.lixin.activity.guide;

import android.content.Intent;
import android.os.Bundle;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.AppUtils;

/**
 * The launcher: a short splash that forwards to MainActivity, and opens the page a push tap
 * passed in "url1".
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Kept so onDestroy can cancel this same runnable; if the splash is destroyed within 1500 ms,
     * nothing is started.
     */
    private Runnable mForward;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        BaseApplication.isAppOpen = true;
        AppUtils.getMainHandler().postDelayed(mForward = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                // The page is opened after MainActivity is started, so the main screen sits
                // beneath it. A null or empty url1 opens only MainActivity.
                String url = getIntent().getStringExtra("url1");
                if (url != null && url.length() > 0) {
                    AppUtils.openWebPage(ApiUrls.scheme + url, "活动");
                }
                finish();
            }
        }, 1500);
    }

    @Override
    public void onDestroy() {
        AppUtils.getMainHandler().removeCallbacks(mForward);
        super.onDestroy();
    }
}
