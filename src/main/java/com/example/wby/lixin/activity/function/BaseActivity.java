/*
 * Base activity that initializes ShareSDK, opens a share dialog, forwards runtime permission
 * results to EasyPermissions and may ask for gesture verification after time away. When the app's
 * process stops being foreground or visible, onStop records the time in a static map. The next
 * onResume of any subclass compares that time with the clock and launches GestureVerifyActivity
 * after more than five minutes, but only when the "isSet" user preference is true and the user is
 * logged in.
 */
package com.example.wby.lixin.activity.function;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.example.wby.lixin.activity.user.GestureVerifyActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.zhy.autolayout.AutoLayoutActivity;

import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class BaseActivity extends AutoLayoutActivity implements
        EasyPermissions.PermissionCallbacks {

    /**
     * Shared by every activity in the process under the single key "appGotoBackTime"; it holds a
     * value only between leaving the app and the next onResume that passes the checks.
     */
    public static HashMap<String, Long> backgroundTimes = new HashMap<>();

    /**
     * Returns true when the process named after the package, which is Android's default process
     * name, has foreground or visible importance; a null process list yields false.
     */
    public static boolean isAppForeground(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = mContext.getPackageName();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = am.getRunningAppProcesses();
        if (runningAppProcessInfos == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcessInfos) {
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    || appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE){
                if (appProcess.processName.equals(packageName)){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so a subclass that calls super first finds the SDK already
        // initialized.
        ShareSDK.initSDK(this, "YOUR_SHARESDK_APP_KEY");
        super.onCreate(savedInstanceState);
    }

    /**
     * The one url serves as title link, site link and shared link, and the dialog is shown over
     * this activity.
     */
    public void showShare(String title,String description,String url,String imageUrl) {
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();

//关闭sso授权
        oks.disableSSOWhenAuthorize();
// title标题
        oks.setTitle(title);
// titleUrl是标题的网络链接
        oks.setTitleUrl(url);
// text是分享文本
        oks.setText(description);
// imageUrl是图片的网络路径
        oks.setImageUrl(imageUrl);
        oks.setSite("示例金融");
        oks.setSiteUrl(url);
        oks.setUrl(url);
        oks  .show(this);
    }



    /**
     * Does nothing here; EasyPermissions calls it and onPermissionsDenied from
     * onRequestPermissionsResult below, so a subclass can override them to react.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void
    onRequestPermissionsResult(int requestCode, String[] permissions,
                               int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean needLogin = PreferenceUtils.getUserBoolean("lixin", "isSet");
        if (needLogin && BaseApplication.isLoggedIn) {
            if(isAppForeground(this)) {
                try {
                    if (backgroundTimes.get("appGotoBackTime") != null) {
                        long backgroundTime = backgroundTimes.get("appGotoBackTime");
                        long currentTime = System.currentTimeMillis();
                        // 5 * 60 * 1000 is 300000 ms. Example: leaving at 10000 and resuming at
                        // 320000 gives 310000, which exceeds it, so verification opens; resuming
                        // at 250000 does not.
                        if ((currentTime - backgroundTime) > 5 * 60 * 1000) {
                            Intent intent = new Intent(this, GestureVerifyActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        // Cleared whether or not verification was shown, so one stay in the
                        // background triggers at most one check.
                        backgroundTimes.clear();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Moving between the app's own activities keeps it visible, so a time is recorded only
        // when the user leaves the app.
        if(!isAppForeground(this)) {
            backgroundTimes.put("appGotoBackTime", System.currentTimeMillis());
        }
    }
}
