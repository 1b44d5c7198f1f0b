/*
 * Bundles the attache id and entry type into one Serializable object for the detail screen. Both
 * are fixed at construction, and only types 0 and 1 are given a meaning.
 */
package com.alvovik.neighbourmother.model;

import java.io.Serializable;

/**
 * Opens AttacheDetailsActivity: the attache's user id and the entry type, 0 to choose the attache
 * and return it (result 9), 1 to order this attache.
 */
public class ToAttacheDetailObj implements Serializable {
    private String id;
    private int type;

    public ToAttacheDetailObj(String id, int type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }
}
