/*
 * Holds the signed-in user: the profile chain's fields plus the session token, nickname and home
 * area. The nickname and area have setters so the stored user can be updated, and clone gives a
 * shallow copy whose int and String fields can change without touching the original.
 */
package com.alvovik.neighbourmother.business.response;

import com.alvovik.neighbourmother.model.ServiceTypeobj;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user as signIn returns it and UserInfoStore keeps it: the profile with the token,
 * the nickname, the home area ids of the city DB and the attache's service tags.
 */
public class UserInfoResp extends UserProfileResp implements Serializable, Cloneable {
	private String token;
	private String user_nickname;
	/**
	 * These are area ids from the local city database; SyncLocInfoService sends them together with
	 * the matching names from UserProfileResp.
	 */
	private int province;
	private int city;
	private int district;
	/**
	 * ServiceTypeobj here, not the ServTypeObj of AttacheDetailResp.
	 */
	private List<ServiceTypeobj> service_tag_array;

	public String getToken() {
		return token;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	public int getProvince() {
		return province;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public int getDistrict() {
		return district;
	}

	public void setDistrict(int district) {
		this.district = district;
	}

	public List<ServiceTypeobj> getService_tag_array() {
		return service_tag_array;
	}

	/**
	 * Shallow copy: the arrays and the tag list stay shared with the original.
	 */
	@Override
	public Object clone() {
		UserInfoResp resp = null;
		try {
			// Object.clone copies every field, including those declared in UserProfileResp and its
			// parents, because the class implements Cloneable.
			resp = (UserInfoResp) super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return resp;
	}
}
