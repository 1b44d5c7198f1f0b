/*
 * Callback that receives the clipped picture as a Bitmap.
 */
package com.alvovik.neighbourmother.helper;

import android.graphics.Bitmap;

public interface PicClipCallback {
	
	/**
	 * 图片剪裁完成后的回调函数
	 * @param bitmap
	 */
	public void picClipCall(Bitmap bitmap);
	
}
