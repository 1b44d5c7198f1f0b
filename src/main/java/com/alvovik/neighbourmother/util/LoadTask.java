/*
 * Runs on the loader's pool to turn one path into a bitmap for one view. It asks the loader for
 * the view's target size, decodes at that size, stores the result in the cache, then reads it back
 * and posts an ImageHolder to uiHandler.
 */
package com.alvovik.neighbourmother.util;

import android.graphics.Bitmap;
import android.os.Message;
import android.widget.ImageView;

/**
 * 线程池中的加载任务：按控件大小解码本地图片，放入缓存，再交给 UiHandler 显示。
 */
class LoadTask implements Runnable {
    final ImageLoader loader;
    final ImageView imageView;
    final String path;

    LoadTask(ImageLoader loader, ImageView imageView, String path) {
        this.loader = loader;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public void run() {
        ImageSize size = loader.computeImageSize(imageView);
        Bitmap bitmap = loader.decodeSampledBitmap(path, size.width, size.height);
        loader.cacheBitmap(path, bitmap);
        ImageHolder holder = new ImageHolder(loader);
        holder.bitmap = loader.getCachedBitmap(path);
        holder.view = imageView;
        holder.path = path;
        Message message = Message.obtain();
        message.obj = holder;
        loader.uiHandler.sendMessage(message);
        // Releasing the permit lets PollThread's acquire return, so the poll thread hands out its
        // next task only after this one is done.
        loader.poolSemaphore.release();
    }
}
