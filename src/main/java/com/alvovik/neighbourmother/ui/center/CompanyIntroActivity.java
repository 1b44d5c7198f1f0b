/*
 * Shows a company page bundled with the app in a WebView, with a back button that closes the
 * screen. initView must run before initData and initEvent, because both use the views it looks up.
 */
package com.alvovik.neighbourmother.ui.center;

import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.ui.BaseActivity;

/**
 * 公司介绍
 */
public class CompanyIntroActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private WebView webView;
    ProgressBar progressBar;

    @Override
    public int getContentView() {
        return R.layout.activity_company_intro;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.company_intro_back);
        progressBar=(ProgressBar)findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.company_intro_webView);
    }

    @Override
    public void initData() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false); //垂直不显示
        //清除缓存
        webView.clearCache(true);
        webView.loadUrl("file:///android_asset/company/company.html");
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        webView.setWebChromeClient(new ProgressChromeClient(this));
    }

    /**
     * This screen handles no custom messages, so any message delivered here is ignored.
     */
    @Override
    protected void handleCustomMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        // Only the back button registers this listener, so other ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.company_intro_back:
                this.finish();
                break;
        }
    }
}
