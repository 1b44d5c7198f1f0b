/*
 * SignInReq extends it, so phone appears in both bodies.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * Body of the SMS code request.
 */
public class PhoneCodeReq extends BaseRequset {
	private String phone;

	public PhoneCodeReq(String phone) {
		this.phone = phone;
	}
}
