/*
 * Holds the app's folder paths, all nested under dirPath on external storage, and
 * createAppDirectory makes each folder, parents included.
 */
package com.alvovik.neighbourmother.util;

import android.os.Environment;

import java.io.File;

/**
 * 应用在外部存储上的目录，都以 "/" 结尾。
 */
public class AppPaths {
    public static String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/NeighbourMother/";
    public static String imageDir = dirPath + "image/";
    public static String IMAGE_CACHE_DIR = dirPath + "cache/";
    public static String DOWNLOAD_PATH = dirPath + "download/";

    public static void createAppDirectory() {
        for (String path : new String[] { dirPath, imageDir, IMAGE_CACHE_DIR, DOWNLOAD_PATH }) {
            // The boolean from mkdirs is not checked, so a folder that already exists is not an
            // error.
            new File(path).mkdirs();
        }
    }
}
