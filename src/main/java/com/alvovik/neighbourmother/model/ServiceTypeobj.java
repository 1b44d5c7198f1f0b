/*
 * Holds the same five fields as ServTypeObj, with the same getters and setters, as a separate
 * Serializable type. Because the two classes do not share a type, an instance of one cannot be
 * used where the other is expected without copying the fields.
 */
package com.alvovik.neighbourmother.model;

import java.io.Serializable;

public class ServiceTypeobj implements Serializable {
    private String service_tag_id;
    private String service_type_id;
    private String service_phase_id;
    private String service_tag_name;
    /**
     * Held as an int, whereas DowOrSerChildObj keeps a boolean of the same name, so any mapping
     * between the two is left to the code that uses them.
     */
    private int checkable;

    public String getService_tag_id() {
        return service_tag_id;
    }

    public void setService_tag_id(String service_tag_id) {
        this.service_tag_id = service_tag_id;
    }

    public String getService_type_id() {
        return service_type_id;
    }

    public void setService_type_id(String service_type_id) {
        this.service_type_id = service_type_id;
    }

    public String getService_phase_id() {
        return service_phase_id;
    }

    public void setService_phase_id(String service_phase_id) {
        this.service_phase_id = service_phase_id;
    }

    public String getService_tag_name() {
        return service_tag_name;
    }

    public void setService_tag_name(String service_tag_name) {
        this.service_tag_name = service_tag_name;
    }

    public int getCheckable() {
        return checkable;
    }

    public void setCheckable(int checkable) {
        this.checkable = checkable;
    }
}
