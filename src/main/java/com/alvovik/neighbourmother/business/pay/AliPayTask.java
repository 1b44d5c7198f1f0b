/*
 * Runs the Alipay SDK payment off the handler's thread, since PayTask.pay blocks until the payment
 * flow returns. It then wraps the raw result string in a PayResult and posts a runnable so the
 * outcome is handled on the handler's thread.
 */
package com.alvovik.neighbourmother.business.pay;

import com.alipay.sdk.app.PayTask;
import com.alvovik.neighbourmother.business.response.AliPayResp;
import com.alvovik.neighbourmother.util.LogUtil;

class AliPayTask extends Thread {
	final AliPayHandler owner;
	final AliPayResp resp;

	AliPayTask(AliPayHandler owner, AliPayResp resp) {
		this.owner = owner;
		this.resp = resp;
	}

	public void run() {
		// 构造PayTask 对象
		PayTask alipay = new PayTask(owner.activity);

		// 调用支付接口，获取支付结果
		String result = alipay.pay(resp.getData(), true);

		LogUtil.D("result:" + result);
		// Stored before posting, so the runnable can always see this result when it runs.
		owner.payResult = new PayResult(result);
		owner.handler.post(new AliPayResultRunnable(this));
	}

}
