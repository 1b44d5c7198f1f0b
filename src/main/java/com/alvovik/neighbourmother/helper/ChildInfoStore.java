/*
 * Keeps the child info in a static cache backed by a Gson JSON string in preferences under
 * CHILD_INFO_KEY. Saving writes both the cache and preferences. Reading uses the cache first and
 * fills it from preferences when the cache is empty. Clearing empties both.
 */
package com.alvovik.neighbourmother.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.util.PreferenceUtil;

/**
 * 宝宝信息存取的实现类
 */
public class ChildInfoStore {
	public static final String CHILD_INFO_KEY = "CHILD_INFO";
	private static ChildInfoResp cachedChildInfo = null;
	
	public static void saveChildInfo(final Context context, final ChildInfoResp childInfoResp) {
		PreferenceUtil pfu = PreferenceUtil.getInstance(context);
		//保存宝贝信息
		cachedChildInfo = childInfoResp;
		
		pfu.save(CHILD_INFO_KEY, new Gson().toJson(cachedChildInfo, ChildInfoResp.class));
	}
	
	public static ChildInfoResp getChildInfo(final Context context){
		if(cachedChildInfo != null){
			// Callers get the result of clone(), not the cached instance.
			return (ChildInfoResp)cachedChildInfo.clone();
		}
		String childJson = PreferenceUtil.getInstance(context).getString(CHILD_INFO_KEY);
		if(!TextUtils.isEmpty(childJson)){
			cachedChildInfo = new Gson().fromJson(childJson, ChildInfoResp.class);
		}
		// Null when nothing is stored, or when the stored string is empty.
		if(cachedChildInfo == null){
			return null;
		}
		return (ChildInfoResp)cachedChildInfo.clone();
	}
	
	public static void clearChildInfo(final Context context){
		PreferenceUtil pfu = PreferenceUtil.getInstance(context);
		pfu.save(CHILD_INFO_KEY, null);
		
		cachedChildInfo = null;
	}
}
