/*
 * Ties one photo slot's views to the state of its image. The constructor sets the views, the state
 * and both paths, and the setters change the state as an image is picked or deleted. haveImg
 * decides which path is in use: haveImg 2 means locImgPath is the image, and haveImg 1 means
 * netImgPath is.
 */
package com.alvovik.neighbourmother.model;

import android.widget.ImageView;

/**
 * One certificate or environment photo slot of an apply form: its image and delete views, and
 * haveImg 0 (none), 1 (the server image netImgPath) or 2 (the local image locImgPath). status 1
 * lets a server image be deleted.
 */
public class AuthObj {
    private ImageView img_auth;
    private ImageView img_delete;
    private int haveImg;
    private String netImgPath;
    private String locImgPath;
    /**
     * No constructor argument or setter sets it, so a new AuthObj has status 0, which does not
     * allow deleting a server image.
     */
    private int status;

    public AuthObj(ImageView img_auth, ImageView img_delete, int haveImg, String netImgPath, String locImgPath) {
        this.img_auth = img_auth;
        this.img_delete = img_delete;
        this.haveImg = haveImg;
        this.netImgPath = netImgPath;
        this.locImgPath = locImgPath;
    }

    public ImageView getImg_auth() {
        return img_auth;
    }

    public ImageView getImg_delete() {
        return img_delete;
    }

    public int getHaveImg() {
        return haveImg;
    }

    public void setHaveImg(int haveImg) {
        this.haveImg = haveImg;
    }

    public String getNetImgPath() {
        return netImgPath;
    }

    public void setNetImgPath(String netImgPath) {
        this.netImgPath = netImgPath;
    }

    public String getLocImgPath() {
        return locImgPath;
    }

    public void setLocImgPath(String locImgPath) {
        this.locImgPath = locImgPath;
    }

    public int getStatus() {
        return status;
    }
}
