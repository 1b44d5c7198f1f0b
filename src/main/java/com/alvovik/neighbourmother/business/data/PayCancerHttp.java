/*
 * Sends a PayResultReq as JSON to the pay-cancel endpoint and does nothing with the reply beyond
 * logging it. The constructor takes only a Context and the request, then calls start(). None of
 * the callbacks and not getData reach a Handler, so the caller gets no notice of success or
 * failure.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.PayResultReq;
import com.alvovik.neighbourmother.util.LogUtil;

public class PayCancerHttp extends BaseHttp {

    private PayResultReq payResultReq;
    /**
     * Set by the initializer, so it is ready before the constructor calls start().
     */
    private String url = ApiUrls.PAY_CANCEL_URL;
    private Handler handler;

    public PayCancerHttp(Context context, PayResultReq payResultReq) {
        this.context = context;
        this.payResultReq = payResultReq;
        start();
    }


    private void start() {
        String params = new Gson().toJson(payResultReq);
        LogUtil.debug("param:" + params);
        LogUtil.debug("url:" + url);
        getHttp().post(url, getLPHttpHeader(context, url), params, new ResponseCallback() {
            // Left empty, so no progress is requested for this request.
            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String s, int errorNo) {
                LogUtil.debug("onFailure:" + errorNo);
                LogUtil.debug("onFailure:" + s);
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.debug("result:" + s);
            }
        });
    }


    /**
     * Empty; the response is never turned into a message.
     */
    @Override
    void getData(Handler handler, BaseDataResp dataResp) {

    }
}
