/*
 * type is a string, so the values go into the JSON as "1" or "2", not as numbers.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * Body of paySuccess and payCancel: the pay id and the result type, "1" paid or "2" cancelled.
 */
public class PayResultReq extends BaseRequset {
	private String pay_id;
	private String type;

	public PayResultReq(String pay_id, String type) {
		this.pay_id = pay_id;
		this.type = type;
	}
}
