/*
 * Downloads an APK whose address comes from a VersionResp in the start intent, shows a
 * notification while it runs, and opens the installer when it finishes. onStartCommand sets the
 * static notificationManager and handler and then starts DownloadThread, which calls
 * startDownload. That order matters because DownloadTask reaches the handler through the service.
 * Transfers run on a shared pool. progressMap, keyed by task id, holds the last reported percent
 * and also marks a task as running: the entry is added when the start notification shows and
 * removed by DownloadHandler.
 */
package com.alvovik.neighbourmother.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.response.VersionResp;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.util.AppPaths;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadService extends Service {

    /**
     * Five worker threads, shared by every service instance because the field is static.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(5);
    /**
     * Task id to last reported percent; it is read and written by pool threads and the handler
     * thread.
     */
    public static Map<Integer, Integer> progressMap = new HashMap<Integer, Integer>();
    static DownloadHandler handler;
    static NotificationManager notificationManager;//手机的notification 系统通知类
    private Notification.Builder notificationBuilder;
    /**
     * DownloadTask checks this after each read; when it is true the task stops and deletes the
     * partial file.
     */
    static boolean cancelled = false;
    VersionResp version;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            version = (VersionResp) intent.getSerializableExtra("INTENT_VERSION_OBJ_KEY");
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Service callbacks run on the main thread, so the handler uses the main looper and
            // can show toasts and start activities.
            handler = new DownloadHandler(this, Looper.myLooper(), this);
            new DownloadThread(this).start();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Synchronized on the service, so the containsKey check and the later progressMap.put inside
     * startDownloadTask happen under one lock.
     */
    final synchronized void startDownload(String fileUrl) {
        File file = new File(AppPaths.DOWNLOAD_PATH);
        if (!file.exists()) {
            // mkdir creates only the last path level, so the parent of DOWNLOAD_PATH must already
            // exist.
            file.mkdir();
        }
        if (fileUrl != null && fileUrl.length() > 0) {
            // Every download uses the fixed id 351 and the app name as file name, so a second
            // request while one is running returns early.
            startDownloadTask(fileUrl, 351,
                    getString(R.string.app_name), AppPaths.DOWNLOAD_PATH);
        }

    }

    private void startDownloadTask(String fileUrl, int taskId, String name, String path) {

        if (progressMap.containsKey(taskId)) {
            return;
        }

        // The map entry is put here, before the task is submitted, so the worker's
        // progressMap.get(taskId) finds a value.
        showStartNotification(name, taskId);

        executeDownload(fileUrl, taskId, name, path);
    }

    private void executeDownload(String fileUrl, int taskId, String name, String path) {
        executor.execute(new DownloadTask(this, fileUrl, path, name, taskId));
    }

    private void showStartNotification(String name, int taskId) {

        String mTitle = name;
        // updateNotification reuses this builder, so it must be set up here first.
        notificationBuilder = new Notification.Builder(DownloadService.this);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSmallIcon(android.R.drawable.stat_sys_download);
        notificationBuilder.setTicker(mTitle + "开始下载");
        notificationBuilder.setWhen(System.currentTimeMillis());
        notificationBuilder.setDefaults(Notification.DEFAULT_LIGHTS);
        notificationBuilder.setOngoing(true);

        Intent intent = new Intent(this, MainTabActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, taskId, intent, 0);
        updateNotification(mTitle, "0%", pendingIntent, taskId);

        // Starting at 0 means the first progress message goes out once the download reaches 1%.
        progressMap.put(taskId, 0);
    }

    /**
     * A null title or content keeps the text set earlier on the shared builder.
     */
    void updateNotification(String title, String content, PendingIntent pendingIntent, int taskId) {
        if (title != null) {
            notificationBuilder.setContentTitle(title);
        }
        if (content != null) {
            notificationBuilder.setContentText(content);
        }
        notificationBuilder.setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.build();
        notificationManager.notify(taskId, notification);
    }

    /**
     * 执行程序安装
     *
     * @param file    安装文件，即apk文件
     * @param context 上下文
     */
    void installApk(File file, Context context) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // The context here is the service, not an activity, so starting an activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setAction("android.intent.action.VIEW");
        installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        context.startActivity(installIntent);
    }
}
