/*
 * Receives the result of loading a slot's server image, for the index given at construction.
 * Failure and success do the same thing: when the slot has a net path and status 1, its delete
 * button is shown, so the button appears even if the download failed. Neither callback changes
 * haveImg.
 */
package com.alvovik.neighbourmother.helper;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.alvovik.neighbourmother.model.AuthObj;
import com.alvovik.neighbourmother.util.LogUtil;

class NetImageLoadListener implements ImageLoadingListener {
	
	final AuthImageManager owner;
	
	private int position;
	
	NetImageLoadListener(final AuthImageManager _owner, final int position){
		this.owner = _owner;
		this.position = position;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		LogUtil.D("Net_onLoadingStarted_index_s:"+imageUri);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		LogUtil.D("Net_onLoadingFailed_index:"+position);
		AuthObj obj = owner.authObjs.get(position);
		if(!TextUtils.isEmpty(obj.getNetImgPath())){
			// Any other status, or an empty net path, leaves the button as it was.
			if(obj.getStatus() == 1)
				obj.getImg_delete().setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		AuthObj obj = owner.authObjs.get(position);
		if(!TextUtils.isEmpty(obj.getNetImgPath())){
			if(obj.getStatus() == 1)
				obj.getImg_delete().setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
}
