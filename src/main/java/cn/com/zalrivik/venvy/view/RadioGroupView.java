/*
 * Vertical LinearLayout that treats radio buttons anywhere in its children's subtrees, not only
 * direct children, as one group. RadioHierarchyListener gives each button the shared
 * ButtonCheckListener as subtrees are attached and takes it away when they are removed. Both that
 * listener and addView uncheck the button whose id is in checkedId and then record the newly
 * checked id. suppressCallback brackets each uncheck so the group's own change does not re-enter
 * the listener. Children use RadioGroupLayoutParams.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class RadioGroupView extends LinearLayout {
    private CheckedChangeCallback selectionListener;

    /**
     * Id recorded as checked, or -1 for none; it starts at -1.
     */
    int checkedId;

    /**
     * True only while the group unchecks a button itself, telling ButtonCheckListener to ignore
     * that change.
     */
    boolean suppressCallback;

    /**
     * A single instance shared by every button in the group.
     */
    CompoundButton.OnCheckedChangeListener checkedChangeListener;

    /**
     * Installed on the superclass in the constructor and kept there; an outside hierarchy listener
     * is chained as its delegate instead of replacing it.
     */
    private RadioHierarchyListener hierarchyListener;


    /**
     * Depth-first search: a RadioButton yields itself, a ViewGroup yields the buttons of all
     * descendants in child order, and any other view yields an empty list, never null.
     */
    final List<RadioButton> findRadioButtons(View view) {
        List<RadioButton> l = new ArrayList<RadioButton>();
        if(view instanceof RadioButton) {
            l.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            int children = vg.getChildCount();
            for(int i = 0; i < children; ++i) {
                l.addAll(findRadioButtons(vg.getChildAt(i)));
            }
        }
        return l;
    }

    /**
     * Called by ButtonCheckListener and addView after the old button has been unchecked.
     */
    final void setCheckedId(int id) {
        checkedId = id;
        if (selectionListener != null) {
            CheckedChangeCallback listener = selectionListener;
            int current = checkedId;
        }
    }

    /**
     * findViewById searches this view and its descendants; an id that matches no RadioButton is
     * ignored.
     */
    final void uncheckButton(int id) {
        View v = findViewById(id);
        if (v != null && v instanceof RadioButton) {
            ((RadioButton) v).setChecked(false);
        }
    }

    public RadioGroupView(Context context) {
        super(context);

        checkedId = -1;
        suppressCallback = false;
        setOrientation(VERTICAL);

        // Created before the hierarchy listener, which hands this instance to each button as it is
        // added.
        checkedChangeListener = new ButtonCheckListener(this);

        hierarchyListener = new RadioHierarchyListener(this);
        // Called on super directly because this class's override only stores a delegate.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The internal listener stays installed; the given one gets each event after the group has
        // handled it.
        hierarchyListener.delegate = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        List<RadioButton> childButtons = findRadioButtons(child);

        // Already-checked buttons in the incoming child are reconciled before it is attached, and
        // so before they receive the check listener; if several are checked, the last one in
        // search order ends up in checkedId.
        if (childButtons != null && childButtons.size() > 0) {
            for (RadioButton b : childButtons) {
                if (b.isChecked()) {
                    suppressCallback = true;
                    if (checkedId != -1) {
                        uncheckButton(checkedId);
                    }
                    suppressCallback = false;
                    setCheckedId(b.getId());
                }
            }
        }

        super.addView(child, index, params);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type fail this check when children are added.
        return p instanceof RadioGroupLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new RadioGroupLayoutParams();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioGroupLayoutParams(getContext(), attrs);
    }

    @SuppressLint("NewApi")
    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Accessibility events and node info both report this class's name.
        event.setClassName(RadioGroupView.class.getName());
    }

    @SuppressLint("NewApi")
    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RadioGroupView.class.getName());
    }
}
