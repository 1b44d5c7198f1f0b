package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's point of interest on the map; the stand-in map shows none.
 */
public class MapPoi {
}
