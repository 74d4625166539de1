/*
 * Loads a fixed web page, built from ApiUrls.scheme plus ApiUrls.detailQaUrl, into a WebView.
 * createView finds the WebView, and initData configures it and then loads the page.
 */
package com.example.wby.lixin.fragment.earn;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.example.wby.lixin.R;
import com.example.wby.lixin.config.ApiUrls;
import com.example.wby.lixin.fragment.BaseFragment;

public class EarnVertical2Question_Fragment extends BaseFragment {

    private View rootView;
    WebView webView;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.qaq_ewb, null);

        webView = (WebView) rootView.findViewById(R.id.web);


        return rootView;
    }

    @Override
    public void initData(View view, Bundle savedInstanceState) {

        // The settings are applied before loadUrl so that the first load already uses them.
        // JavaScript and DOM storage are on, zoom is off, and the page is fitted to the screen
        // width in a single column.
        WebSettings webSetting = webView.getSettings();
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setAllowFileAccess(true);//设置可以访问文件
        webSetting.setSupportZoom(false);//设置不可缩放
        webSetting.setBuiltInZoomControls(false);//设置不出现缩放启动控件
        webSetting.setDisplayZoomControls(false);//隐藏缩放工具
        webSetting.setLoadWithOverviewMode(true);//全屏显示
        webSetting.setUseWideViewPort(true);//全屏显示
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//设置单列模式
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);//禁用使用缓存
        webSetting.setAppCacheEnabled(false);//禁用网页缓冲
        // Colour 0 is fully transparent, so the layout behind the WebView shows through wherever
        // the page draws nothing.
        webView.setBackgroundColor(0);
        String url = ApiUrls.detailQaUrl;
        // The page is fetched from the network on each load, since both cache settings above turn
        // caching off.
        webView.loadUrl(ApiUrls.scheme + ApiUrls.detailQaUrl);
    }
}
