package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the WeChat SDK's WXAPIFactory: it makes the stand-in IWXAPI, which answers as an
 * installed WeChat whose pay is cancelled unless a test sets another answer.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        // appId is ignored.
        return new IWXAPI(context);
    }
}
