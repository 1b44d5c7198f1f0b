/*
 * Filled field by field through the setters and then serialized by Gson under the field names. A
 * setter that is never called leaves 0 or null.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * Body of orderCreate: the chosen attache, the services (ids "7,9" and names as the title) of a
 * school phase with their money in cents, the service date (ms) and start time ("HH:mm"), and the
 * pick-up addresses where the service has them, and the point set on the map when one was set.
 */
public class OrderCreateReq extends BaseRequset {
	private String servant_id;
	private int phase;
	private String service_ids;
	private String order_title;
	/**
	 * In cents, so 88.00 yuan is 8800.
	 */
	private int money;
	private long service_date;
	private String start_time;
	/**
	 * Left null for services without pick-up, and Gson then leaves them out.
	 */
	private String address_start;
	private String address_end;
	/**
	 * A boxed Double, so an unset point stays null and is left out of the JSON instead of being
	 * sent as 0.
	 */
	private Double longitude;
	private Double latitude;

	public void setServant_id(String servant_id) {
		this.servant_id = servant_id;
	}

	public void setPhase(int phase) {
		this.phase = phase;
	}

	public void setService_ids(String service_ids) {
		this.service_ids = service_ids;
	}

	public void setOrder_title(String order_title) {
		this.order_title = order_title;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public void setService_date(long service_date) {
		this.service_date = service_date;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setAddress_start(String address_start) {
		this.address_start = address_start;
	}

	public void setAddress_end(String address_end) {
		this.address_end = address_end;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
}
