/*
 * Passes the list's gestures to LookOverServiceActivity.loadServices. Refresh passes true with
 * code 1, and load more passes false with code 2; neither shows a progress dialog.
 */
package com.alvovik.neighbourmother.ui.order.user;

import com.alvovik.neighbourmother.widget.refreshview.XListViewListener;

class LookOverServiceRefreshListener implements XListViewListener{
    final LookOverServiceActivity activity;

    LookOverServiceRefreshListener(LookOverServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadServices(true, false, 1);
    }

    @Override
    public void onLoadMore() {
        activity.loadServices(false, false, 2);
    }
}
