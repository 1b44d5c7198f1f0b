/*
 * Requests payment for an order. It sets the platform code on the caller's OrderPayReq, POSTs the
 * request as JSON to the pay endpoint and posts the reply, parsed as OrderPayResp, to a caller's
 * Handler. Construction triggers start(), and the url initializer has run before that. The
 * callbacks are forwarded to BaseHttp's onStartHandler, onFailureHandler and onSuccessHandler.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.OrderPayReq;
import com.alvovik.neighbourmother.business.response.OrderPayResp;
import com.alvovik.neighbourmother.util.LogUtil;

/**
 * 支付
 */
public class OrderPayHttp extends BaseHttp {

    Handler handler;
    private OrderPayReq orderPayReq;
    private String url = ApiUrls.PAY_URL;
    private int what;

    public OrderPayHttp(Context context, Handler handler, OrderPayReq orderPayReq, int what) {
        this.context = context;
        this.handler = handler;
        this.orderPayReq = orderPayReq;
        this.what = what;
        start();
    }

    private void start() {
        // This must come before toJson so the value ends up in the body. orderPayReq is the same
        // object the caller passed in, so the caller's copy now carries platform 1 as well.
        orderPayReq.setPay_platform(1);
        String json = new Gson().toJson(orderPayReq);
        LogUtil.debug("param:" + json);
        LogUtil.debug("url:" + url);
        getHttp().post(url, getLPHttpHeader(context, url), json, new ResponseCallback() {
            @Override
            public void onStart() {
                onStartHandler(handler);
            }

            @Override
            public void onFailure(String s, int errorNo) {
                LogUtil.debug("onFailure:" + errorNo);
                LogUtil.debug("onFailure:" + s);
                onFailureHandler(context, handler, s, errorNo);
            }

            @Override
            public void onSuccess(String s) {
                LogUtil.debug("result:" + s);
                onSuccessHandler(context, handler, s);
            }
        });
    }

    @Override
    void getData(Handler handler, BaseDataResp dataResp) {
        // Parses dataResp.getSuccess() into OrderPayResp and posts it to the handler argument
        // under what.
        sendHandler(handler, new Gson().fromJson(dataResp.getSuccess(), OrderPayResp.class), what);
    }
}
