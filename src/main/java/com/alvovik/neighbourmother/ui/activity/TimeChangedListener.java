/*
 * Keeps TimePickerActivity.selectedTime in step with the picker: each hour or minute change is
 * logged and the string is rebuilt from padTwoDigits of both values joined by a colon.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.widget.TimePicker;

import com.alvovik.neighbourmother.util.LogUtil;

/**
 * @category 时间修改的监听
 * 
 */
class TimeChangedListener implements TimePicker.OnTimeChangedListener {

	final TimePickerActivity activity;

	TimeChangedListener(TimePickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		LogUtil.D("hourOfDay:" + hourOfDay);
		LogUtil.D("minute:" + minute);
		activity.selectedTime = activity.padTwoDigits(hourOfDay) + ":"
				+ activity.padTwoDigits(minute);
		LogUtil.D("stime:" + activity.selectedTime);

	}

}
