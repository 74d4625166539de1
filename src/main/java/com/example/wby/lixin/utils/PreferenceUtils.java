/*
 * Reads and writes SharedPreferences files through the application context, scoping most keys to
 * the current user. The "User" methods prefix the key with the "username" value stored unprefixed
 * in the "lixin" file, whichever file the fileName argument names. "username" and "isfrist"
 * themselves stay unprefixed. After prefixing, string keys are compared with a fixed list of money
 * and pay-password names, and matching values are Base64-encoded on write and decoded on read. The
 * Raw methods skip both rules, and every write uses the synchronous commit.
 */
package com.example.wby.lixin.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

/**
 * description:用SharedPreferences存取一些数据的工具。
 */
public class PreferenceUtils {
    /**
     * Captured when the class loads, so AppUtils.getContext must be ready before first use.
     */
    private static Context appContext = AppUtils.getContext();

    public static void clearPrefs(String prefName) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.commit();
    }

    public static void putUserInt(String fileName, String key, int value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        // For example, with username "abc", key "flag" is stored as "abcflag". With no username
        // saved, the prefix is "" and keys are stored as given.
        key = getUserString("lixin", "username") + key;
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putUserString(String fileName, String key, String value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        // Keeping these two unprefixed lets the prefix lookup find "username" without needing a
        // prefix first.
        if("username".equals(key) || "isfrist".equals(key)){
            editor.putString(key, value);
            editor.commit();
            return;
        }
        key = getUserString("lixin", "username") + key;
        if(value!=null && ("paypwd".equals(key)||"totalinvest".equals(key)||"totalinvestwant".equals(key)||"leftmoney".equals(key)||"totalmoney".equals(key)||"totalprofit".equals(key)||"totalprofitwant".equals(key)
                ||"freezemoney".equals(key)||"freezemoneywant".equals(key))){
            // Flag 0 is Base64.DEFAULT, the same flag the readers pass to decode.
            value=Base64.encodeToString(value.getBytes(),0);
            editor.putString(key, value);
        }else {
            editor.putString(key, value);
        }
        editor.commit();
    }

    public static void putUserBoolean(String fileName, String key, boolean value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        key = getUserString("lixin", "username") + key;
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * Returns false when the prefixed key is absent.
     */
    public static boolean getUserBoolean(String fileName, String key) {
        SharedPreferences prefs = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        key = getUserString("lixin", "username") + key;
        return prefs.getBoolean(key, false);
    }



    public static String getUserString(String fileName, String key) {
        SharedPreferences prefs = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        // This early return also stops the prefix lookup below from recursing, since that lookup
        // calls this method with "username".
        if("username".equals(key) || "isfrist".equals(key)){
            return prefs.getString(key,"");
        }
        key = getUserString("lixin", "username") + key;
        if("paypwd".equals(key)||"totalinvest".equals(key)||"totalinvestwant".equals(key)||"leftmoney".equals(key)||"totalmoney".equals(key)||"totalprofit".equals(key)||"totalprofitwant".equals(key)
                ||"freezemoney".equals(key)||"freezemoneywant".equals(key)){
            // An absent encoded key decodes "" to "", so callers cannot tell it apart from a
            // stored empty value.
            return new String(Base64.decode(prefs.getString(key, "").getBytes(), 0));
        }else {
            return prefs.getString(key, "");
        }
    }

    /**
     * Unlike getUserString, an absent encoded key returns defaultVal rather than an empty decoded
     * string.
     */
    public static String getUserStringOrDefault(String fileName, String key, String defaultVal) {
        SharedPreferences prefs = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if("username".equals(key) || "isfrist".equals(key)){
            return prefs.getString(key, defaultVal);
        }
        key = getUserString("lixin", "username") + key;
        if("paypwd".equals(key)||"totalinvest".equals(key)||"totalinvestwant".equals(key)||"leftmoney".equals(key)||"totalmoney".equals(key)||"totalprofit".equals(key)||"totalprofitwant".equals(key)
                ||"freezemoney".equals(key)||"freezemoneywant".equals(key)){
            String stored = prefs.getString(key, null);
            return stored == null ? defaultVal : new String(Base64.decode(stored.getBytes(), 0));
        }else {
            return prefs.getString(key, defaultVal);
        }
    }

    public static boolean getUserBooleanOrDefault(String fileName, String key, boolean defaultVal) {
        SharedPreferences prefs = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        key = getUserString("lixin", "username") + key;
        return prefs.getBoolean(key, defaultVal);
    }

    /**
     * Applies the same prefix rule as the put methods, so it removes exactly the entry they wrote
     * for the current user.
     */
    public static void removeUserKey(String fileName, String key) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if("username".equals(key) || "isfrist".equals(key)){
            editor.remove(key);
        }else {
            key = getUserString("lixin", "username") + key;
            editor.remove(key);
        }
        editor.commit();
    }

    /**
     * Key and value are stored exactly as given, with no user prefix or encoding.
     */
    public static void putRawString(String fileName, String key, String value) {
        SharedPreferences.Editor editor = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getRawString(String fileName, String key, String defaultVal) {
        SharedPreferences prefs = appContext.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return prefs.getString(key, defaultVal);
    }
}
