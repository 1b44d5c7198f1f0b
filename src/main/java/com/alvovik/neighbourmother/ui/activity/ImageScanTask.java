/*
 * Runs off the main thread to group JPEG and PNG images from the external media store by parent
 * directory. It fills ImgcImgListActivity's folders, totalCount, maxCount and maxDir. Rows come
 * ordered by modification date, and scannedDirs makes each directory yield one folder entry, with
 * the first row seen in it as the cover image. When the cursor is exhausted it closes it, drops
 * scannedDirs and sends message 1 to the activity's handler so the list can be built.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.alvovik.neighbourmother.model.ImgcImageFloder;

import java.io.File;

class ImageScanTask implements Runnable {
    final ImgcImgListActivity activity;

    ImageScanTask(ImgcImgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = activity.getContentResolver();

        // The selection matches either MIME type. A null projection returns all columns.
        Cursor mCursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"},
                MediaStore.Images.Media.DATE_MODIFIED);
        Log.e("TAG", mCursor.getCount() + "");
        String firstImaeg = null;

        while (mCursor.moveToNext()) {
            // 获取图片的路径
            String path = mCursor.getString(mCursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));

            Log.e("TAG", path);

            if (firstImaeg == null) {
                firstImaeg = path;
            }
            // 获取该图片的父路径名

            File parentFile = new File(path).getParentFile();
            // A path with no parent directory cannot be grouped, so its row is skipped.
            if (parentFile == null) {
                continue;
            }
            String dirPath = parentFile.getAbsolutePath();

            // Later rows in a directory already seen add nothing, since the directory listing
            // below has already counted them.
            if (activity.scannedDirs.contains(dirPath)) {
                continue;
            }
            activity.scannedDirs.add(dirPath);

            ImgcImageFloder imageFolder = new ImgcImageFloder();
            imageFolder.setDir(dirPath);
            imageFolder.setFirstImagePath(path);

            // The count is the directory's files accepted by ImageNameFilter, not the number of
            // cursor rows.
            // A directory that cannot be listed gives null and is left out.
            String[] names = parentFile.list(new ImageNameFilter(ImageScanTask.this));
            if (names == null) {
                continue;
            }
            int picSize = names.length;
            activity.totalCount += picSize;
            imageFolder.setCount(picSize);

            activity.folders.add(imageFolder);

            // Strictly greater keeps the first directory found when two counts tie.
            if (picSize > activity.maxCount) {
                activity.maxCount = picSize;
                activity.maxDir = parentFile;
            }
        }
        mCursor.close();
        // The set is only needed during the scan, so it is released before the handler is
        // notified.
        activity.scannedDirs = null;
        // Message 1 is the signal the activity waits for to attach the folder adapter and close
        // the loading dialog.
        activity.handler.sendEmptyMessage(1);
    }
}
