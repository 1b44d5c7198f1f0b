/*
 * Bounded in-memory bitmap cache keyed by string, measuring each entry in bytes so that maxSize is
 * a byte budget.
 */
package com.alvovik.neighbourmother.util;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * ImageLoader 的内存缓存，按位图字节数计量。
 */
class BitmapLruCache extends LruCache<String, Bitmap> {
    final ImageLoader loader;

    BitmapLruCache(ImageLoader loader, int maxSize) {
        super(maxSize);
        this.loader = loader;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // A 100 by 100 ARGB_8888 bitmap has 400 row bytes, so it counts as 40,000.
        return value.getRowBytes() * value.getHeight();
    }
}
