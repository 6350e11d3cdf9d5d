/*
 * Loads a single page in a WebView, with the title and URL taken from the starting Intent. The
 * back key walks the page history before it leaves the screen.
 */
package com.quameza.app.main;

import app.core.ActivityNavigator;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quameza.app.main.base.BaseActivity;
import com.quameza.app.view.MyToolbar;
import com.onetap.clean.guarder.R;

/**
 * 网页页面：服务条款、隐私政策、联系我们。地址和标题由 ActivityNavigator 传入。
 */
public class WebViewActivity extends BaseActivity {
    public WebView mWebView;
    public MyToolbar webTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        webTitle.setTitle(getIntent().getStringExtra(ActivityNavigator.EXTRA_TITLE));
        // 链接在本页内打开，不跳到浏览器
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(ActivityNavigator.EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView; only on the first page does
        // it close the activity.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return;
        }
        super.onBackPressed();
    }
}
