/*
 * Sends pull-to-refresh to UnderwayPaymentFragment as a reload from offset 0 with code 1, and load
 * more as an append with code 2. Neither shows a progress dialog.
 */
package com.alvovik.neighbourmother.ui.order.user;

import com.alvovik.neighbourmother.widget.refreshview.XListViewListener;

class UnderwayPaymentRefreshListener implements XListViewListener{
    final UnderwayPaymentFragment fragment;

    UnderwayPaymentRefreshListener(UnderwayPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadOrders(true, false, 1);
    }

    @Override
    public void onLoadMore() {
        fragment.loadOrders(false, false, 2);
    }
}
