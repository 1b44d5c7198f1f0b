/*
 * Keeps the user info in a static cache backed by a Gson JSON string in preferences, with the
 * token and user id stored under their own keys. Saving updates both the cache and preferences,
 * and reading prefers the cache. Clearing resets every key and also clears the child info.
 */
package com.alvovik.neighbourmother.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.PreferenceUtil;

/**
 * 用户信息存取的实现类
 */
public class UserInfoStore {
	public static final String USER_INFO_KEY = "USER_INFO";
	public static final String USER_TOKEN_KEY = "USER_TOKEN";
	public static final String USER_ID_KEY = "USER_ID";
	public static final String USER_ROLE_KEY = "USER_ROLE";
	public static final String USER_ACCOUNT_KEY = "USER_ACOUNT";
	private static UserInfoResp cachedUserInfo = null;
	
	public static void saveUserInfo(final Context context, final UserInfoResp userInfoResp, boolean isLogin) {
		PreferenceUtil pfu = PreferenceUtil.getInstance(context);
		//保存登陆信息
		if (isLogin) {
			// Token and id are written only on login. Other saves replace just the info JSON, so
			// the earlier token and id stay stored.
			pfu.save(USER_TOKEN_KEY, userInfoResp.getToken());
			pfu.save(USER_ID_KEY, userInfoResp.getUser_id());
		}
		cachedUserInfo = userInfoResp;
		pfu.save(USER_INFO_KEY, new Gson().toJson(cachedUserInfo, UserInfoResp.class));
	}
	
	/**
	 *	不可能为空
	 */
	public static UserInfoResp getUserInfo(final Context context){
		LogUtil.D("getUserInfo:" + PreferenceUtil.getInstance(context).getString(USER_INFO_KEY));
		if(cachedUserInfo != null){
			return (UserInfoResp)cachedUserInfo.clone();
		}
		String userJson = PreferenceUtil.getInstance(context).getString(USER_INFO_KEY);
		if(!TextUtils.isEmpty(userJson)){
			cachedUserInfo = new Gson().fromJson(userJson, UserInfoResp.class);
		}
		// Never returns null. With no cache and an empty stored string, a new UserInfoResp is
		// returned without being cached, so the next call reads preferences again.
		return cachedUserInfo == null ? new UserInfoResp() : (UserInfoResp)cachedUserInfo.clone();
	}
	
	/**
	 * Info and account become null, token and id empty strings, and role 0; the cache is dropped
	 * so the next read goes back to preferences. The child info goes too, as it belongs to the user.
	 */
	public static void clearUserInfo(final Context context){
		PreferenceUtil pfu = PreferenceUtil.getInstance(context);
		pfu.save(USER_INFO_KEY, null);
		pfu.save(USER_ACCOUNT_KEY, null);
		pfu.save(USER_TOKEN_KEY, "");
		pfu.save(USER_ID_KEY, "");
		pfu.save(USER_ROLE_KEY, 0);
		
		cachedUserInfo = null;
		ChildInfoStore.clearChildInfo(context);
	}
}
