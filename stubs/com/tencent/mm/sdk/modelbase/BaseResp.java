package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK's BaseResp (billing): the answer WeChat hands back to the app's entry
 * activity, with its error code.
 */
public class BaseResp {

    /** The error codes the app tells apart. */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
}
