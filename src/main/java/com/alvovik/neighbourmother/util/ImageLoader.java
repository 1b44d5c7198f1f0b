/*
 * Loads bitmaps from file paths into ImageViews through one shared instance. loadImage first
 * checks an in-memory LRU cache: a hit goes to the UI handler as a message, and a miss becomes a
 * LoadTask that is queued while the polling thread's handler is signalled. takeTask pulls from the
 * front or the back of the queue depending on the FIFO/LIFO order. computeImageSize and
 * decodeSampledBitmap fit each decode to its target view.
 */
package com.alvovik.neighbourmother.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class ImageLoader {
    public enum Type {
        FIFO, LIFO
    }
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile ImageLoader instance;
    /**
     * 图片缓存的核心对象
     */
    private LruCache<String, Bitmap> memoryCache;
    /**
     * 线程池
     */
    ExecutorService threadPool;
    /**
     * 队列的调度方式
     */
    private Type taskOrder = Type.LIFO;
    /**
     * 任务队列
     */
    private LinkedList<Runnable> taskQueue;
    /**
     * 运行线程数
     */
    private int poolSize = 1;
    Handler pollHandler;
    Handler uiHandler;
    /**
     * 轮询的线程
     */
    private Thread pollingThread;
    /**
     * 信号量
     */
    volatile Semaphore poolSemaphore;

    /**
     * Handler的信号量,在handler准备好之前不允许轮询任务队列
     */
    volatile Semaphore handlerReady = new Semaphore(0);

    private ImageLoader(int threadCount, Type order) {
        init(threadCount, order);
    }

    public static ImageLoader getInstance() {

        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(1, Type.LIFO);
                }
            }
        }
        return instance;
    }

    private void init(int threadCount, Type order) {
        // loop thread
        pollingThread = new PollThread(this);
        pollingThread.start();

        // LruCache
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        // The cache budget is one eighth of the heap limit, so a 256 MB limit gives 32 MB.
        int cacheSize = maxMemory / 8;
        memoryCache = new BitmapLruCache(this, cacheSize);

        // init threadpool
        threadPool = Executors.newFixedThreadPool(threadCount);
        poolSemaphore = new Semaphore(threadCount);
        taskQueue = new LinkedList<Runnable>();
        taskOrder = order;
        if (taskOrder == null) {
            taskOrder = Type.LIFO;
        }
    }

    public void loadImage(String path, ImageView imageView) {
        // The tag records the path this view was most recently asked to show, so a reused view
        // carries the newer path.
        imageView.setTag(path);
        // The UI handler is created lazily by the first loadImage call, on that caller's thread.
        if (uiHandler == null) {
            uiHandler = new UiHandler(this);
        }
        Bitmap bm = getCachedBitmap(path);
        if (bm != null) {
            ImageHolder holder = new ImageHolder(this);
            holder.bitmap = bm;
            holder.view = imageView;
            holder.path = path;
            Message message = Message.obtain();
            message.obj = holder;
            uiHandler.sendMessage(message);
        } else {
            addTask(new LoadTask(this, imageView, path));
        }
    }

    /**
     * synchronized together with takeTask so the queue is never changed by both at once; when
     * pollHandler is still null, the call waits on handlerReady, which starts with zero permits.
     */
    private synchronized void addTask(Runnable runnable) {
        try {
            // 尝试获取信号量，若不成功则阻塞等待
            if (pollHandler == null)
                handlerReady.acquire();
        } catch (InterruptedException e) {
        }
        taskQueue.add(runnable);
        pollHandler.sendEmptyMessage(0x110);
    }

    final synchronized Runnable takeTask() {
        Runnable task = null;
        // With requests A, B and C queued in that order, FIFO returns A and LIFO returns C, so the
        // newest request loads first.
        if (taskOrder == Type.FIFO) {
            task = taskQueue.removeFirst();
        } else if (taskOrder == Type.LIFO) {
            task = taskQueue.removeLast();
        }
        return task;
    }

    /**
     * Whichever overload creates the instance first fixes its thread count and order; arguments
     * passed on later calls are ignored.
     */
    public static ImageLoader getInstance(int threadCount, Type type) {

        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(threadCount, type);
                }
            }
        }
        return instance;
    }

    /**
     * 根据ImageView获适当的压缩的宽和高
     */
    ImageSize computeImageSize(ImageView imageView) {
        ImageSize imageSize = new ImageSize(this);
        DisplayMetrics displayMetrics = imageView.getContext().getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        int width = 0;
        // Each dimension tries, in order, the view's measured size (skipped for wrap_content), the
        // layout param, the ImageView max size read by reflection, and then the screen size,
        // moving on while the value is 0 or less.
        if (lp.width == ViewGroup.LayoutParams.WRAP_CONTENT)
            width = 0;
        else
            width = imageView.getWidth();
        if (width <= 0)
            width = lp.width;
        if (width <= 0)
            width = getMaxDimension(imageView, "mMaxWidth");
        if (width <= 0)
            width = displayMetrics.widthPixels;
        int height = 0;
        if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT)
            height = 0;
        else
            height = imageView.getHeight();
        if (height <= 0)
            height = lp.height;
        if (height <= 0)
            height = getMaxDimension(imageView, "mMaxHeight");
        if (height <= 0)
            height = displayMetrics.heightPixels;
        imageSize.width = width;
        imageSize.height = height;

        return imageSize;
    }

    Bitmap getCachedBitmap(String key) {
        return memoryCache.get(key);
    }

    void cacheBitmap(String key, Bitmap value) {
        // Stores only when nothing is cached under the key and the value is non-null, so an
        // existing entry is never replaced.
        if (getCachedBitmap(key) == null && value != null)
            memoryCache.put(key, value);
    }

    /**
     * 计算inSampleSize，用于压缩图片
     */
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // Sampling applies only when both sides exceed the request: a 2000x1500 image for 500x500
        // gives round(4.0)=4 and round(3.0)=3, so 4, while a 2000x400 image stays at 1.
        if (width > reqWidth && height > reqHeight) {
            int widthRadio = Math.round(width * 1.0f / reqWidth);
            int heightRadio = Math.round(height * 1.0f / reqHeight);
            inSampleSize = Math.max(widthRadio, heightRadio);
        }
        return inSampleSize;
    }

    /**
     * 根据计算的inSampleSize，得到压缩后的图片
     */
    Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the bounds into options; the second decodes the pixels using
        // the computed sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 解析对象，获取对象属性为fieldName的值
     */
    private static int getMaxDimension(Object object, String fieldName) {
        int width = 0;
        try {
            // Returns 0 when the reflective read fails, when the value is 0 or less, or when it
            // equals Integer.MAX_VALUE, and the caller treats 0 as unset.
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            int maxSize = (Integer) field.get(object);
            if (maxSize > 0 && maxSize < Integer.MAX_VALUE) {
                width = maxSize;
                Log.e("TAG", width + "");
            }
        } catch (Exception e) {
        }
        return width;
    }
}
