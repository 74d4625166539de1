/*
 * Holds process-wide mutable static state read and written by other classes: a share switch
 * starting at 1, two feature flags starting true, and a raw list of coupons.
 */
package com.example.wby.lixin.utils;

import java.util.ArrayList;

public class AppState {

    public static int shareOn=1;

    public static class FeatureFlags {

        public static boolean popNoticesPending = true;
        public static boolean secondFlag = true;
    }

    public static ArrayList usableCoupons;
}
