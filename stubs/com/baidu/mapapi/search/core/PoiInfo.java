package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's place found by a search: its point.
 */
public class PoiInfo {
    public LatLng location;
}
