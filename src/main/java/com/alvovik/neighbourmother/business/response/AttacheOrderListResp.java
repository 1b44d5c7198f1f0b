/*
 * Describes one order row on the attache side. UserOrderListResp inherits every field, so a change
 * here reaches both order lists, and Serializable lets a row go into an Intent.
 */
package com.alvovik.neighbourmother.business.response;

import java.io.Serializable;

/**
 * One row of an attache's order list; avatar and name are the parent's. money is in cents, ctime
 * is seconds since the epoch as digits ("" or "0" for none).
 */
public class AttacheOrderListResp extends BaseResp implements Serializable {
	private String order_id;
	private String order_no;
	private String order_title;
	private int order_status;
	private String avatar;
	private String name;
	/**
	 * Cents as an int: 2550 shows as 25.50 after dividing by 100.
	 */
	private int money;
	/**
	 * Kept as text, so it must be parsed to a number before it can be used as a time.
	 */
	private String ctime;

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getOrder_title() {
		return order_title;
	}

	public int getOrder_status() {
		return order_status;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getName() {
		return name;
	}

	public int getMoney() {
		return money;
	}

	public String getCtime() {
		return ctime;
	}
}
