/*
 * Reuses AttacheOrderDetailsHttp's sending and swaps only the URL and the reply type.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.response.OrderDetailResp;

/**
 * GETs a parent's order with its attache (orderDetailUser?order_id=), with the progress dialog.
 * Sent like AttacheOrderDetailsHttp; the reply is an OrderDetailResp.
 */
public class OrderDetailHttp extends AttacheOrderDetailsHttp {

    public OrderDetailHttp(Context context, Handler handler, String orderId, int what) {
        // The URL is the parent's endpoint with the order id appended as is; true asks for the
        // progress START.
        super(context, handler, ApiUrls.ORDER_DETAIL_USER_URL + "?order_id=" + orderId, what, true);
    }

    @Override
    void getData(Handler handler, BaseDataResp baseDataObj) {
        // what is the superclass field, set by its constructor.
        sendHandler(handler, new Gson().fromJson(baseDataObj.getSuccess(), OrderDetailResp.class), what);
    }
}
