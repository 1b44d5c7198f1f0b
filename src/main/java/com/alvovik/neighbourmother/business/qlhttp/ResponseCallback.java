/*
 * No-op base callback; subclasses override hooks: onStart, then onSuccess or onFailure, then
 * onEnd.
 */
package com.alvovik.neighbourmother.business.qlhttp;

public class ResponseCallback {
	
	public void onStart() {
	}
	
	public void onSuccess(String responseString) {
	}
	
	public void onFailure(String responseString,int statusCode) {
	}
	
	public void onEnd() {
	}
	

}
