package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's IWXAPI (billing). WeChat is not installed on this machine: the app
 * is reported missing with API level 0, and nothing can be registered or sent.
 */
public class IWXAPI {

    public boolean registerApp(String appId) {
        return false;
    }

    public boolean isWXAppInstalled() {
        return false;
    }

    public int getWXAppSupportAPI() {
        return 0;
    }

    public boolean sendReq(PayReq req) {
        return false;
    }
}
