/*
 * Validates the amount and reason fields on click and submits them: the amount must be nonempty
 * and above zero, and the reason nonempty, each failure showing its own long toast and leaving the
 * dialog open. On success it builds a SuperadditionCostReq, passes it to a new
 * SuperadditionCostHttp, then dismisses.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.SuperadditionCostHttp;
import com.alvovik.neighbourmother.business.request.SuperadditionCostReq;
import com.alvovik.neighbourmother.util.ToastUtil;

class OrderSuperadditionCostSubmitListener implements android.view.View.OnClickListener {
	final OrderSuperadditionCostDialog dialog;

	OrderSuperadditionCostSubmitListener(OrderSuperadditionCostDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		String costFinal = dialog.firstInput.getText().toString().trim();
		String causeFinal = dialog.secondInput.getText().toString().trim();
		if (TextUtils.isEmpty(costFinal)) {
			ToastUtil.toastLong(dialog.getActivity(), "请输入追加金额！");
		} else {
			double costFinalDouble = Double.parseDouble(costFinal);
			if (costFinalDouble <= 0) {
				ToastUtil.toastLong(dialog.getActivity(), "追加金额不能为0！");
			} else {
				// Example: input "12.5" becomes 1250.0, still a double; the reason check runs only
				// after this conversion.
				double costFinalDoubleInt = costFinalDouble * 100; // 元为单位*100，即分为单位
				if (TextUtils.isEmpty(causeFinal)) {
					ToastUtil.toastLong(dialog.getActivity(), "请简述追加理由！");
				} else {
					// Arguments are the dialog's context and handler, the charge endpoint, a
					// request from dialog.costText, the reason and the converted amount, then 5
					// and true; the object is not kept.
					new SuperadditionCostHttp(dialog.context, dialog.handler, ApiUrls.ORDER_ADDITIONAL_CHARGE_URL,
							new SuperadditionCostReq(dialog.costText, causeFinal, costFinalDoubleInt), 5, true);
					dialog.dismiss();
				}
			}
		}
	}

}
