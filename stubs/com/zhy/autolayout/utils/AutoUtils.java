// Stand-in for the AutoLayout library (not served by any registry): only the members this app calls.
package com.zhy.autolayout.utils;

import android.view.View;

public final class AutoUtils {

    private AutoUtils() {
    }

    /** Leaves the view as laid out: this app's layouts are used at their written sizes. */
    public static void autoSize(View view) {
    }
}
