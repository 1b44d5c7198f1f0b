/*
 * Holds one attache card of the home list, read only through getters. It is Serializable so it can
 * travel in an Intent.
 */
package com.alvovik.neighbourmother.model;

import java.io.Serializable;

/**
 * One attache on the home page (HomeResp.list). user_gender 1 is a man; user_star is the average
 * score, 0 or less for none.
 */
public class HomeItemChildObj implements Serializable {
    private String user_id;
    private String user_avatar;
    private String user_name;
    private int user_gender;
    private String user_age;
    /**
     * Kept as a float average, so scores of 4 and 5 give 4.5.
     */
    private float user_star;
    /**
     * The service types come as one string here, unlike the list in AttacheListResp.
     */
    private String servant_type_string;

    public String getUser_id() {
        return user_id;
    }

    public String getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public int getUser_gender() {
        return user_gender;
    }

    public String getUser_age() {
        return user_age;
    }

    public float getUser_star() {
        return user_star;
    }

    public String getServant_type_string() {
        return servant_type_string;
    }
}
