/*
 * Streams the file at url into saveDir + fileName + ".apk" on a pool thread and reports to the
 * service's handler with what=3 for progress, 4 for failure and 2 for done, always with the task
 * id in arg1. A progress message goes out only when the whole percent rises above the value stored
 * in progressMap. On a malformed URL or an I/O error, the partial file is deleted and a failure
 * text is sent instead.
 */
package com.alvovik.neighbourmother.service;

import android.os.Bundle;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {

    DownloadService service;
    String url;
    String saveDir;
    String fileName;
    int taskId;

    DownloadTask(DownloadService service, String url, String saveDir, String fileName, int taskId) {
        this.service = service;
        this.url = url;
        this.saveDir = saveDir;
        this.fileName = fileName;
        this.taskId = taskId;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        InputStream in = null;
        File file = null;
        try {
            URL downloadUrl = new URL(url);
            connection = (HttpURLConnection) downloadUrl.openConnection();
            // If the server gives no length this is -1, so the computed progress is negative and
            // no progress messages are sent.
            long length = connection.getContentLength();
            in = connection.getInputStream();

            if (in != null) {
                // saveDir is joined with no separator, so it must end with one.
                file = new File(saveDir + fileName + ".apk");
                if (file.exists()) {
                    file.delete();
                }
                // Any old file of the same name is deleted first, so each download starts from an
                // empty file.
                file.createNewFile();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
                FileOutputStream output = new FileOutputStream(file);
                BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(output);
                long total = 0;
                int temp = 0;
                int modNum = 1;
                byte[] buffer = new byte[1024];
                // Cancellation is checked once per 1024-byte read, so a transfer stops within one
                // buffer.
                while ((temp = bufferedInputStream.read(buffer)) != -1 && !service.cancelled) {
                    bufferedOutputStream.write(buffer, 0, temp);
                    total += temp;
                    // For example, 512000 bytes read of 1024000 gives 0.5 × 100 = 50.
                    int progress = (int) (((double) total / length) * 100);
                    // This is the gain over the last stored percent. With 49 stored, progress 50
                    // gives 1, so the map is updated and a message is sent, which caps messages at
                    // about one per percent.
                    modNum = progress - service.progressMap.get(taskId);
                    if (modNum >= 1) {
                        service.progressMap.put(taskId, progress);
                        // 3：下载进度
                        Message msg = service.handler.obtainMessage(3, progress);
                        Bundle data = new Bundle();
                        data.putString("name", fileName);
                        msg.setData(data);
                        msg.arg1 = taskId;
                        service.handler.sendMessage(msg);
                    }
                }

                bufferedOutputStream.flush();
                bufferedOutputStream.close();;
                output.flush();
                output.close();
                in.close();
                bufferedInputStream.close();

            }
        } catch (MalformedURLException e) {
            // file is still null if the error happened before the connection returned a stream.
            if (file != null && file.exists()) {
                file.delete();
            }
            // 4：下载失败
            Message msg = service.handler.obtainMessage(4, fileName + "下载失败：网络异常！");
            msg.arg1 = taskId;
            service.handler.sendMessage(msg);
            return;

        } catch (IOException e2) {
            if (file != null && file.exists()) {
                file.delete();
            }
            Message msg = service.handler.obtainMessage(4, fileName + "下载失败：文件传输异常");
            msg.arg1 = taskId;
            service.handler.sendMessage(msg);
            return;
        }

        // When cancelled, no completion message is sent and the partial file is deleted.
        if (!service.cancelled) {
            // 2：下载完成
            Message msg = service.handler.obtainMessage(2, file);
            msg.arg1 = taskId;
            Bundle data = new Bundle();
            data.putString("name", fileName);
            msg.setData(data);
            service.handler.sendMessage(msg);
        }else {
            if (file != null) {
                file.delete();
            }
        }
    }

}
