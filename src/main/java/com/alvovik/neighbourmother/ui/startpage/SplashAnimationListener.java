/*
 * Picks the next screen once the splash fade ends, choosing among three activities from stored
 * preferences, and then finishes the splash activity.
 */
package com.alvovik.neighbourmother.ui.startpage;

import android.content.Intent;
import android.text.TextUtils;
import android.view.animation.Animation;

import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.util.PreferenceUtil;

class SplashAnimationListener implements Animation.AnimationListener {

    /**
     * 动画开始的时候执行
     */
    public void onAnimationStart(Animation animation) {
    }

    /**
     * 动画重复的时候执行
     */
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * 动画执行结束的时候执行
     */
    public void onAnimationEnd(Animation animation) {
        // 根据IS_FIRST_USE标记判断: 已设置则跳转到登录页面或主页面, 否则指向新手引导页面
        boolean guideSeen = activity.preferences.getBoolean("IS_FIRST_USE");

        // A true IS_FIRST_USE flag leads to LoginActivity when the stored USER_ACOUNT string is
        // null or empty and to MainTabActivity otherwise, while a false flag opens GuideActivity.
        if (guideSeen) {
            //还没登陆
            if (TextUtils.isEmpty(PreferenceUtil.getInstance(activity).getString("USER_ACOUNT"))) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } else {
                activity.startActivity(new Intent(activity, MainTabActivity.class));
            }
        } else {
            Intent intent = new Intent(activity, GuideActivity.class);
            activity.startActivity(intent);
        }
        // Every branch finishes the splash, so it never stays on the back stack.
        activity.finish();
    }
    final SplashActivity activity;

    SplashAnimationListener(SplashActivity activity){
        this.activity=activity;
    }
}
