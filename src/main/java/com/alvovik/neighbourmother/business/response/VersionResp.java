/*
 * Carries the newest version's data, read through getters only, and is Serializable so it can be
 * passed in an Intent or Bundle.
 */
package com.alvovik.neighbourmother.business.response;

import java.io.Serializable;

/**
 * The latest version (checkNewVersion): its version code, the description lines (never null),
 * status 1 when the update may be skipped, and the absolute address of the apk.
 */
public class VersionResp extends BaseResp implements Serializable {
	private int verCode;
	private String[] description;
	private int status;
	/**
	 * An absolute address, so unlike the /uploads/ paths it needs no host added.
	 */
	private String soft_address;

	public int getVerCode() {
		return verCode;
	}

	public String[] getDescription() {
		return description;
	}

	public int getStatus() {
		return status;
	}

	public String getSoft_address() {
		return soft_address;
	}
}
