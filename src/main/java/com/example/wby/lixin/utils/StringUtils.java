/*
 * orDefault returns defaultValue for null or "" and otherwise the value unchanged. Whitespace-only
 * strings count as non-empty.
 */
package com.example.wby.lixin.utils;

/**
 * description:String相关工具。
 */
public class StringUtils {
    public static String orDefault(String value, String defaultValue) {
        return (value == null || value.equals("")) ? defaultValue : value;
    }
}
