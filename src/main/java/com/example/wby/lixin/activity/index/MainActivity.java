/*
 * Main screen that hosts four bottom-bar tabs as fragments in one container, hiding and showing
 * them rather than replacing them, and tagging each so it can be found again after the activity is
 * recreated. onCreate sets up the window, binds the tabs, sets the push alias, shows the home tab,
 * registers a connectivity receiver and starts async version-update and maintenance checks. The
 * receiver keeps a small online/offline state in networkState and, on each reconnect after a drop,
 * reloads content that BaseApplication flags as failed. onResume uploads the device ID until the
 * server confirms it, asking for READ_PHONE_STATE first, and switches tabs according to the "wby"
 * intent extra.
 */
package com.example.wby.lixin.activity.index;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.function.BaseActivity;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.AppUpdateBean;
import com.example.wby.lixin.bean.MsgBean;
import com.example.wby.lixin.fragment.discover.DiscoverFragment;
import com.example.wby.lixin.fragment.earn.EarnFragment;
import com.example.wby.lixin.fragment.earn.PageFragment_v0_gs;
import com.example.wby.lixin.fragment.earn.PageFragment_v1_gs;
import com.example.wby.lixin.fragment.earn.PageFragment_v2_gs;
import com.example.wby.lixin.fragment.earn.PageFragment_v3_gs;
import com.example.wby.lixin.fragment.homepage.HomePageFragment;
import com.example.wby.lixin.fragment.homepage.MineFragment;
import com.example.wby.lixin.net.HttpManager;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.LogUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.ToastUtils;
import com.example.wby.lixin.utils.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

// 主页
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built by showUpdateDialog and shown by the checkAppUpdate callback, so showUpdateDialog must
     * run before show() or this is still null.
     */
    private AlertDialog updateDialog; // 更新APK的dialog
    private int networkState = 0; // 网络状态，0为一直在线，1为离线，-1为恢复在线，-2为再次掉线
    /**
     * One instance, registered in onCreate and unregistered in onDestroy; both calls must use this
     * same object.
     */
    private NetworkStateReceiver networkReceiver = new MainActivity.NetworkStateReceiver();// 记录网络状态变化的广播接收器对象
    /**
     * Starting at 0 makes now minus this far larger than 2000 ms, so the first back press always
     * shows the hint instead of exiting.
     */
    private long lastBackPressTime = 0; // 记录按下后退键的时间
    private final String exitHint = "再按一次后退键退出程序"; // 退出提示信息
    private final Long exitIntervalMs = 2000L; // 退出程序时两次按后退键之间的间隔，单位为ms
    /**
     * Holds the "wby" extra last read in onResume.
     */
    private String tabName;
    /**
     * Set only by onPermissionsDenied for request 10000 and never cleared here, so a denial lasts
     * for the life of this instance.
     */
    private boolean phoneStatePermissionDenied = false; // 用户已拒绝读取手机状态权限


    FrameLayout contentContainer; // 碎片容器
    /**
     * Their selected state marks the current tab; each show*Tab clears all four and then selects
     * one.
     */
    RelativeLayout homeTab, earnTab, discoverTab, mineTab; // 底部导航栏四个按钮
    File downloadFile = null;

    /**
     * Created lazily on a tab's first visit and re-bound by tag in onCreate after recreation;
     * financingFragment is also used by the network receiver to reload the discover page.
     */
    HomePageFragment homePageFragment;
    EarnFragment earnFragment;
    DiscoverFragment financingFragment;
    MineFragment mineFragment;
    // 授权成功后上传设备信息
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // 10000 is the request code used in onResume for READ_PHONE_STATE, so a grant there leads
        // straight to the upload.
        switch (requestCode) {
            case 10000:
                uploadDeviceInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Only the phone-state request is tracked; this flag stops onResume from asking again.
        if (requestCode == 10000) {
            phoneStatePermissionDenied = true;
        }
    }

    // 把软件更新信息传给用户，是否需要强制升级由返回的信息决定。
    private void showUpdateDialog(int type, String updateContent, final String url) {
        // A new dialog is built on every call and stored in the field so the caller can show it.
        updateDialog = new AlertDialog.Builder(this).create();  // 实例化更新的对象
        updateDialog.getWindow().setGravity(Gravity.CENTER);
        updateDialog.getWindow().setBackgroundDrawableResource(R.color.trans); // 设置dialog的背景颜色和设置透明
        updateDialog.setCanceledOnTouchOutside(false); // 点击外面的地方不取消

        // type comes from the server's isMust value: 1 gives the forced-update layout with no
        // close button, and any other value gives the dismissible layout.
        if (type == 1) {
            // Both layouts use a 296 by 280 dp window, converted to pixels for the current screen.
            updateDialog.getWindow().setLayout(AppUtils.dp2px(296), AppUtils.dp2px(280));
            View view = AppUtils.inflate(R.layout.hard_updata);  // 显示视图
            // 获取控件
            TextView updet = (TextView) view.findViewById(R.id.updet);
            TextView uptit = (TextView) view.findViewById(R.id.uptit);
            TextView bfs = (TextView) view.findViewById(R.id.bfs);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
            FrameLayout jd = (FrameLayout) view.findViewById(R.id.jd);
            TextView doit = (TextView) view.findViewById(R.id.doit);

            updet.setText(updateContent);
            uptit.setText("重大更新");
            uptit.setTextColor(AppUtils.getColor(R.color.red));
            updateDialog.setView(view);

            // Back on key-down ends the whole process, so a forced update cannot be skipped with
            // back; other keys return false and get default handling.
            updateDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
                    if (i == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        finish();
                        System.exit(0);
                        return true;
                    }
                    return false;
                }
            });
            // 点击下载
            doit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the server URL, appended to ApiUrls.scheme, with any app that handles
                    // VIEW; the dialog stays open, so it is still there when the user returns.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(ApiUrls.scheme + url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });

        } else {
            updateDialog.getWindow().setLayout(AppUtils.dp2px(296), AppUtils.dp2px(280));
            View view = AppUtils.inflate(R.layout.normal_updata);  // 显示视图
            // 获取控件
            TextView updet = (TextView) view.findViewById(R.id.updet);
            ImageView close = (ImageView) view.findViewById(R.id.close);
            TextView doit = (TextView) view.findViewById(R.id.doit);
            TextView bfs = (TextView) view.findViewById(R.id.bfs);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress);
            FrameLayout jd = (FrameLayout) view.findViewById(R.id.jd);

            updet.setText(updateContent);
            updateDialog.setView(view);

            // Only the normal layout has a close button, so only a non-forced update can be
            // dismissed.
            close.setOnClickListener(new View.OnClickListener() { // 关闭弹窗
                @Override
                public void onClick(View view) {
                    updateDialog.dismiss();
                }
            });

            doit.setOnClickListener(new View.OnClickListener() { // 点击下载
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(ApiUrls.scheme + url);
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
        }
    }

    // 显示升级维护dialog
    private void showMaintenanceDialog(String content) {
        // Fully qualified to use the app's own dialog class rather than the imported support
        // AlertDialog.
        final com.example.wby.lixin.view.AlertDialog dialog =
                new com.example.wby.lixin.view.AlertDialog(this);
        dialog.builder().setTitle("维护提示").setMsg(content).setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }).show();
    }

    /**
     * 检查软件更新 接口
     */
    private void checkAppUpdate() {
        // 请求后台检查是否需要更新应用
        HashMap<String, Object> param = new HashMap<>();
        // Parameters are encoded by AppUtils.encodeParams before posting.
        param.put("type", "0");
        HttpManager.getInstance().post("/Views/fix/versions", AppUtils.encodeParams(param),
                new HttpManager.ResultCallback() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            // A parse failure or missing versions object throws and is caught
                            // below, which is treated as no update.
                            AppUpdateBean appUpdateBean = JsonUtils.fromJson(result, AppUpdateBean.class);
                            AppUtils.getVersionCode();
                            int newVersion = appUpdateBean.getVersions().getVersionOrder();
                            // Example: server versionOrder 12 against installed version code 11
                            // shows the dialog; 11 or lower shows nothing.
                            if (newVersion > AppUtils.getVersionCode()) {
                                showUpdateDialog(appUpdateBean.getVersions().getIsMust(),
                                        appUpdateBean.getVersions().getContent(),
                                        appUpdateBean.getVersions().getDownloadUrl());
                                updateDialog.show();
                            }
                        } catch (Exception e) {
                            LogUtils.logInfo("wby", "没有更新，为空");
                        }
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    // 检测升级维护
    private void checkAppStatus() {
        final HttpManager httpManager = HttpManager.getInstance();
        // GET with an empty parameter string.
        httpManager.get("/web/appstatus/open.do", "", new HttpManager.ResultCallback() {
            @Override
            public void onSuccess(String json) {
                MsgBean msgBean = JsonUtils.fromJson(json, MsgBean.class);
                // Only code "err" opens the maintenance dialog with the server's message;
                // "success" or any other code does nothing.
                if ("success".equals(msgBean.getCode())) {
                } else if ("err".equals(msgBean.getCode())) {
                    showMaintenanceDialog(msgBean.getMsg());
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    // 实现双击返回功能
    private void handleBackPress() {
        // Example: press at 10000 ms shows the hint; press at 11500 ms is 1500 apart, not over
        // 2000, so the app exits; a press at 12500 ms instead would show the hint again and
        // restart the window.
        long now = System.currentTimeMillis();
        if (now - lastBackPressTime > exitIntervalMs) {
            ToastUtils.showToast(exitHint);
            lastBackPressTime = System.currentTimeMillis();
        } else {
            LogUtils.logError("devuser", "exit application");
            // These four keys in the "lixin" store are removed before exiting so they are not read
            // on the next launch.
            PreferenceUtils.removeUserKey("lixin", "cardid");
            PreferenceUtils.removeUserKey("lixin", "tempcardid");
            PreferenceUtils.removeUserKey("lixin", "defaultID");
            PreferenceUtils.removeUserKey("lixin", "addressID");
            // finish() closes the screen, then System.exit(0) ends the process.
            finish();
            System.exit(0);
        }
    }

    /**
     * Inner (non-static) class, so it reads and writes the activity's networkState and
     * financingFragment directly.
     */
    class NetworkStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the activity's system service rather than the context argument.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network is treated as offline.
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                // Online transitions: 0 stays 0, 1 becomes -1 and -2 becomes -1. The state never
                // returns to 0, so after the first drop every reconnect yields -1.
                if (networkState == 0) {
                    networkState = 0; // 前一刻在线，保持
                } else if (networkState == 1) {
                    networkState = -1; //前一刻离线，现在恢复
                } else if (networkState == -2) {
                    networkState = -1;
                }
                // Reloading only happens on a reconnect after a drop; broadcasts while already
                // online in state 0 trigger nothing.
                if (networkState == -1) {
                    // The refresh calls reach fragments that may not have been
                    // created yet, so any exception is logged here and the receiver keeps running.
                    try {
                        // Both flags are only cleared here, with no other action.
                        if (BaseApplication.isFlagK) {
                            BaseApplication.isFlagK = false;
                        }
                        if (BaseApplication.isFlagL) {
                            BaseApplication.isFlagL = false;
                        }
                        // The flag is cleared only after all four static refresh calls return; if
                        // one throws, the catch below skips the reset and the next reconnect
                        // retries.
                        if (BaseApplication.productsLoadFailed) {
                            PageFragment_v0_gs.refresh();
                            PageFragment_v1_gs.refresh();
                            PageFragment_v2_gs.refresh();
                            PageFragment_v3_gs.refresh();


                            BaseApplication.productsLoadFailed = false;
                        }
                        // If the discover tab was never opened, financingFragment is null, the
                        // call throws into the catch, and the flag stays set for a later retry.
                        if (BaseApplication.discoverLoadFailed) {
                            financingFragment.loadDiscover();
                            BaseApplication.discoverLoadFailed = false;
                        }
                    } catch (Exception e) {
                        LogUtils.logInfo("devuser", e.toString());
                    }
                }
                LogUtils.logInfo("devuser", "network online" + networkState);
            } else {
                // Offline transitions: 0 becomes 1 and -1 becomes -2; 1 or -2 stay as they are, so
                // repeated offline broadcasts change nothing.
                if (networkState == 0) {
                    networkState = 1; //前一刻在线，现在断网
                } else if (networkState == -1) {
                    networkState = -2;
                }
                LogUtils.logInfo("devuser", "network offline" + networkState);
            }
        }
    }

    // 重置按钮
    public void resetTabSelection() {
        // Called by each show*Tab before it selects its own tab.
        homeTab.setSelected(false);
        earnTab.setSelected(false);
        discoverTab.setSelected(false);
        mineTab.setSelected(false);
    }

    // 沉浸式状态栏。
    public void setStatusBarTransparent() {
        // Lollipop and later draw the layout under a transparent status bar; KitKat only gets a
        // translucent bar; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only with the translucent flag cleared and
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, hence this order.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
        //上传设备信息

    public void uploadDeviceInfo() {
        // 参数：设备ID和渠道
        HashMap<String, Object> param = new HashMap<String, Object>();
        // getDeviceId needs READ_PHONE_STATE; both callers reach here only with the permission
        // held or just granted.
        TelephonyManager tm = (TelephonyManager) AppUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        param.put("phone_id", deviceId);
        param.put("channel", AppUtils.getChannel());
        HttpManager.getInstance().post("/third/android/openAppUpload",
                AppUtils.encodeParams(param),
                new HttpManager.ResultCallback() {
                    @Override
                    public void onSuccess(String json) {
                        MsgBean msgBean = JsonUtils.fromJson(json, MsgBean.class);
                        // Storing "success" makes onResume stop uploading; any other code or a
                        // failed request leaves the key unset, so the next resume tries again.
                        if ("success".equals(msgBean.getCode())) {   // 应用程序首次打开上传设备信息。
                            Log.i("devuser", msgBean.getCode());
                            PreferenceUtils.putRawString("lixin", "appupload", "success");
                        } else {
                            Log.i("devuser", msgBean.getCode());
                        }
                    }

                    @Override
                    public void onFailure() {
                        Log.i("devuser", "请求失败");
                    }
                });
    }

    // 切换到主页界面
    public void showHomeTab(FragmentTransaction transaction) {
        // Each show*Tab does the same steps: clear selection, hide every existing fragment, select
        // this tab, add or show its fragment, then commit.
        resetTabSelection();
        hideFragments(transaction);
        homeTab.setSelected(true);
        if (homePageFragment == null) {
            homePageFragment = new HomePageFragment();
            Bundle bundle =new Bundle();
            // Each tab passes a different "key" value, 1 to 4.
            bundle.putString("key","1");
            homePageFragment.setArguments(bundle);
            // 如果HomePageFragment为空，则创建一个并添加到界面上

            transaction.add(R.id.zanwei, homePageFragment, "shouye");
        } else {
            // 如果HomePageFragment不为空，则直接将它显示出来
            transaction.show(homePageFragment);
        }
        // A transaction can be committed only once, so each caller starts a new one before
        // calling.
        transaction.commit();

    }

    // 切换到理财界面
    public void showEarnTab(FragmentTransaction transaction) {
        resetTabSelection();
        hideFragments(transaction);
        earnTab.setSelected(true);
        if (earnFragment == null) {
            earnFragment = new EarnFragment();
            Bundle bundle =new Bundle();
            bundle.putString("key","2");
            earnFragment.setArguments(bundle);
            // 如果EarnFragment为空，则创建一个并添加到界面上
            transaction.add(R.id.zanwei, earnFragment, "licai");
        } else {
            // 如果EarnFragment不为空，则直接将它显示出来
            transaction.show(earnFragment);
        }
        transaction.commit();
    }

    /**
     * Same steps as the other tabs, with tag "faxian" and key "3".
     */
    public void showDiscoverTab(FragmentTransaction transaction) {
        resetTabSelection();
        hideFragments(transaction);
        discoverTab.setSelected(true);
        if (financingFragment == null) {


            financingFragment = new DiscoverFragment();
            Bundle bundle =new Bundle();
            bundle.putString("key","3");
            financingFragment.setArguments(bundle);
            transaction.add(R.id.zanwei, financingFragment, "faxian");
        } else {
            transaction.show(financingFragment);
        }
        transaction.commit();

    }

    // 切换到我的界面
    public void showMineTab(FragmentTransaction transaction) {
        resetTabSelection();
        hideFragments(transaction);
        mineTab.setSelected(true);
        if (mineFragment == null) {
            mineFragment = new MineFragment();
            Bundle bundle =new Bundle();
            bundle.putString("key","4");
            mineFragment.setArguments(bundle);
            // 如果MineFragment为空，则创建一个并添加到界面上
            transaction.add(R.id.zanwei, mineFragment, "wode");
        } else {
            // 如果MineFragment不为空，则直接将它显示出来
            transaction.show(mineFragment);
        }
        transaction.commit();
    }

    /**
     * Only fragments already created are hidden; null ones are skipped.
     */
    public void hideFragments(FragmentTransaction transaction) {
        if (homePageFragment != null) {
            transaction.hide(homePageFragment);
        }
        if (earnFragment != null) {
            transaction.hide(earnFragment);
        }
        if (financingFragment != null) {
            transaction.hide(financingFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }
    @Override
    public void onClick(View view) {
        // A fresh transaction per click; an unknown view id leaves it uncommitted.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (view.getId()) {
            case R.id.tab_sy:
                showHomeTab(transaction);
                break;
            case R.id.tab_lc:
                showEarnTab(transaction);
                break;
            case R.id.tab_fx:
                showDiscoverTab(transaction);
                break;
            case R.id.tab_wd:
                showMineTab(transaction);
                break;
            default:
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent();// 设置沉浸式状态。
        setContentView(R.layout.main_activity);
        // Views must be found before listeners are set on them below.
        contentContainer = (FrameLayout) findViewById(R.id.zanwei);
        homeTab = (RelativeLayout) findViewById(R.id.tab_sy);
        earnTab = (RelativeLayout) findViewById(R.id.tab_lc);
        discoverTab = (RelativeLayout) findViewById(R.id.tab_fx);
        mineTab = (RelativeLayout) findViewById(R.id.tab_wd);

         //设置监听单击事件
        homeTab.setOnClickListener(this);
        earnTab.setOnClickListener(this);
        discoverTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);

        // 设置极光推送的别名：登录用户用其用户名，未登录为空，与首页相同
        JPushInterface.setAlias(this, BaseApplication.isLoggedIn ? PreferenceUtils.getUserString("lixin", "username") : "", new TagAliasCallback() {

            @Override
            public void gotResult(int i, String s, Set<String> tags) {
                Log.d("alias", "set alias result is" + i);
            }
        });
        // After recreation the FragmentManager restores tagged fragments itself; re-binding the
        // fields here makes show*Tab show them instead of adding duplicates.
        if (savedInstanceState != null) {
            homePageFragment = (HomePageFragment) getSupportFragmentManager().findFragmentByTag("shouye");
            earnFragment = (EarnFragment) getSupportFragmentManager().findFragmentByTag("licai");
            financingFragment = (DiscoverFragment) getSupportFragmentManager().findFragmentByTag("faxian");
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("wode");
        }
        // 选择默认的主页界面。
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The home tab is selected on every create, including after recreation.
        showHomeTab(transaction);
        // 注册网络状态接收器
        registerNetworkReceiver();
        // 检查版本升级
        checkAppUpdate();
        // Both checks run asynchronously and report back through their callbacks.
        checkAppStatus();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity.
        unregisterReceiver(networkReceiver); // 解除网络广播的注册
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int code, KeyEvent event) {
        // Back is always consumed here, so the default finish never runs; exiting happens only
        // through handleBackPress.
        if (code == KeyEvent.KEYCODE_BACK) { //双击退出
            handleBackPress();
            return true;
        }
        return super.onKeyDown(code, event);
    }

    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        // Three actions are registered, so one change can deliver several broadcasts; the state
        // handling tolerates repeats.
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // Replacing the intent lets the onResume that follows read the new "wby" extra.
        setIntent(intent);
    }

    /**
     * @Title: onResume
     * @Description: 生命周期流程intent传参数到this中
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Both flags are only cleared here, with no other action.
        if (BaseApplication.isLoginExpired) {
            BaseApplication.isLoginExpired = false;
        }
        if (BaseApplication.isLoggedIn) {
            if (BaseApplication.accountChanged) {
                BaseApplication.accountChanged = false;
            }
        }

        // APP纪录应用程序首次打开上传设备信息
        // 请求权限
        String appstate = PreferenceUtils.getRawString("lixin", "appupload", "");
        // The check runs on every resume, but a permission denied in this activity instance is
        // not asked for again until the screen is created anew.
        if (!appstate.equals("success")) {
            // With the permission held the upload runs at once; otherwise it is requested, and the
            // result arrives in onPermissionsGranted or onPermissionsDenied with code 10000.
            if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_PHONE_STATE)) { // 已经有权限
                uploadDeviceInfo();
            } else if (!phoneStatePermissionDenied) { // 请求权限
                EasyPermissions.requestPermissions(this, "请授予示例金服权限以保证APP流畅的体验", 10000, new String[]{android.Manifest.permission.READ_PHONE_STATE});
            }
        }// 上传设备信息结束
        // getIntent包含了传递进来的数据。
        try {
            Intent intent = this.getIntent();
            // The extra names a tab by the same tag strings used for the fragments.
            tabName = intent.getStringExtra("wby");
            if ((tabName != null) || (!"".equals(tabName))) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Any other value, including null, matches no branch, so the transaction is left
                // uncommitted and the tab does not change.
                if ("shouye".equals(tabName)) {
                    showHomeTab(transaction);
                } else if ("licai".equals(tabName)) {
                    showEarnTab(transaction);
                } else if ("faxian".equals(tabName)) {
                    showDiscoverTab(transaction);
                } else if ("wode".equals(tabName)) {
                    showMineTab(transaction);
                }
                // Clearing the extra keeps later resumes with the same intent from switching tabs
                // again.
                intent.putExtra("wby", "");
            }
        } catch (Exception e) {
            // Errors while switching are only logged, so onResume still completes.
            LogUtils.logError("wby", "switch tab Exception : " + e);
        }
    }
}
