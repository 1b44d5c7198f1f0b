/*
 * Requests a phone verification code by POSTing a PhoneCodeReq as JSON to a caller-supplied URL.
 * It reports start, failure and completion to a caller's Handler through BaseHttp's helpers. The
 * constructor calls start() at once, and on success getData posts null under the caller's what
 * code. The class also overrides the one-argument getLPHttpHeader to return a fixed set of JSON
 * headers.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.qlhttp.bean.KeyValuePair;
import com.alvovik.neighbourmother.business.request.PhoneCodeReq;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.ArrayList;

public class PhoneCodeHttp extends BaseHttp {

    int what;
    private PhoneCodeReq phoneCodeReq;
    /**
     * Given by the caller, not taken from ApiUrls; the same value is logged and passed to the
     * header builder.
     */
    private String url;
    Handler handler;

    public PhoneCodeHttp(Context context, Handler handler, String url, PhoneCodeReq phoneCodeReq, int what) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.what = what;
        this.phoneCodeReq = phoneCodeReq;
        start();
    }

    private void start() {
        String json = new Gson().toJson(phoneCodeReq);
        LogUtil.debug("url:" + url);
        LogUtil.debug("url_param:" + json);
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
        //获取验证码本身无返回null
        sendHandler(handler, null, what);
    }

    /**
     * Returns a new list on each call, so a caller can add to it without affecting later requests.
     * The Context argument is not read.
     */
    @Override
    protected ArrayList<KeyValuePair> getLPHttpHeader(Context ct) {

        ArrayList<KeyValuePair> headers = new ArrayList<KeyValuePair>();
        headers.add(new KeyValuePair("Content-Type", "application/json"));
        headers.add(new KeyValuePair("Encoding", "utf-8"));
        return headers;
    }
}
