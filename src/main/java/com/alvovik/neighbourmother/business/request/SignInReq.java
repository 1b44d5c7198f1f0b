/*
 * Serializes as phone from PhoneCodeReq plus code, both set at construction.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * Body of the sign-in request: the phone and the SMS code sent to it.
 */
public class SignInReq extends PhoneCodeReq {
	private String code;

	public SignInReq(String phone, String code) {
		super(phone);
		this.code = code;
	}
}
