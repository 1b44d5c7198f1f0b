/*
 * Dialog button handler whose onClick does nothing, so no DownOrderSureListener callback fires for
 * this button.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;

class DownOrderCancelClickListener implements android.content.DialogInterface.OnClickListener {
	final DownOrderSureDialog dialog;

	DownOrderCancelClickListener(DownOrderSureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		
	}

}
