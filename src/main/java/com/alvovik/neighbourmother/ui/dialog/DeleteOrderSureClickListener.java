/*
 * View click handler that calls onSure on the DeleteOrderDialog's sureListener when set; dismissal
 * is not done here.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.view.View;

class DeleteOrderSureClickListener implements android.view.View.OnClickListener {
	final DeleteOrderDialog dialog;

	DeleteOrderSureClickListener(DeleteOrderDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if(dialog.sureListener != null){
			dialog.sureListener.onSure();
		}
	}

}
