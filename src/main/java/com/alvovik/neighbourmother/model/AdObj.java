/*
 * Holds a single ad image string in a Serializable bean, with a no-argument constructor and a
 * plain getter and setter.
 */
package com.alvovik.neighbourmother.model;

import java.io.Serializable;

public class AdObj implements  Serializable {
    private String ad_image;

    public AdObj() {
    }

    public AdObj(String ad_image) {
        this.ad_image = ad_image;
    }

    public String getAd_image() {
        return ad_image;
    }

    public void setAd_image(String ad_image) {
        this.ad_image = ad_image;
    }
}
