/*
 * Deletes an order by posting {orderId} as an OrderDeleteReq to a URL chosen by the caller. The
 * request starts inside the constructor. The isShowProgress flag controls only the start
 * notification. Failure and success are always forwarded to the handler.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.OrderDeleteReq;
import com.alvovik.neighbourmother.util.LogUtil;

public class AttacheDeleteOrderHttp extends BaseHttp {
	Handler handler;
	private String url;
	private String orderId;
	private int what;
	boolean isShowProgress;

	public AttacheDeleteOrderHttp(Context context, Handler handler, String url, String orderId, int what, boolean isShowProgress) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.what = what;
		this.isShowProgress = isShowProgress;
		this.orderId = orderId;
		start();
	}

	private void start() {
		Gson gson = new Gson();
		final String param = gson.toJson(new OrderDeleteReq(orderId));
		LogUtil.D("url:" + url);
		LogUtil.D("params:" + param);
		getHttp().post(url, getLPHttpHeader(context, url), param, new ResponseCallback() {
			@Override
			public void onStart() {
				// When isShowProgress is false, the start signal is skipped, but a failure still
				// reaches onFailureHandler.
				if (isShowProgress)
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
		// The server's data is ignored and a null payload is sent, so receivers must rely only on
		// the what code to learn that the delete succeeded.
		sendHandler(handler, null, what);
	}
}
