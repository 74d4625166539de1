package com.example.wby.lixin.utils;

import java.util.ArrayList;

public class AppState {

    public static int counter=1;

    public static class FeatureFlags {

        public static boolean firstFlag = true;
        public static boolean secondFlag = true;
    }

    public static ArrayList sharedList;
}
