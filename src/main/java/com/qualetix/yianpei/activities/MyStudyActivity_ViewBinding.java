/*
 * ButterKnife view binder for MyStudyActivity that looks up the refresh list and toolbar by id,
 * assigns them to the activity's fields and sets them to null in unbind.
 */
package com.qualetix.yianpei.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

public class MyStudyActivity_ViewBinding implements Unbinder {
  public MyStudyActivity target;

  @UiThread
  public MyStudyActivity_ViewBinding(MyStudyActivity target) {
    // Uses the decor view as the root, so the ids are searched through the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyStudyActivity_ViewBinding(MyStudyActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is missing or the view is not a
    // PullToRefreshListView.
    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.activity_my_study_prl_content, "field 'mPullRefreshListView'", PullToRefreshListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_my_study_toolbar, "field 'toolbar'", CustomToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyStudyActivity target = this.target;
    // A repeat unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshListView = null;
    target.toolbar = null;
  }
}
