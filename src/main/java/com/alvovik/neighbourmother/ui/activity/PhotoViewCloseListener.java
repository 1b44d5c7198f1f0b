/*
 * Finishes the PhotoViewActivity it was built with whenever the view it is attached to is clicked.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.view.View;

/**
 * @category 图片查看中关闭监听
 */
class PhotoViewCloseListener implements View.OnClickListener {

	final PhotoViewActivity activity;

	PhotoViewCloseListener(PhotoViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
