/*
 * Holds the order bound to one row, so the tap acts on that order. OrderListAdapter creates a new
 * one on each bind, and only while delete mode is on.
 */
package com.alvovik.neighbourmother.adapter;

import android.view.View;

import com.alvovik.neighbourmother.business.response.UserOrderListResp;

/**
 * Opens OrderListAdapter's delete dialog for the order captured when the row was bound.
 */
class UserDeleteClickListener implements View.OnClickListener {
    final OrderListAdapter adapter;
    final UserOrderListResp order;

    UserDeleteClickListener(OrderListAdapter adapter, UserOrderListResp order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onClick(View view) {
        adapter.showDeleteDialog(order);
    }
}
