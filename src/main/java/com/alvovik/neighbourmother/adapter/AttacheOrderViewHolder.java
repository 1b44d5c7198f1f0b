/*
 * Caches the looked-up views of one attache order row so AttacheOrderAdapter.getView can rebind a
 * recycled row without calling findViewById again.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.widget.CircleImageView;

class AttacheOrderViewHolder {
    CircleImageView avatarImage;
    RelativeLayout container;
    TextView moneyText;
    TextView nameText;
    TextView orderNoText;
    TextView statusText;
    TextView timeText;
    TextView titleText;
    final AttacheOrderAdapter adapter;
    TextView actionText;

    AttacheOrderViewHolder(AttacheOrderAdapter adapter) {
        this.adapter = adapter;
    }
}
