/*
 * Dialog button handler that dismisses its DownOrderSureDialog first, then calls onDownOrderSure
 * on sureListener when one is set.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;

class DownOrderSureClickListener implements android.content.DialogInterface.OnClickListener {
	final DownOrderSureDialog dialog;

	DownOrderSureClickListener(DownOrderSureDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialog.dismiss();
		if(dialog.sureListener != null){
			dialog.sureListener.onDownOrderSure();
		}
	}

}
