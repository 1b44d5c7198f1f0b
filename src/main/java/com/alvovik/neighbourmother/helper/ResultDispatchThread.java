package com.alvovik.neighbourmother.helper;

import android.content.Intent;

/**
 * Handles a picker result off the calling thread: request code 90 (PicturePicker's camera request)
 * goes to the camera handler, 91 (its gallery pick) to the pick handler, and any other code only
 * closes the progress dialog.
 */
class ResultDispatchThread extends Thread {
	
	final int requestCode;
	final int resultCode;
	final Intent data;
	final PicturePicker owner;
	
	ResultDispatchThread(final PicturePicker _owner, final int _requestCode, final int _resultCode, final Intent _data){
		this.owner = _owner;
		this.requestCode = _requestCode;
		this.resultCode = _resultCode;
		this.data = _data;
	}
	
	@Override
	public void run() {
		// 只处理 91 和 90 两种请求码；其他结果也要关闭 onActivityResult 打开的加载框
		if(requestCode == PicturePicker.REQUEST_CAMERA) {
			owner.handleCameraResult(resultCode, data);
		}else if(requestCode == PicturePicker.REQUEST_PICK) {
			owner.handlePickResult(resultCode, data);
		}
		// The progress dialog is closed through the owner's handler after the handler has returned.
		owner.handler.post(new ProgressDismissTask(this));
	}
	
}
