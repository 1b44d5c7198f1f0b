/*
 * Holds one service record of an order for display, read only through getters.
 */
package com.alvovik.neighbourmother.business.response;

/**
 * One service record of an order (orderImage): seconds since the epoch as digits, the text and
 * the photo paths under /uploads/ (never null).
 */
public class LookOverServiceResp extends BaseResp {
	private String ctime;
	private String content;
	/**
	 * These are paths relative to the server, not full addresses, so each needs the host in front
	 * before it can be loaded.
	 */
	private String[] image;

	public String getCtime() {
		return ctime;
	}

	public String getContent() {
		return content;
	}

	public String[] getImage() {
		return image;
	}
}
