/*
 * Gson serializes the private field by its name, so order_id must match the server's key.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * Body {"order_id"} of the order actions: accept, start, complete and cancel.
 */
public class AttacheOrderIdReq extends BaseRequset {
	private String order_id;

	public AttacheOrderIdReq(String order_id) {
		this.order_id = order_id;
	}
}
