package com.example.wby.lixin;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Base of the app's tests: the backend stand-in runs on this machine and ApiUrls points at it. */
public abstract class AppTest {
    static {
        // Each Robolectric sandbox loads its own copy of the app and of the stand-in, so each
        // starts its server and points its ApiUrls at it.
        System.setProperty("lixin.host", "127.0.0.1:" + server.Backend.start(0));
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until no request of the app is under way and every answer is handled. */
    protected static void waitNet() {
        final Dispatcher dispatcher;
        try {
            Field client = HttpManager.class.getDeclaredField("client");
            client.setAccessible(true);
            dispatcher = ((OkHttpClient) client.get(HttpManager.getInstance())).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        do {
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (dispatcher.runningCallsCount() > 0 || dispatcher.queuedCallsCount() > 0);
    }

    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final Random RANDOM = new Random();

    /** Posts to the stand-in as the app does: the values as JSON in the form field "parameters". */
    protected static JsonObject serverCall(String path, String cookie, String... keysAndValues) throws Exception {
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

    /** Registers a new account through the server's own steps and signs the app in as it; returns the phone. */
    protected static String signedInUser() throws Exception {
        String phone = "136" + String.format("%08d", RANDOM.nextInt(100_000_000));
        String cookie;
        try (Response captcha = HTTP.newCall(new Request.Builder().url(ApiUrls.apiBase + "/common/authCode.do").build()).execute()) {
            cookie = captcha.header("Set-Cookie").split(";")[0];
        }
        serverCall("/User/getIdentifyingCode", cookie, "username", phone, "type", "1", "authCode", server.Backend.captchaCode(cookie));
        JsonObject reply = serverCall("/User/register", null, "username", phone, "password", "abc12345",
                "code", server.Backend.smsCode(phone, "1"), "registPlatform", "1", "type", "0");
        PreferenceUtils.putUserString("lixin", "username", phone);
        PreferenceUtils.putUserString("lixin", "authorization", reply.get("authorization").getAsString());
        BaseApplication.isLoggedIn = true;
        return phone;
    }
}
