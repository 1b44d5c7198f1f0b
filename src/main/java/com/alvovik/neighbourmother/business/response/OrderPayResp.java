/*
 * Holds the server's reply to a pay request as strings that are handed on as received, one getter
 * per parameter.
 */
package com.alvovik.neighbourmother.business.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of pay with pay_platform 1: the pay id and the WeChat app-pay parameters that
 * WxPayHelper.sendPayReq hands to WeChat.
 */
public class OrderPayResp extends BaseResp {
	private String pay_id;
	private String partnerid;
	private String prepayid;
	/**
	 * "package" is a Java keyword, so Gson's SerializedName maps the JSON key "package" onto
	 * packageValue.
	 */
	@SerializedName("package")
	private String packageValue;
	private String noncestr;
	private String timestamp;
	private String sign;

	public String getPay_id() {
		return pay_id;
	}

	public String getPartnerid() {
		return partnerid;
	}

	public String getPrepayid() {
		return prepayid;
	}

	public String getPackageValue() {
		return packageValue;
	}

	public String getNoncestr() {
		return noncestr;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}
}
