/*
 * Keeps DataPickerActivity.selectedTime in step with the date picker, logging each field and
 * rebuilding the string on every change.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.widget.DatePicker;

import com.alvovik.neighbourmother.util.LogUtil;

class DataPickerDateListener implements DatePicker.OnDateChangedListener {

    final DataPickerActivity activity;

    DataPickerDateListener(DataPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        LogUtil.D("year:" + year);
        LogUtil.D("monthOfYear:" + monthOfYear);
        LogUtil.D("dayOfMonth:" + dayOfMonth);
        // monthOfYear is zero-based, hence the +1. Month index 0 and day 5 become 01 and 05 in the
        // string.
        activity.selectedTime = year + "年" + activity.padTwoDigits(monthOfYear + 1) + "月" + activity.padTwoDigits(dayOfMonth) + "日";
        LogUtil.D("stime:" + activity.selectedTime);
    }
}
