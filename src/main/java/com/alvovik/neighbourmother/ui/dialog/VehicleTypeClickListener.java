/*
 * Dialog item handler that dismisses, then passes types[which] to listener.onVetySure; types must
 * match the dialog's listed entries or the index picks the wrong string.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;

class VehicleTypeClickListener implements android.content.DialogInterface.OnClickListener {
	final VehicleTypeDialog dialog;
	final String[] types;

	VehicleTypeClickListener(VehicleTypeDialog dialog, String[] types) {
		this.dialog = dialog;
		this.types = types;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onVetySure(types[which]);
		}
	}

}
