/*
 * Describes one image folder for the picker, with setters for path, cover and count. getName
 * derives the name that is shown from dir.
 */
package com.alvovik.neighbourmother.model;

import java.io.Serializable;

/**
 * A folder of local images for the image picker: its path, its first image (the cover) and the
 * number of images. The name shown is the last segment of the path.
 */
public class ImgcImageFloder implements Serializable {
    private String dir;
    private String firstImagePath;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getName() {
        // Takes the text after the last '/': "/sdcard/DCIM/Camera" gives "Camera". With no '/',
        // lastIndexOf returns -1 and the whole path comes back; a null dir throws.
        return dir.substring(dir.lastIndexOf('/') + 1);
    }
}
