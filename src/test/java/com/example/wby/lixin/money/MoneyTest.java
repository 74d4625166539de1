package com.example.wby.lixin.money;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.wby.lixin.AppTest;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.Backend;

/** Money tests: a user of the backend stand-in, made through its API, and small screen helpers. */
abstract class MoneyTest extends AppTest {
    static final String ID_CARD = "11010519491231002X";
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static final AtomicLong PHONES = new AtomicLong(13800000000L + System.currentTimeMillis() % 10000000L * 10);
    String phone;
    String token;

    static JsonObject post(String path, Map<String, String> form, String cookie) throws Exception {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        Request.Builder request = new Request.Builder().url(ApiUrls.apiBase + path).post(body.build());
        if (cookie != null) {
            request.header("Cookie", cookie);
        }
        try (Response response = HTTP.newCall(request.build()).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        }
    }

    static Map<String, String> map(String... kv) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put(kv[i], kv[i + 1]);
        }
        return map;
    }

    /** Posts as the app does: the JSON of the values, with this user's name and token, as "parameters". */
    JsonObject api(String path, String... kv) throws Exception {
        Map<String, String> params = map(kv);
        params.put("username", phone);
        params.put("authorization", token);
        return post(path, map("parameters", new Gson().toJson(params)), null);
    }

    /** A captcha-checked SMS code of the given type ("1" register, "3" trade password) for a phone. */
    static String smsCode(String phone, String type) throws Exception {
        String cookie;
        try (Response captcha = HTTP.newCall(new Request.Builder().url(ApiUrls.apiBase + "/common/authCode.do").build()).execute()) {
            cookie = captcha.header("Set-Cookie").split(";")[0];
        }
        post("/User/getIdentifyingCode", map("parameters", new Gson().toJson(map("username", phone, "type", type,
                "authCode", Backend.captchaCode(cookie)))), cookie);
        return Backend.smsCode(phone, type);
    }

    /** Registers a new user (invited by inviteId when not empty); returns its phone. */
    static String register(String inviteId) throws Exception {
        String phone = String.valueOf(PHONES.incrementAndGet());
        post("/User/register", map("parameters", new Gson().toJson(map("username", phone, "password", "abc123",
                "code", smsCode(phone, "1"), "inviteId", inviteId))), null);
        return phone;
    }

    /** Registers a new user and signs the app in as that user, as the login screen leaves it. */
    void signIn() throws Exception {
        phone = register("");
        token = post("/User/login", map("parameters", new Gson().toJson(map("username", phone, "password", "abc123"))), null)
                .get("authorization").getAsString();
        PreferenceUtils.putUserString("lixin", "username", phone);
        PreferenceUtils.putUserString("lixin", "authorization", token);
        BaseApplication.isLoggedIn = true;
        BaseApplication.versionCode = -1;
    }

    /** Binds an ICBC card ending 1234 to the user. */
    void bindCard() throws Exception {
        Map<String, String> info = map("phone", phone, "bankId", "1", "bankAccountName", "张三", "idcard", ID_CARD,
                "bankAccount", "6222020000001234");
        String id = post("/pay/bindUserAccount", map("parameters", new Gson().toJson(map("username", phone, "authorization", token)),
                "accountInfo", new Gson().toJson(info)), null).getAsJsonObject("account").get("id").getAsString();
        api("/pay/bindUserAccountConf", "acc_no", id, "sms_code", Backend.smsCode(phone, "bind"));
    }

    /** Recharges the bound card's account with the given cents. */
    void charge(long cents) throws Exception {
        String account = api("/pay/getUserAccount").getAsJsonObject("info").get("id").getAsString();
        String order = api("/pay/user/charge", "acc_no", account, "amount", String.valueOf(cents))
                .getAsJsonObject("czRecord").get("id").getAsString();
        api("/pay/user/charge/conf", "czRecord", order, "sms_code", Backend.smsCode(phone, "charge"));
    }

    /** Sets the trade password 123456 and invests 100 yuan in the seeded product 1001. */
    void investOnce() throws Exception {
        post("/User/resetPayPwd", map("parameters", new Gson().toJson(map("username", phone, "password", "123456",
                "code", smsCode(phone, "3")))), null);
        api("/pay/fixpro", "proId", "1001", "money", "10000", "couponId", "", "couponType", "", "payPwd", "123456", "repeat_inv", "0");
    }

    static void type(View field, String text) {
        EditText edit = (EditText) field;
        edit.getText().clear();
        edit.getText().append(text);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The first list under a view, laid out on a phone-sized area so that its rows exist. */
    static RecyclerView list(View root) {
        RecyclerView list = find(root);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Measures and lays out a whole screen, so that pagers make their pages. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
