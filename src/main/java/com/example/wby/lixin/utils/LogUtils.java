/*
 * Forwards to android.util.Log only while AppConfig.useTestServer is true. Otherwise every call is
 * dropped, so builds with that flag false log nothing through these helpers.
 */
package com.example.wby.lixin.utils;

import android.util.Log;

import com.example.wby.lixin.config.AppConfig;

/**
 * description:Log工具。
 */
public class LogUtils {
    public  static void logInfo(String TAG,String msg){
        if(AppConfig.useTestServer){
            Log.i(TAG, msg);
        }
    }

    public  static void logError(String TAG,String msg){
        if(AppConfig.useTestServer){
            Log.e(TAG,msg);
        }
    }
}
