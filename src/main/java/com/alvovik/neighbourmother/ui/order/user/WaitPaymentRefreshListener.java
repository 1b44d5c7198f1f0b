/*
 * Before each load, turns delete mode off on WaitPaymentFragment and its adapter and sets
 * OrderFragment.normalMode to false. Refresh then reloads from offset 0 with code 1. Load more
 * appends from the current row count with code 2. Neither shows a progress dialog.
 */
package com.alvovik.neighbourmother.ui.order.user;

import com.alvovik.neighbourmother.widget.refreshview.XListViewListener;

class WaitPaymentRefreshListener implements XListViewListener {
    final WaitPaymentFragment fragment;

    WaitPaymentRefreshListener(WaitPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.deleteMode = false;
        OrderFragment.normalMode = false;
        fragment.adapter.setDelete(fragment.deleteMode);
        fragment.loadOrders(true, false, 1);
    }

    @Override
    public void onLoadMore() {
        fragment.deleteMode = false;
        OrderFragment.normalMode = false;
        fragment.adapter.setDelete(fragment.deleteMode);
        fragment.loadOrders(false, false, 2);
    }
}
