/*
 * Deletes an order by POSTing JSON built from an OrderDeleteReq that holds the order id, starting
 * as soon as it is constructed. start builds the body, logs the URL and body, and sends the POST
 * with headers from getLPHttpHeader. The callbacks feed BaseHttp's start, failure and success
 * handlers, and the start handler runs only when isShowProgress is true. getData answers with the
 * stored orderId rather than with parsed reply data.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.OrderDeleteReq;
import com.alvovik.neighbourmother.util.LogUtil;

public class UserDeleteOrderHttp extends BaseHttp {
	private String url;
	private int what;
	boolean isShowProgress;
	Handler handler;
	private String orderId;

	public UserDeleteOrderHttp(Context context, Handler handler, String url, String orderId, int what, boolean isShowProgress) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.what = what;
		this.isShowProgress = isShowProgress;
		this.orderId = orderId;
		// orderId must be assigned before this call, since start serialises it straight away.
		start();
	}

	private void start() {
		String param = new Gson().toJson(new OrderDeleteReq(orderId));
		LogUtil.D("url:" + url);
		LogUtil.D("params:" + param);
		getHttp().post(
				url,
				getLPHttpHeader(context, url),
				param,
				new ResponseCallback() {
					@Override
					public void onStart() {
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
		// The reply body is not parsed. Receivers get what with the deleted order's id, so they can
		// drop that row.
		sendHandler(handler, orderId, what);
	}
}
