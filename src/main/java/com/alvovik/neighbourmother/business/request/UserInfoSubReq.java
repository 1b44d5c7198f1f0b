/*
 * Gson writes the superclass's area fields together with these, so one body carries both the
 * profile and the home area. The same type also reads the echoed reply.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * The profile fields the user edits, with the home area. It is sent to informationUpdate and the
 * server echoes the stored values back in the same shape. Null strings are not sent; the ints are,
 * with 0 meaning not set.
 */
public class UserInfoSubReq extends UserAddressSubReq {
	private String user_avatar;
	private String user_name;
	private String user_nickname;
	/**
	 * An int, unlike the other profile fields, so it is always sent; 0 means not chosen.
	 */
	private int user_gender;
	/**
	 * Age is sent as a string, not as a number.
	 */
	private String user_age;
	private String industry;
	private String user_address;

	public String getUser_avatar() {
		return user_avatar;
	}

	public void setUser_avatar(String user_avatar) {
		this.user_avatar = user_avatar;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public int getUser_gender() {
		return user_gender;
	}

	public void setUser_gender(int user_gender) {
		this.user_gender = user_gender;
	}

	public String getUser_age() {
		return user_age;
	}

	public void setUser_age(String user_age) {
		this.user_age = user_age;
	}

	public String getIndustry() {
		return industry;
	}

	public void setIndustry(String industry) {
		this.industry = industry;
	}

	public String getUser_address() {
		return user_address;
	}

	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}
}
