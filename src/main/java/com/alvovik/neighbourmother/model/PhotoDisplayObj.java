/*
 * Wraps the address of one image, set once in the constructor, so it can be passed as a
 * Serializable to the viewer.
 */
package com.alvovik.neighbourmother.model;

import java.io.Serializable;

/**
 * The image PhotoViewActivity shows, as a full address.
 */
public class PhotoDisplayObj implements Serializable {
    private String imagePath;

    public PhotoDisplayObj(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImagePath() {
        return imagePath;
    }
}
