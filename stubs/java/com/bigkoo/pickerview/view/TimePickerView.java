// Stand-in for Android-PickerView's TimePickerView (not served by any registry here): a dialog with
// a wheel for each field that the builder's type asks for, kept within its date range.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final TimePickerBuilder builder;
    private final Calendar date;
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Dialog dialog;

    public TimePickerView(TimePickerBuilder builder) {
        this.builder = builder;
        date = builder.date;
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(builder.context);
        bar.addView(button(builder.cancelText, builder.cancelColor, builder.cancelSize), new LinearLayout.LayoutParams(0, -2, 1));
        TextView submit = button(builder.submitText, builder.submitColor, builder.submitSize);
        bar.addView(submit);
        root.addView(bar);
        LinearLayout row = new LinearLayout(builder.context);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!builder.type[i]) {
                continue;
            }
            final int field = i;
            wheels[i] = new NumberPicker(builder.context);
            // With centerLabel true this stub shows no unit at all, whereas the library still
            // labels the centred item.
            if (!builder.centerLabel) {
                wheels[i].setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + UNITS[field];
                    }
                });
            }
            wheels[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    select(field, newVal);
                }
            });
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, -2, 1));
        }
        root.addView(row);
        // This stub always shows the picker in a Dialog; the library does so only when asked with
        // isDialog and otherwise adds it to the window's view.
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        bar.getChildAt(0).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.listener.onTimeSelect(date.getTime(), v);
                dialog.dismiss();
            }
        });
        select(FIELDS.length, 0);
    }

    private TextView button(String text, int color, int size) {
        TextView button = new TextView(builder.context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(size);
        button.setPadding(32, 24, 32, 24);
        return button;
    }

    /**
     * Sets one field (the month counted from 1), keeps the day within the new month and the date
     * within the range, then turns every wheel to the result.
     */
    private void select(int field, int value) {
        if (field < FIELDS.length) {
            int day = date.get(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(FIELDS[field], field == 1 ? value - 1 : value);
            date.set(Calendar.DAY_OF_MONTH, Math.min(field == 2 ? value : day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (builder.startDate != null && date.before(builder.startDate)) {
            date.setTimeInMillis(builder.startDate.getTimeInMillis());
        }
        if (builder.endDate != null && date.after(builder.endDate)) {
            date.setTimeInMillis(builder.endDate.getTimeInMillis());
        }
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) {
                continue;
            }
            wheels[i].setMinValue(i == 0 ? (builder.startDate != null ? builder.startDate.get(Calendar.YEAR) : 1900) : i < 3 ? 1 : 0);
            wheels[i].setMaxValue(i == 0 ? (builder.endDate != null ? builder.endDate.get(Calendar.YEAR) : 2100)
                    : i == 1 ? 12 : i == 2 ? date.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59);
            wheels[i].setValue(date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public void show() {
        dialog.show();
    }
}
