/*
 * Shows the splash image, fading it from 10% to full opacity over five seconds, and leaves
 * navigation to SplashAnimationListener when the fade ends. initView must run before initData
 * because it sets splashImage and the preferences field that the listener later reads through this
 * activity.
 */
package com.alvovik.neighbourmother.ui.startpage;

import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.PreferenceUtil;

public class SplashActivity extends BaseActivity {
    private ImageView splashImage;

    private boolean isFirstUse;

    PreferenceUtil preferences;
    @Override
    public int getContentView() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        splashImage = (ImageView) this.findViewById(R.id.splash_iv);
        preferences = PreferenceUtil.getInstance(this);
        isFirstUse = preferences.getBoolean("IS_FIRST_USE");
    }

    @Override
    public void initData() {
        // 设置动画效果, 从几乎透明到完全不透明
        AlphaAnimation anim = new AlphaAnimation(0.1f, 1.0f);
        // 设置动画的持续时间，5000毫秒
        anim.setDuration(5000);

        // The image is loaded by the Universal Image Loader from a drawable URI built from the
        // resource id, not by this project's own ImageLoader.
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.splash, splashImage);
        splashImage.startAnimation(anim);
        anim.setAnimationListener(new SplashAnimationListener(this));
    }

    @Override
    public void initEvent() {
        //没什么事件
    }

    @Override
    protected void handleCustomMessage(Message msg) {
    }
}
