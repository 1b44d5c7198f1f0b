/*
 * Caches the time, content and image-grid views of one service record row for reuse by
 * LookOverServiceAdapter.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class LookOverViewHolder {
    TextView contentText;
    LinearLayout imagesLayout;
    TextView timeText;
    final LookOverServiceAdapter adapter;

    LookOverViewHolder(LookOverServiceAdapter adapter) {
        this.adapter = adapter;
    }
}
