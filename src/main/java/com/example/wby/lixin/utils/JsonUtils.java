/*
 * Wraps one shared Gson created in the static initializer. fromJson returns null instead of
 * throwing when parsing fails and logs the error.
 */
package com.example.wby.lixin.utils;

import com.google.gson.Gson;

/**
 * description:对Gson的一些封装。
 */
public class JsonUtils {
    private static Gson gson = null;

    static {
        if (gson == null) {
            gson = new Gson();
        }
    }

    /**
     * A null json string makes Gson return null, so callers must handle null for both bad and
     * absent input.
     */
    public static <T> T fromJson(String json, Class<T> classOfT)  {
        T t = null;
        try {
            if (gson != null)
                t = gson.fromJson(json, classOfT);
        } catch (Exception e) {
            LogUtils.logError("wby","呵呵，解析出错了"+e);
        }
        return t;
    }
}
