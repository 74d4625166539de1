package com.example.wby.lixin.user;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.example.wby.lixin.AppTest;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.PreferenceUtils;

import org.junit.Before;

/** Base of the sign-in/account tests: accounts made on the backend stand-in and screen helpers. */
abstract class UserTest extends AppTest {

    /** The app keeps its preferences and flags in statics, which outlive one test. */
    @Before
    public void startSignedOut() {
        PreferenceUtils.clearPrefs("lixin");
        BaseApplication.isLoggedIn = false;
        BaseActivity.backgroundTimes.clear();
    }

    static String loginEnd(String phone, String password) {
        return call("/User/login", null, "username", phone, "password", password).get("end").getAsString();
    }

    static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** Waits for the captcha image of the screen and returns its code. */
    static String captcha(Activity activity, int imageId) {
        waitFor(() -> activity.findViewById(imageId) != null && ((ImageView) activity.findViewById(imageId)).getDrawable() != null);
        return server.Backend.captchaCode(null);
    }
}
