// A small stand-in for the JsBridge library's default handler, written from its callers: it takes
// the bridge messages no registered handler is named for and logs them.
package com.github.lzyzsd.jsbridge;

import android.util.Log;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        Log.i("BridgeWebView", "unhandled bridge message: " + data);
    }
}
