// A small stand-in for the JsBridge library's WebView, written from its callers. The page sends a
// message by loading "yy://<handler name>/<URI-encoded data>"; BridgeWebViewClient hands it here,
// and it goes to the handler of that name (else the default handler) with its data. A handler's
// reply calls the page's window.yyBridgeResponse(name, data).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String SCHEME = "yy://";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler;

    public BridgeWebView(Context context) {
        super(context);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    void deliver(String url) {
        String rest = url.substring(SCHEME.length());
        int slash = rest.indexOf('/');
        final String name = slash < 0 ? rest : rest.substring(0, slash);
        String data = slash < 0 ? "" : Uri.decode(rest.substring(slash + 1));
        BridgeHandler handler = handlers.containsKey(name) ? handlers.get(name) : defaultHandler;
        if (handler != null) {
            handler.handler(data, new CallBackFunction() {
                @Override
                public void onCallBack(String response) {
                    loadUrl("javascript:window.yyBridgeResponse&&yyBridgeResponse("
                            + JSONObject.quote(name) + "," + JSONObject.quote(response) + ")");
                }
            });
        }
    }
}
