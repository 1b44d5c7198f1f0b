/*
 * One-method listener receiving province, city, district and coordinates of a fix.
 */
package com.alvovik.neighbourmother.helper;

/**
 * 定位结果回调
 * 
 */
public interface LocationCallback
{
    public void loc(String province, String city, String district,double longitude,double latitude);
}
