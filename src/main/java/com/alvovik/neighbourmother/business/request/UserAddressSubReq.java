/*
 * Each level is an id paired with its display name, and both must describe the same place. The
 * setters let a caller update one level at a time, while the full constructor fills everything at
 * once.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * The user's home area: province, city and district ids of the city DB with their names, and the
 * community. SyncLocInfoService sends it after a change of location.
 */
public class UserAddressSubReq extends BaseRequset {
	/**
	 * The ids default to 0 when never set, and 0 is sent as it is.
	 */
	private int province;
	private String province_name;
	private int city;
	private String city_name;
	private int district;
	private String district_name;
	/**
	 * Free text, not an id of the city DB.
	 */
	private String user_community;

	/**
	 * An empty constructor, for building through the setters and for Gson.
	 */
	public UserAddressSubReq() {
	}

	public UserAddressSubReq(int province, String province_name, int city, String city_name, int district,
			String district_name, String user_community) {
		this.province = province;
		this.province_name = province_name;
		this.city = city;
		this.city_name = city_name;
		this.district = district;
		this.district_name = district_name;
		this.user_community = user_community;
	}

	public int getProvince() {
		return province;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public int getDistrict() {
		return district;
	}

	public void setDistrict(int district) {
		this.district = district;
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
}
