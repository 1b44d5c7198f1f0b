package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's map move; the stand-in map has nothing to move.
 */
public class MapStatusUpdate {
}
