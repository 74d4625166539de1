/*
 * Shows a web page inside a fragment: createView inflates a layout holding a WebView, and initData
 * then configures it and loads the URL passed in the fragment's arguments under the key "url".
 * createView must run before initData, because initData uses the webView field that createView
 * sets. Links with an http or https scheme load inside the WebView, while other schemes are handed
 * to the system. Pages with certificate errors are cancelled.
 */
package com.example.wby.lixin.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.wby.lixin.R;
import com.example.wby.lixin.fragment.BaseFragment;

public class FcHelpCenter extends BaseFragment {


    WebView webView;
    private View rootView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout parameters are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.helpweb, null);
        webView = (WebView) rootView.findViewById(R.id.web);
        return rootView;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {
        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");

        //js交互必须添加的
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);

        settings.setLoadWithOverviewMode(true);
        // 关闭webview中缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置自适应
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 关闭APP缓存
        settings.setAppCacheEnabled(false);
        // A colour value of zero is fully transparent, so the fragment's own background shows
        // behind the page.
        webView.setBackgroundColor(0);
        Bundle arguments = getArguments();
        // The fragment must be created with an arguments bundle, because getArguments returns null
        // otherwise and this line would throw.
        String urlweb = arguments.getString("url");
        webView.loadUrl(urlweb);
        webView.setWebViewClient(new WebViewClient() {
            // 加载某url对应的页面时，此处可以拦截，返回true，页面资源将不会被加载，
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // The check is case-sensitive and applies to every navigation. For example, a tel:
                // link becomes an ACTION_VIEW intent and returns true, so the WebView does not
                // load it. If no installed app handles the intent, the exception is swallowed and
                // nothing happens. Returning false lets http and https pages load in place.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) { // 防止crash (如果手机上没有安装处理某个scheme开头的url的APP,
                        // 会导致crash)
                    }
                    return true;
                }
                return false;
            }

            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
            }

            public void onPageFinished(WebView view, String url) {
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel(); // 证书无效时拒绝加载
            }
        });
    }

}
