// Stand-in for the jzxiang time picker library (served by no registry), written from the app's
// calls: a dialog fragment with a year-month-day picker between a minimum and a maximum; its
// confirm button hands the chosen day (at midnight) to the callback.
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Builder builder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The platform DatePicker inside an AlertDialog takes the place of the library's own wheel
        // layout, so of the builder's colours only themeColor shows, as the title's background.
        final DatePicker picker = new DatePicker(getActivity());
        picker.setCalendarViewShown(false);
        if (builder.minMillseconds > 0) {
            picker.setMinDate(builder.minMillseconds);
        }
        if (builder.maxMillseconds > 0) {
            picker.setMaxDate(builder.maxMillseconds);
        }
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(builder.currentMillseconds);
        picker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH),
                current.get(Calendar.DAY_OF_MONTH));

        TextView title = new TextView(getActivity());
        title.setText(builder.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.WHITE);
        title.setBackgroundColor(builder.themeColor);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        title.setPadding(pad, pad, pad, pad);

        return new AlertDialog.Builder(getActivity())
                .setCustomTitle(title)
                .setView(picker)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        picker.clearFocus();
                        Calendar chosen = Calendar.getInstance();
                        chosen.clear();
                        chosen.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                        if (builder.callBack != null) {
                            builder.callBack.onDateSet(TimePickerDialog.this, chosen.getTimeInMillis());
                        }
                    }
                })
                .create();
    }

    public static class Builder {
        private OnDateSetListener callBack;
        private long minMillseconds;
        private long maxMillseconds;
        private long currentMillseconds = System.currentTimeMillis();
        private String title = "";
        private int themeColor = Color.DKGRAY;

        /** Only YEAR_MONTH_DAY exists here: the picker shows year, month and day. */
        public Builder setType(Type type) {
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            currentMillseconds = millseconds;
            return this;
        }

        /** The picker here never wraps around, which is what false asks for. */
        public Builder setCyclic(boolean cyclic) {
            return this;
        }

        public Builder setTitleStringId(String title) {
            this.title = title;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        /** The platform picker draws its own selected text; the theme colour marks the title. */
        public Builder setWheelItemTextSelectorColor(int color) {
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.builder = this;
            return dialog;
        }
    }
}
