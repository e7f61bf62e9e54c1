// A small stand-in for the JsBridge library's WebViewClient, written from its callers: it passes
// each "yy://" bridge message the page loads to its BridgeWebView and lets other URLs load.
package com.github.lzyzsd.jsbridge;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BridgeWebViewClient extends WebViewClient {
    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(BridgeWebView.SCHEME)) {
            webView.deliver(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
