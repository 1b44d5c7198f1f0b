/*
 * Gesture callback for a photo page that closes the hosting activity on a confirmed single tap.
 */
package com.alvovik.neighbourmother.ui.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * @category 图片翻页查看的点击监听
 * 单击关闭页面（同 PhotoViewActivity），双击不拦截，由 PhotoView 自己缩放。
 */
class PhotoDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

	final PhotoViewFragment fragment;

	PhotoDoubleTapListener(PhotoViewFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		fragment.getActivity().finish();
		// Returning true marks the tap as consumed.
		return true;
	}
}
