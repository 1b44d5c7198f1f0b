/*
 * Lets the user pick a calendar date and returns it to the caller as epoch milliseconds. The
 * choice is held as a formatted string in selectedTime. initData seeds it with today,
 * DataPickerDateListener rewrites it on each picker change using padTwoDigits, and the confirm
 * click parses it back with the same pattern before setting result code 4. initEvent uses the
 * views that initView looks up, so those lookups must happen first.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.DateUtil;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.Calendar;

/**
 * 系统日期选择器
 */
public class DataPickerActivity extends BaseActivity implements View.OnClickListener {

    private TextView confirmView;
    private DatePicker datePicker;
    private ImageView backButton;
    /**
     * Package-private so DataPickerDateListener can overwrite it. It is written in the same
     * year-month-day pattern that onClick parses.
     */
    String selectedTime;


    @Override
    public int getContentView() {
        return R.layout.date_picker_sys_activity;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.back_button);
        confirmView = (TextView) findViewById(R.id.label_confirm);
        datePicker = (DatePicker) findViewById(R.id.calendar_view);
    }

    @Override
    public void initData() {
        selectedTime = DateUtil.getStringTime(System.currentTimeMillis(), "yyyy年MM月dd日");
        LogUtil.D("stime:" + selectedTime);
    }

    @Override
    public void initEvent() {
        confirmView.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Starts the picker at today's date. Calendar months are zero-based, and
        // DataPickerDateListener adds one when it formats them.
        datePicker.init(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DATE),
                new DataPickerDateListener(DataPickerActivity.this));
    }

    /**
     * Left-pads a value below 10 with one zero so it fills the two-digit MM and dd fields. For
     * example, 3 gives 03 and 12 stays 12.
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
                // The value put under this key is a long parsed from the string, not the string
                // itself.
                long time = DateUtil.getLongTime(selectedTime, "yyyy年MM月dd日");
                Intent intent = new Intent();
                intent.putExtra("INTENT_DATA_STRING", time);
                // Result code 4 tells the caller a date was chosen. The back button finishes
                // without setting any result.
                setResult(4, intent);
                finish();
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }
}
