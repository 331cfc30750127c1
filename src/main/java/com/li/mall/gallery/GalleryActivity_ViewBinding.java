package com.li.mall.gallery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.li.mall.R;

/**
 * Binds GalleryActivity's views and routes clicks on txt_back and txt_action to onClick(View).
 * Missing ids throw during binding.
 */
public class GalleryActivity_ViewBinding implements Unbinder {
    private GalleryActivity target;

    /**
     * Kept so unbind() can detach the click listeners it attached.
     */
    private View txtBackView;
    private View txtActionView;

    @UiThread
    public GalleryActivity_ViewBinding(GalleryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GalleryActivity_ViewBinding(final GalleryActivity target, View source) {
        this.target = target;

        View view;
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_action, "field 'txtAction' and method 'onClick'");
        target.txtAction = Utils.castView(view, R.id.txt_action, "field 'txtAction'", TextView.class);
        txtActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.gridGallery = Utils.findRequiredViewAsType(source, R.id.grid_gallery, "field 'gridGallery'", GridView.class);
        view = Utils.findRequiredView(source, R.id.txt_back, "method 'onClick'");
        txtBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GalleryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTitle = null;
        target.txtAction = null;
        target.gridGallery = null;

        txtBackView.setOnClickListener(null);
        txtBackView = null;
        txtActionView.setOnClickListener(null);
        txtActionView = null;
    }
}
