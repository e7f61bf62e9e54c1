// A small stand-in for the versionchecklib forced-update callback, written from its callers.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
