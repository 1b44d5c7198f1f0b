/*
 * Submits a user address by POSTing the Gson JSON of a UserAddressSubReq as soon as it is
 * constructed. Unlike its siblings it keeps no Handler. The callbacks in start only write the
 * status code, error text or reply to the log, so nothing from them reaches BaseHttp's start,
 * success or failure handlers. getData, which receives its Handler as an argument, reads the
 * success payload as a UserInfoSubReq and sends it with what.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.UserAddressSubReq;
import com.alvovik.neighbourmother.business.request.UserInfoSubReq;
import com.alvovik.neighbourmother.util.LogUtil;

public class UserAddressSubHttp extends BaseHttp {
    private String url;
    private int what;
	private UserAddressSubReq userAddressSubReq;
    public UserAddressSubHttp(Context context,String url, UserAddressSubReq userAddressSubReq,int what) {
        this.context = context;
        this.url = url;
        this.what = what;
		this.userAddressSubReq = userAddressSubReq;
        start();
    }

    private void start() {
        // The request object is serialised before the call, so later changes to it do not alter
        // the body already built.
        String param = new Gson().toJson(userAddressSubReq);
        LogUtil.D("param:" + param);
		LogUtil.D("url:"+url);
        getHttp().post(
                url,
                getLPHttpHeader(context, url),
                param,
                new ResponseCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFailure(String s, int errorNo) {
                        LogUtil.D("onFailure:" + errorNo);
                        LogUtil.D("onFailure:" + s);
                    }

                    @Override
                    public void onSuccess(String s) {
                        LogUtil.D("result:" + s);
                    }
                });
    }

    @Override
    void getData(Handler handler, BaseDataResp resp) {
		UserInfoSubReq data = new Gson().fromJson(resp.getSuccess(), UserInfoSubReq.class);
        sendHandler(handler, data, what);
    }
}
