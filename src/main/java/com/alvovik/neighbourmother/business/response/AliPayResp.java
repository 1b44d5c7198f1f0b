/*
 * Filled by Gson from the reply; pay_id is the value that PayResultReq carries.
 */
package com.alvovik.neighbourmother.business.response;

/**
 * Reply of pay with pay_platform 2: the pay id and the Alipay order string for PayTask.
 */
public class AliPayResp extends BaseResp {
	private String pay_id;
	private String data;

	public String getPay_id() {
		return pay_id;
	}

	public String getData() {
		return data;
	}
}
