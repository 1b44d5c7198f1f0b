/*
 * Settings screen whose only actions are going back and logging out; the views found in initView
 * are wired in initEvent to one onClick, which either finishes the activity or shows the logout
 * confirmation dialog. It loads no data and handles no messages.
 */
package com.alvovik.neighbourmother.ui.center;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.dialog.ExitLoginDialog;

/**
 * 设置：退出登录
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private RelativeLayout exitLoginLayout;
    /**
     * Created on the first logout tap and reused on later taps, so one dialog instance serves the
     * whole activity.
     */
    private ExitLoginDialog exitLoginDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.back_button);
        exitLoginLayout = (RelativeLayout) findViewById(R.id.rl_settings_exit_login);
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        exitLoginLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    protected void handleCustomMessage(Message msg) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.rl_settings_exit_login:
                // 确认后清除用户信息，通知其它页面退出并打开登录页
                if (exitLoginDialog == null) {
                    exitLoginDialog = new ExitLoginDialog();
                }
                // The tag names the dialog in the support fragment manager.
                exitLoginDialog.show(getSupportFragmentManager(), "exitLoginDialog");
                break;
        }
    }
}
