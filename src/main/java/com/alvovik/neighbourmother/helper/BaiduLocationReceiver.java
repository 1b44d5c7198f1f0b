/*
 * Receives location fixes for a LocationHelper and hands the first fix that carries a city to the
 * owner's callback, then unregisters itself and stops the client.
 */
package com.alvovik.neighbourmother.helper;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

public class BaiduLocationReceiver implements BDLocationListener
{

    final LocationHelper owner;

    public BaiduLocationReceiver(LocationHelper owner)
    {
        this.owner = owner;
    }

    @Override
    public void onReceiveLocation(BDLocation location)
    {
        // The location-type branches do nothing. Every fix moves on to the city check, whatever
        // its type.
        if (location.getLocType() == BDLocation.TypeGpsLocation)
        {// GPS定位结果

        }
        else if (location.getLocType() == BDLocation.TypeNetWorkLocation)
        {// 网络定位结果

        }
        else if (location.getLocType() == BDLocation.TypeOffLineLocation)
        {// 离线定位结果

        }
        else if (location.getLocType() == BDLocation.TypeServerError)
        {
            // 服务端网络定位失败

        }
        else if (location.getLocType() == BDLocation.TypeNetWorkException)
        {
            // 网络不同导致定位失败，请检查网络是否通畅
        }
        else if (location.getLocType() == BDLocation.TypeCriteriaException)
        {
            // 无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机
        }

        // With no callback set, fixes are ignored and the client keeps running.
        if (owner.callback != null)
        {
            String city = location.getCity();
            // A fix without a city returns before the client is stopped, so later fixes are still
            // tried.
            if (city == null || city.equals(""))
                return;
            // Drops the city's last character. A three-character city is passed on as its first
            // two characters, and a one-character city becomes empty.
            city = city.substring(0, city.length() - 1);
            owner.callback.loc(location.getProvince(), city,
                    location.getDistrict(),location.getLongitude(),location.getLatitude());
            // Unregistering and stopping right after the callback delivers one result per start of
            // the client.
            owner.locationClient.unRegisterLocationListener(owner.locationListener);
            owner.locationClient.stop();
        }

    }

}
