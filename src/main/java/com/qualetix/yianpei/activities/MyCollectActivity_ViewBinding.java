/*
 * Looks up the three views MyCollectActivity annotates, by their ids, assigns them to its fields,
 * and sets them back to null on unbind.
 */
package com.qualetix.yianpei.activities;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.CustomToolbar;

public class MyCollectActivity_ViewBinding implements Unbinder {
  public MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.activity_my_collect_prl_content, "field 'mPullRefreshListView'", PullToRefreshListView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_my_collect_toolbar, "field 'toolbar'", CustomToolbar.class);
    target.llayout_editor = Utils.findRequiredViewAsType(source, R.id.activity_my_collect_llayout_editor, "field 'llayout_editor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the cleanup below can run only once.
    this.target = null;

    target.mPullRefreshListView = null;
    target.toolbar = null;
    target.llayout_editor = null;
  }
}
