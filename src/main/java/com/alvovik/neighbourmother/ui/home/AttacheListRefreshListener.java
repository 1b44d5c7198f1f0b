/*
 * Forwards the list's pull-to-refresh and load-more gestures to AttacheListActivity.loadAttaches,
 * which does the loading.
 */
package com.alvovik.neighbourmother.ui.home;

import com.alvovik.neighbourmother.widget.refreshview.XListViewListener;

/**
 * 附近服务人员列表的下拉刷新（消息 1）和加载更多（消息 2）
 */
class AttacheListRefreshListener implements XListViewListener {
	final AttacheListActivity activity;

	AttacheListRefreshListener(AttacheListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		// Refresh passes true as the first flag, and load more passes false.
		activity.loadAttaches(true, false, 1);
	}

	@Override
	public void onLoadMore() {
		activity.loadAttaches(false, false, 2);
	}
}
