// Stand-in for Android-PickerView's TimePickerBuilder (not served by any registry here): collects
// the picker's settings for TimePickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    /** Year, month, day, hours, minutes, seconds: which of them are shown. */
    public boolean[] type = {true, true, true, true, true, true};
    public String cancelText = "Cancel", submitText = "Submit";
    public int cancelSize = 17, submitSize = 17, cancelColor = 0xFF057DFF, submitColor = 0xFF057DFF;
    public boolean outSideCancelable = true, centerLabel = true;
    public Calendar date = Calendar.getInstance(), startDate, endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setType(boolean[] type) {
        this.type = type;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setSubmitText(String submitText) {
        this.submitText = submitText;
    }

    /** The size of the cancel text. */
    public void setContentTextSize(int size) {
        // The library gives this size to the wheel text, not the cancel button; setTitleSize
        // likewise sizes the title there.
        this.cancelSize = size;
    }

    /** The size of the submit text. */
    public void setTitleSize(int size) {
        this.submitSize = size;
    }

    public void setOutSideCancelable(boolean outSideCancelable) {
        this.outSideCancelable = outSideCancelable;
    }

    public void setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
    }

    public void setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    public void setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    /** With false every value carries its unit (年, 月, ...). */
    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    public TimePickerView build() {
        return new TimePickerView(this);
    }
}
