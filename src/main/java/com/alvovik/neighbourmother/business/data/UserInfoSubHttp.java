/*
 * Submits user information by POSTing the Gson JSON of a UserInfoSubReq when constructed, and
 * reports to the Handler it was given. start logs the body and URL, then sends the POST with
 * headers from getLPHttpHeader. Each callback goes to BaseHttp's matching start, failure or
 * success handler. getData reads the success payload back as a UserInfoSubReq and sends it with
 * the caller's what code.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.UserInfoSubReq;
import com.alvovik.neighbourmother.util.LogUtil;

public class UserInfoSubHttp extends BaseHttp {
    private String url;
    private int what;
	private UserInfoSubReq userInfoSubReq;
	Handler handler;
    public UserInfoSubHttp(Context context,Handler handler,String url, UserInfoSubReq userInfoSubReq,int what) {
        this.context = context;
		this.handler = handler;
        this.url = url;
        this.what = what;
		this.userInfoSubReq = userInfoSubReq;
        start();
    }

    private void start() {
        String param = new Gson().toJson(userInfoSubReq);
        LogUtil.D("param:" + param);
		LogUtil.D("url:"+url);
        getHttp().post(
                url,
                getLPHttpHeader(context, url),
                param,
                new ResponseCallback() {
                    @Override
                    public void onStart() {
						// There is no isShowProgress flag here, so the start signal is always sent
						// to the handler.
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
		UserInfoSubReq data = new Gson().fromJson(resp.getSuccess(), UserInfoSubReq.class);
        sendHandler(handler, data, what);
    }
}
