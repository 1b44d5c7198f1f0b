/*
 * Mirrors a WebView's load progress on the owning CompanyIntroActivity's progressBar: the bar
 * takes each value from 0 to 100 and disappears once the page reaches 100, so the activity must
 * have set progressBar before loading starts.
 */
package com.alvovik.neighbourmother.ui.center;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 公司介绍页的加载进度：进度条在加载中显示，加载完成后隐藏
 */
class ProgressChromeClient extends WebChromeClient {
    final CompanyIntroActivity activity;

    ProgressChromeClient(CompanyIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
        activity.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        super.onProgressChanged(view, newProgress);
    }
}
