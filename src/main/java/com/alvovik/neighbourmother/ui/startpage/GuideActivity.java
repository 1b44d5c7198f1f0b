/*
 * Shows three guide images in a swipeable pager and, when the start button is pressed, records
 * that the guide was seen and opens the login page. The pages are built in initData in the order
 * guide_1, guide_2, guide_3 and handed to GuidepagerAdapter. Only the start button has a click
 * listener, so onClick does not check the view id.
 */
package com.alvovik.neighbourmother.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.adapter.GuidepagerAdapter;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.PreferenceUtil;

import java.util.ArrayList;

/**
 * 新手引导页：翻看引导图，点“立即体验”后记下 IS_FIRST_USE 并进入登录页。
 */
public class GuideActivity extends BaseActivity implements View.OnClickListener {
    private ViewPager guidePager;
    private Button startButton;

    @Override
    public int getContentView() {
        return R.layout.activity_guide;
    }

    @Override
    public void initView() {
        guidePager = (ViewPager) findViewById(R.id.vp_guide_pager);
        startButton = (Button) findViewById(R.id.btn_start_taste);
    }

    @Override
    public void initEvent() {
        startButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        ArrayList<ImageView> images = new ArrayList<ImageView>();
        for (int imageRes : new int[]{R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3}) {
            ImageView image = new ImageView(this);
            image.setImageResource(imageRes);
            images.add(image);
        }
        guidePager.setAdapter(new GuidepagerAdapter(images));
    }

    /**
     * This page sends itself no messages, so there is nothing to handle.
     */
    @Override
    protected void handleCustomMessage(Message msg) {
    }

    @Override
    public void onClick(View v) {
        // SplashAnimationListener 读到 true 后不再显示引导页
        PreferenceUtil.getInstance(this).save("IS_FIRST_USE", true);
        startActivity(new Intent(this, LoginActivity.class));
        // Finishing removes the guide from the back stack, so pressing back on the login page does
        // not return here.
        finish();
    }
}
