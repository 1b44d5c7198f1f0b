/*
 * Handles a location fix for MapSetPointActivity by writing into the activity's shared fields. It
 * stores the fix as currentLocation and swaps in the coordinates from mapSetPointObj when both are
 * non-zero. It then enables map taps unless locationSet is true, shows the position and detaches
 * the activity's locationListener from locationClient.
 */
package com.alvovik.neighbourmother.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.alvovik.neighbourmother.model.MapSetPointObj;
import com.alvovik.neighbourmother.util.LogUtil;

/**
 * 实现实位回调监听
 */
public class MapLocationListener implements BDLocationListener {
	final MapSetPointActivity activity;

	public MapLocationListener(MapSetPointActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		location.setRadius(0);
		// currentLocation is this same object, so the coordinate overrides below change the
		// received fix itself.
		activity.currentLocation = location;
		if (activity.mapSetPointObj == null) {
			activity.mapSetPointObj = new MapSetPointObj();
		}
		// 当前位置有传值 初始化当前位置
		if (activity.mapSetPointObj.getLongitude() != 0
				&& activity.mapSetPointObj.getLatutide() != 0) {
			activity.currentLocation.setLongitude(activity.mapSetPointObj
					.getLongitude());
			activity.currentLocation.setLatitude(activity.mapSetPointObj
					.getLatutide());
			LogUtil.D("mapSetPointObj.getLongitude():"
					+ activity.mapSetPointObj.getLongitude());
			LogUtil.D("mapSetPointObj.getLatutide():"
					+ activity.mapSetPointObj.getLatutide());
		}
		if (!activity.locationSet) {
			activity.baiduMap.setOnMapClickListener(activity.mapClickListener);
		}
		activity.showLocation(activity.currentLocation);
		activity.locationClient.unRegisterLocationListener(activity.locationListener);
	}
}
