/*
 * Accepts the same names as ImageNameFilter.isImage, so the grid shows exactly the files the scan
 * counted; the directory argument is ignored.
 */
package com.alvovik.neighbourmother.ui.activity;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Lists a folder's images for the grid of ImgcImgDetailActivity, by the rule ImageNameFilter
 * counts them with.
 */
class ImageFileFilter implements FilenameFilter {
    final ImgcImgDetailActivity activity;

    ImageFileFilter(ImgcImgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean accept(File dir, String filename) {
        return ImageNameFilter.isImage(filename);
    }
}
