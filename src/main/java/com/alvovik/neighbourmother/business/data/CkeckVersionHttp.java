/*
 * Fires the version check as soon as it is constructed. start builds the GET with the header from
 * getLPHttpHeader and routes the three callback stages to BaseHttp's handler helpers. getData
 * turns the success payload into a VersionResp and sends it with what. The fields must be set
 * before start runs, which is why start is the last step of the constructor.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.VersionResp;
import com.alvovik.neighbourmother.util.LogUtil;

/**
 * Asks for the latest version with a GET and hands the VersionResp to the handler with what. The
 * constructor sends the request.
 */
public class CkeckVersionHttp extends BaseHttp {
	Handler handler;
	private int what;
	boolean isShowProgress;

	public CkeckVersionHttp(Context context, Handler handler, boolean isShowProgress, int what) {
		this.context = context;
		this.handler = handler;
		this.isShowProgress = isShowProgress;
		this.what = what;
		start();
	}

	private void start() {
		String url = ApiUrls.CHECK_NEW_VERSION_URL;
		LogUtil.D("url:" + url);
		getHttp().get(url, getLPHttpHeader(context, url), new ResponseCallback() {
			@Override
			public void onStart() {
				// Without isShowProgress no START is sent, so a quiet check shows nothing up
				// front, while failures are still reported.
				if (isShowProgress) {
					onStartHandler(handler);
				}
			}

			@Override
			public void onFailure(String strMsg, int errorNo) {
				LogUtil.D("onFailure:" + errorNo);
				LogUtil.D("onFailure:" + strMsg);
				onFailureHandler(context, handler, strMsg, errorNo);
			}

			@Override
			public void onSuccess(String response) {
				LogUtil.D("result:" + response);
				onSuccessHandler(context, handler, response);
			}
		});
	}

	@Override
	void getData(Handler handler, BaseDataResp baseDataResp) {
		sendHandler(handler, new Gson().fromJson(baseDataResp.getSuccess(), VersionResp.class), what);
	}
}
