package com.example.wby.lixin.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.wby.lixin.AppTest;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Base of the sign-in/account tests: accounts made on the backend stand-in and screen helpers. */
abstract class UserTest extends AppTest {

    /** The app keeps its preferences and flags in statics, which outlive one test. */
    @Before
    public void startSignedOut() {
        PreferenceUtils.clearPrefs("lixin");
        BaseApplication.isLoggedIn = false;
        BaseActivity.backgroundTimes.clear();
    }

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Random RANDOM = new Random();

    static String newPhone() {
        return "139" + String.format("%08d", RANDOM.nextInt(100_000_000));
    }

    /** Registers an account through the server's own steps (captcha, SMS code, register). */
    static String register(String phone, String password) throws Exception {
        String cookie;
        try (Response captcha = HTTP.newCall(new Request.Builder().url(ApiUrls.apiBase + "/common/authCode.do").build()).execute()) {
            cookie = captcha.header("Set-Cookie").split(";")[0];
        }
        call("/User/getIdentifyingCode", cookie, "username", phone, "type", "1", "authCode", server.Backend.captchaCode(cookie));
        JsonObject reply = call("/User/register", null, "username", phone, "password", password,
                "code", server.Backend.smsCode(phone, "1"), "registPlatform", "1", "type", "0");
        assertEquals("ok", reply.get("end").getAsString());
        return reply.get("authorization").getAsString();
    }

    /** Registers an account and signs it in the way the app keeps a login. */
    static String signedIn(String password) throws Exception {
        String phone = newPhone();
        String authorization = register(phone, password);
        PreferenceUtils.putUserString("lixin", "username", phone);
        PreferenceUtils.putUserString("lixin", "authorization", authorization);
        BaseApplication.isLoggedIn = true;
        return phone;
    }

    static JsonObject call(String path, String cookie, String... keysAndValues) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(ApiUrls.apiBase + path)
                .post(new FormBody.Builder().add("parameters", new Gson().toJson(params)).build());
        if (cookie != null) {
            request.header("cookie", cookie);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        }
    }

    static String loginEnd(String phone, String password) throws Exception {
        return call("/User/login", null, "username", phone, "password", password).get("end").getAsString();
    }

    static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view; the looper then runs, so ButterKnife's one-tap-at-a-time guard lets the next tap through. */
    static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the captcha image of the screen and returns its code. */
    static String captcha(Activity activity, int imageId) {
        waitFor(() -> activity.findViewById(imageId) != null && ((ImageView) activity.findViewById(imageId)).getDrawable() != null);
        return server.Backend.captchaCode(null);
    }

    static String lastToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** The next screen started, or null. */
    static Intent nextStarted() {
        Application app = RuntimeEnvironment.getApplication();
        return shadowOf(app).getNextStartedActivity();
    }

    static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
