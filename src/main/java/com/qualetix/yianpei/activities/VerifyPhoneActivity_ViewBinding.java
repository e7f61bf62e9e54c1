/*
 * Binds VerifyPhoneActivity's views. The constructor finds each view under source, casts it and
 * stores it in the activity's field, and gives the code and next buttons a
 * DebouncingOnClickListener that forwards to onViewClicked. Those two views are kept in fields so
 * unbind can detach their listeners. unbind also nulls each bound field and the target, so a
 * second call throws.
 */
package com.qualetix.yianpei.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualetix.yianpei.R;

public class VerifyPhoneActivity_ViewBinding implements Unbinder {
  public VerifyPhoneActivity target;

  public View view7f0900e3;

  public View view7f0900e4;

  @UiThread
  public VerifyPhoneActivity_ViewBinding(VerifyPhoneActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneActivity_ViewBinding(final VerifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.back_img = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'back_img'", ImageView.class);
    target.etTelphone = Utils.findRequiredViewAsType(source, R.id.activity_verify_phone_et_telphone, "field 'etTelphone'", EditText.class);
    // findRequiredView fails with this description when the id is missing, and castView checks
    // that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.activity_verify_phone_txt_getVerificationCode, "field 'txtGetVerificationCode' and method 'onViewClicked'");
    target.txtGetVerificationCode = Utils.castView(view, R.id.activity_verify_phone_txt_getVerificationCode, "field 'txtGetVerificationCode'", TextView.class);
    // Kept so unbind can remove this listener later.
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_verify_phone_txt_next, "field 'txtNext' and method 'onViewClicked'");
    target.txtNext = Utils.castView(view, R.id.activity_verify_phone_txt_next, "field 'txtNext'", TextView.class);
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txt_second = Utils.findRequiredViewAsType(source, R.id.activity_verify_txt_second, "field 'txt_second'", TextView.class);
    target.et_getVerificationCode = Utils.findRequiredViewAsType(source, R.id.activity_verify_phone_et_getVerificationCode, "field 'et_getVerificationCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyPhoneActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back_img = null;
    target.etTelphone = null;
    target.txtGetVerificationCode = null;
    target.txtNext = null;
    target.txt_second = null;
    target.et_getVerificationCode = null;

    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
  }
}
