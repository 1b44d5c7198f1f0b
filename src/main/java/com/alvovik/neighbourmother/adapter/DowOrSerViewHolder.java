/*
 * Keeps the radio button and price text of one DowOrSerAdapter row for reuse when rows are
 * recycled.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

class DowOrSerViewHolder {
    RadioButton radioButton;
    TextView priceText;
    final DowOrSerAdapter adapter;

    DowOrSerViewHolder(DowOrSerAdapter adapter) {
        this.adapter = adapter;
    }
}
