/*
 * Pairs an order with its attache's profile for the parent side; both parts are only read here.
 */
package com.alvovik.neighbourmother.business.response;

import com.alvovik.neighbourmother.model.OrderInfoObj;

import java.io.Serializable;

/**
 * A parent's order with its attache (orderCreate, orderDetailUser). It travels in Intents and
 * Bundles, so both parts are Serializable.
 */
public class OrderDetailResp extends BaseResp implements Serializable {
	/**
	 * The attache reuses UserProfileResp, so the same profile fields serve both the parent and
	 * attache screens.
	 */
	private UserProfileResp servant;
	private OrderInfoObj order;

	public UserProfileResp getServant() {
		return servant;
	}

	public OrderInfoObj getOrder() {
		return order;
	}
}
