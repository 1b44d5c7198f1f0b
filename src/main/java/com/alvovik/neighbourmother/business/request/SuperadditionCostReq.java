/*
 * All three values are fixed at construction.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * Body of orderAdditionalCharge: the attache asks the parent for more money on an order.
 * additional_money is in cents but may carry a fraction (yuan × 100 as typed).
 */
public class SuperadditionCostReq extends BaseRequset {
	private String order_id;
	private String additional_reason;
	/**
	 * A double keeps the fraction: 12.345 yuan as typed becomes 1234.5 here.
	 */
	private double additional_money;

	public SuperadditionCostReq(String order_id, String additional_reason, double additional_money) {
		this.order_id = order_id;
		this.additional_reason = additional_reason;
		this.additional_money = additional_money;
	}
}
