/*
 * Stores the URL, the request and the flags, then calls start, which must stay last in the
 * constructor because the callbacks read these fields. start serializes the request with Gson,
 * logs the URL and the body, and posts it with the header built for that URL. Each callback stage
 * is logged and passed to BaseHttp's helpers.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.SuperadditionCostReq;
import com.alvovik.neighbourmother.util.LogUtil;

/**
 * POSTs the additional charge of an order and tells the handler: START only if isShowProgress,
 * then what with a null obj on code 1, otherwise a BaseHttp status with the message.
 */
public class SuperadditionCostHttp extends BaseHttp {
    Handler handler;
    private String url;
    private int what;
    boolean isShowProgress;
    private SuperadditionCostReq superadditionCostReq;

    public SuperadditionCostHttp(Context context, Handler handler, String url, SuperadditionCostReq superadditionCostReq, int what, boolean isShowProgress) {
        this.context = context;
        this.handler = handler;
        // The URL comes from the caller, so the same class can post to any endpoint that takes
        // this body.
        this.url = url;
        this.what = what;
        this.isShowProgress = isShowProgress;
        this.superadditionCostReq = superadditionCostReq;
        start();
    }

    private void start() {
        // The request is serialized when start runs inside the constructor, so changes to it after
        // construction are not sent.
        String param = new Gson().toJson(superadditionCostReq);
        LogUtil.D("url:" + url);
        LogUtil.D("params:" + param);
        getHttp().post(url, getLPHttpHeader(context, url), param, new ResponseCallback() {
            @Override
            public void onStart() {
                if (isShowProgress) {
                    onStartHandler(handler);
                }
            }

            @Override
            public void onFailure(String content, int errorCode) {
                LogUtil.D("onFailure:" + errorCode);
                LogUtil.D("onFailure:" + content);
                // Failures are reported whether or not isShowProgress is set.
                onFailureHandler(context, handler, content, errorCode);
            }

            @Override
            public void onSuccess(String content) {
                LogUtil.D("result:" + content);
                onSuccessHandler(context, handler, content);
            }
        });
    }

    @Override
    void getData(Handler handler, BaseDataResp baseDataObj) {
        // The payload is dropped, so this what alone means code 1.
        sendHandler(handler, null, what);
    }
}
