/*
 * Binds views from PlatformDetailCourseActivity's layout to six of its fields and clears them
 * again. The constructors look each view up by id in a source view; Butter Knife's required-view
 * lookups throw if a view is missing or of the wrong type. unbind nulls the same fields and can
 * run only once per binding.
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
import com.qualetix.yianpei.view.FaceRectView;

/**
 * Description : 平台详情页面
 */
public class PlatformDetailCourseActivity_ViewBinding implements Unbinder {
  public PlatformDetailCourseActivity target;

  @UiThread
  public PlatformDetailCourseActivity_ViewBinding(PlatformDetailCourseActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformDetailCourseActivity_ViewBinding(PlatformDetailCourseActivity target,
      View source) {
    this.target = target;

    // previewView is assigned without a type check, unlike the other five fields.
    target.previewView = Utils.findRequiredView(source, R.id.texture_preview, "field 'previewView'");
    target.faceRectView = Utils.findRequiredViewAsType(source, R.id.face_rect_view, "field 'faceRectView'", FaceRectView.class);
    target.txt_takePhoto = Utils.findRequiredViewAsType(source, R.id.activity_preview_txt_takePhoto, "field 'txt_takePhoto'", TextView.class);
    target.txt_notice = Utils.findRequiredViewAsType(source, R.id.activity_preview_txt_notice, "field 'txt_notice'", TextView.class);
    target.txt_userName = Utils.findRequiredViewAsType(source, R.id.activity_preview_txt_userName, "field 'txt_userName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_preview_toolbar, "field 'toolbar'", CustomToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformDetailCourseActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.previewView = null;
    target.faceRectView = null;
    target.txt_takePhoto = null;
    target.txt_notice = null;
    target.txt_userName = null;
    target.toolbar = null;
  }
}
