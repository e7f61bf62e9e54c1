// A small stand-in for the JsBridge library's handler interface, written from its callers.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
