/*
 * Binds seven views from a PlatformFragment layout into its public fields by resource id, and
 * clears them on unbind, under ButterKnife's Unbinder contract. The constructor and unbind touch
 * the same seven fields. The target reference is the binding's only state.
 */
package com.qualetix.yianpei.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;
import com.qualetix.yianpei.view.FaceRectView;

public class PlatformFragment_ViewBinding implements Unbinder {
  public PlatformFragment target;

  @UiThread
  public PlatformFragment_ViewBinding(PlatformFragment target, View source) {
    this.target = target;

    // previewView is fetched with findRequiredView and no type, so it is stored as a plain View.
    // The other six are checked against their declared classes, and any missing id throws.
    target.previewView = Utils.findRequiredView(source, R.id.texture_preview, "field 'previewView'");
    target.faceRectView = Utils.findRequiredViewAsType(source, R.id.face_rect_view, "field 'faceRectView'", FaceRectView.class);
    target.txt_takePhoto = Utils.findRequiredViewAsType(source, R.id.activity_preview_txt_takePhoto, "field 'txt_takePhoto'", TextView.class);
    target.txt_notice = Utils.findRequiredViewAsType(source, R.id.activity_preview_txt_notice, "field 'txt_notice'", TextView.class);
    target.txt_userName = Utils.findRequiredViewAsType(source, R.id.activity_preview_txt_userName, "field 'txt_userName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_preview_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.plan_name_txt = Utils.findRequiredViewAsType(source, R.id.plan_name_txt, "field 'plan_name_txt'", TextView.class);
  }

  /**
   * The target is nulled first, so a repeated call throws IllegalStateException. The fields are
   * nulled only after that check.
   */
  @Override
  @CallSuper
  public void unbind() {
    PlatformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
    target.faceRectView = null;
    target.txt_takePhoto = null;
    target.txt_notice = null;
    target.txt_userName = null;
    target.toolbar = null;
    target.plan_name_txt = null;
  }
}
