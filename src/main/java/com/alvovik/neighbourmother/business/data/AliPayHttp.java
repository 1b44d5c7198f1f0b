/*
 * Requests Alipay payment data for an order. The constructor stores its arguments and immediately
 * posts the order request as JSON to PAY_URL. The network callbacks are forwarded to BaseHttp's
 * start, failure and success helpers. getData turns the "success" part of the response envelope
 * into an AliPayResp and sends it to the handler under the caller's what code.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.OrderPayReq;
import com.alvovik.neighbourmother.business.response.AliPayResp;
import com.alvovik.neighbourmother.util.LogUtil;

/**
 * @ClassName: AliPayHttp
 * @Description: 获取支付宝支付数据
 */
public class AliPayHttp extends BaseHttp {
	Handler handler;
	private String url = ApiUrls.PAY_URL;
	private OrderPayReq orderPayReq;
	private int what;

	public AliPayHttp(Context context, Handler handler, OrderPayReq orderPayReq, int what) {
		this.context = context;
		this.handler = handler;
		this.orderPayReq = orderPayReq;
		this.what = what;
		// start() runs inside the constructor, so every field it reads must already be assigned
		// above this call.
		start();
	}

	private void start() {
		// This sets the platform on the caller's own request object before it is serialized, so
		// the caller sees the change as well.
		orderPayReq.setPay_platform(2);
		Gson gson = new Gson();
		final String param = gson.toJson(orderPayReq);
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
		// Only the "success" element of the envelope is parsed; its JSON shape must match
		// AliPayResp.
		AliPayResp aliPayResp = gson.fromJson(baseDataResp.getSuccess(), AliPayResp.class);
		sendHandler(handler, aliPayResp, what);
	}
}
