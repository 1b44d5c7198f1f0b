/*
 * Moves MapSetPointActivity's selectedLocation to each tapped map point and asks the activity to
 * look up that point's address. Taps on points of interest are not consumed.
 */
package com.alvovik.neighbourmother.ui.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;

class MapClickListener implements BaiduMap.OnMapClickListener {
    final MapSetPointActivity activity;

    MapClickListener(MapSetPointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // Both coordinates are written before getAddess, so the lookup sees the new point rather
        // than a mix of old and new.
        activity.selectedLocation.setLatitude(latLng.latitude);
        activity.selectedLocation.setLongitude(latLng.longitude);
        activity.getAddess(activity.selectedLocation);
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }
}
