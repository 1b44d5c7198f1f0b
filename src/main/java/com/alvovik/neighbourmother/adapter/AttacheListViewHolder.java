/*
 * A plain view holder: only the adapter reference is fixed at construction, and AttacheListAdapter
 * fills the package-private view fields after inflating a row and reads them again when the row is
 * reused.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.widget.CircleImageView;

/**
 * Caches the views of an AttacheListAdapter row, including its images layout.
 */
class AttacheListViewHolder {
    LinearLayout imagesLayout;
    TextView priceText;
    TextView timeText;
    TextView titleText;
    final AttacheListAdapter adapter;
    TextView nameText;
    CircleImageView avatarImage;
    ImageView iconImage;

    AttacheListViewHolder(AttacheListAdapter adapter) {
        this.adapter = adapter;
    }
}
