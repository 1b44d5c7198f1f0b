/*
 * Runnable that hides CityListActivity's overlay view when it runs.
 */
package com.alvovik.neighbourmother.ui.home;

import android.view.View;

/**
 * 隐藏城市列表的字母浮层
 */
class HideHintTask implements Runnable {
	/**
	 * Runnable that hides CityListActivity's overlay view when run.
	 */
	final CityListActivity activity;

	HideHintTask(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.overlay.setVisibility(View.GONE);
	}
}
