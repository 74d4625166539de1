/*
 * Static helpers built on the context returned by BaseApplication.getContext(). They cover
 * resources and screen metrics, a shared main-thread Handler, JSON encoding of request parameters,
 * opening the in-app web screen, network state, and package and channel details.
 */
package com.example.wby.lixin.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;

import com.example.wby.lixin.activity.function.CommonWebActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.google.gson.Gson;

import java.util.Map;

/**
 * description:应用级的常用工具。
 */
public class AppUtils {
    private static Handler mainHandler;

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    /**
     * Created on the first call, and synchronized so that concurrent first calls still share one
     * Handler.
     */
    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static View inflate(int layoutId) {
        // With a null parent, the root's layout parameters are not resolved against any container.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(getContext(), colorId);
    }

    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 10 dp at density
        // 2.625 is 26.25, plus 0.5 gives 26.75, which casts to 26.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The request parameters as the JSON object the server reads. */
    public static String encodeParams(Map<String, ?> params) {
        // A map such as {username=a} becomes {"username":"a"}, the string HttpManager sends as
        // "parameters".
        return new Gson().toJson(params);
    }

    /** Opens the page in the app's web screen. */
    public static void openWebPage(String url, String title) {
        getContext().startActivity(webPage(url, title));
    }

    /** Opens the page in the app's web screen, with its share button. */
    public static void openWebPageInApp(String url, String title) {
        getContext().startActivity(webPage(url, title).putExtra("share", AppState.shareOn));
    }

    private static Intent webPage(String url, String title) {
        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
        // context rather than from an Activity.
        return new Intent(getContext(), CommonWebActivity.class).putExtra("url", url).putExtra("title", title)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Returns false when there is no ConnectivityManager or no active network.
        return info != null && info.isConnected();
    }

    private static PackageInfo packageInfo() {
        try {
            return getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked lookup exception is turned into an unchecked one, so the version getters
            // need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    public static int getVersionCode() {
        return packageInfo().versionCode;
    }

    public static String getVersionName() {
        return packageInfo().versionName;
    }

    /** The channel the app was published through, from the manifest's "CHANNEL" meta-data. */
    public static String getChannel() {
        try {
            // Any exception, including a missing meta-data bundle, yields "". A bundle without
            // CHANNEL yields the text "null", because String.valueOf of a null object returns
            // that.
            Object channel = getContext().getPackageManager().getApplicationInfo(getContext().getPackageName(),
                    PackageManager.GET_META_DATA).metaData.get("CHANNEL");
            return String.valueOf(channel);
        } catch (Exception e) {
            return "";
        }
    }
}
