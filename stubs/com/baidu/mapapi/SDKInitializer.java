package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer (the SDK is not served by any registry): there is
 * no native map engine to load, so initialize does nothing.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
