/*
 * Turns messages on its own looper into work for the loader's thread pool. Each message takes one
 * task from the loader and executes it, then blocks on poolSemaphore until a LoadTask releases a
 * permit. handlerReady is released only after pollHandler exists, so code waiting on it can post
 * messages.
 */
package com.alvovik.neighbourmother.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * ImageLoader 的轮询线程：每条消息从任务队列取一个任务交给线程池，线程池满时阻塞等待。
 */
class PollThread extends Thread {
    final ImageLoader loader;

    PollThread(ImageLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        // Looper.prepare must run before a Handler is created on this thread.
        Looper.prepare();
        loader.pollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                loader.threadPool.execute(loader.takeTask());
                try {
                    // While blocked here this thread handles no further messages, so queued tasks
                    // wait until a running task frees a permit.
                    loader.poolSemaphore.acquire();
                } catch (InterruptedException e) {
                }
            }
        };
        loader.handlerReady.release();
        Looper.loop();
    }
}
