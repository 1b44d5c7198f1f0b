/*
 * Loads a list of servants with a GET to a URL supplied by the caller, starting as soon as it is
 * constructed. The isShowProgress flag suppresses only the start notification. The "success"
 * element is parsed into a List of AttacheListResp and handed to the handler with the caller's
 * what code.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.AttacheListResp;
import com.alvovik.neighbourmother.util.LogUtil;

import java.lang.reflect.Type;
import java.util.List;

public class AttacheListHttp extends BaseHttp {
	Handler handler;
	private String url;
	private int what;
	boolean isShowProgress;

	public AttacheListHttp(Context context, Handler handler, String url, int what, boolean isShowProgress) {
		this.context = context;
		this.handler = handler;
		this.url = url;
		this.what = what;
		this.isShowProgress = isShowProgress;
		start();
	}

	private void start() {
		LogUtil.D("url:" + url);
		getHttp().get(url, getLPHttpHeader(context, url), new ResponseCallback() {
			@Override
			public void onStart() {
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
		Gson gson = new Gson();
		// A TypeToken is needed because generic type erasure leaves a plain List.class without its
		// element type, and Gson would then produce untyped maps instead of AttacheListResp
		// objects.
		Type type = new TypeToken<List<AttacheListResp>>() {
		}.getType();
		// The "success" element must be a JSON array for this parse to succeed.
		List<AttacheListResp> attaches = gson.fromJson(baseDataResp.getSuccess(), type);
		sendHandler(handler, attaches, what);
	}
}
