/*
 * Binds views from a MyFragment layout into that fragment's fields, then clears them later, under
 * ButterKnife's Unbinder contract. The constructor finds sixteen views in the given source view by
 * resource id and stores each one in a public field of the target. unbind then sets those same
 * sixteen fields to null. Between the two calls, the only state the binding keeps is its reference
 * to the target.
 */
package com.qualetix.yianpei.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.widget.CircleImageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields were filled. The constructor sets it and unbind clears it, and unbind
   * treats null here as a sign that it already ran.
   */
  public MyFragment target;

  /**
   * Each lookup searches source for the id. Utils.findRequiredViewAsType throws if the view is
   * missing or is not of the requested class, and its message uses the quoted field description.
   * So the layout must hold every id below, including user_icon_img and user_name_txt, which lack
   * the fragment_my prefix. Must run on the UI thread.
   */
  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    target.txtPayment = Utils.findRequiredViewAsType(source, R.id.fragment_my_txt_payment, "field 'txtPayment'", TextView.class);
    target.txtNameDef = Utils.findRequiredViewAsType(source, R.id.fragment_my_txt_name_def, "field 'txtNameDef'", TextView.class);
    target.txtCertificateDef = Utils.findRequiredViewAsType(source, R.id.fragment_my_txt_certificate_def, "field 'txtCertificateDef'", TextView.class);
    target.txtOpinionDef = Utils.findRequiredViewAsType(source, R.id.fragment_my_txt_opinion_def, "field 'txtOpinionDef'", TextView.class);
    target.txtAboutusDef = Utils.findRequiredViewAsType(source, R.id.fragment_my_txt_aboutus_def, "field 'txtAboutusDef'", TextView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.fragment_my_img_head, "field 'imgHead'", ImageView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.fragment_my_txt_name, "field 'txt_name'", TextView.class);
    target.txt_nickName = Utils.findRequiredViewAsType(source, R.id.fragment_my_txt_nickName, "field 'txt_nickName'", TextView.class);
    target.txt_verify = Utils.findRequiredViewAsType(source, R.id.fragment_my_txt_verify, "field 'txt_verify'", TextView.class);
    target.llayoutMyStudy = Utils.findRequiredViewAsType(source, R.id.fragment_my_llayout_myStudy, "field 'llayoutMyStudy'", LinearLayout.class);
    target.llayoutMyCollect = Utils.findRequiredViewAsType(source, R.id.fragment_my_llayout_myCollect, "field 'llayoutMyCollect'", LinearLayout.class);
    target.llayoutMyComment = Utils.findRequiredViewAsType(source, R.id.fragment_my_llayout_myComment, "field 'llayoutMyComment'", LinearLayout.class);
    target.img_setting = Utils.findRequiredViewAsType(source, R.id.fragment_my_img_setting, "field 'img_setting'", ImageView.class);
    target.txt_study = Utils.findRequiredViewAsType(source, R.id.fragment_my_txt_study, "field 'txt_study'", TextView.class);
    target.user_icon_img = Utils.findRequiredViewAsType(source, R.id.user_icon_img, "field 'user_icon_img'", CircleImageView.class);
    target.user_name_txt = Utils.findRequiredViewAsType(source, R.id.user_name_txt, "field 'user_name_txt'", TextView.class);
  }

  /**
   * Clears this binding's target before touching the fields, so a second call finds null and
   * throws IllegalStateException instead of running twice. Nulling the fields drops the fragment's
   * references to the old view tree. Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPayment = null;
    target.txtNameDef = null;
    target.txtCertificateDef = null;
    target.txtOpinionDef = null;
    target.txtAboutusDef = null;
    target.imgHead = null;
    target.txt_name = null;
    target.txt_nickName = null;
    target.txt_verify = null;
    target.llayoutMyStudy = null;
    target.llayoutMyCollect = null;
    target.llayoutMyComment = null;
    target.img_setting = null;
    target.txt_study = null;
    target.user_icon_img = null;
    target.user_name_txt = null;
  }
}
