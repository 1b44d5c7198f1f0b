/*
 * Groups the three parts of an attache's order reply. There are no setters, so callers only read
 * them.
 */
package com.alvovik.neighbourmother.business.response;

import com.alvovik.neighbourmother.model.OrderInfoObj;

/**
 * An attache's order (orderDetailServant): the order, the parent who placed it and the id of the
 * parent's child, which opens the child's info.
 */
public class AttacheOrderDetailsResp extends BaseResp {
	private OrderInfoObj order;
	private UserProfileResp user;
	/**
	 * A string id that is passed on to open the child's info.
	 */
	private String child_id;

	public OrderInfoObj getOrder() {
		return order;
	}

	public UserProfileResp getUser() {
		return user;
	}

	public String getChild_id() {
		return child_id;
	}
}
