package com.alvovik.neighbourmother.helper;

/**
 * Receives a picture's file path; PictureSelectListener ignores empty paths.
 */
public interface PictureCallback {
	
	/**
	 * 负责设置获取到的文件路径
	 * @param path 照片路径
	 */
	public void pictureCall(String path);
	
}
