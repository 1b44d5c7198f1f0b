package com.alvovik.neighbourmother.helper;

import android.text.TextUtils;

import com.alvovik.neighbourmother.model.AuthObj;
import com.alvovik.neighbourmother.util.LogUtil;

class PictureSelectListener implements PictureCallback {
	
	final AuthImageManager manager;
	
	PictureSelectListener(final AuthImageManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void pictureCall(String path) {
		LogUtil.D("setOnPictureListener:" + path);
		// The path goes to the item at manager.position, so that position must be set before the
		// picker opens.
		if (!TextUtils.isEmpty(path)) {
			AuthObj obj = manager.authObjs.get(manager.position);
			obj.setLocImgPath(path); // 本地路径
			manager.handler.post(new AuthImageDisplayTask(this, path, obj));
		}	
	} 
	
}
