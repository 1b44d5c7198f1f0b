/*
 * Carries one map point between screens as Serializable longitude and latitude, with getters and
 * setters.
 */
package com.alvovik.neighbourmother.model;

import java.io.Serializable;

/**
 * A point set on the map. Both coordinates at 0 mean no point was set.
 */
public class MapSetPointObj implements Serializable {
    private double longitude;
    /**
     * Spelled latutide here, while OrderInfoObj names it latitude.
     */
    private double latutide;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatutide() {
        return latutide;
    }

    public void setLatutide(double latutide) {
        this.latutide = latutide;
    }
}
