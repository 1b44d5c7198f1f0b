/*
 * Loads the user's order list by HTTP GET as soon as it is constructed and returns it through a
 * Handler. The constructor stores the handler, URL, what code and progress flag, then calls start,
 * which logs the URL and issues the GET with headers from getLPHttpHeader. Callbacks are passed to
 * BaseHttp's start, failure and success handlers. getData converts the success payload into a List
 * of UserOrderListResp and sends it with what.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.UserOrderListResp;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.List;

public class UserOrderListHttp extends BaseHttp {
    private String url;
    private int what;
    boolean isShowProgress;
    Handler handler;

    public UserOrderListHttp(Context context, Handler handler, String url, int what, boolean isShowProgress) {
        this.context = context;
		this.handler = handler;
        this.url = url;
        this.what = what;
        this.isShowProgress = isShowProgress;
        start();
    }

    private void start() {
		LogUtil.D("url:"+url);
        getHttp().get(
                url,
                getLPHttpHeader(context, url),
                new ResponseCallback() {
                    @Override
                    public void onStart() {
						if (isShowProgress) {
							onStartHandler(handler);
						}
                    }

                    @Override
                    public void onFailure(String s, int errorNo) {
                        LogUtil.D("onFailure:" + errorNo);
                        LogUtil.D("onFailure:" + s);
						onFailureHandler(context, handler, s, errorNo);
                    }

                    @Override
                    public void onSuccess(String s) {
                        LogUtil.D("result:" + s);
						onSuccessHandler(context, handler, s);
                    }
                });
    }

    @Override
    void getData(Handler handler, BaseDataResp resp) {
        // The anonymous TypeToken subclass keeps the List's element type, which a plain List.class
        // would lose to erasure, so Gson builds UserOrderListResp objects instead of generic maps.
        List<UserOrderListResp> data = new Gson().fromJson(resp.getSuccess(), new TypeToken<List<UserOrderListResp>>() {
        }.getType());
        sendHandler(handler, data, what);
    }
}
