/*
 * order_id and pay_type are fixed at construction. pay_platform stays 0 until the sending class
 * sets it.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * Body of the pay request. pay_type 1 pays the order money, 2 the additional money; pay_platform
 * (1 WeChat, 2 Alipay) is set by OrderPayHttp or AliPayHttp.
 */
public class OrderPayReq extends BaseRequset {
	private String order_id;
	private int pay_type;
	private int pay_platform;

	public OrderPayReq(String order_id, int pay_type) {
		this.order_id = order_id;
		this.pay_type = pay_type;
	}

	public void setPay_platform(int pay_platform) {
		this.pay_platform = pay_platform;
	}
}
