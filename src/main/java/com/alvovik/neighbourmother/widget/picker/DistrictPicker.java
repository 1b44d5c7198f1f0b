/*
 * Wraps an AlertDialog item list built from the given options. The OptionClickListener it installs
 * reads this picker's options and listener fields when an entry is tapped.
 */
package com.alvovik.neighbourmother.widget.picker;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

import com.alvovik.neighbourmother.R;

import java.util.ArrayList;

/**
 * Dialog listing the districts of a city. Picking one closes it and hands the index and name to
 * the OnOptionPickListener; back or a touch outside closes it with no pick.
 */
public class DistrictPicker {

    /** Told the picked entry: its index in the list given to the picker, and its text. */
    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }

    private final Activity activity;
    final ArrayList<String> options;
    OnOptionPickListener listener;

    public DistrictPicker(Activity activity, ArrayList<String> options) {
        this.activity = activity;
        this.options = options;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.district_picker_title)
                .setItems(options.toArray(new String[options.size()]), new OptionClickListener(this))
                .show();
    }
}
