/*
 * Handles JPush broadcasts. Registration, custom messages and received notifications are only
 * logged, while an opened notification is routed by its JSON extras. The "url" and "heheda" fields
 * decide whether a web page opens at once, an activity is started by class name, or the welcome
 * screen starts with the url passed as "url1". The branch taken depends on the static logged-in,
 * app-open and open-push-url-directly flags in BaseApplication. The parsed extras are kept in a
 * field so the launch step after the parse can read them.
 */
package com.example.wby.lixin.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.activity.guide.WelcomeActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.LogUtils;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private NotificationManager nm;
    /**
     * Set by handleOpenedNotification before any launch branch runs. Parsing either succeeds or
     * returns early, so the launch code sees the current push's extras.
     */
    private JSONObject extrasJson=null;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) AppUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // Dispatch is by action string, and only ACTION_NOTIFICATION_OPENED leads to navigation.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtils.logInfo("MyReceiver", "JPush用户注册成功");

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.logInfo("MyReceiver", "接受到推送下来的自定义消息");

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.logInfo("MyReceiver", "接受到推送下来的通知");
            logNotification(bundle);

        }else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.logInfo("MyReceiver", "用户点击打开了通知");
            handleOpenedNotification(bundle);
        } else {
            LogUtils.logInfo("MyReceiver", "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Bundle.getString returns null for an absent key, so a missing title, alert or extras is
     * logged as "null".
     */
    private void logNotification(Bundle bundle) {
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtils.logInfo("MyReceiver","title :" + title);
        LogUtils.logInfo("MyReceiver","message :" + message);
        LogUtils.logInfo("MyReceiver","extras :" + extras);
    }


    /**
     * Result is a started activity or opened page, chosen in two stages: a url-only push is
     * handled inside the parse block, and every other push falls through to the login and
     * app-state checks below.
     */
    private void handleOpenedNotification(Bundle bundle) {
        String notiExtras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String notiUrl = null;
        String className=null;
        try {

            // A malformed extras string makes the constructor throw. The catch then logs it and
            // returns, so nothing is launched.
            extrasJson = new JSONObject(notiExtras);
            // optString yields "" for an absent key, which is why the checks below compare
            // className against "" rather than null.
            className=extrasJson.optString("heheda");

            notiUrl=extrasJson.optString("url");
            // A push with a page and no screen opens the page here; one naming a screen opens it below.
            if (notiUrl != null && !"".equals(notiUrl) && "".equals(className)) {
                AppUtils.openWebPage(ApiUrls.scheme + notiUrl, "活动");
                return;
            }
            LogUtils.logInfo("yo",className);
        } catch (Exception e) {
            LogUtils.logInfo("yo","Unexpected: extras is not a valid json" + e);
            return;
        }


        // Logged in with the app open: the activity named in "heheda" is started directly.
        if (BaseApplication.isLoggedIn&&BaseApplication.isAppOpen) {
            LogUtils.logInfo("yo","当前已经打开APP并且已登录");
            try {
                if(extrasJson!=null){
                    // If className is empty or names no class, Class.forName throws
                    // ClassNotFoundException. The catch below logs it and nothing starts.
                    Intent intent=new Intent(AppUtils.getContext(),Class.forName(className));
                    // CommonWebActivity receives the scheme-prefixed url and a title, and
                    // DealRecordActivity receives "key". Any other named class starts with no
                    // extras.
                    if("com.example.wby.lixin.activity.function.CommonWebActivity".equals(className)){
                        intent.putExtra("url",ApiUrls.scheme + extrasJson.optString("url")).putExtra("title", "活动");
                        LogUtils.logInfo("yo",extrasJson.optString("url"));
                    }else if("com.example.wby.lixin.activity.trade.DealRecordActivity".equals(className)){
                        intent.putExtra("key",extrasJson.optString("key"));
                        LogUtils.logInfo("yo",extrasJson.optString("key"));
                    }

                    // NEW_TASK is required because the activity is started from the application
                    // context, not from an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getContext().startActivity(intent);
                }else{
                    LogUtils.logInfo("yo","为空");
                }
            }catch (Exception e){
                LogUtils.logInfo("yo","妈啊，没有"+e);
            }
        }else{
            LogUtils.logInfo("yo","未打开APP，或已打开APP但未登录");
            // The app is open but the user is not logged in. With direct opening enabled, only a
            // CommonWebActivity push opens its page, and any other class does nothing.
            if(BaseApplication.openPushUrlDirectly&&BaseApplication.isAppOpen){
                if("com.example.wby.lixin.activity.function.CommonWebActivity".equals(className)){
                    AppUtils.openWebPage(ApiUrls.scheme + extrasJson.optString("url"), "活动");
                }
            }else{
                // Every remaining case goes through WelcomeActivity. A CommonWebActivity push
                // passes its raw url, without the scheme, as "url1".
                Intent intent=new Intent(AppUtils.getContext(), WelcomeActivity.class);
                try {
                    if(extrasJson!=null){
                        if("com.example.wby.lixin.activity.function.CommonWebActivity".equals(className)){
                            intent.putExtra("url1",extrasJson.optString("url"));
                            LogUtils.logInfo("yo","lilo:1");
                        }
                    }else{
                        LogUtils.logInfo("yo","为空");
                    }
                }catch (Exception e){
                    LogUtils.logInfo("yo","妈啊，没有"+e);
                }

                // NEW_TASK is needed here for the same reason as the logged-in branch.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppUtils.getContext().startActivity(intent);
            }
        }

    }
}
