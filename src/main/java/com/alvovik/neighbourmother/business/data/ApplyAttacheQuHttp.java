/*
 * Posts an ApplyAttacheQuReq as JSON to a URL chosen by the caller, starting as soon as it is
 * constructed. Callbacks are passed on to BaseHttp's handler helpers. getData turns the "success"
 * element into an ApplyAttacheQuResp and delivers it with the caller's what code.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.ApplyAttacheQuReq;
import com.alvovik.neighbourmother.business.response.ApplyAttacheQuResp;
import com.alvovik.neighbourmother.util.LogUtil;

public class ApplyAttacheQuHttp extends BaseHttp {
	Handler handler;
	private String url;
	private ApplyAttacheQuReq applyAttacheQuReq;
	private int what;

	public ApplyAttacheQuHttp(Context context, Handler handler, String url, ApplyAttacheQuReq applyAttacheQuReq, int what) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.what = what;
		this.applyAttacheQuReq = applyAttacheQuReq;
		// This call must stay after the assignments, because start() serializes applyAttacheQuReq
		// and uses url and handler.
		start();
	}

	private void start() {
		Gson gson = new Gson();
		// Gson writes the request's fields as JSON; the caller decides which endpoint receives it.
		final String param = gson.toJson(applyAttacheQuReq);
		LogUtil.D("param:" + param);
		LogUtil.D("url:" + url);
		getHttp().post(url, getLPHttpHeader(context, url), param, new ResponseCallback() {
			@Override
			public void onStart() {
				onStartHandler(handler);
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
		Gson gson = new Gson();
		// Parsed into a single object, not a list, so the "success" element must be a JSON object.
		ApplyAttacheQuResp applyData = gson.fromJson(baseDataResp.getSuccess(), ApplyAttacheQuResp.class);
		sendHandler(handler, applyData, what);
	}
}
