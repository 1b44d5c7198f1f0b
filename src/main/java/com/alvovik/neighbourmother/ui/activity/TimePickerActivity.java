/*
 * Lets the user pick an hour and minute on a 24-hour TimePicker and returns it to the caller as an
 * HH:mm string with result code 5. selectedTime starts as the current time from initData and is
 * rewritten by TimeChangedListener, which receives this activity. Confirm refuses an empty value
 * with a toast.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.DateUtil;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.ToastUtil;

public class TimePickerActivity extends BaseActivity implements View.OnClickListener {

    private TextView confirmView;
    private TimePicker timePicker;
    private ImageView backView;
    /**
     * Package-private so the change listener given this activity can update it. It starts in HH:mm
     * form.
     */
    String selectedTime;


    @Override
    public int getContentView() {
        return R.layout.time_picker_sys_activity;
    }

    @Override
    public void initView() {
        backView = (ImageView) findViewById(R.id.back_button);
        confirmView = (TextView) findViewById(R.id.label_confirm);
        timePicker = (TimePicker) findViewById(R.id.calendar_view);
    }

    @Override
    public void initData() {
        selectedTime = DateUtil.getStringTime(System.currentTimeMillis(), "HH:mm");
        LogUtil.D("stime:" + selectedTime);
    }

    @Override
    public void initEvent() {
        confirmView.setOnClickListener(this);
        backView.setOnClickListener(this);
        // 24-hour mode matches the HH pattern of the initial value.
        timePicker.setIs24HourView(true);
        timePicker.setOnTimeChangedListener(new TimeChangedListener(TimePickerActivity.this));
    }

    /**
     * Zero-pads values under 10 to two digits, for example 7 gives 07 and 15 stays 15, matching
     * the HH:mm form.
     */
    final String padTwoDigits(int value) {
        return (value < 10) ? "0" + value : String.valueOf(value);
    }

    @Override
    protected void handleCustomMessage(Message msg) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.label_confirm:
                // For an empty string, the toast keeps the screen open so the user can pick again.
                if (TextUtils.isEmpty(selectedTime)) {
                    ToastUtil.toastLong(TimePickerActivity.this, R.string.str_please_select_pickup_time);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("INTENT_TIME_STRING", selectedTime);
                // Result code 5 carries the string under INTENT_TIME_STRING. Back finishes without
                // any result.
                setResult(5, intent);
                finish();
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }
}
