/*
 * Caches the looked-up views of one user order row so OrderListAdapter can rebind a recycled row
 * without repeating findViewById. It also keeps a reference to that adapter.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.widget.CircleImageView;

class UserOrderViewHolder {
    CircleImageView avatarImage;
    RelativeLayout container;
    TextView moneyText;
    TextView nameText;
    TextView orderNoText;
    TextView statusText;
    TextView timeText;
    TextView titleText;
    final OrderListAdapter adapter;
    TextView actionText;

    UserOrderViewHolder(OrderListAdapter adapter) {
        this.adapter = adapter;
    }
}
