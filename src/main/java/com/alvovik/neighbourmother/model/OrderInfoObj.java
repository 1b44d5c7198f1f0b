/*
 * Holds an order's data, read only through getters. It is shared by the parent's and the attache's
 * order details and is Serializable so it can travel with OrderDetailResp. Times come in two
 * units, so convert by 1000 between them: ctime 86400 seconds is 86400000 in service_date's
 * milliseconds.
 */
package com.alvovik.neighbourmother.model;

import java.io.Serializable;

/**
 * The order part of OrderDetailResp and AttacheOrderDetailsResp. ctime is seconds since the epoch,
 * service_date milliseconds, money and additional_money cents. paid is set by paying the order
 * money, additional_paid by paying the additional money, started by orderStart; score is 0 until
 * the parent scores the order. longitude and latitude are the point set on the map, null when none
 * was set.
 */
public class OrderInfoObj implements Serializable {
    private String order_id;
    private String order_no;
    private String order_title;
    private long ctime;
    /**
     * Cents as an int: 5000 is 50.00.
     */
    private int money;
    private int additional_money;
    private String additional_reason;
    private int order_status;
    /**
     * The payment flags are separate, so an order can be paid for its money while the additional
     * money is still open.
     */
    private boolean paid;
    private boolean additional_paid;
    private boolean started;
    private int score;
    private long service_date;
    private String start_time;
    private String address_start;
    private String address_end;
    /**
     * A boxed Double, so null can mark "no point". This differs from MapSetPointObj, whose
     * primitives use 0 and 0 for none.
     */
    private Double longitude;
    private Double latitude;

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_title() {
        return order_title;
    }

    public long getCtime() {
        return ctime;
    }

    public int getMoney() {
        return money;
    }

    public int getAdditional_money() {
        return additional_money;
    }

    public String getAdditional_reason() {
        return additional_reason;
    }

    public int getOrder_status() {
        return order_status;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isAdditional_paid() {
        return additional_paid;
    }

    public boolean isStarted() {
        return started;
    }

    public int getScore() {
        return score;
    }

    public long getService_date() {
        return service_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getAddress_start() {
        return address_start;
    }

    public String getAddress_end() {
        return address_end;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Double getLatitude() {
        return latitude;
    }
}
