/*
 * Holds one located or chosen place as id and name pairs for province, city and district, plus a
 * community name, all with getters and setters. Ids and names are set separately, so keeping each
 * pair matched is up to the caller. toString prints every pair in order, which suits logging.
 */
package com.alvovik.neighbourmother.model;

/**
 * 定位或选择的位置：省、市、区县与小区
 */
public class LocInfoObj {
    /**
     * Until set, the int ids start at 0 and the string names at null.
     */
    private int province_id;
    private String province_name;
    private int city_id;
    private String city_name;
    private int district_id;
    private String district_name;
    private String neighbourhoodName;

    public int getProvince_id() {
        return province_id;
    }

    public void setProvince_id(int province_id) {
        this.province_id = province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getDistrict_id() {
        return district_id;
    }

    public void setDistrict_id(int district_id) {
        this.district_id = district_id;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getNeighbourhoodName() {
        return neighbourhoodName;
    }

    public void setNeighbourhoodName(String neighbourhoodName) {
        this.neighbourhoodName = neighbourhoodName;
    }

    @Override
    public String toString() {
        // Example output: LocInfoObj{1 A, 2 B, 3 C, D}. Parts that were never set print as 0 and
        // null.
        return "LocInfoObj{" + province_id + " " + province_name + ", " + city_id + " " + city_name + ", "
                + district_id + " " + district_name + ", " + neighbourhoodName + "}";
    }
}
