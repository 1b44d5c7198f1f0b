/*
 * Maps one row of the local city table onto fields with getters and setters.
 */
package com.alvovik.neighbourmother.model;

/**
 * 城市（本地城市库 a_city_copy 的一行）
 */
public class CityObj {
    private int _id;
    private String name;
    /**
     * Id of the province the city belongs to, stored under the name provice_id.
     */
    private int provice_id;
    /**
     * Pinyin spelling of the city name, kept next to the name.
     */
    private String pinyin;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getProvice_id() {
        return provice_id;
    }

    public void setProvice_id(int provice_id) {
        this.provice_id = provice_id;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
