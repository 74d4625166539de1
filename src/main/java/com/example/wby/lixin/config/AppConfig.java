package com.example.wby.lixin.config;

public class AppConfig {
    /** Turns logging on. */
    public static boolean useTestServer = true;
}
