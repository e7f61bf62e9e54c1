/*
 * Binds the agreement screen's WebView for ButterKnife. The constructors look up the required view
 * in the given root, or in the window's decor view by default, and assign it to the target's
 * field. unbind clears both references and may run only once.
 */
package com.qualetix.yianpei.activities;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualetix.yianpei.R;

public class LoginNoticeWebViewActivity_ViewBinding implements Unbinder {
  public LoginNoticeWebViewActivity target;

  @UiThread
  public LoginNoticeWebViewActivity_ViewBinding(LoginNoticeWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginNoticeWebViewActivity_ViewBinding(LoginNoticeWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view is not a WebView; the
    // quoted field name is used in that error.
    target.mWVmhtml = Utils.findRequiredViewAsType(source, R.id.activity_notice_web_view_webView, "field 'mWVmhtml'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginNoticeWebViewActivity target = this.target;
    // A second unbind call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWVmhtml = null;
  }
}
