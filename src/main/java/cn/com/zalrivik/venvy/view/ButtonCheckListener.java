/*
 * Keeps one radio button recorded as checked in a RadioGroupView: when a button's checked state
 * changes, the previously recorded button is unchecked and the changed button's id becomes the new
 * checkedId.
 */
package cn.com.zalrivik.venvy.view;

import android.widget.CompoundButton;

final class ButtonCheckListener implements CompoundButton.OnCheckedChangeListener {
    final RadioGroupView group;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (group.suppressCallback) {
            return;
        }

        // Raising suppressCallback makes the uncheck's own callback return at once instead of
        // re-entering this method.
        group.suppressCallback = true;
        if (group.checkedId != -1) {
            group.uncheckButton(group.checkedId);
        }
        group.suppressCallback = false;

        int id = compoundButton.getId();
        group.setCheckedId(id);
    }

    ButtonCheckListener(RadioGroupView view) {
        group = view;
    }
}
