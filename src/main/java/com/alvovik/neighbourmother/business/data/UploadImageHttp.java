/*
 * Uploads a list of files to the fixed FILE_UPLOAD_URL when constructed and reports the outcome
 * through a Handler. The constructor saves its arguments and calls start. start builds headers for
 * that URL and passes the file list, plus an empty list of extra header parameters, to the HTTP
 * helper's fileUpload. Callbacks go to BaseHttp's start, success and failure handlers. getData
 * reads the success payload as a JSON array of strings and sends it with the caller's what.
 */
package com.alvovik.neighbourmother.business.data;

import android.content.Context;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;
import com.alvovik.neighbourmother.business.qlhttp.bean.HeadParamObj;
import com.alvovik.neighbourmother.business.qlhttp.bean.UpFileObj;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.ArrayList;

public class UploadImageHttp extends BaseHttp {
	public static final String TAG = UploadImageHttp.class.getSimpleName();
	private ArrayList<UpFileObj> upFileObjs;
	boolean isShowProgress;
	Handler handler;
	private int what;

	public UploadImageHttp(Context context, Handler handler, ArrayList<UpFileObj> upFileObjs, boolean isShowProgress, int what) {
		this.context = context;
		this.handler = handler;
		this.upFileObjs = upFileObjs;
		this.isShowProgress = isShowProgress;
		this.what = what;
		start();
	}

	private void start() {
		LogUtil.D("url:" + ApiUrls.FILE_UPLOAD_URL+upFileObjs.toString());
		// This list stays empty, so no header parameters are sent beyond those from
		// getLPHttpHeader.
		ArrayList<HeadParamObj> headParams = new ArrayList<HeadParamObj>();

		getHttp().fileUpload(
				ApiUrls.FILE_UPLOAD_URL,
				getLPHttpHeader(context, ApiUrls.FILE_UPLOAD_URL),
				headParams,
				upFileObjs,
				new ResponseCallback() {
					@Override
					public void onStart() {
						if (isShowProgress) {
							onStartHandler(handler);
						}
					}

					@Override
					public void onSuccess(String s) {
						onSuccessHandler(context, handler, s);
					}

					@Override
					public void onFailure(String s, int errorNo) {
						LogUtil.D("onFailure:"+errorNo);
						LogUtil.D("onFailure:"+s);
						onFailureHandler(context, handler, s, errorNo);
					}
				});
	}

	@Override
	void getData(Handler handler, BaseDataResp resp) {
		LogUtil.D(resp.getSuccess().toString());
		// The TypeToken fixes the target as String[], so a reply such as ["a.jpg","b.jpg"] arrives
		// as a two-element array.
		String[] data = new Gson().fromJson(resp.getSuccess(), new TypeToken<String[]>() {
		}.getType());
		sendHandler(handler, data, what);
	}
}
