/*
 * Receives the result of showing a locally picked image for the slot index given at construction,
 * and updates that slot's state. A failure sets haveImg back to 0, and a success marks it 2 and
 * shows the delete button.
 */
package com.alvovik.neighbourmother.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alvovik.neighbourmother.model.AuthObj;
import com.alvovik.neighbourmother.util.LogUtil;

class LocalImageLoadListener implements ImageLoadingListener {
	
	final AuthImageManager owner;
	
	private int position;
	
	LocalImageLoadListener(final AuthImageManager _owner, final int position){
		this.owner = _owner;
		this.position = position;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		LogUtil.D("Loc_onLoadingFailed_index:"+position);
		AuthObj obj = owner.authObjs.get(position);
		obj.setHaveImg(0);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		LogUtil.D("Loc_onLoadingComplete_index:"+position);
		AuthObj obj = owner.authObjs.get(position);
		// If the local path was cleared in the meantime, for example by the delete listener, the
		// slot's state and its delete button are left untouched.
		if(!TextUtils.isEmpty(obj.getLocImgPath())){
			obj.setHaveImg(2);
			obj.getImg_delete().setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
	
}
