/*
 * Binds VideoDetailActivity's listComment. The constructor finds it under source, or under the
 * window's decor view when no source is given. unbind clears both the field and the target and
 * throws if called a second time.
 */
package com.qualetix.yianpei.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qualetix.yianpei.R;
import com.qualetix.yianpei.view.Mylistview;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  public VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    target.listComment = Utils.findRequiredViewAsType(source, R.id.activity_video_detail_list_comment, "field 'listComment'", Mylistview.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listComment = null;

  }
}
