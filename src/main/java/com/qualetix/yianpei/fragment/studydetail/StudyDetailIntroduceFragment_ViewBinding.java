/*
 * Wires StudyDetailIntroduceFragment's six view fields to views found by id in the source view,
 * and sets them back to null in unbind.
 */
package com.qualetix.yianpei.fragment.studydetail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualetix.yianpei.R;

public class StudyDetailIntroduceFragment_ViewBinding implements Unbinder {
  public StudyDetailIntroduceFragment target;

  @UiThread
  public StudyDetailIntroduceFragment_ViewBinding(StudyDetailIntroduceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, with a message naming the field, when the id is missing or the
    // view has another type.
    target.txtPlanName = Utils.findRequiredViewAsType(source, R.id.fragment_study_detail_introduce_txt_planName, "field 'txtPlanName'", TextView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.fragment_study_detail_introduce_txt_companyName, "field 'txtCompanyName'", TextView.class);
    target.txtPlanTime = Utils.findRequiredViewAsType(source, R.id.fragment_study_detail_introduce_txt_planTime, "field 'txtPlanTime'", TextView.class);
    target.txtPublishTime = Utils.findRequiredViewAsType(source, R.id.fragment_study_detail_introduce_txt_publishTime, "field 'txtPublishTime'", TextView.class);
    target.txtPlanContent = Utils.findRequiredViewAsType(source, R.id.fragment_study_detail_introduce_txt_planContent, "field 'txtPlanContent'", TextView.class);
    target.plan_time_lin = Utils.findRequiredViewAsType(source, R.id.plan_time_lin, "field 'plan_time_lin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyDetailIntroduceFragment target = this.target;
    // Since target is set to null on the first call, a second unbind throws IllegalStateException
    // instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be freed once the fragment's view is destroyed.
    target.txtPlanName = null;
    target.txtCompanyName = null;
    target.txtPlanTime = null;
    target.txtPublishTime = null;
    target.txtPlanContent = null;
    target.plan_time_lin = null;
  }
}
