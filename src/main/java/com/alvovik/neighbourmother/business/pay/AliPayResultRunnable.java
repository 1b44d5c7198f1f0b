/*
 * Carries a finished Alipay result back to the handler's thread: it reads the payResult that
 * AliPayTask stored, passes it to handlePayResult, and then closes the activity's progress dialog.
 */
package com.alvovik.neighbourmother.business.pay;

import com.alvovik.neighbourmother.util.LogUtil;

class AliPayResultRunnable implements Runnable {
	final AliPayTask task;

	AliPayResultRunnable(AliPayTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		LogUtil.D("resultInfo:" + task.owner.payResult.getResult());
		task.owner.handlePayResult(task.owner.payResult);
		// The dialog closes only after handling, including after paySuccessFinish() on the success
		// path.
		task.owner.activity.closeProgressDialog();
	}
}
