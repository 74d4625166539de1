package com.example.wby.lixin.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.example.wby.lixin.AppTest;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.AppState;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.Backend;

/** Home, messages and discover tests: a guest by default, users made through the stand-in's API. */
abstract class HomeTest extends AppTest {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final AtomicLong PHONES = new AtomicLong(13700000000L + System.currentTimeMillis() % 10000000L * 10);

    @Before
    public void asGuest() {
        BaseApplication.isLoggedIn = false;
        AppState.FeatureFlags.firstFlag = false;
    }

    private static JsonObject post(String path, Map<String, String> params, String cookie) throws Exception {
        Request.Builder request = new Request.Builder().url(ApiUrls.apiBase + path)
                .post(new FormBody.Builder().add("parameters", new Gson().toJson(params)).build());
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    private static Map<String, String> map(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /** Registers a new user and leaves the app signed in as that user, as the login screen does. */
    static String signIn() throws Exception {
        String phone = String.valueOf(PHONES.incrementAndGet());
        String cookie;
        try (Response captcha = HTTP.newCall(new Request.Builder().url(ApiUrls.apiBase + "/common/authCode.do").build()).execute()) {
            cookie = captcha.header("Set-Cookie").split(";")[0];
        }
        post("/User/getIdentifyingCode", map("username", phone, "type", "1", "authCode", Backend.captchaCode(cookie)), cookie);
        JsonObject reply = post("/User/register", map("username", phone, "password", "abc123", "code", Backend.smsCode(phone, "1")), null);
        PreferenceUtils.putUserString("lixin", "username", phone);
        PreferenceUtils.putUserString("lixin", "authorization", reply.get("authorization").getAsString());
        BaseApplication.isLoggedIn = true;
        return phone;
    }

    /** Opens the main screen, taps the tab and returns the view of the fragment it shows under tag. */
    static View mainTab(int tab, String tag) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(tab).performClick();
        await(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null
                && main.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Runs the main looper, moving its clock on (for delayed posts), until the condition holds. */
    static void await(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** The next activity the app started, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String startedClass() {
        Intent intent = started();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Every view with the id under root, in layout order. */
    static List<View> all(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The drawable resource an ImageView shows. */
    static int icon(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }
}
