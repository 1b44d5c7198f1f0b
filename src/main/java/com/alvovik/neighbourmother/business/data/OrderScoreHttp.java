/*
 * Posts an OrderScoreReq as JSON to the order-score endpoint and sends the reply, parsed as
 * OrderScoreResp, to a caller's Handler. The constructor calls start() immediately, and the url
 * field is already set by its initializer at that point. Start, failure and success are forwarded
 * to BaseHttp's handler helpers, and only getData deals with the response body.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.OrderScoreReq;
import com.alvovik.neighbourmother.business.response.OrderScoreResp;
import com.alvovik.neighbourmother.util.LogUtil;

/**
 * 评价
 */
public class OrderScoreHttp extends BaseHttp {

    Handler handler;
    private OrderScoreReq orderScoreReq;
    private String url = ApiUrls.ORDER_SCORE_URL;
    private int what;

    public OrderScoreHttp(Context context, Handler handler, OrderScoreReq orderScoreReq, int what) {
        this.context = context;
        this.handler = handler;
        this.orderScoreReq = orderScoreReq;
        this.what = what;
        start();
    }

    private void start() {
        // The request is serialized in one step, so every field set on orderScoreReq before
        // construction is sent.
        String json = new Gson().toJson(orderScoreReq);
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

        // Parses the success payload of dataResp into OrderScoreResp with a new Gson and posts it
        // under what.
        sendHandler(handler, new Gson().fromJson(dataResp.getSuccess(), OrderScoreResp.class), what);
    }
}
