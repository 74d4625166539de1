/*
 * Shows a web page whose url and title arrive as intent extras, with a title bar, an optional
 * share control and a progress bar, and lets the page's script drive navigation inside the app.
 * onCreate binds the views, fills the bar from the extras and calls setupWebView. setupWebView
 * configures the WebView, loads the url, and installs the JsInterface bridge, a download listener,
 * a client that hands non-web links to other apps, and a progress callback. Bridge methods open
 * registration, login, the main screen or product details; registration first needs storage
 * permissions, and their grant comes back through onPermissionsGranted. Back presses walk the page
 * history before closing the screen.
 */
package com.example.wby.lixin.activity.function;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.activity.earn.EarnProductDetailActivity;
import com.example.wby.lixin.activity.index.MainActivity;
import com.example.wby.lixin.activity.trade.NoviceExperienceActivity;
import com.example.wby.lixin.activity.user.LoginActivity;
import com.example.wby.lixin.activity.user.RegistActivity;
import com.example.wby.lixin.application.BaseApplication;
import com.example.wby.lixin.bean.ProductBean;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.AppState;
import com.example.wby.lixin.utils.AppUtils;
import com.example.wby.lixin.utils.JsonUtils;
import com.example.wby.lixin.utils.PreferenceUtils;
import com.example.wby.lixin.utils.SharedpfTools;
import com.example.wby.lixin.utils.ToastUtils;

import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class CommonWebActivity extends BaseActivity {
    @BindView(R.id.earn_exit_btn)
    ImageView earnExitBtn;
    @BindView(R.id.tit)
    TextView tit;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.myProgressBar)
    ProgressBar myProgressBar;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.tv_share)
    TextView tv_share;
    String url;
    String title;
    /**
     * Storage permissions checked before opening registration; the same array is passed to the
     * request, so the grant callback covers both.
     */
    String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};


    private void setupWebView() {
        // 设置WebView属性，能够执行Javascript脚本
        WebSettings settings = web.getSettings();
        // 设置字符编码
        settings.setDefaultTextEncodingName("utf-8");
        //设置是否支持与js交互
        settings.setJavaScriptEnabled(true);
        //是否开启本地DOM存储
        settings.setDomStorageEnabled(true);
        //是否允许访问文件
        settings.setAllowFileAccess(true);
        //设置是否支持缩放
        settings.setSupportZoom(false);
        //是否显示缩放按钮，默认false
        settings.setBuiltInZoomControls(false);
        //是否显示缩放按钮，默认false
        settings.setDisplayZoomControls(false);
        //缩放至屏幕大小
        settings.setLoadWithOverviewMode(true);
        //设置是否使用webview推荐的窗口，默认false
        settings.setUseWideViewPort(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // From API 17 the JsInterface bridge is exposed to page script as window.android, and only
        // its @JavascriptInterface methods are callable. Below that level no bridge is added, and
        // the three built-in objects are removed instead.
        if (Build.VERSION.SDK_INT >= 17) {
            web.addJavascriptInterface(new JsInterface(), "android");
        } else {
            web.removeJavascriptInterface("searchBoxJavaBridge_");
            web.removeJavascriptInterface("accessibility");
            web.removeJavascriptInterface("accessibilityTraversal");
        }

        web.loadUrl(url);
        // A download started by the page is not fetched here: its url, the first argument, is
        // handed to the system with ACTION_VIEW, so whatever app handles that url takes over.
        web.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String s, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(s);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only http and https links stay in the WebView and return false. Any other
                // scheme, for example tel:123, is sent to the system as ACTION_VIEW, and returning
                // true stops the WebView from loading it. If starting that intent throws, the
                // exception is swallowed and the link does nothing.
                boolean ret = false;
                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    ret = true;
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                    }

                }
                return ret;
            }
        });
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100: at 40 the bar is shown and filled to 40, and only
                // 100 hides it, so a later page load shows it again.
                if (newProgress == 100) {
                    myProgressBar.setVisibility(View.GONE);
                } else {
                    myProgressBar.setVisibility(View.VISIBLE);
                    myProgressBar.setProgress(newProgress);
                }
                Log.e("wby", "进度：" + newProgress);
            }
        });
    }

    public class JsInterface {
        @JavascriptInterface
        public void gotoRegister() {
            // If both storage permissions are held, registration opens at once. Otherwise a
            // request with code 10003 is made, and onPermissionsGranted completes the same jump
            // once the user grants them.
            if (EasyPermissions.hasPermissions(CommonWebActivity.this, permissions)) {
                Intent intent = new Intent(CommonWebActivity.this, RegistActivity.class);
                startActivity(intent);
                finish();
            } else {
                EasyPermissions.requestPermissions(CommonWebActivity.this, "必要的权限,用于获取验证所需要的图形验证码",
                        10003, permissions);
            }
        }

        @JavascriptInterface
        public void gotoprodetailty() {
            Intent intent = new Intent();
            // The intent is started from the application context rather than this activity, which
            // requires FLAG_ACTIVITY_NEW_TASK; this screen is then closed.
            intent.setClass(AppUtils.getContext(), NoviceExperienceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void gotoprolist() {
            Intent intent = new Intent(CommonWebActivity.this, MainActivity.class);
            intent.putExtra("wby", "licai");
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void gotoLogin() {
            Intent intent = new Intent(CommonWebActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void gotoprodetailxs(String bean) {
            // The argument is a JSON string, parsed into a ProductBean and handed to the detail
            // screen as a Parcelable under the key bean.
            ProductBean o = JsonUtils.fromJson(bean, ProductBean.class);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("bean", o);
            intent.putExtras(bundle);
            intent.setClass(AppUtils.getContext(), EarnProductDetailActivity.class);
            startActivity(intent);
            finish();
        }

        @JavascriptInterface
        public void gotoprodetail(String bean) {
            ProductBean o = JsonUtils.fromJson(bean, ProductBean.class);
            // There are three outcomes. With no title, a no-data toast is shown. With a title and
            // a first dialog line, a dialog appears and leads to the detail screen only when its
            // confirm image is tapped. With a title alone, the detail screen opens at once and
            // this page is not closed.
            if (o.getTitle() != null) {
                //春节活动弹出对话框
                if (o.getLbatitone() != null) {
                    // A bridge call arrives on the WebView's own thread; the dialog is built on the UI thread.
                    runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    AlertDialog dialog = new AlertDialog.Builder(CommonWebActivity.this).create();
                    // The dialog is shown first; then its window gets a transparent background,
                    // and the inflated layout becomes its entire content.
                    dialog.show();
                    Window window = dialog.getWindow();
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    View view = LayoutInflater.from(CommonWebActivity.this).inflate(R.layout.newyearday_dialog, null);
                    TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
                    TextView tv_msg = (TextView) view.findViewById(R.id.tv_msg);
                    ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
                    ImageView iv_accomplish = (ImageView) view.findViewById(R.id.iv_accomplish);
                    tv_title.setText(o.getLbatitone());
                    tv_msg.setText(o.getLbatittwo());
                    iv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    iv_accomplish.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent1 = new Intent();
                            Bundle bundle1 = new Bundle();
                            bundle1.putParcelable("bean", o);
                            intent1.putExtras(bundle1);
                            intent1.setClass(AppUtils.getContext(), EarnProductDetailActivity.class);
                            startActivity(intent1);
                            // Confirming opens the detail screen and closes this page, while the
                            // cancel image only dismisses the dialog and leaves the page in place.
                            finish();
                        }
                    });
                    window.setContentView(view);
                    }
                    });
                } else {
                    Intent intent2 = new Intent();
                    Bundle bundle2 = new Bundle();
                    bundle2.putParcelable("bean", o);
                    intent2.putExtras(bundle2);
                    intent2.setClass(AppUtils.getContext(), EarnProductDetailActivity.class);
                    startActivity(intent2);
                }
            } else {
                // The toast is raised on the UI thread, in the same way as the dialog above.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast("暂无数据");
                    }
                });
            }

        }

        @JavascriptInterface
        public void gotoMoneybag() {
            // The wallet url carries the stored username as u and the authorization value as a,
            // both read from preferences, and is handed to AppUtils.openWebPage with a fixed
            // title.
            String url = ApiUrls.scheme + ApiUrls.moneybagUrl;
            url = url + "?u=" + PreferenceUtils.getUserString("lixin", "username")
                    + "&a=" + PreferenceUtils.getUserString("lixin", "authorization");

            AppUtils.openWebPage(url, "口令红包");
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through the pages visited inside the WebView, and closes the screen only when
        // no history is left.
        if (web.canGoBack()) {
            web.goBack();
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {

        // Routing the back key through onBackPressed makes hardware back behave like the exit
        // button. Returning true keeps the default handling from finishing the activity directly.
        if (i == KeyEvent.KEYCODE_BACK) {// 点击返回按钮的时候，我们应该显示上一个界面
            onBackPressed();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_web);
        ButterKnife.bind(this);
        // Callers must supply a title extra, because its value is dereferenced below with equals.
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tit.setText(title);
        // The share icon appears only when the share extra equals AppState.shareOn; a missing
        // extra reads as 0.
        if (getIntent().getIntExtra("share", 0) == AppState.shareOn) {
            ivShare.setVisibility(View.VISIBLE);
        } else {
            ivShare.setVisibility(View.GONE);
        }
        // The text share control is shown only for the invite-friends page, which is recognised by
        // its exact title string.
        if (title.equals("邀请好友")) {
            tv_share.setVisibility(View.VISIBLE);
        } else {
            tv_share.setVisibility(View.GONE);
        }
        setupWebView();
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // Request code 10003 is the one used by gotoRegister, so only that request resumes the
        // jump to registration.
        if (requestCode == 10003) {
            startActivity(new Intent(CommonWebActivity.this, RegistActivity.class));
            finish();
        }
    }

    @OnClick({R.id.earn_exit_btn, R.id.iv_share, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.earn_exit_btn:
                onBackPressed();
                break;
            case R.id.iv_share:
            case R.id.tv_share:
                // Sharing needs a logged-in user; otherwise the login screen opens on top of this
                // page.
                if (BaseApplication.isLoggedIn) {
                    // On the invite page, the shared link is the registration page with the user's
                    // invite code as p, a fixed channel and the current time in milliseconds.
                    // Other pages share their own url. The icon url also gets the current time
                    // appended, so each share produces distinct urls.
                    if (title.equals("邀请好友")) {
                        showShare("注册双重礼，9999体验金+888元现金大礼！", "选示例投资，即安全又省心。新手超高收益16.66%！", ApiUrls.scheme + ApiUrls.host + ApiUrls.registerPageUrl + "?p="
                                + SharedpfTools.getInstance(this).getInviteCode() + "&channel=9999&" + new Date().getTime(), ApiUrls.shareIconUrl + new Date().getTime());
                    } else {
                        showShare("注册双重礼，9999体验金+888元现金大礼！", "选示例投资，即安全又省心。新手超高收益16.66%！", url, ApiUrls.shareIconUrl + new Date().getTime());
                    }
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
        }
    }
}
