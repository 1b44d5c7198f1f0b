package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's place detail answer; the stand-in search never gives one.
 */
public class PoiDetailResult {
}
