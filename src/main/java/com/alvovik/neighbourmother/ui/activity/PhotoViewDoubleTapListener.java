/*
 * Returning false from all three callbacks marks every tap as not handled here, so each gesture
 * goes on to the view's own handling.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * @category 图片查看双击监听
 * 不拦截手势：单击由 PhotoViewFinishListener 关闭页面，双击由 PhotoView 自己缩放。
 */
class PhotoViewDoubleTapListener implements GestureDetector.OnDoubleTapListener {

	final PhotoViewActivity activity;

	PhotoViewDoubleTapListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e) {
		return false;
	}
}
