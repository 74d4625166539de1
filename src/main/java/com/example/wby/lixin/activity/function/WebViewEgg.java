/*
 * Web activity that loads the golden-egg page for the stored user and closes with result code 100.
 * onCreate finds the WebView by id and binds the back image. It then turns on script and DOM
 * storage, disables caching, and loads the page with the username and authorization from
 * preferences as the Uri.encode'd query values u and a. The back key and the back image both set
 * result 100 and finish, so the launching activity receives that code either way.
 */
package com.example.wby.lixin.activity.function;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.wby.lixin.R;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.utils.PreferenceUtils;

public class WebViewEgg extends Activity{
    WebView webView;
    @BindView(R.id.long_back)
    ImageView longBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);
        webView= (WebView) findViewById(R.id.web);
        ButterKnife.bind(this);
        WebSettings settings = webView.getSettings();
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
        // With no HTTP cache and no app cache, each open fetches the page fresh. The background
        // colour 0 is fully transparent ARGB, so the window behind shows until the page paints.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAppCacheEnabled(false);
        webView.setBackgroundColor(0);
        // 加载页面

        webView.loadUrl(ApiUrls.scheme+ApiUrls.goldenEggUrl+"?u="+Uri.encode(PreferenceUtils.getUserString("lixin", "username"))
                +"&a="+ Uri.encode(PreferenceUtils.getUserString("lixin", "authorization")));
    }
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {// 点击返回按钮的时候，我们应该显示上一个界面
            // The result is set before finish, so the caller's onActivityResult receives 100.
            setResult(100);
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @OnClick(R.id.long_back)
    public void onViewClicked() {
        setResult(100);
        finish();
    }
}
