/*
 * Holds a city's id, name and districts as the middle level of the province, city and district
 * tree, with getters and setters.
 */
package com.alvovik.neighbourmother.model;

import java.util.ArrayList;

/**
 * 市及其区县
 */
public class PCityObj {
    private int areaId;
    private String areaName;
    /**
     * Nothing creates the list here, so it is null until setCounties runs.
     */
    private ArrayList<PDistrictObj> counties;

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

    public ArrayList<PDistrictObj> getCounties() {
        return counties;
    }

    public void setCounties(ArrayList<PDistrictObj> counties) {
        this.counties = counties;
    }
}
