/*
 * Hierarchy listener that RadioGroupView installs on itself. When a child is added directly to the
 * group, every RadioButton in its subtree gets the group's shared check listener, and a button
 * without an id gets one where the platform allows. When a child is removed, those buttons lose
 * the listener. Every event, including those for other parents, is then passed to delegate, the
 * listener set through RadioGroupView.setOnHierarchyChangeListener, if there is one.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import java.util.List;

final class RadioHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    final RadioGroupView group;

    ViewGroup.OnHierarchyChangeListener delegate;

    @SuppressLint("NewApi")
    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (parent == group) {
            List<RadioButton> childButtons = group.findRadioButtons(child);
            if (childButtons != null && childButtons.size() > 0) {
                for (RadioButton b : childButtons) {
                    int id = b.getId();
                    // buttons without an id get a generated one
                    if (id == -1 && Build.VERSION.SDK_INT >= 17) {
                        id = View.generateViewId();
                        b.setId(id);
                    }

                    // The id matters because ButtonCheckListener records it, and the group later
                    // finds the button again by that id to uncheck it.
                    b.setOnCheckedChangeListener(group.checkedChangeListener);
                }
            }
        }

        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        if (parent == group) {
            List<RadioButton> childButtons = group.findRadioButtons(child);
            if (childButtons != null && childButtons.size() > 0) {
                for (RadioButton b : childButtons) {
                    // Clearing the listener stops a removed button from changing the group's
                    // checkedId.
                    b.setOnCheckedChangeListener(null);
                }
            }
        }

        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }


    RadioHierarchyListener(RadioGroupView view) {
        group = view;
    }
}
