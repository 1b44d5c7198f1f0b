/*
 * Runnable that sets a view's layout height to the screen width times a ratio, so the view keeps a
 * fixed proportion to the display; it reads the metrics through the given activity's window
 * manager.
 */
package com.alvovik.neighbourmother.ui;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

class AdHeightRunnable implements Runnable {
    final View view;
    final float ratio;
    final BaseActivity activity;

    AdHeightRunnable(BaseActivity activity, View v, float ratio) {
        this.activity = activity;
        this.view = v;
        this.ratio = ratio;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams linearParams = view.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Uses the full screen width, not the view's width. For example, 1080 px with a ratio of
        // 0.5 gives 540. The cast truncates.
        int height = (int) (width * ratio);
        linearParams.height = height;
        // The params have to be set again with setLayoutParams for the new height to take effect.
        view.setLayoutParams(linearParams);
        view.postInvalidate();
    }
}
