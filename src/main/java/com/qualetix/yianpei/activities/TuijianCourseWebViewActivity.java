/*
 * Shows a recommended course's web page inside a JavaScript-bridge WebView. initGetData reads an
 * OutLineBean from the launching intent. init then configures the WebView and toolbar, shows a
 * loading dialog the user cannot cancel, and loads the server base URL joined with the bean's
 * relative page path. The dialog closes when the page finishes loading, or at once when the bean
 * or its path is missing.
 */
package com.qualetix.yianpei.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.zalnolor.baseproject.activity.BaseActivity;
import com.zalnolor.baseproject.util.ResourceUtil;
import com.zalnolor.baseproject.util.ToastUtil;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.bean.OutLineBean;
import com.qualetix.yianpei.view.CustomToolbar;

public class TuijianCourseWebViewActivity extends BaseActivity {


    public CustomToolbar tooltar;
    public BridgeWebView webview;
    /**
     * Set only by initGetData; init reads it, so init relies on initGetData having already run,
     * otherwise the null branch just closes the dialog and nothing loads.
     */
    public OutLineBean outLineBean;

    public ProgressDialog waittingDialog;

    @Override
    public void findViews() {
        tooltar = findViewById(R.id.activity_enterprise_detail_toolbar);
        webview = findViewById(R.id.activity_enterprise_detail_webview);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings webSetting = webview.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        // Wide viewport plus overview mode make the page open zoomed out to the screen width.
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webSetting.setDisplayZoomControls(false);
        // Always fetches from the network and ignores cached copies, so each visit shows the
        // latest page.
        webSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setDefaultTextEncodingName("utf-8");

        // 开启 DOM 存储支持
        webview.getSettings().setDomStorageEnabled(true);

        // Subclassed only to close the loading dialog when the page is done; the super call keeps
        // the bridge client's own end-of-page handling running.
        BridgeWebViewClient webViewClient = new BridgeWebViewClient(webview) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The dialog may be null if a page finishes before init creates it, or already
                // closed by an earlier finished load.
                if (waittingDialog != null && waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
                super.onPageFinished(view, url);
            }
        };

        webview.setWebViewClient(webViewClient);
        webview.setWebChromeClient(new WebChromeClient());
        // Handles bridge messages from the page that name no registered handler.
        webview.setDefaultHandler(new DefaultHandler());
    }

    @Override
    public void init() {
        initWebView();
        tooltar.setMainTitle("推荐课程");
        tooltar.setMainLeftArrow(tooltar, this);
        // Indeterminate and not cancelable, so it stays up until onPageFinished or one of the
        // error branches below closes it.
        waittingDialog = ProgressDialog.show(this, null, "数据加载中，请稍候...", true, false);
        if (outLineBean != null) {
            if (!TextUtils.isEmpty(outLineBean.getHtmlUrl())) {
                // The bean holds a relative path, and the configured server prefix is put in front
                // of it to form the full address.
                webview.loadUrl(com.zalnolor.baseproject.config.ServerConfigs.SHOW_PHOTO_URL + outLineBean.getHtmlUrl());
            } else {
                waittingDialog.dismiss();
                ToastUtil.showLongToast(this, "网页地址不能为空");
            }
        } else {
            // With no bean there is no toast; the screen just stays blank behind the toolbar.
            waittingDialog.dismiss();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_enterprise_detail1;
    }

    @Override
    public void widgetListener() {

    }

    @Override
    public void initGetData() {
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // The key comes from a string resource and must match the one used when the intent
            // extras were filled.
            this.outLineBean = (OutLineBean) args.getSerializable(ResourceUtil
                    .getString(this, R.string.bundle_OutLineBean_key));
        }
    }
}
