/*
 * Manages a list of AuthObj slots, each pairing an image view and a delete button with a network
 * path and a haveImg state. Callers add every slot first and then call initData. initData binds
 * per-index click and delete listeners, loads images already on the server and creates the
 * PicturePicker. onActivityResult forwards results to that picker only after initData has run.
 * Listeners receive this manager and a slot index, so the list order must stay fixed after
 * initData.
 */
package com.alvovik.neighbourmother.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.model.AuthObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.ArrayList;

public class AuthImageManager {

	String filePrefix = "file://";
	PicturePicker picturePicker;
	Activity activity;
	Handler handler;
	ArrayList<AuthObj> authObjs;
	int position;

	public AuthImageManager(final Activity activity, Handler handler) {
		authObjs = new ArrayList<AuthObj>();
		this.activity = activity;
		this.handler = handler;

	}

	public void add(AuthObj obj) {
		// Null objects are skipped, so a slot's index equals the number of non-null adds before
		// it.
		if (obj != null) {
			authObjs.add(obj);
		}
	}

	public AuthObj get(int postition) {
		return authObjs.get(postition);
	}
	
	public ArrayList<AuthObj> getAuthObjs(){
		return this.authObjs;
	}

	/**
	 * Calling this again builds a new picker and new listeners for every slot.
	 */
	public void initData() {
		// With processDirectly false, picker results go through its progress-dialog and
		// background-thread path rather than being handled on the calling thread.
		picturePicker = new PicturePicker(activity, handler, false);
		int size = authObjs.size();
		for (int i = 0; i < size; i++) {
			final int current = i;
			AuthObj obj = authObjs.get(i);
			ImageView auditingImg = obj.getImg_auth();
			ImageView img_delete = obj.getImg_delete();
			String netImgPath = obj.getNetImgPath();
			auditingImg.setOnClickListener(new AuthImageClickListener(this,current));

			img_delete.setOnClickListener(new AuthImageDeleteListener(this,current));

			// Only slots with haveImg 1 load from UPLOAD_URL plus netImgPath. The auth placeholder
			// is shown until the load finishes.
			if (obj.getHaveImg() == 1) {
				LogUtil.D("netImgPath:" + netImgPath);
				ImageLoader.getInstance()
						.displayImage(
								(ApiUrls.UPLOAD_URL + netImgPath),
								auditingImg,
								((BaseActivity) activity).getDisplayImageOptions(R.mipmap.ic_auth_placeholder),
								new NetImageLoadListener(this,current));
			}
		}

		// The picked file becomes the slot's locImgPath (the path the apply screens upload); the
		// slot shows it on the main thread and turns to haveImg 2 once it has loaded.
		picturePicker.setOnPictureListener(new PictureSelectListener(this));

	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (picturePicker != null) {
			picturePicker.onActivityResult(requestCode, resultCode, data);
		}
	}

	
}
