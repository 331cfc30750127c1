/*
 * Bottom sheet dialog fragment built entirely in code. newInstance puts the entry texts into the
 * fragment arguments, and onCreateDialog builds a title-less, full-width window pinned to the
 * bottom. createContent then stacks one row per entry plus a cancel row. Any row tap dismisses
 * first, then an entry tap reports its index and text to the listener set beforehand.
 */
package com.li.mall.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of entries that slides up from the bottom of the screen, with a cancel row under it.
 * Tapping an entry closes the list and hands its position and text to the listener.
 */
public class BottomDialog extends DialogFragment {

    /**
     * Argument key; the framework restores arguments when it recreates the fragment, so the
     * entries outlive a rotation.
     */
    private static final String ENTRIES = "entries";

    public interface OnEntryClickListener {
        void onEntryClick(int position, String entry);
    }

    /**
     * Not kept in arguments, so after recreation it is null until set again; taps then only
     * dismiss.
     */
    private OnEntryClickListener mListener;

    public static BottomDialog newInstance(String[] entries) {
        BottomDialog dialog = new BottomDialog();
        Bundle args = new Bundle();
        args.putStringArray(ENTRIES, entries);
        dialog.setArguments(args);
        return dialog;
    }

    public void setOnEntryClickListener(OnEntryClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Transparent window background lets only the grey root and white rows show, and bottom
        // gravity with MATCH_PARENT width makes it span the screen's bottom edge.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContent());
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private View createContent() {
        // Converts 48dp to pixels: at density 2.0 a row is 96 px high.
        float density = getResources().getDisplayMetrics().density;
        int rowHeight = (int) (48 * density);
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        // The grey root shows through the 1 px bottom margins as dividers and through the 6dp gap
        // above cancel.
        root.setBackgroundColor(Color.parseColor("#f2f2f2"));

        // With no arguments or no array, only the cancel row is built.
        String[] entries = getArguments() == null ? null : getArguments().getStringArray(ENTRIES);
        if (entries != null) {
            for (int i = 0; i < entries.length; i++) {
                // Final copies so each click listener keeps its own position and text.
                final int position = i;
                final String entry = entries[i];
                TextView row = createRow(entry, rowHeight);
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissed before the callback, so a listener that opens another dialog
                        // is not stacked under this one.
                        dismiss();
                        if (mListener != null) {
                            mListener.onEntryClick(position, entry);
                        }
                    }
                });
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
                lp.bottomMargin = 1;
                root.addView(row, lp);
            }
        }
        // Cancel only dismisses; the listener is never told.
        TextView cancel = createRow("取消", rowHeight);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        lp.topMargin = (int) (6 * density);
        root.addView(cancel, lp);
        return root;
    }

    private TextView createRow(String text, int height) {
        TextView row = new TextView(getActivity());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        // The unit is sp, so the text follows the user's font scale.
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setBackgroundColor(Color.WHITE);
        // A minimum, so long text can wrap and make a row taller than the 48dp layout height.
        row.setMinHeight(height);
        return row;
    }
}
