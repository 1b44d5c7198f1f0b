package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's answer to a place search. The stand-in search finds nothing,
 * so the list of places is null, as the SDK gives it for no result.
 */
public class PoiResult {

    public List<PoiInfo> getAllPoi() {
        return null;
    }
}
