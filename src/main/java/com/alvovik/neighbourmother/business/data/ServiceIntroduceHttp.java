/*
 * Fetches a list of service introductions by HTTP GET as soon as it is constructed, and reports
 * back through an Android Handler. The constructor stores its arguments and then calls start,
 * which logs the URL and issues the GET with headers built by getLPHttpHeader. Each callback event
 * is forwarded to BaseHttp's onStartHandler, onFailureHandler or onSuccessHandler. getData turns
 * the success payload into a List of ServiceIntroduceResp and posts it with the caller's what
 * code.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.ServiceIntroduceResp;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.List;

public class ServiceIntroduceHttp extends BaseHttp {
    private String url;
    private int what;
    boolean isShowProgress;
    Handler handler;

    public ServiceIntroduceHttp(Context context, Handler handler, String url, int what, boolean isShowProgress) {
        this.context = context;
		this.handler = handler;
        this.url = url;
        this.what = what;
        this.isShowProgress = isShowProgress;
        // start runs last because it reads url, handler and the progress flag; calling it any
        // earlier would find them still unset.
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
						// The start message is sent only when the caller asked for progress, while
						// failure and success are forwarded either way.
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
        List<ServiceIntroduceResp> data = new Gson().fromJson(resp.getSuccess(), new TypeToken<List<ServiceIntroduceResp>>() {
        }.getType());
        sendHandler(handler, data, what);
    }
}
