/*
 * Serializes the request with Gson and posts it at once, with the header built for the same URL.
 * The three callback stages go straight to BaseHttp's helpers, which call getData on a success
 * reply. No object is parsed from that reply, so the handler gets a null obj.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.request.OrderUploadImageReq;
import com.alvovik.neighbourmother.util.LogUtil;

/**
 * POSTs a service record to orderUploadImage as soon as it is constructed: START always, then what
 * with a null obj on code 1, otherwise a BaseHttp status with the message.
 */
public class OrderUploadImageHttp extends BaseHttp {
	Handler handler;
	private int what;

	public OrderUploadImageHttp(Context context, Handler handler, OrderUploadImageReq orderUploadImageReq, int what) {
		this.context = context;
		this.handler = handler;
		this.what = what;
		String param = new Gson().toJson(orderUploadImageReq);
		LogUtil.D("params:" + param);
		getHttp().post(ApiUrls.ORDER_UPLOAD_IMAGE_URL, getLPHttpHeader(context, ApiUrls.ORDER_UPLOAD_IMAGE_URL), param,
				new ResponseCallback() {
					@Override
					public void onStart() {
						// Unlike the classes that take isShowProgress, this one sends START for
						// every upload.
						onStartHandler(handler);
					}

					@Override
					public void onFailure(String s, int errorNo) {
						onFailureHandler(context, handler, s, errorNo);
					}

					@Override
					public void onSuccess(String s) {
						onSuccessHandler(context, handler, s);
					}
				});
	}

	@Override
	void getData(Handler handler, BaseDataResp resp) {
		// The reply payload is ignored.
		sendHandler(handler, null, what);
	}
}
