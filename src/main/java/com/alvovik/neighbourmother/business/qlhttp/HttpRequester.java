/*
 * Each overload wraps its arguments in an HttpRequestTask and calls run on it, which builds an
 * OkHttp request and enqueues it, so every method returns before any response and results arrive
 * only through the ResponseCallback. The overload chosen fixes the request shape: a bodyless GET
 * or empty POST, a url-encoded form, a JSON string body, or a multipart upload. Across these
 * overloads, KeyValuePair lists are sent as HTTP request headers, not as query or form parameters,
 * while HeadParamObj lists become form fields.
 */
package com.alvovik.neighbourmother.business.qlhttp;

import com.alvovik.neighbourmother.business.qlhttp.bean.HeadParamObj;
import com.alvovik.neighbourmother.business.qlhttp.bean.HttpRequestTask;
import com.alvovik.neighbourmother.business.qlhttp.bean.KeyValuePair;
import com.alvovik.neighbourmother.business.qlhttp.bean.UpFileObj;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HttpRequester {

	public void get(String url, ResponseCallback callback) {
		HttpRequestTask task = new HttpRequestTask(url,callback,HttpRequestTask.GET);
		task.run();
	}
	
	/**
	 * Each pair in params becomes a request header on the GET; a null list throws
	 * NullPointerException when the task builds the request.
	 */
	public void get(String url,List<KeyValuePair> params, ResponseCallback callback) {
		HttpRequestTask task = new HttpRequestTask(url,params,callback,HttpRequestTask.GET);
		task.run();
	}	


	public void post(String url,  ResponseCallback callback) {
		HttpRequestTask task = new HttpRequestTask(url,callback,HttpRequestTask.POST);
		task.run();
	}
	
	/**
	 * The HeadParamObj names and values become url-encoded form fields of the POST body.
	 */
	public void post(String url, ArrayList<HeadParamObj> params , ResponseCallback callback) {
		HttpRequestTask task = new HttpRequestTask(url,params,callback);
		task.run();
	}
 
	public void post(String url, String jsonBody, ResponseCallback callback) {
		HttpRequestTask task = new HttpRequestTask(url,jsonBody,callback);
		task.run();
	}	


	public void post(String url,List<KeyValuePair> params, ResponseCallback callback) {
		HttpRequestTask task = new HttpRequestTask(url,params, callback, HttpRequestTask.POST);
		task.run();
	}
	
	/**
	 * Here params become request headers and headers become the form body fields.
	 */
	public void post(String url,List<KeyValuePair> params, ArrayList<HeadParamObj> headers , ResponseCallback callback) {
		HttpRequestTask task = new HttpRequestTask(url,params,headers , callback);
		task.run();
	}

	public void post(String url,List<KeyValuePair> params, String jsonBody, ResponseCallback callback) {
		HttpRequestTask task = new HttpRequestTask(url,params, jsonBody, callback);
		task.run();
	}


	/**
	 * Each UpFileObj becomes one multipart/form-data part, and params become request headers.
	 */
	public void fileUpload(String url, List<KeyValuePair> params, ArrayList<HeadParamObj> header, ArrayList<UpFileObj> fileList, ResponseCallback callback) {
		LogUtil.D("fileUploadfileUpload:FORM");
		HttpRequestTask task = new HttpRequestTask(url,params, header, fileList, callback);
		task.run();
	}		
	
	/**
	 * The JSON string is added as an extra multipart part after all file parts.
	 */
	public void fileUpload(String url, List<KeyValuePair> params, String jsonObj, ArrayList<UpFileObj> fileList, ResponseCallback callback) {
		
		HttpRequestTask task = new HttpRequestTask(url,params, jsonObj, fileList, callback);
		task.run();
	}	
	
	
}
