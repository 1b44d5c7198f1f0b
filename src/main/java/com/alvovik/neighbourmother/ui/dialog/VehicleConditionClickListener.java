/*
 * Dialog item handler that dismisses, then passes items[which] to listener.onVecoSure; items must
 * match the dialog's listed entries or the index picks the wrong string.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;

class VehicleConditionClickListener implements android.content.DialogInterface.OnClickListener {
	final VehicleConditionDialog dialog;
	final String[] items;

	VehicleConditionClickListener(VehicleConditionDialog dialog, String[] items) {
		this.dialog = dialog;
		this.items = items;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onVecoSure(items[which]);
		}
	}

}
