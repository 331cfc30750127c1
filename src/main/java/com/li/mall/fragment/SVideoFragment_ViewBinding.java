/*
 * Binds SVideoFragment's videoList field to the video_list view, throwing if that view is missing
 * or is not an XListView. unbind nulls the field and may run once; a second call throws, and the
 * fragment's videoList null checks depend on that nulling.
 */
package com.li.mall.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

public class SVideoFragment_ViewBinding implements Unbinder {
  private SVideoFragment target;

  @UiThread
  public SVideoFragment_ViewBinding(SVideoFragment target, View source) {
    this.target = target;

    target.videoList = Utils.findRequiredViewAsType(source, R.id.video_list, "field 'videoList'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoList = null;
  }
}
