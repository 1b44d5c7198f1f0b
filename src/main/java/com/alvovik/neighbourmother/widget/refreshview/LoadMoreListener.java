/*
 * Serves as both the footer's click listener and the list's scroll listener, and either way asks
 * the list to start loading; XListView.startLoadMore decides whether anything happens.
 */
package com.alvovik.neighbourmother.widget.refreshview;

import android.view.View;
import android.widget.AbsListView;

/**
 * Loads the next page of an XListView on a click on its footer, or when a scroll comes to rest
 * with the footer (the last row) in sight.
 */
class LoadMoreListener implements View.OnClickListener, AbsListView.OnScrollListener {
    final XListView listView;

    LoadMoreListener(XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer is the last row, so a last visible position equal to count - 1 means it is on
        // screen.
        if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1) {
            listView.startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
