/*
 * Binds VideoFragment's videoList field to the required video_list view in the given source and
 * clears it on unbind, which throws if the bindings were already cleared.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class VideoFragment_ViewBinding implements Unbinder {
  private VideoFragment target;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoList = null;
  }
}
