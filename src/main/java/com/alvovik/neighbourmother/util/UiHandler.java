/*
 * Sets a bitmap from a loader thread on its view, but only while the view still waits for that
 * path.
 */
package com.alvovik.neighbourmother.util;

import android.os.Handler;
import android.os.Message;

/**
 * 在主线程上把加载好的图片设给仍在等待该路径的 ImageView。
 */
class UiHandler extends Handler {
    final ImageLoader loader;

    UiHandler(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void handleMessage(Message msg) {
        ImageHolder holder = (ImageHolder) msg.obj;
        // A reused view carries a different path in its tag, so a late bitmap for the old path is
        // dropped; the tag must be set before loading, or this line throws.
        if (holder.view.getTag().equals(holder.path)) {
            holder.view.setImageBitmap(holder.bitmap);
        }
    }
}
