/*
 * Runs a GET against a caller-supplied URL and posts the result, parsed as a list of
 * LookOverServiceResp, to a caller's Handler. The constructor starts the request at once.
 * isShowProgress decides whether the start callback reaches onStartHandler. Failure and success
 * are forwarded to BaseHttp's helpers whatever its value.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.LookOverServiceResp;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.List;

public class LookOverServiceHttp extends BaseHttp {

    Handler handler;
    private String url;
    private int what;
    /**
     * When false, onStart does nothing, but failures still go through onFailureHandler and
     * successes through onSuccessHandler.
     */
    boolean isShowProgress;

    public LookOverServiceHttp(Context context, Handler handler, String url, int what,boolean isShowProgress) {
        this.context = context;
        this.handler = handler;
        this.url = url;
        this.what = what;
        this.isShowProgress = isShowProgress;
        start();
    }

    private void start() {
        LogUtil.debug("url:" + url);
        getHttp().get(url, getLPHttpHeader(context, url), new ResponseCallback() {
            @Override
            public void onStart() {
                if (isShowProgress){
                    onStartHandler(handler);
                }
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
        // A TypeToken is needed because a plain class literal cannot carry the List element type.
        // With it, Gson produces a List of LookOverServiceResp, which is posted under what.
        sendHandler(handler, new Gson().fromJson(dataResp.getSuccess(), new TypeToken<List<LookOverServiceResp>>() {
        }.getType()), what);
    }
}
