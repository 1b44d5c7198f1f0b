/*
 * Carries a decoded bitmap, its target view and its path from a loader thread to the main-thread
 * handler in one message object.
 */
package com.alvovik.neighbourmother.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 送往 UiHandler 的图片、控件与路径。
 */
class ImageHolder {
    final ImageLoader loader;
    Bitmap bitmap;
    ImageView view;
    String path;

    ImageHolder(ImageLoader loader) {
        this.loader = loader;
    }
}
