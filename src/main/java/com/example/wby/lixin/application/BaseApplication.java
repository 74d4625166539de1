package com.example.wby.lixin.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.wby.lixin.activity.function.CrashActivity;
import com.example.wby.lixin.utils.PreferenceUtils;

/**
 * The application: holds the app context and the flags the screens share.
 */
public class BaseApplication extends Application {
    private static Context context;

    /** The one login flag. */
    public static boolean isLoggedIn;
    /** Set when the login state changes; MainActivity clears it. */
    public static boolean isLoginExpired;
    public static boolean isAppOpen;
    public static boolean openPushUrlDirectly;
    /** Return-route code: 1 personal centre, 3 invest, 4 main, 5 assets; -1 just finishes. */
    public static int returnRoute = -1;

    public static boolean accountChanged, isFlagF, isFlagJ, isFlagK, isFlagL, productsLoadFailed, discoverLoadFailed, isFlagP;
    public static boolean pendingBbinDialog, pendingBirthdayDialog;
    public static boolean needRefresh, isRegistered, isLoginChanged, isRefreshed;
    public static boolean refreshAccount, refreshBankCard, refreshRecords;
    public static boolean bankCardJustBound, bankCardStateChanged, balanceChanged;
    public static boolean fixedProductsLoaded, earn2Loaded, earn3Loaded, earn4Loaded;
    public static boolean indexUserLoaded, indexRefreshPending, isDiscoverLoaded, isDiscoverLoading;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // A stored token means the user is still signed in.
        isLoggedIn = !"".equals(PreferenceUtils.getUserString("lixin", "authorization"));
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Log.e("BaseApplication", "crash", e);
                Intent intent = new Intent(context, CrashActivity.class);
                intent.putExtra("exception", Log.getStackTraceString(e));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                // The crashed process can't show it; Android opens CrashActivity in a new one.
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }
}
