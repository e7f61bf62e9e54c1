// A small stand-in for the JsBridge library's reply callback, written from its callers.
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
