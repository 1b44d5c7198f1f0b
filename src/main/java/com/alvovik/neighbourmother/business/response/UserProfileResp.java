/*
 * Defines the profile fields shared by every view of a user, on top of ApplyAttacheQuResp.
 * UserInfoResp and AttacheDetailResp extend it, and the order replies embed it as the servant or
 * the parent. Only the editable fields have setters: name, gender, age, industry, area names,
 * community and address. The id, avatar, phone and service type ids are read only.
 */
package com.alvovik.neighbourmother.business.response;

/**
 * A user's profile as others see it, with the attache data (service types, application photos,
 * car) that UserInfoResp and AttacheDetailResp share. It is also the servant of an order and the
 * parent of an attache's order. Images are paths under /uploads/.
 */
public class UserProfileResp extends ApplyAttacheQuResp {
	private String user_id;
	private String user_avatar;
	private String user_name;
	/**
	 * Gender is an int here, while AttacheListResp carries it as text.
	 */
	private int user_gender;
	private String user_age;
	private String industry;
	private String user_phone;
	/**
	 * Only area names are kept here; UserInfoResp holds the ids. SyncLocInfoService sends both
	 * from the stored user, so an area change must update names and ids together.
	 */
	private String province_name;
	private String city_name;
	private String district_name;
	private String user_community;
	private String user_address;
	/**
	 * Service type ids as an int array. A clone of UserInfoResp shares this same array with its
	 * copy.
	 */
	private int[] servant_type_array_id;

	public String getUser_id() {
		return user_id;
	}

	public String getUser_avatar() {
		return user_avatar;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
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

	public String getUser_phone() {
		return user_phone;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getDistrict_name() {
		return district_name;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	public String getUser_community() {
		return user_community;
	}

	public void setUser_community(String user_community) {
		this.user_community = user_community;
	}

	public String getUser_address() {
		return user_address;
	}

	public void setUser_address(String user_address) {
		this.user_address = user_address;
	}

	public int[] getServant_type_array_id() {
		return servant_type_array_id;
	}
}
