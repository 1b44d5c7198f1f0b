/*
 * Cancels an order by POSTing an AttacheOrderIdReq as JSON to the order-cancel endpoint and
 * reports the outcome to a caller's Handler. The constructor stores its arguments and calls
 * start(), so construction sends the request. The callbacks are forwarded to BaseHttp's
 * onStartHandler, onFailureHandler and onSuccessHandler. On success getData posts a null object
 * under the caller's what code.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.AttacheOrderIdReq;
import com.alvovik.neighbourmother.util.LogUtil;

public class OrderCancerHttp extends BaseHttp {

    Handler handler;
    private AttacheOrderIdReq attacheOrderIdReq;
    private int what;

    public OrderCancerHttp(Context context, Handler handler, AttacheOrderIdReq attacheOrderIdReq, int what) {
        this.context = context;
        this.handler = handler;
        this.attacheOrderIdReq = attacheOrderIdReq;
        this.what = what;
        start();
    }

    private void start() {
        // The request object is serialized with Gson, and both the body and the fixed cancel URL
        // are logged before posting.
        String param = new Gson().toJson(attacheOrderIdReq);
        String url = ApiUrls.ORDER_CANCEL_URL;
        LogUtil.debug("param:" + param);
        LogUtil.debug("url:" + url);
        getHttp().post(url, getLPHttpHeader(context, url), param, new ResponseCallback() {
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
        // A cancel reply yields nothing to parse, so receivers should act on the what code and not
        // expect an object.
        sendHandler(handler, null, what);
    }
}
