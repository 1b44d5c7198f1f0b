/*
 * Runs an Alipay payment and reacts to its outcome. request() starts an AliPayTask thread, which
 * stores the SDK result in payResult and posts AliPayResultRunnable to handler. That runnable then
 * calls handlePayResult on the handler's thread. Each status code shows a toast and starts
 * PayResultService with type 1 or 2. Type 1 also finishes the activity through paySuccessFinish().
 */
package com.alvovik.neighbourmother.business.pay;

import android.content.Intent;
import android.os.Handler;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.response.AliPayResp;
import com.alvovik.neighbourmother.service.PayResultService;
import com.alvovik.neighbourmother.ui.order.user.OrderPayActivity;
import com.alvovik.neighbourmother.util.ToastUtil;

public class AliPayHandler {
	OrderPayActivity activity;
	Handler handler;
	/**
	 * Written by AliPayTask on its own thread and read by the posted runnable; it holds only the
	 * latest result.
	 */
	PayResult payResult;

	public AliPayHandler(OrderPayActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void request(AliPayResp aliPayResp) {
		// A new thread is created on each call, so two overlapping requests share and overwrite
		// payResult.
		new AliPayTask(this, aliPayResp).start();
	}

	/**
	 * 完成支付
	 * 
	 * @param payResult
	 */
	void handlePayResult(PayResult payResult) {
		/**
		 * 判断resultStatus 为“9000”则代表支付成功
		 */
		switch (payResult.getResultStatus()) {
			case "9000":
				ToastUtil.toastLong(activity,
						R.string.order_pay_result_success);
				startPayResultService(1);
				break;
			// 8000 and 6004 show a "being processed" message, yet they take the same type 1 path
			// as 9000 and end the activity as a success.
			case "8000":
				ToastUtil.toastLong(activity,
						R.string.order_pay_result_being_processed);
				startPayResultService(1);
				break;
			case "6004":
				ToastUtil.toastLong(activity,
						R.string.order_pay_result_being_processed);
				startPayResultService(1);
				break;
			// Codes 4000, 5000, 6001 and 6002, and any unlisted code, go through type 2, which
			// leaves the activity open.
			case "4000":
				ToastUtil
						.toastLong(activity, R.string.order_pay_result_failed);
				startPayResultService(2);
				break;
			case "5000":
				ToastUtil.toastLong(activity,
						R.string.order_pay_result_repeat_request);
				startPayResultService(2);
				break;
			case "6001":
				ToastUtil.toastLong(activity,
						R.string.order_pay_result_cancel);
				startPayResultService(2);
				break;
			case "6002":
				ToastUtil.toastLong(activity,
						R.string.order_pay_result_network_error);
				startPayResultService(2);
				break;
			default:
				ToastUtil
						.toastLong(activity, R.string.order_pay_result_failed);
				startPayResultService(2);
				break;
		}
	}

	/**
	 * Only the value 1 selects the success branch; every other value, not just 2, sends type 2 to
	 * the service.
	 */
	private void startPayResultService(int type) {
		switch (type) {
			case 1:
				Intent payResultIntentSuccess = new Intent(activity,
						PayResultService.class);
				payResultIntentSuccess.putExtra(
						PayResultService.INTENT_PAY_RESULT_TYPE, 1);
				activity.startService(payResultIntentSuccess);
				// Called after the service has started, so the result broadcast does not depend on
				// the activity staying alive.
				activity.paySuccessFinish();
				break;
			default:
				Intent payResultIntentOther = new Intent(activity,
						PayResultService.class);
				payResultIntentOther.putExtra(
						PayResultService.INTENT_PAY_RESULT_TYPE, 2);
				activity.startService(payResultIntentOther);
				break;
		}
	}
}
