/*
 * Receives POI search replies for MapSetPointActivity, keeping the full list in poiInfos and
 * moving the shown position to the first hit; detail and indoor replies are ignored.
 */
package com.alvovik.neighbourmother.ui.activity;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.alvovik.neighbourmother.util.LogUtil;

/**
 * @category 检索结果的监听
 */
class PoiSearchResultListener implements OnGetPoiSearchResultListener {

	final MapSetPointActivity activity;

	PoiSearchResultListener(MapSetPointActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	@Override
	public void onGetPoiIndoorResult(PoiIndoorResult result) {
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		LogUtil.D("检索结果：" + result.getAllPoi());
		// poiInfos is overwritten even when the reply is empty, so an earlier list is not kept.
		activity.poiInfos = result.getAllPoi();
		// 没有检索结果时不移动位置
		if (activity.poiInfos == null || activity.poiInfos.isEmpty()) {
			return;
		}
		LatLng lng = activity.poiInfos.get(0).location;
		// The shared currentLocation is changed in place before being shown again.
		activity. currentLocation.setLatitude(lng.latitude);
		activity.currentLocation.setLongitude(lng.longitude);
		activity.showLocation(activity.currentLocation);

	}
}
