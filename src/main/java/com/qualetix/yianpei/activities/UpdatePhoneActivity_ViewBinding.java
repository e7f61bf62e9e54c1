/*
 * Connects UpdatePhoneActivity's annotated fields and click method to its layout views. The
 * constructor finds each view under the source view, casts it to the field type, and stores it on
 * the target. It attaches debounced click listeners that route both clickable views to
 * onViewClicked. The one-argument form uses the window's decor view as the source. unbind undoes
 * all of this exactly once.
 */
package com.qualetix.yianpei.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  public UpdatePhoneActivity target;

  /**
   * The raw views are kept so unbind can remove their click listeners.
   */
  public View viewTxtGetVerificationCode;

  public View viewActivityOk;

  @UiThread
  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups treat a missing id as an error; the quoted text names the field and
    // method in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.etTelphone = Utils.findRequiredViewAsType(source, R.id.activity_verify_phone_et_telphone, "field 'etTelphone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_verify_phone_txt_getVerificationCode, "field 'txtGetVerificationCode' and method 'onViewClicked'");
    target.txtGetVerificationCode = Utils.castView(view, R.id.activity_verify_phone_txt_getVerificationCode, "field 'txtGetVerificationCode'", TextView.class);
    viewTxtGetVerificationCode = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_ok, "field 'activity_ok' and method 'onViewClicked'");
    target.activity_ok = Utils.castView(view, R.id.activity_ok, "field 'activity_ok'", TextView.class);
    viewActivityOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txt_second = Utils.findRequiredViewAsType(source, R.id.activity_verify_txt_second, "field 'txt_second'", TextView.class);
    target.et_getVerificationCode = Utils.findRequiredViewAsType(source, R.id.activity_verify_phone_et_getVerificationCode, "field 'et_getVerificationCode'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.activity_et_login_password, "field 'et_login_password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    // target is cleared first, so a second unbind call is detected and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etTelphone = null;
    target.txtGetVerificationCode = null;
    target.activity_ok = null;
    target.txt_second = null;
    target.et_getVerificationCode = null;
    target.et_login_password = null;

    // Removing the listeners drops their reference to the activity, so the views no longer keep it
    // reachable.
    viewTxtGetVerificationCode.setOnClickListener(null);
    viewTxtGetVerificationCode = null;
    viewActivityOk.setOnClickListener(null);
    viewActivityOk = null;
  }
}
