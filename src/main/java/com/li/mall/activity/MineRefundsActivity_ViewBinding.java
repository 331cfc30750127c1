package com.li.mall.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

import me.maxwin.view.XListView;

/**
 * Binds the view fields of MineRefundsActivity by id and its back click.
 */
public class MineRefundsActivity_ViewBinding implements Unbinder {
  private MineRefundsActivity target;

  private View txtBackView;

  @UiThread
  public MineRefundsActivity_ViewBinding(MineRefundsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineRefundsActivity_ViewBinding(final MineRefundsActivity target, View source) {
    this.target = target;

    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", XListView.class);
    View view = Utils.findRequiredView(source, R.id.txt_back, "method 'onBack'");
    txtBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineRefundsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.listView = null;

    txtBackView.setOnClickListener(null);
    txtBackView = null;
  }
}
