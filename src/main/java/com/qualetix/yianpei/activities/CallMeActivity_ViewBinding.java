/*
 * Binds CallMeActivity's annotated view fields by looking each id up in a source view and clears
 * them again on unbind. The one-argument constructor searches the whole window decor view; unbind
 * nulls both the target and its fields, after which any further unbind call throws.
 */
package com.qualetix.yianpei.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

public class CallMeActivity_ViewBinding implements Unbinder {
  public CallMeActivity target;

  @UiThread
  public CallMeActivity_ViewBinding(CallMeActivity target) {
    // Uses the decor view as the source, so the window content must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallMeActivity_ViewBinding(CallMeActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type; the quoted field
    // name appears in that error.
    target.txtCompanyAddress = Utils.findRequiredViewAsType(source, R.id.activity_call_me_txt_companyAddress, "field 'txtCompanyAddress'", TextView.class);
    target.txtComapanyMail = Utils.findRequiredViewAsType(source, R.id.activity_call_me_txt_comapanyMail, "field 'txtComapanyMail'", TextView.class);
    target.txtComapanyPhone = Utils.findRequiredViewAsType(source, R.id.activity_call_me_txt_comapanyPhone, "field 'txtComapanyPhone'", TextView.class);
    target.txtServicePhone = Utils.findRequiredViewAsType(source, R.id.activity_call_me_txt_servicePhone, "field 'txtServicePhone'", TextView.class);
    target.txtServiceQQ = Utils.findRequiredViewAsType(source, R.id.activity_call_me_txt_serviceQQ, "field 'txtServiceQQ'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_call_me_toolbar, "field 'toolbar'", CustomToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CallMeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before clearing the fields so this binding no longer holds the activity.
    this.target = null;

    target.txtCompanyAddress = null;
    target.txtComapanyMail = null;
    target.txtComapanyPhone = null;
    target.txtServicePhone = null;
    target.txtServiceQQ = null;
    target.toolbar = null;
  }
}
