/*
 * Adapts OkHttp's asynchronous Callback to the task's ResponseCallback, running on an OkHttp
 * worker thread and ending each outcome it handles with onEnd.
 */
package com.alvovik.neighbourmother.business.qlhttp.bean;

import java.io.IOException;

import com.alvovik.neighbourmother.util.LogUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class OkHttpResponseHandler implements Callback{
	
	final HttpRequestTask request;
	OkHttpResponseHandler(HttpRequestTask request) {
		this.request = request;
	}
	
	@Override
	public void onFailure(Call call, IOException e) {
		// A network failure passes status 0 and no body, which separates it from HTTP errors that
		// carry the real code.
		request.callback.onFailure(null, 0);
		request.callback.onEnd();
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException {
		LogUtil.D("OKHttp.onResponse");
		// The body is read before the status check, but for non-2xx responses it is dropped and
		// onFailure gets null.
		String responseString = response.body().string();
		if (response.isSuccessful()) {
			request.callback.onSuccess(responseString);
		} else {
			request.callback.onFailure(null, response.code());
		}
		response.body().close();
		request.callback.onEnd();
	}
}
