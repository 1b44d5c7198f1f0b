/*
 * Holds one request's inputs and turns them into an OkHttp Request that is sent asynchronously.
 * Each constructor stores its arguments and sets requestType to a code from 1 to 8, and
 * buildRequest switches on that code to decide which fields to read. KeyValuePair lists become
 * HTTP headers, HeadParamObj lists become form fields, jsonBody becomes a JSON body or part, and
 * files become multipart parts. run builds the request, calls onStart, then enqueues it with an
 * OkHttpResponseHandler, which reports back through the package-visible callback field.
 */
package com.alvovik.neighbourmother.business.qlhttp.bean;

import java.util.ArrayList;
import java.util.List;

import com.alvovik.neighbourmother.business.qlhttp.OkHttpClientManager;
import com.alvovik.neighbourmother.business.qlhttp.ResponseCallback;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpRequestTask {
	public static final int GET = 0;
	public static final int POST = 1;
	private int method;
	private String url;
	/**
	 * Package-private so OkHttpResponseHandler, in the same package, can invoke the caller's
	 * hooks.
	 */
	ResponseCallback callback;
	private List<KeyValuePair> params;
	// set by each constructor; selects how buildRequest assembles the request
	private int requestType;
	private ArrayList<UpFileObj> files;
	private ArrayList<HeadParamObj> headers;
	private String jsonBody;

	/**
	 * Type 1 sends no data; method picks a bodyless GET or an empty-body POST.
	 */
	public HttpRequestTask(String url,ResponseCallback callback,int method) {
		this.method = method;
		this.url = url;
		this.callback = callback;
		requestType = 1;
	}
	
	public HttpRequestTask(String url,List<KeyValuePair> params,ResponseCallback callback,int method) {
		this.url = url;
		this.callback = callback;
		this.params = params;
		this.method = method;
		requestType = 2;
	}
	
	/**
	 * Type 3 always posts; the list is sent as form fields, not headers.
	 */
	public HttpRequestTask(String url,ArrayList<HeadParamObj> headers , ResponseCallback callback) {
		this.url = url;
		this.callback = callback;
		this.headers = headers;
		requestType = 3;
		method = POST;
	}
	
	

	public HttpRequestTask(String url, String jsonBody, ResponseCallback callback) {
		this.url = url;
		this.callback = callback;
		this.jsonBody = jsonBody;
		requestType = 4;
		method = POST;
	}

	public HttpRequestTask(String url, List<KeyValuePair> params, ArrayList<HeadParamObj> headers, ResponseCallback callback) {
		this.url = url;
		this.callback = callback;
		this.headers = headers;
		this.params = params;
		requestType = 5;
		method = POST;
	}
	
	public HttpRequestTask(String url, List<KeyValuePair> params, String jsonBody, ResponseCallback callback) {
		this.url = url;
		this.callback = callback;
		this.jsonBody = jsonBody;
		this.params = params;
		requestType = 6;
		method = POST;
	}
	
	public HttpRequestTask(String url, List<KeyValuePair> params, ArrayList<HeadParamObj> headers, ArrayList<UpFileObj> fileList, ResponseCallback callback) {
		this.url = url;
		this.files = fileList;
		this.callback = callback;
		this.headers = headers;
		this.params = params;
		requestType = 7;
		method = POST;
	}

	public HttpRequestTask(String url, List<KeyValuePair> params, String jsonBody, ArrayList<UpFileObj> files, ResponseCallback callback) {
		this.url = url;
		this.files = files;
		this.callback = callback;
		this.jsonBody = jsonBody;
		this.params = params;
		requestType = 8;
		method = POST;
	}
	
	public void run() {

		Request httpRequest = this.buildRequest();
		// buildRequest returns null when no case matches, for example type 1 or 2 with a method
		// other than GET or POST; then nothing is sent and no callback fires, not even onStart.
		if (httpRequest != null) {
			callback.onStart();
			// enqueue is asynchronous, so run returns at once, and the handler's callbacks later
			// run on an OkHttp worker thread rather than on the caller's thread.
			OkHttpClientManager.getInstace().newBuilder().build().newCall(httpRequest).enqueue(new OkHttpResponseHandler(this));
		}
	}
	
	private Request buildRequest() {

		Request httpRequest = null;
		switch (requestType) {

			case 1:
				switch (method) {
					case GET:
						httpRequest = new Request.Builder().url(this.url).get().build();
						break;
					case POST:
						// OkHttp rejects a POST without a request body, so an empty byte array
						// stands in as the body.
						httpRequest = new Request.Builder().url(this.url).post(RequestBody.create(null, new byte[0])).build();
						break;
					default:
						break;
				}
				break;

			case 2:

				Headers.Builder needHeader = new Headers.Builder();

				// Headers.Builder.add keeps duplicate names as separate header lines; a null
				// params list throws NullPointerException here, before onStart.
				for (KeyValuePair kv : params) {
					needHeader.add(kv.getKey(), kv.getValue());
				}
				switch (method) {
					case GET:
						httpRequest = new Request.Builder().url(this.url).get().headers(needHeader.build()).build();
						break;
					case POST:
						httpRequest = new Request.Builder().url(this.url).post(RequestBody.create(null, new byte[0])).headers(needHeader.build()).build();
						break;
					default:
						break;
				}
				break;

			case 3:{
				// FormBody url-encodes each field and sends the application/x-www-form-urlencoded
				// content type.
				FormBody.Builder formBuilder = new FormBody.Builder();

				for (HeadParamObj field:headers){
					formBuilder.add(field.getName(), field.getValue());
				}

				httpRequest = new Request.Builder().url(this.url).post(formBuilder.build()).build();
				break;}

			case 4:{
				httpRequest = new Request.Builder().url(this.url).post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody)).build();
				break;}

			case 5:{
				Headers.Builder header = new Headers.Builder();

				for (KeyValuePair kv : params) {
					header.add(kv.getKey(), kv.getValue());
				}

				FormBody.Builder formBuilder = new FormBody.Builder();

				for (HeadParamObj field:headers){
					formBuilder.add(field.getName(), field.getValue());
				}

				httpRequest = new Request.Builder().url(this.url).post(formBuilder.build()).headers(header.build()).build();
				break;}

			case 6:{
				Headers.Builder header = new Headers.Builder();

				for (KeyValuePair item:params) {
					header.add(item.getKey(), item.getValue());
				}

				httpRequest = new Request.Builder().url(this.url).post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody)).headers(header.build()).build();

				break;}

			case 7:{
				MultipartBody.Builder multipartBody = new MultipartBody.Builder();

				// Without FORM the builder defaults to multipart/mixed; FORM makes it
				// multipart/form-data.
				multipartBody.setType(MultipartBody.FORM);

				for (UpFileObj file:files){
					// The key serves as both the field name and the filename; the null media type
					// leaves the part without a Content-Type, and the file is read only when the
					// body is written.
					multipartBody.addFormDataPart(file.getKey(), file.getKey(), RequestBody.create(null, file.getFile()));
				}

				Headers.Builder header = new Headers.Builder();

				for (KeyValuePair item:params) {
					header.add(item.getKey(), item.getValue());
				}

				httpRequest = new Request.Builder().url(this.url).post(multipartBody.build()).headers(header.build()).build();
				break;}

			case 8:{
				MultipartBody.Builder multipartBody = new MultipartBody.Builder();
				multipartBody.setType(MultipartBody.FORM);

				for (UpFileObj file:files){
					multipartBody.addFormDataPart(file.getKey(), file.getKey(), RequestBody.create(null, file.getFile()));
				}
				// addPart without headers adds the JSON as an unnamed part after every file,
				// carrying only its Content-Type.
				multipartBody.addPart(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody));

				Headers.Builder header = new Headers.Builder();

				for (KeyValuePair item:params) {
					header.add(item.getKey(), item.getValue());
				}

				httpRequest = new Request.Builder().url(this.url).post(multipartBody.build()).headers(header.build()).build();
				break;}

			default:
				break;
		}

		// Null here means no case matched, and run then skips the call.
		return httpRequest;
	}





}
