/*
 * Binds EnterpriseSearchActivity's layout. The history row, the tag flow layout, three text views
 * and the pull-to-refresh list go into the activity's fields, and four views forward their clicks
 * to target.onViewClicked. The search-content layout is looked up only for its click and has no
 * field on the activity, so unbind just removes its listener. Each clickable view is also held
 * here so that unbind can detach it after the activity's fields are nulled. unbind works once and
 * throws on a second call.
 */
package com.qualetix.yianpei.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Connects the fields and click handlers of EnterpriseSearchActivity to the views in its layout,
 * and clears them again in unbind.
 */
public class EnterpriseSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null here marks the bindings as already
   * cleared.
   */
  public EnterpriseSearchActivity target;

  public View viewEnterprise;

  public View viewPlatform;

  public View viewIndustrialManage;

  public View viewSearchContent;

  /**
   * Searches the whole window from its decor view, so the content view must be set before this
   * runs.
   */
  @UiThread
  public EnterpriseSearchActivity_ViewBinding(EnterpriseSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseSearchActivity_ViewBinding(final EnterpriseSearchActivity target, View source) {
    this.target = target;

    View view;
    target.llayout_historyRecord = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_search_llayout_historyRecord, "field 'llayout_historyRecord'", LinearLayout.class);
    target.historyFlowlayout = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_search_flowlayout, "field 'historyFlowlayout'", TagFlowLayout.class);
    // The view is found once as a plain View and then cast to TextView with the same id. One
    // reference then serves the field, the listener and unbind.
    view = Utils.findRequiredView(source, R.id.activity_enterprise_search_txt_enterprise, "field 'txtEnterprise' and method 'onViewClicked'");
    target.txtEnterprise = Utils.castView(view, R.id.activity_enterprise_search_txt_enterprise, "field 'txtEnterprise'", TextView.class);
    viewEnterprise = view;
    // Repeat taps are dropped until the listener re-enables. All four listeners call the same
    // onViewClicked with the clicked view, so the handler must branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enterprise_search_txt_platform, "field 'txtPlatform' and method 'onViewClicked'");
    target.txtPlatform = Utils.castView(view, R.id.activity_enterprise_search_txt_platform, "field 'txtPlatform'", TextView.class);
    viewPlatform = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_enterprise_search_txt_industrialManage, "field 'txtIndustrialManage' and method 'onViewClicked'");
    target.txtIndustrialManage = Utils.castView(view, R.id.activity_enterprise_search_txt_industrialManage, "field 'txtIndustrialManage'", TextView.class);
    viewIndustrialManage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.activity_enterprise_search_prl_content, "field 'mPullRefreshListView'", PullToRefreshListView.class);
    // The description names only the method because no field is bound. findRequiredView still
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.activity_enterprise_search_llayout_searchContent, "method 'onViewClicked'");
    viewSearchContent = view;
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
    EnterpriseSearchActivity target = this.target;
    // Copying target to a local and nulling the field first makes a repeat call fail here, before
    // any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llayout_historyRecord = null;
    target.historyFlowlayout = null;
    target.txtEnterprise = null;
    target.txtPlatform = null;
    target.txtIndustrialManage = null;
    target.mPullRefreshListView = null;

    // The listeners reference the activity, so they are removed to keep these views from holding
    // it.
    viewEnterprise.setOnClickListener(null);
    viewEnterprise = null;
    viewPlatform.setOnClickListener(null);
    viewPlatform = null;
    viewIndustrialManage.setOnClickListener(null);
    viewIndustrialManage = null;
    viewSearchContent.setOnClickListener(null);
    viewSearchContent = null;
  }
}
