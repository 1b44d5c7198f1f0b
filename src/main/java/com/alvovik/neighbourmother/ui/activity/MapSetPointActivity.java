/*
 * Lets the user pick a map point and returns it to the opener. initData starts the location client
 * and, when an address was passed, a POI search scoped to a city. The listeners built there
 * receive this activity and report back through showLocation and getAddess, which write the point
 * into mapSetPointObj and recentre the map. The done button returns that object only once it holds
 * a non-zero coordinate, and onDestroy tears down the client, the search and the map view.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alvovik.neighbourmother.NeighbourMotherApplication;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.model.MapSetPointObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.List;

/**
 * 地图选点：显示当前定位（或传入的点），点击地图改选，完成后带回所选的点。
 * Extras read: "INTENT_MAP_SET_POINT_OBJ" (MapSetPointObj, the point set before, may be absent)
 * and "INTENT_MAP_SEARCH_ADDRESS" (an address typed by the user, looked up in the current city to
 * move the map there, may be absent). Done returns result 6 with the point last shown as a
 * MapSetPointObj under "INTENT_MAP_SET_POINT_OBJ".
 */
public class MapSetPointActivity extends BaseActivity implements View.OnClickListener {
    private MapView mapView;
    private PoiSearch poiSearch;
    BaiduMap baiduMap;
    LocationClient locationClient;
    BDLocationListener locationListener;
    MapClickListener mapClickListener;
    /**
     * The point handed back on done; null until an extra supplies it or the first showLocation
     * call creates it.
     */
    MapSetPointObj mapSetPointObj;
    /**
     * The point the map shows; replaced by the first fix, moved by a search hit.
     */
    BDLocation currentLocation = new BDLocation();
    BDLocation selectedLocation = new BDLocation();
    /**
     * When true the map only shows the point: taps are not listened to (no opener asks for it yet).
     */
    boolean locationSet;
    List<PoiInfo> poiInfos;

    @Override
    public int getContentView() {
        return R.layout.activity_map_set_point;
    }

    @Override
    public void initView() {
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
    }

    @Override
    public void initEvent() {
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.map_setpoint_complete).setOnClickListener(this);
    }

    @Override
    public void initData() {
        mapSetPointObj = (MapSetPointObj) getIntent().getSerializableExtra("INTENT_MAP_SET_POINT_OBJ");
        mapClickListener = new MapClickListener(this);
        locationListener = new MapLocationListener(this);
        locationClient = new LocationClient(this);
        // Registering before start puts the listener in place when the first fix arrives.
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
        String address = getIntent().getStringExtra("INTENT_MAP_SEARCH_ADDRESS");
        // isEmpty treats both a missing extra and an empty string as no address, so no search
        // object is made.
        if (!TextUtils.isEmpty(address)) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(new PoiSearchResultListener(this));
            // The search is limited to the city name held in the application's locInfo.
            String city = ((NeighbourMotherApplication) getApplication()).locInfo.getCity_name();
            poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(address));
        }
    }

    /**
     * 地图移到该点，并把它记为所选的点
     */
    void showLocation(BDLocation location) {
        // Created on demand because the opener may pass no point.
        if (mapSetPointObj == null) {
            mapSetPointObj = new MapSetPointObj();
        }
        mapSetPointObj.setLongitude(location.getLongitude());
        mapSetPointObj.setLatutide(location.getLatitude());
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(
                new LatLng(location.getLatitude(), location.getLongitude())));
    }

    /**
     * 点击地图选中的点：只带回经纬度，地址由用户在表单中填写
     */
    void getAddess(BDLocation location) {
        // Tapped points take the same path as fixes and search hits, so the result carries only
        // coordinates.
        showLocation(location);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.map_setpoint_complete:
                // Both coordinates at 0: no fix, tap or search hit has shown a point yet.
                if (mapSetPointObj == null
                        || mapSetPointObj.getLongitude() == 0 && mapSetPointObj.getLatutide() == 0) {
                    ToastUtil.toastLong(this, R.string.map_set_point_locating);
                    return;
                }
                // Example: a point at longitude 116.4, latitude 39.9 passes the check above and is
                // returned; a point still at (0, 0) only shows the locating toast.
                Intent intent = new Intent();
                intent.putExtra("INTENT_MAP_SET_POINT_OBJ", mapSetPointObj);
                setResult(6, intent);
                finish();
                break;
            case R.id.back_button:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView has to receive the activity lifecycle calls to pause and resume its rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Location updates stop first. poiSearch exists only when an address extra was given,
        // hence the null check, and the map view is destroyed before super.
        locationClient.stop();
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        mapView.onDestroy();
        super.onDestroy();
    }
}
