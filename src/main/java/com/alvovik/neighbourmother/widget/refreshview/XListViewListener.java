/*
 * Callbacks through which XListView hands refresh and load-more requests to the screen that owns
 * its data.
 */
package com.alvovik.neighbourmother.widget.refreshview;

/**
 * Told by XListView when the user asks for fresh rows (pull-down, or aotuRefresh()) and for the
 * next page (a click on the footer, or scrolling to the end). Either way the caller ends the
 * request with XListView.aotuRefreshComplete().
 */
public interface XListViewListener {
    void onRefresh();

    void onLoadMore();
}
