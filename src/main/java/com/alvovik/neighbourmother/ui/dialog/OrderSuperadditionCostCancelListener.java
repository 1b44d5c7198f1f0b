package com.alvovik.neighbourmother.ui.dialog;

import android.view.View;

/**
 * View click handler that only dismisses its OrderSuperadditionCostDialog, with no callback or
 * request.
 */
class OrderSuperadditionCostCancelListener implements android.view.View.OnClickListener {
	final OrderSuperadditionCostDialog dialog;

	OrderSuperadditionCostCancelListener(OrderSuperadditionCostDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
