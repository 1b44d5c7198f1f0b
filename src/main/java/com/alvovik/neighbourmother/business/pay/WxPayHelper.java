/*
 * Creates the WeChat API object with the app id and registers it at once, so it is ready for
 * sendPayReq. wxhasUser is the check to make before sendPayReq, which passes on the OrderPayResp
 * fields from the pay request.
 */
package com.alvovik.neighbourmother.business.pay;

import android.app.Activity;
import android.content.Context;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.response.OrderPayResp;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat app pay: registers the app id and hands the server's pay parameters to WeChat. The result
 * comes back to the WeChat pay entry activity.
 */
public class WxPayHelper {
	// The lowest WeChat API level that supports pay, as OrderPayActivity checks it.
	private static final int PAY_SUPPORTED_API = 570425345;
	final Activity activity;
	final IWXAPI api;

	public WxPayHelper(Context context, Activity activity) {
		this.activity = activity;
		api = WXAPIFactory.createWXAPI(context, WxConfig.WX_APP_ID);
		// Registration must come before any request is sent.
		api.registerApp(WxConfig.WX_APP_ID);
	}

	/**
	 * True when WeChat is installed and can pay; otherwise says so in a toast.
	 */
	public boolean wxhasUser() {
		// Both conditions are needed, because an installed WeChat whose API level is below the
		// constant cannot pay.
		boolean canPay = api.isWXAppInstalled() && api.getWXAppSupportAPI() >= PAY_SUPPORTED_API;
		if (!canPay) {
			ToastUtil.toastLong(activity, R.string.wechat_pay_unsupported);
		}
		return canPay;
	}

	public void sendPayReq(OrderPayResp resp) {
		PayReq req = new PayReq();
		req.appId = WxConfig.WX_APP_ID;
		req.partnerId = resp.getPartnerid();
		req.prepayId = resp.getPrepayid();
		req.packageValue = resp.getPackageValue();
		req.nonceStr = resp.getNoncestr();
		req.timeStamp = resp.getTimestamp();
		req.sign = resp.getSign();
		// sendReq only reports whether the request was handed to WeChat; the value is logged, not
		// returned.
		LogUtil.D("sendPayReq:" + api.sendReq(req));
	}
}
