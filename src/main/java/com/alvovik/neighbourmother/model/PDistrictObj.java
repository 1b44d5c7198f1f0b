/*
 * Holds a district's id and name; it is the leaf of the area tree, found under PCityObj.counties.
 */
package com.alvovik.neighbourmother.model;

/**
 * 区县
 */
public class PDistrictObj {
    private int areaId;
    private String areaName;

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
}
