/*
 * Adds nothing, so it serializes exactly like AttacheOrderIdReq, with its order_id.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * Body {"order_id"} of orderDeleteUser and orderDeleteServant; the same shape as the other order
 * actions.
 */
public class OrderDeleteReq extends AttacheOrderIdReq {

	public OrderDeleteReq(String order_id) {
		super(order_id);
	}
}
