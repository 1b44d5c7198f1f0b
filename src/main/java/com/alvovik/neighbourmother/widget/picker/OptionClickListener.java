/*
 * Passes a tapped entry's index, with the text at that index in the picker's options, to the
 * picker's listener.
 */
package com.alvovik.neighbourmother.widget.picker;

import android.content.DialogInterface;

/**
 * A tap on an entry of the district list: the dialog closes by itself and the pick is passed on.
 */
class OptionClickListener implements DialogInterface.OnClickListener {
    final DistrictPicker picker;

    OptionClickListener(DistrictPicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        picker.listener.onOptionPicked(which, picker.options.get(which));
    }
}
