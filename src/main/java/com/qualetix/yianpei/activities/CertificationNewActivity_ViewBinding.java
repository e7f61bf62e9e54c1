/*
 * Wires CertificationNewActivity's views once its layout is set. The constructor looks up each id
 * under one root and stores the typed views in the activity's fields. Five of those views also get
 * a listener that forwards the click to target.onViewClicked, while the toolbar and the two text
 * views are bound as fields only. The five clickable views are kept in this binder's own fields
 * too, because unbind clears the activity's fields first and then needs them to remove the
 * listeners. unbind may run only once; a second call throws.
 */
package com.qualetix.yianpei.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

/**
 * Binds the fields of CertificationNewActivity and sends the clicks of the ID-card images and the next button to onViewClicked.
 */
public class CertificationNewActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here is how a repeated unbind is detected.
   */
  public CertificationNewActivity target;

  public View viewShenfenzhengFrontImg;

  public View viewShenfenzhengFrontCameraImg;

  public View viewShenfenzhengBackImg;

  public View viewShenfenzhengBackCameraImg;

  public View viewNextStepBtn;

  /**
   * Uses the window's decor view as the root, so the content view must already be set or the
   * required lookups fail.
   */
  @UiThread
  public CertificationNewActivity_ViewBinding(CertificationNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationNewActivity_ViewBinding(final CertificationNewActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_certification_toolbar, "field 'toolbar'", CustomToolbar.class);
    // findRequiredView throws when the id is missing from source, and castView throws when the
    // view is not an ImageView. The quoted text names the field and the method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.shenfenzheng_front_img, "field 'shenfenzhengFrontImg' and method 'onViewClicked'");
    target.shenfenzhengFrontImg = Utils.castView(view, R.id.shenfenzheng_front_img, "field 'shenfenzhengFrontImg'", ImageView.class);
    viewShenfenzhengFrontImg = view;
    // Repeat taps are dropped until the listener re-enables, so a double tap calls onViewClicked
    // once. All five listeners pass the clicked view, so the handler has to branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenfenzheng_front_camera_img, "field 'shenfenzhengFrontCameraImg' and method 'onViewClicked'");
    target.shenfenzhengFrontCameraImg = Utils.castView(view, R.id.shenfenzheng_front_camera_img, "field 'shenfenzhengFrontCameraImg'", ImageView.class);
    viewShenfenzhengFrontCameraImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenfenzheng_back_img, "field 'shenfenzhengBackImg' and method 'onViewClicked'");
    target.shenfenzhengBackImg = Utils.castView(view, R.id.shenfenzheng_back_img, "field 'shenfenzhengBackImg'", ImageView.class);
    viewShenfenzhengBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.shenfenzheng_back_camera_img, "field 'shenfenzhengBackCameraImg' and method 'onViewClicked'");
    target.shenfenzhengBackCameraImg = Utils.castView(view, R.id.shenfenzheng_back_camera_img, "field 'shenfenzhengBackCameraImg'", ImageView.class);
    viewShenfenzhengBackCameraImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two text views are bound as fields only and get no listener.
    target.nameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'nameTxt'", TextView.class);
    target.shenfenzhengNumTxt = Utils.findRequiredViewAsType(source, R.id.shenfenzheng_num_txt, "field 'shenfenzhengNumTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onViewClicked'");
    target.nextStepBtn = Utils.castView(view, R.id.next_step_btn, "field 'nextStepBtn'", Button.class);
    viewNextStepBtn = view;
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
    CertificationNewActivity target = this.target;
    // Copying target to a local and nulling the field first makes a second call fail here, before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.shenfenzhengFrontImg = null;
    target.shenfenzhengFrontCameraImg = null;
    target.shenfenzhengBackImg = null;
    target.shenfenzhengBackCameraImg = null;
    target.nameTxt = null;
    target.shenfenzhengNumTxt = null;
    target.nextStepBtn = null;

    // Each anonymous listener holds the activity, so removing them stops these views from keeping
    // it reachable after unbind.
    viewShenfenzhengFrontImg.setOnClickListener(null);
    viewShenfenzhengFrontImg = null;
    viewShenfenzhengFrontCameraImg.setOnClickListener(null);
    viewShenfenzhengFrontCameraImg = null;
    viewShenfenzhengBackImg.setOnClickListener(null);
    viewShenfenzhengBackImg = null;
    viewShenfenzhengBackCameraImg.setOnClickListener(null);
    viewShenfenzhengBackCameraImg = null;
    viewNextStepBtn.setOnClickListener(null);
    viewNextStepBtn = null;
  }
}
