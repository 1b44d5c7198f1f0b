package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's map (a renderer, which this machine does not have): it draws
 * nothing and keeps only the click listener. A tap reaches the listener only through
 * {@link #click(LatLng)}, as a test hands it.
 */
public class BaiduMap {
    private OnMapClickListener clickListener;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi mapPoi);
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    /**
     * Drops the update, where the SDK's map moves to it.
     */
    public void setMapStatus(MapStatusUpdate update) {
    }

    /**
     * For tests: a tap on the map at this point, as the renderer reports it to the click listener.
     */
    public void click(LatLng point) {
        if (clickListener != null) {
            clickListener.onMapClick(point);
        }
    }
}
