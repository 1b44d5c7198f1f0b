/*
 * Posts an application, given as an ApplyAttacheQuResp, to SERVANT_APPLY_CAR_URL with type=4 in
 * the query string, starting as soon as it is constructed. start serialises the object with Gson,
 * logs the body and URL, and sends the POST with headers made for that full URL. Callbacks go to
 * BaseHttp's start, failure and success handlers, with the start handler called unconditionally.
 * getData sends no data object, so the message carries only the what code.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.ApplyAttacheQuResp;
import com.alvovik.neighbourmother.util.LogUtil;

public class ZcAttacheApplySubHttp extends BaseHttp {
    private int what;
	private ApplyAttacheQuResp applySubReq;
	Handler handler;
    public ZcAttacheApplySubHttp(Context context, Handler handler, ApplyAttacheQuResp applySubReq, int what) {
        this.context = context;
		this.handler = handler;
        this.what = what;
		this.applySubReq = applySubReq;
        start();
    }

    private void start() {
        String param = new Gson().toJson(applySubReq);
        LogUtil.D("param:" + param);
		// The query string is appended before getLPHttpHeader runs, so the headers are built from
		// the same URL that is requested.
		String url = ApiUrls.SERVANT_APPLY_CAR_URL + "?type=4";
		LogUtil.D("url:"+url);
        getHttp().post(
                url,
                getLPHttpHeader(context, url),
                param,
                new ResponseCallback() {
                    @Override
                    public void onStart() {
						onStartHandler(handler);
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
        sendHandler(handler, null, what);
    }
}
