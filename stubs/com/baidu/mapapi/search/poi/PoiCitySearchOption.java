package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu search SDK's place search in a city, by a keyword; the stand-in search
 * answers no result whatever it asks.
 */
public class PoiCitySearchOption {

    public PoiCitySearchOption city(String city) {
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        return this;
    }
}
