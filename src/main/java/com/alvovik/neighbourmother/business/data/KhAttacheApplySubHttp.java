/*
 * Submits an attache application as a JSON POST to the URL from applyUrl() and reports the outcome
 * to a caller's Handler. By default that URL is the care endpoint with type 2. start() serializes
 * the request, logs it and posts it, forwarding the callbacks to BaseHttp's onStartHandler,
 * onFailureHandler and onSuccessHandler. On success getData posts a null object under the caller's
 * what code.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.ApplyAttacheQuResp;
import com.alvovik.neighbourmother.util.LogUtil;

public class KhAttacheApplySubHttp extends BaseHttp {
    Handler handler;
    private ApplyAttacheQuResp applySubReq;
    private int what;

    public KhAttacheApplySubHttp(Context context, Handler handler, ApplyAttacheQuResp applySubReq, int what) {
        this.context = context;
        this.handler = handler;
        this.what = what;
        this.applySubReq = applySubReq;
        start();
    }

    private void start() {
        String json = new Gson().toJson(applySubReq);
        LogUtil.debug("param:" + json);
        // The URL comes from the overridable applyUrl(), so a subclass can change the endpoint
        // while keeping the same body, headers and callbacks. The URL is also logged and passed to
        // the header builder.
        String url = applyUrl();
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

    /**
     * The care application's endpoint and type; FdAttacheApplySubHttp posts the same body to the
     * coaching one. Called from the constructor, so an override may use constants only.
     */
    String applyUrl() {
        return ApiUrls.SERVANT_APPLY_CARE_URL + "?type=" + 2;
    }

    @Override
    void getData(Handler handler, BaseDataResp dataResp) {
        // Success produces no parsed object; the handler receives only the what code with null.
        sendHandler(handler, null, what);
    }
}
