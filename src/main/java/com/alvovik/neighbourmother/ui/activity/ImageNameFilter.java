/*
 * Filters by file extension alone and ignores the directory; isImage is shared with
 * ImageFileFilter so both lists match.
 */
package com.alvovik.neighbourmother.ui.activity;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Locale;

/**
 * Counts a folder's images for ImageScanTask: the JPEG and PNG files the scan asks MediaStore for.
 */
class ImageNameFilter implements FilenameFilter {
    final ImageScanTask task;

    ImageNameFilter(ImageScanTask task) {
        this.task = task;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return isImage(filename);
    }

    /** .jpg, .jpeg or .png, in any case. */
    static boolean isImage(String filename) {
        // A fixed locale keeps the lowercasing independent of the device language, so "A.JPG"
        // always matches ".jpg".
        String name = filename.toLowerCase(Locale.US);
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png");
    }
}
