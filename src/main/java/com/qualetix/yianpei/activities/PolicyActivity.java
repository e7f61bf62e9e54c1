/*
 * Shows the privacy policy from a bundled asset page in a bridge-enabled WebView under a titled
 * toolbar. init opens a progress dialog, configures the WebView and its client, and then loads the
 * page. The client's onPageFinished closes the dialog. The dialog must exist before the page
 * loads, because onPageFinished reads waittingDialog.
 */
package com.qualetix.yianpei.activities;

import android.app.ProgressDialog;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

/**
 * Description : 隐私政策
 */
public class PolicyActivity extends BaseActivity {
    public BridgeWebView webview;
    public CustomToolbar tooltar;
    public ProgressDialog waittingDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void findViews() {
        tooltar = findViewById(R.id.activity_agreement_toolbar);
        webview = findViewById(R.id.activity_agreement_webview);
    }

    @Override
    public void init() {
        // The dialog is indeterminate and not cancelable, so the user waits until onPageFinished
        // dismisses it.
        waittingDialog = ProgressDialog.show(PolicyActivity.this, null,
                "页面加载中，请稍候...", true, false);
        initWebView();
        tooltar.setMainTitle("隐私政策");
        tooltar.setMainLeftArrow(tooltar, this);

        //加载本地文件
        webview.loadUrl("file:android_asset/Policy.html");
    }

    @Override
    public void initGetData() {
    }

    @Override
    public void widgetListener() {
    }

    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport together with overview mode scales the page to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置可以支持缩放
        webSettings.setSupportZoom(true);
        // Pinch zoom stays on while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // 不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许文件访问
        webSettings.setAllowFileAccess(true);
        // 允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // 开启 DOM storage API 功能
        webview.getSettings().setDomStorageEnabled(true);

        BridgeWebViewClient Client = new BridgeWebViewClient(webview) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The isShowing check means a second onPageFinished, such as after a reload,
                // leaves the already-closed dialog alone.
                if (waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
                // super is still called so that BridgeWebViewClient runs its own page-finished
                // handling.
                super.onPageFinished(view, url);
            }
        };
        webview.setWebViewClient(Client);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setDefaultHandler(new DefaultHandler());
    }
}
