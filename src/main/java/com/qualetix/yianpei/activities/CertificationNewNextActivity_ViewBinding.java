/*
 * Fills a CertificationNewNextActivity's fields with views looked up by id in a source view and
 * sends clicks on seven of them to the activity's single onViewClicked, which must tell them apart
 * by view id. Each clickable view is also kept in a field of this object, so that unbind can
 * remove its listener after the activity's fields are cleared. A required lookup throws as soon as
 * an id is absent or has a different type, so the layout must hold every id used here.
 */
package com.qualetix.yianpei.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

/**
 * Binds the views of CertificationNewNextActivity to one source view and wires their clicks. unbind()
 * undoes this and may run only once per instance.
 */
public class CertificationNewNextActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this as the sign that the bindings are already cleared.
   */
  public CertificationNewNextActivity target;

  /**
   * These seven fields hold only views that carry listeners; views bound without a listener are
   * not kept here.
   */
  public View viewEtRegion;

  public View viewEtIndustrial;

  public View viewEtSex;

  public View viewImgMianguan;

  public View viewImgZIDCard;

  public View viewImgFIDCard;

  public View viewLlayoutSummit;

  @UiThread
  public CertificationNewNextActivity_ViewBinding(CertificationNewNextActivity target) {
    // By default the lookup covers the whole window through its decor view, so the toolbar and
    // content ids are all found from one root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationNewNextActivity_ViewBinding(final CertificationNewNextActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_certification_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.activity_certification_et_personName, "field 'etPersonName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.activity_certification_et_idCard, "field 'etIdCard'", EditText.class);
    // The lookup and the cast are separate steps so that the raw view can be stored and given a
    // listener; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.activity_certification_et_region, "field 'et_region' and method 'onViewClicked'");
    target.et_region = Utils.castView(view, R.id.activity_certification_et_region, "field 'et_region'", TextView.class);
    viewEtRegion = view;
    // The debouncing listener ignores a click that follows another before the main thread has run
    // its pending posts, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.activity_certification_et_address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.activity_certification_et_industrial, "field 'et_industrial' and method 'onViewClicked'");
    // An EditText bound as clickable, so taps on it also go to onViewClicked.
    target.et_industrial = Utils.castView(view, R.id.activity_certification_et_industrial, "field 'et_industrial'", EditText.class);
    viewEtIndustrial = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_certification_et_sex, "field 'et_sex' and method 'onViewClicked'");
    target.et_sex = Utils.castView(view, R.id.activity_certification_et_sex, "field 'et_sex'", EditText.class);
    viewEtSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_certification_img_mianguan, "field 'imgMianguan' and method 'onViewClicked'");
    target.imgMianguan = Utils.castView(view, R.id.activity_certification_img_mianguan, "field 'imgMianguan'", ImageView.class);
    viewImgMianguan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_certification_img_zIDCard, "field 'imgZIDCard' and method 'onViewClicked'");
    target.imgZIDCard = Utils.castView(view, R.id.activity_certification_img_zIDCard, "field 'imgZIDCard'", ImageView.class);
    viewImgZIDCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_certification_img_fIDCard, "field 'imgFIDCard' and method 'onViewClicked'");
    target.imgFIDCard = Utils.castView(view, R.id.activity_certification_img_fIDCard, "field 'imgFIDCard'", ImageView.class);
    viewImgFIDCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_certification_llayout_summit, "field 'llayoutSummit' and method 'onViewClicked'");
    target.llayoutSummit = Utils.castView(view, R.id.activity_certification_llayout_summit, "field 'llayoutSummit'", LinearLayout.class);
    viewLlayoutSummit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two are bound without listeners, so they get no stored view and need only to be set to
    // null in unbind.
    target.llayout_sex = Utils.findRequiredViewAsType(source, R.id.activity_certification_llayout_sex, "field 'llayout_sex'", LinearLayout.class);
    target.txt_summit = Utils.findRequiredViewAsType(source, R.id.activity_certification_txt_summit, "field 'txt_summit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationNewNextActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields drops its references to the views.
    target.toolbar = null;
    target.etPersonName = null;
    target.etIdCard = null;
    target.et_region = null;
    target.etAddress = null;
    target.et_industrial = null;
    target.et_sex = null;
    target.imgMianguan = null;
    target.imgZIDCard = null;
    target.imgFIDCard = null;
    target.llayoutSummit = null;
    target.llayout_sex = null;
    target.txt_summit = null;

    // Each listener holds target, so it is removed to keep the views from holding on to the
    // activity after unbinding.
    viewEtRegion.setOnClickListener(null);
    viewEtRegion = null;
    viewEtIndustrial.setOnClickListener(null);
    viewEtIndustrial = null;
    viewEtSex.setOnClickListener(null);
    viewEtSex = null;
    viewImgMianguan.setOnClickListener(null);
    viewImgMianguan = null;
    viewImgZIDCard.setOnClickListener(null);
    viewImgZIDCard = null;
    viewImgFIDCard.setOnClickListener(null);
    viewImgFIDCard = null;
    viewLlayoutSummit.setOnClickListener(null);
    viewLlayoutSummit = null;
  }
}
