/*
 * Ties SettingActivity's views to its fields and its clicks to onViewClicked. The two-argument
 * constructor finds each required view under source, stores it in the matching target field where
 * one exists, keeps it in a view… field and gives it a DebouncingOnClickListener. The lSwitch
 * field is bound but gets no listener. unbind can run only once: it nulls the target fields and
 * then removes every listener it installed.
 */
package com.qualetix.yianpei.activities;

import android.view.View;
import android.widget.TextView;

import com.liys.lswitch.LSwitch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

/**
 * Binds the fields of SettingActivity and sends the clicks of its rows to onViewClicked.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  public SettingActivity target;

  /**
   * The eight view… fields exist so unbind can remove the listeners. Six of these views are also
   * stored in target fields; the loginOut and update_phone views are kept only here.
   */
  public View view7f0900c4;

  public View view7f0900bf;

  public View view7f0900c2;

  public View view7f0900c1;

  public View view7f0900be;

  public View view7f0900c3;

  public View view7f0900c0;

  public View view7f0900de;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException, quoting the description string, if
    // the id is missing or the view has another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_setting_toolbar, "field 'toolbar'", CustomToolbar.class);
    view = Utils.findRequiredView(source, R.id.activity_setting_txt_xieyi, "field 'txtXieyi' and method 'onViewClicked'");
    target.txtXieyi = Utils.castView(view, R.id.activity_setting_txt_xieyi, "field 'txtXieyi'", TextView.class);
    view7f0900c4 = view;
    // ButterKnife's DebouncingOnClickListener forwards a click to doClick and ignores rapid
    // repeats that arrive before it resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight listeners call the same method, so onViewClicked has to tell the views apart
        // by the clicked view.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_txt_callMe, "field 'txtCallMe' and method 'onViewClicked'");
    target.txtCallMe = Utils.castView(view, R.id.activity_setting_txt_callMe, "field 'txtCallMe'", TextView.class);
    view7f0900bf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_txt_policy, "field 'txt_policy' and method 'onViewClicked'");
    target.txt_policy = Utils.castView(view, R.id.activity_setting_txt_policy, "field 'txt_policy'", TextView.class);
    view7f0900c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_txt_modifyPassword, "field 'txt_modifyPassword' and method 'onViewClicked'");
    target.txt_modifyPassword = Utils.castView(view, R.id.activity_setting_txt_modifyPassword, "field 'txt_modifyPassword'", TextView.class);
    view7f0900c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_txt_cache, "field 'txtCache' and method 'onViewClicked'");
    target.txtCache = Utils.castView(view, R.id.activity_setting_txt_cache, "field 'txtCache'", TextView.class);
    view7f0900be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_setting_txt_versionName, "field 'txtVersionName' and method 'onViewClicked'");
    target.txtVersionName = Utils.castView(view, R.id.activity_setting_txt_versionName, "field 'txtVersionName'", TextView.class);
    view7f0900c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The switch only gets a field here; its changes are handled elsewhere, if at all, since no
    // listener is attached.
    target.lSwitch = Utils.findRequiredViewAsType(source, R.id.lswitch, "field 'lSwitch'", LSwitch.class);
    // The description names only the method because this view is not stored in any target field.
    view = Utils.findRequiredView(source, R.id.activity_setting_txt_loginOut, "method 'onViewClicked'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_update_phone, "method 'onViewClicked'");
    view7f0900de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.txtXieyi = null;
    target.txtCallMe = null;
    target.txt_policy = null;
    target.txt_modifyPassword = null;
    target.txtCache = null;
    target.txtVersionName = null;
    target.lSwitch = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the released activity.
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
    view7f0900bf.setOnClickListener(null);
    view7f0900bf = null;
    view7f0900c2.setOnClickListener(null);
    view7f0900c2 = null;
    view7f0900c1.setOnClickListener(null);
    view7f0900c1 = null;
    view7f0900be.setOnClickListener(null);
    view7f0900be = null;
    view7f0900c3.setOnClickListener(null);
    view7f0900c3 = null;
    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
    view7f0900de.setOnClickListener(null);
    view7f0900de = null;
  }
}
