/*
 * Turns messages from download workers into toasts, notification updates and an install prompt,
 * running on whichever looper it was built with. The worker sets msg.what to choose the case and
 * msg.arg1 to the task id, which serves both as the key into the service's progressMap and as the
 * notification id. Each finished, failed or empty case removes the map entry, so that task id can
 * be downloaded again.
 */
package com.alvovik.neighbourmother.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.alvovik.neighbourmother.ui.MainTabActivity;

import java.io.File;

class DownloadHandler extends Handler {

    DownloadService service;
    private Context context;
    /**
     * DownloadService passes the looper of the thread running onStartCommand, so handleMessage
     * runs on that thread.
     */
    public DownloadHandler(DownloadService service, Looper looper, Context context){
        super(looper);
        this.service = service;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg != null) {
            switch (msg.what) {
                // 0：无文件可下载
                case 0:
                    // msg.obj must be non-null here because toString is called on it; failure
                    // messages from DownloadTask carry a String.
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    // Dropping the entry lets startDownloadTask accept this task id again.
                    service.progressMap.remove(msg.arg1);

                    break;
                // 3：下载进度
                case 3:
                    Intent intent = new Intent(service, MainTabActivity.class);
                    // The task id is the request code, so each task gets its own PendingIntent.
                    PendingIntent pendingIntent = PendingIntent.getActivity(service, msg.arg1, intent, 0);
                    // The percent comes from progressMap, which the worker writes before sending,
                    // not from msg.obj; a stored value of 42 shows "当前下载进度42%".
                    service.updateNotification(msg.getData().getString("name") + "正在下载", "当前下载进度" +
                            String.valueOf(service.progressMap.get(msg.arg1)) + "%", pendingIntent, msg.arg1);

                    break;
                // 4：下载失败
                case 4:
                    Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    service.progressMap.remove(msg.arg1);
                    // Removes the notification that was posted under this task id.
                    service.notificationManager.cancel(msg.arg1);
                    break;
                // 2：下载完成
                case 2:
                    Intent intent2 = new Intent(service, MainTabActivity.class);
                    PendingIntent pendingIntent2 = PendingIntent.getActivity(service, msg.arg1, intent2, 0);
                    // The notification is updated to 100% and then cancelled by the same id, so it
                    // is gone before the installer opens.
                    service.updateNotification(msg.getData().getString("name") + "下载完成", "100%", pendingIntent2, msg.arg1);
                    service.progressMap.remove(msg.arg1);
                    service.notificationManager.cancel(msg.arg1);
                    // For what=2, DownloadTask puts the saved File in obj.
                    File downloadFile = (File) msg.obj;
                    service.installApk(downloadFile, context);

                    break;
                default:
                    break;

            }
        }
    }
}
