/*
 * Shows the platform user agreement from a bundled HTML asset in a WebView under a custom toolbar.
 * findViews must run before init, because init uses both the bound WebView and the toolbar. The
 * ButterKnife binding is released in onDestroy.
 */
package com.qualetix.yianpei.activities;

import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnolor.baseproject.activity.BaseActivity;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

public class LoginNoticeWebViewActivity extends BaseActivity {
    @BindView(R.id.activity_notice_web_view_webView)
    public WebView mWVmhtml;
    public Unbinder unbinder;
    public CustomToolbar toolbar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login_notice_web_view;
    }

    @Override
    public void findViews() {
        unbinder = ButterKnife.bind(this);
        toolbar = findViewById(R.id.activity_web_view_toolbar);
    }

    @Override
    public void init() {
        toolbar.setMainTitle("平台用户服务协议");
        // Loads the page from the app's asset folder rather than the network.
        mWVmhtml.loadUrl("file:android_asset/Notice.html");
    }

    @Override
    public void initGetData() {

    }

    @Override
    public void widgetListener() {
        toolbar.setMainLeftArrow(toolbar,this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the WebView reference held through the binding.
        unbinder.unbind();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first moves through the WebView's page history; the screen closes only when no
        // earlier page exists.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWVmhtml.canGoBack()) {
            mWVmhtml.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
