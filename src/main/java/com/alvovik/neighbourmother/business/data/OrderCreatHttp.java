/*
 * Creates an order by POSTing an OrderCreateReq as JSON and posts the server's reply, parsed as
 * OrderDetailResp, to a caller's Handler. The constructor calls start() immediately. The url
 * field's initializer has already run by then, because field initializers run before the
 * constructor body. The callbacks go to BaseHttp's handler helpers, and getData does the parsing.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.OrderCreateReq;
import com.alvovik.neighbourmother.business.response.OrderDetailResp;
import com.alvovik.neighbourmother.util.LogUtil;

public class OrderCreatHttp extends BaseHttp {

    Handler handler;
    private OrderCreateReq orderCreateReq;
    private int what;
    /**
     * Fixed endpoint, set by the initializer so that it is ready when the constructor calls
     * start().
     */
    private String url = ApiUrls.ORDER_CREATE_URL;

    public OrderCreatHttp(Context context, Handler handler, OrderCreateReq orderCreateReq, int what) {
        this.context = context;
        this.handler = handler;
        this.what = what;
        this.orderCreateReq = orderCreateReq;
        start();
    }

    private void start() {
        String params = new Gson().toJson(orderCreateReq);
        LogUtil.debug("url:" + url);
        LogUtil.debug("params:" + params);
        getHttp().post(url, getLPHttpHeader(context, url), params, new ResponseCallback() {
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
        // Parses the success payload of dataResp into OrderDetailResp with a new Gson and posts it
        // under what.
        sendHandler(handler, new Gson().fromJson(dataResp.getSuccess(), OrderDetailResp.class), what);
    }
}
