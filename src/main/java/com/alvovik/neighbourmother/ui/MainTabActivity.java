/*
 * Builds the bottom tabs of the main screen on a FragmentTabHost. initView must run before
 * initData, because setup ties the host to the fragment manager and to the content container that
 * addTab needs. The role saved in preferences is read only while the tabs are built, so the order
 * and center pages are fixed for the life of the activity.
 */
package com.alvovik.neighbourmother.ui;

import android.os.Message;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.ui.home.HomeFragment;
import com.alvovik.neighbourmother.util.PreferenceUtil;

/**
 * 主页：首页、订单、我的三个标签；订单与我的按 USER_ROLE 选用家长（1）或专员（2）的页面。
 */
public class MainTabActivity extends BaseActivity {
    private FragmentTabHost tabHost;

    @Override
    public int getContentView() {
        return R.layout.activity_main_tab;
    }

    @Override
    public void initView() {
        tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void initData() {
        addTab("home", R.string.tab_home, HomeFragment.class);
        // Only role 2 picks the attache fragments; any other stored value gets the user ones.
        addTab("order", R.string.tab_order, PreferenceUtil.getInstance(this).getInt(UserInfoStore.USER_ROLE_KEY) == 2
                ? com.alvovik.neighbourmother.ui.order.attache.OrderFragment.class
                : com.alvovik.neighbourmother.ui.order.user.OrderFragment.class);
        addTab("center", R.string.tab_center, PreferenceUtil.getInstance(this).getInt(UserInfoStore.USER_ROLE_KEY) == 2
                ? com.alvovik.neighbourmother.ui.center.attache.CenterFragment.class
                : com.alvovik.neighbourmother.ui.center.user.CenterFragment.class);
    }

    private void addTab(String tag, int label, Class<?> fragment) {
        // Inflated without a parent, so the layout parameters on the indicator's root in the XML
        // are dropped.
        TextView indicator = (TextView) getLayoutInflater().inflate(R.layout.tab_indicator, null);
        indicator.setText(label);
        tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(indicator), fragment, null);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
    }
}
