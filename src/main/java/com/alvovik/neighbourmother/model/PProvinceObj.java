/*
 * Top of the area tree: a province's id and name with its cities, each of which carries its own
 * districts.
 */
package com.alvovik.neighbourmother.model;

import java.util.ArrayList;

/**
 * 省及其城市
 */
public class PProvinceObj {
    private int areaId;
    private String areaName;
    /**
     * Nothing creates the list here, so it is null until setCities runs.
     */
    private ArrayList<PCityObj> cities;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public ArrayList<PCityObj> getCities() {
        return cities;
    }

    public void setCities(ArrayList<PCityObj> cities) {
        this.cities = cities;
    }
}
