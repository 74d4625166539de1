package com.example.wby.lixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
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
    private static final AtomicLong PHONES = new AtomicLong(13600000000L + System.currentTimeMillis() % 10000000L * 10);

    /** A phone number no account of this run has: each call counts on from a start the clock picks. */
    protected static String newPhone() {
        return String.valueOf(PHONES.incrementAndGet());
    }

    /** The values as a map: each key followed by its value. */
    protected static Map<String, String> map(String... keysAndValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Posts the form fields to the stand-in as they are; one endpoint takes a field besides "parameters". */
    protected static JsonObject post(String path, Map<String, String> form, String cookie) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        Request.Builder request = new Request.Builder().url(ApiUrls.apiBase + path).post(body.build());
        if (cookie != null) {
            request.header("cookie", cookie);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new Gson().fromJson(response.body().string(), JsonObject.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Posts to the stand-in as the app does: the values as JSON in the form field "parameters". */
    protected static JsonObject call(String path, String cookie, String... keysAndValues) {
        return post(path, map("parameters", new Gson().toJson(map(keysAndValues))), cookie);
    }

    /** Fetches a captcha as the app's screens do; returns the session cookie it belongs to. */
    protected static String captchaCookie() {
        try (Response captcha = HTTP.newCall(new Request.Builder().url(ApiUrls.apiBase + "/common/authCode.do").build()).execute()) {
            return captcha.header("Set-Cookie").split(";")[0];
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A captcha-checked SMS code of the given type ("1" register, "3" trade password) for a phone. */
    protected static String smsCode(String phone, String type) {
        String cookie = captchaCookie();
        call("/User/getIdentifyingCode", cookie, "username", phone, "type", type, "authCode", server.Backend.captchaCode(cookie));
        return server.Backend.smsCode(phone, type);
    }

    /** Registers an account through the server's own steps (captcha, SMS code, register); returns its authorization. */
    protected static String register(String phone, String password) {
        return register(phone, password, "");
    }

    /** Registers an account as invited by inviteId (a phone or user id) when that is not empty. */
    protected static String register(String phone, String password, String inviteId) {
        JsonObject reply = call("/User/register", null, "username", phone, "password", password,
                "code", smsCode(phone, "1"), "registPlatform", "1", "type", "0", "inviteId", inviteId);
        assertEquals("ok", reply.get("end").getAsString());
        return reply.get("authorization").getAsString();
    }

    /** Registers a new account and signs the app in as it, the way the login screen keeps a login; returns the phone. */
    protected static String signedIn(String password) {
        String phone = newPhone();
        String authorization = register(phone, password);
        PreferenceUtils.putUserString("lixin", "username", phone);
        PreferenceUtils.putUserString("lixin", "authorization", authorization);
        BaseApplication.isLoggedIn = true;
        return phone;
    }

    /** The next screen started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The screen opened last, taking every earlier one off the queue too; null when none was opened. */
    protected static Intent lastStarted() {
        Intent last = null;
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            last = next;
        }
        return last;
    }

    protected static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName());
    }

    protected static String lastToast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }
    /** Replaces a field's text, as typing it would: an edit field's filters and watchers see the typed text. */
    protected static void type(View field, String text) {
        if (field instanceof EditText) {
            ((EditText) field).getText().clear();
            ((EditText) field).getText().append(text);
        } else {
            ((TextView) field).setText(text);
        }
    }

    protected static void type(Activity screen, int id, String text) {
        type(screen.findViewById(id), text);
    }

    /** Taps the view; the looper then runs, as between two real taps (ButterKnife lets one tap through per frame). */
    protected static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.findViewById(id));
    }

    protected static String text(Dialog dialog, int id) {
        return text(dialog.findViewById(id));
    }
}
