/*
 * Fetches one servant's details with a GET to SERVANT_URL, passing the given id as a query
 * parameter. The request starts inside the constructor. The "success" element is parsed into an
 * AttacheDetailResp and sent to the handler with the caller's what code.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.response.AttacheDetailResp;
import com.alvovik.neighbourmother.util.LogUtil;

public class AttacheDetailHttp extends BaseHttp {
	Handler handler;
	private String id;
	private int what;

	public AttacheDetailHttp(Context context, Handler handler, String id, int what) {
		this.context = context;
		this.handler = handler;
		this.id = id;
		this.what = what;
		start();
	}

	private void start() {
		// The id is concatenated as-is, with no encoding, so id "42" gives SERVANT_URL + "?id=42";
		// a null id would produce "?id=null".
		String url = ApiUrls.SERVANT_URL + "?id=" + id;
		LogUtil.D("url:" + url);
		// The header is built from the full URL including the query string.
		getHttp().get(url, getLPHttpHeader(context, url), new ResponseCallback() {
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
		AttacheDetailResp attacheDetail = gson.fromJson(baseDataResp.getSuccess(), AttacheDetailResp.class);
		sendHandler(handler, attacheDetail, what);
	}
}
