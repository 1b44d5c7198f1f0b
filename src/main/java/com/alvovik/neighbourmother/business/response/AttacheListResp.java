/*
 * Holds one row of the nearby-attache list as plain fields read through getters. Unlike
 * UserProfileResp, it keeps gender and age as text, so gender must be compared as the string "1"
 * or "2", not as an int.
 */
package com.alvovik.neighbourmother.business.response;

import java.util.List;

/**
 * One nearby attache of orderServant. user_gender is a string here ("1" man, "2" woman) and
 * service_type_string is never null.
 */
public class AttacheListResp extends BaseResp {
	private String user_id;
	private String user_avatar;
	private String user_name;
	private String user_gender;
	/**
	 * Age is text, so it must be parsed before any arithmetic.
	 */
	private String user_age;
	private String industry;
	private String user_community;
	private List<String> service_type_string;

	public String getUser_id() {
		return user_id;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_gender() {
		return user_gender;
	}

	public String getUser_age() {
		return user_age;
	}

	public String getIndustry() {
		return industry;
	}

	public String getUser_community() {
		return user_community;
	}

	public List<String> getService_type_string() {
		return service_type_string;
	}
}
