package com.alvovik.neighbourmother.helper;

import android.text.TextUtils;

import com.alvovik.neighbourmother.model.AuthObj;
import com.alvovik.neighbourmother.util.LogUtil;

class PictureSelectListener implements PictureCallback {
	
	final AuthImageManager adapter;
	
	PictureSelectListener(final AuthImageManager adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void pictureCall(String path) {
		LogUtil.D("setOnPictureListener:" + path);
		// The path goes to the item at adapter.position, so that position must be set before the
		// picker opens.
		if (!TextUtils.isEmpty(path)) {
			AuthObj obj = adapter.authObjs.get(adapter.position);
			obj.setLocImgPath(path); // 本地路径
			adapter.handler.post(new AuthImageDisplayTask(this, path, obj));
		}	
	} 
	
}
