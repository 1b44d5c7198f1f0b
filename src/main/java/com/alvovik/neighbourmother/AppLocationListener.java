/*
 * Turns each location fix into a stored province and city record, and seeds the app's current
 * location from the first fix.
 */
package com.alvovik.neighbourmother;

import com.alvovik.neighbourmother.helper.LocationCallback;
import com.alvovik.neighbourmother.util.LogUtil;

/**
 * 应用程序定位结果监听
 */
class AppLocationListener implements LocationCallback {
	final NeighbourMotherApplication app;

	AppLocationListener(NeighbourMotherApplication app) {
		this.app = app;
	}

	@Override
	public void loc(String province, String city, String district, double lon, double lat) {
		LogUtil.D("定位城市：" + province + "," + city + "," + district);
		// The last character of the province name is dropped before lookup, so "广东省" is looked up
		// as "广东"; the province must therefore be non-empty.
		app.locInfo = app.findLocInfo(province.substring(0, province.length() - 1), city);
		// Only the first fix fills currLocInfo, while locInfo is replaced on every fix.
		if (null == app.currLocInfo) {
			app.currLocInfo = app.locInfo;
		}
	}
}
