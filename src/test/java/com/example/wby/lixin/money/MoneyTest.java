package com.example.wby.lixin.money;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.example.wby.lixin.AppTest;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import server.Backend;

/** Money tests: a user of the backend stand-in, made through its API, and small screen helpers. */
abstract class MoneyTest extends AppTest {
    static final String ID_CARD = "11010519491231002X";
    String phone;
    String token;

    /** Posts as the app does: the JSON of the values, with this user's name and token, as "parameters". */
    JsonObject api(String path, String... kv) {
        List<String> values = new ArrayList<>(Arrays.asList(kv));
        Collections.addAll(values, "username", phone, "authorization", token);
        return call(path, null, values.toArray(new String[0]));
    }

    /** Registers a new user invited by inviteId; returns its phone. */
    static String invitee(String inviteId) {
        String phone = newPhone();
        register(phone, "abc123", inviteId);
        return phone;
    }

    /** Registers a new user and signs the app in as that user, as the login screen leaves it. */
    void signIn() {
        phone = signedIn("abc123");
        token = PreferenceUtils.getUserString("lixin", "authorization");
        BaseApplication.returnRoute = -1;
    }

    /** Binds an ICBC card ending 1234 to the user. */
    void bindCard() {
        Map<String, String> info = map("phone", phone, "bankId", "1", "bankAccountName", "张三", "idcard", ID_CARD,
                "bankAccount", "6222020000001234");
        String id = post("/pay/bindUserAccount", map("parameters", new Gson().toJson(map("username", phone, "authorization", token)),
                "accountInfo", new Gson().toJson(info)), null).getAsJsonObject("account").get("id").getAsString();
        api("/pay/bindUserAccountConf", "acc_no", id, "sms_code", Backend.smsCode(phone, "bind"));
    }

    /** Recharges the bound card's account with the given cents. */
    void charge(long cents) {
        String account = api("/pay/getUserAccount").getAsJsonObject("info").get("id").getAsString();
        String order = api("/pay/user/charge", "acc_no", account, "amount", String.valueOf(cents))
                .getAsJsonObject("czRecord").get("id").getAsString();
        api("/pay/user/charge/conf", "czRecord", order, "sms_code", Backend.smsCode(phone, "charge"));
    }

    /** Sets the trade password 123456 and invests 100 yuan in the seeded product 1001. */
    void investOnce() {
        call("/User/resetPayPwd", null, "username", phone, "password", "123456", "code", smsCode(phone, "3"));
        api("/pay/fixpro", "proId", "1001", "money", "10000", "couponId", "", "couponType", "", "payPwd", "123456", "repeat_inv", "0");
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
