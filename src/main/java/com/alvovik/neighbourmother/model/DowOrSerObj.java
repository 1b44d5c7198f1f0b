/*
 * Groups a list of DowOrSerChildObj items under one category id, category name and type number;
 * unlike the items it holds, it implements neither Parcelable nor Serializable.
 */
package com.alvovik.neighbourmother.model;

import java.util.ArrayList;

public class DowOrSerObj {
    private ArrayList<DowOrSerChildObj> data;
    private int type;
    /**
     * Stored as a String, while DowOrSerChildObj keeps service_cate_id as an int, so matching a
     * group to its items needs a conversion.
     */
    private String service_cate_id;
    private String service_cate_name;

    public ArrayList<DowOrSerChildObj> getData() {
        return data;
    }

    public void setData(ArrayList<DowOrSerChildObj> data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getService_cate_id() {
        return service_cate_id;
    }

    public void setService_cate_id(String service_cate_id) {
        this.service_cate_id = service_cate_id;
    }

    public String getService_cate_name() {
        return service_cate_name;
    }

    public void setService_cate_name(String service_cate_name) {
        this.service_cate_name = service_cate_name;
    }
}
