// Stand-in for the ShareSDK library (not served by any registry): only the members this app calls.
package cn.sharesdk.framework;

import android.content.Context;

/** A plain stand-in for the share service: sharing goes through Android's own chooser, so there is nothing to set up. */
public final class ShareSDK {

    private ShareSDK() {
    }

    public static void initSDK(Context context, String appKey) {
    }

    public static void initSDK(Context context) {
    }
}
