/*
 * Supplies the String[] type to Gson through a TypeToken subclass that holds a
 * PhotoViewPagerActivity.
 */
package com.alvovik.neighbourmother.ui.activity;

import com.google.gson.reflect.TypeToken;

/**
 * @category Gson类型转换
 * 
 */
class StringArrayTypeToken extends TypeToken<String[]> {

	final PhotoViewPagerActivity activity;

	StringArrayTypeToken(PhotoViewPagerActivity activity) {
		this.activity = activity;
	}
}
