package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK's IWXAPIEventHandler (billing): what IWXAPI.handleIntent hands
 * WeChat's answer to.
 */
public interface IWXAPIEventHandler {

    /**
     * No onReq here, unlike the SDK's handler.
     */
    void onResp(BaseResp resp);
}
