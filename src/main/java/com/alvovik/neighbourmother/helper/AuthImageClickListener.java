/*
 * Handles a tap on one auth image slot, picked by the list index fixed at construction. The item's
 * haveImg value chooses the action: 0 stores the index in the owner and opens its picture picker,
 * 1 opens PhotoViewActivity on the upload URL plus the net path, and 2 opens it on the file prefix
 * plus the local path. Any other value does nothing.
 */
package com.alvovik.neighbourmother.helper;

import android.content.Intent;
import android.view.View;

import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.model.AuthObj;
import com.alvovik.neighbourmother.ui.activity.PhotoViewActivity;
import com.alvovik.neighbourmother.util.LogUtil;

class AuthImageClickListener implements View.OnClickListener {
	final AuthImageManager owner;
	private int position;

	AuthImageClickListener(final AuthImageManager _owner, int position) {
		this.owner = _owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		AuthObj obj = owner.authObjs.get(position);
		switch (obj.getHaveImg()) {
			// 缓存图片根本没有
			case 0:
				// Set before showDialog so that the picked path lands on this slot.
				owner.position = position;
				owner.picturePicker.showDialog();
				break;
			case 1:
				Intent intent = new Intent(owner.activity, PhotoViewActivity.class);
				intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", ApiUrls.UPLOAD_URL + obj.getNetImgPath());
				owner.activity.startActivity(intent);
				break;
			case 2:
				Intent intent1 = new Intent(owner.activity,PhotoViewActivity.class);
				intent1.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", owner.filePrefix + obj.getLocImgPath());
				LogUtil.D("locImgPathPrefix+locImgPath:" + owner.filePrefix + obj.getLocImgPath());
				owner.activity.startActivity(intent1);
				break;
		}
	}

}
