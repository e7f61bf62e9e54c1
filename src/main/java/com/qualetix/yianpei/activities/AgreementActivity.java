/*
 * Shows the user service agreement page in a JavaScript-bridge web view while a blocking progress
 * dialog covers the load. init opens the dialog first, then configures the web view, sets the
 * toolbar, and finally loads the agreement URL from the server configuration. The dialog is shared
 * state: the web view client dismisses it when a page finishes, and onDestroy dismisses it again
 * in case loading never completed.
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

public class AgreementActivity extends BaseActivity {
    public CustomToolbar tooltar;
    public BridgeWebView webview;
    /**
     * Created in init and read by both the page-finished callback and onDestroy, so it must exist
     * before any page load starts.
     */
    public ProgressDialog waittingDialog;
    /**
     * Enables JavaScript, zooming with hidden controls, file access, DOM storage and UTF-8 text,
     * and turns caching off so each visit fetches the agreement afresh.
     */
    private void initWebView() {
        WebSettings settings = webview.getSettings();
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);// 加上支持ＪＡＶＡＳＣＲＩＰＴ
        webview.getSettings().setUseWideViewPort(true);// 设置自适应屏幕，两者合用
        webview.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        webview.getSettings().setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
        webview.getSettings().setBuiltInZoomControls(true); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        webview.getSettings().setDisplayZoomControls(false); // 隐藏原生的缩放控件
        webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); // 不用缓存
        webview.getSettings().setAllowFileAccess(true); // 设置可以访问文件
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webview.getSettings().setLoadsImagesAutomatically(true); // 支持自动加载图片
        webview.getSettings().setDefaultTextEncodingName("utf-8");// 设置编码格式


        webview.getSettings().setDomStorageEnabled(true);// 开启DOM storage
        // API功能（本地存储）

        BridgeWebViewClient bridgeWebViewClient = new BridgeWebViewClient(webview){
            @Override
            public void onPageFinished(WebView view, String url) {
                // Only dismiss if still visible, because later page loads in the same view also
                // reach this callback after the dialog is gone.
                if (waittingDialog.isShowing()) {
                    waittingDialog.dismiss();
                }
                // The super call is kept so the bridge client still runs its own page-finished
                // handling.
                super.onPageFinished(view, url);
            }
        };
        webview.setWebViewClient(bridgeWebViewClient);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setDefaultHandler(new DefaultHandler());
    }
    @Override
    public int getContentViewId() {
        return R.layout.activity_agreement;
    }

    @Override
    public void findViews() {
        tooltar= findViewById(R.id.activity_agreement_toolbar);
        webview = findViewById(R.id.activity_agreement_webview);
    }

    @Override
    public void init() {
        // Indeterminate and not cancelable, so the user cannot dismiss it by hand; only a finished
        // page or onDestroy closes it.
        waittingDialog = ProgressDialog.show(this, null, "页面加载中，请稍候...", true, false);
        initWebView();
        tooltar.setMainTitle("用户服务协议");
        tooltar.setMainLeftArrow(tooltar, this);
        // Loaded last so the bridge client and chrome client set in initWebView are in place
        // before navigation begins.
        webview.loadUrl(com.zalnolor.baseproject.config.ServerConfigs.Agreement_URL);
    }

    @Override
    public void initGetData() {

    }

    @Override
    public void widgetListener() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Covers leaving the screen before the page finished; dismissing a dialog that is already
        // closed does nothing.
        waittingDialog.dismiss();
    }
}
