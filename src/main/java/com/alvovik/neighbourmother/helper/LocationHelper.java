/*
 * Keeps one Baidu location client for the whole app. getInstance returns the shared helper,
 * initLocation builds and configures the client, and setOnLocation stores the callback and starts
 * locating. The receiver is given this helper, through which it reaches the callback.
 */
package com.alvovik.neighbourmother.helper;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 应用级定位：启动百度定位客户端，把第一次带城市的定位结果交给 callback（见 BaiduLocationReceiver）。
 */
public class LocationHelper
{
    private static LocationHelper instance;

    LocationClient locationClient;
    BaiduLocationReceiver locationListener;
    LocationCallback callback;

    public static synchronized LocationHelper getInstance()
    {
        if (instance == null)
        {
            instance = new LocationHelper();
        }
        return instance;
    }

    public void initLocation(Context context)
    {
        // Stops the earlier client, so calling initLocation again leaves only one running.
        if (locationClient != null)
        {
            locationClient.stop();
        }
        // The application context keeps the client from holding an Activity.
        locationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        // Address lookup is switched on so that results can carry a city.
        option.setIsNeedAddress(true);
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationListener = new BaiduLocationReceiver(this);
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * 设置回调后开始定位。
     */
    public void setOnLocation(LocationCallback callback)
    {
        this.callback = callback;
        // locationClient stays null until initLocation runs, so initLocation must be called first.
        locationClient.start();
    }
}
