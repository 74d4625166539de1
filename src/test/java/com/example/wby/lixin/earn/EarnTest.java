package com.example.wby.lixin.earn;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.wby.lixin.AppTest;
import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.trade.EarnCalendarActivity;
import com.example.wby.lixin.bean.EarnProductBean;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Map;

/** Base of the products/investing tests: investors made on the backend stand-in, screen helpers. */
abstract class EarnTest extends AppTest {
    static final String PAY_PWD = "135790";

    /**
     * Registers a new account through the server's steps, signs it in the way the app keeps a login
     * and stores what the home page stores for it (level, that a pay password is set, bound card, balance).
     * rechargeYuan above 0 binds a card and recharges that much first.
     */
    static String investor(int rechargeYuan) {
        String phone = signedIn("abc12345");
        String auth = PreferenceUtils.getUserString("lixin", "authorization");
        call("/User/resetPayPwd", null, "username", phone, "password", PAY_PWD, "code", smsCode(phone, "3"));
        PreferenceUtils.putUserString("lixin", "level", "0");
        PreferenceUtils.putUserString("lixin", "paypwd", "1");
        PreferenceUtils.putUserString("lixin", "leftmoney", "0");
        if (rechargeYuan > 0) {
            JsonObject order = call("/pay/user/charge/first", null, "username", phone, "authorization", auth, "name", "张三",
                    "idCardNo", "110101199001011234", "cardNo", "6222020200112233445", "phoneNo", phone, "amount", rechargeYuan * 100 + "");
            call("/pay/user/charge/conf", null, "username", phone, "authorization", auth,
                    "czRecord", order.getAsJsonObject("czRecord").get("id").getAsString(), "sms_code", server.Backend.smsCode(phone, "charge"));
            PreferenceUtils.putUserString("lixin", "isbank", "1");
            PreferenceUtils.putUserString("lixin", "leftmoney", rechargeYuan * 100 + "");
        }
        return phone;
    }

    /** Buys a product on the server directly, as an earlier visit to the buy screen would have. */
    static void bought(String productId, long cents) throws Exception {
        call("/pay/fixpro", null, "username", PreferenceUtils.getUserString("lixin", "username"),
                "authorization", PreferenceUtils.getUserString("lixin", "authorization"), "proId", productId,
                "money", cents + "", "couponId", "", "couponType", "", "payPwd", PAY_PWD);
    }

    /**
     * The stand-in seeds four products on sale, fewer than one page of the list; this puts more on
     * sale, copies of the first one under new ids, so the list has a second page.
     */
    @SuppressWarnings("unchecked")
    static void moreProducts(int count) throws Exception {
        Class<?> api = Class.forName("server.Api");
        synchronized (api) {
            Field field = api.getDeclaredField("products");
            field.setAccessible(true);
            Map<String, Object> products = (Map<String, Object>) field.get(null);
            Object first = products.values().iterator().next();
            Constructor<?> make = first.getClass().getDeclaredConstructor(String.class, String.class, int.class, double.class,
                    double.class, long.class, long.class, long.class, long.class);
            make.setAccessible(true);
            for (int i = 0; i < count; i++) {
                Object p = make.newInstance("2" + products.size() + i, "稳盈" + (i + 1) + "号", 30, 6.5, 0.5, 10_000L, 0L,
                        100_000_000L, 100_000_000L);
                for (String name : new String[]{"cgcpType", "feature", "endTime"}) {
                    Field f = p.getClass().getDeclaredField(name);
                    f.setAccessible(true);
                    f.set(p, f.get(first));
                }
                products.put("2" + products.size() + i, p);
            }
        }
    }

    /** The product as the product list hands it on. */
    static ProductBean product(String id) throws Exception {
        JsonObject list = call("/Views/fixedProducts", null, "pageSize", "100", "currentPage", "1", "type", "0");
        EarnProductBean bean = new Gson().fromJson(list, EarnProductBean.class);
        for (ProductBean p : bean.getProduct()) {
            if (p.getId().equals(id)) {
                return p;
            }
        }
        return bean.getFreshPros().get(0);
    }

    /** The repayment calendar's list, once it shows the day so many days from now. */
    static View calendarDay(EarnCalendarActivity screen, int daysAhead) {
        MaterialCalendarView calendar = screen.findViewById(R.id.calendarView);
        CalendarDay day = CalendarDay.from(new Date(System.currentTimeMillis() + daysAhead * 86_400_000L));
        calendar.setCurrentDate(day);
        View list = screen.findViewById(R.id.rlcyc);
        waitFor(() -> {
            screen.onDateSelected(calendar, day, true);
            return list.getVisibility() == View.VISIBLE;
        });
        return list;
    }

    /** The list row (a direct child of a RecyclerView) showing the text, or null. */
    static View row(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            View row = root;
            while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            return row.getParent() instanceof RecyclerView ? row : null;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = row(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
