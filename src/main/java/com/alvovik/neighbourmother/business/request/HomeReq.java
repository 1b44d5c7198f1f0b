/*
 * Immutable: the four values are set once in the constructor and only read back through the
 * getters, so a new page needs a new HomeReq.
 */
package com.alvovik.neighbourmother.business.request;

/**
 * Query of the home page: district id (city DB), community name and the page.
 */
public class HomeReq extends BaseRequset {
	private int district;
	private String community;
	private int count;
	private int offset;

	public HomeReq(int district, String community, int count, int offset) {
		this.district = district;
		this.community = community;
		this.count = count;
		this.offset = offset;
	}

	public int getDistrict() {
		return district;
	}

	public String getCommunity() {
		return community;
	}

	public int getCount() {
		return count;
	}

	public int getOffset() {
		return offset;
	}
}
