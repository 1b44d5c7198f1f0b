/*
 * Connects pull-to-refresh and load more on the finished-order list to
 * FinishPaymentFragment.loadOrders, turning delete mode off first. Refresh reloads from offset 0
 * with code 1, and load more appends with code 2; neither shows a progress dialog.
 */
package com.alvovik.neighbourmother.ui.order.user;

import com.alvovik.neighbourmother.widget.refreshview.XListViewListener;

class FinishPaymentRefreshListener implements XListViewListener{
    final FinishPaymentFragment fragment;

    FinishPaymentRefreshListener(FinishPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.deleteMode = false;
        fragment.adapter.setDelete(fragment.deleteMode);
        fragment.loadOrders(true, false, 1);
    }

    @Override
    public void onLoadMore() {
        fragment.deleteMode = false;
        fragment.adapter.setDelete(fragment.deleteMode);
        fragment.loadOrders(false, false, 2);
    }
}
