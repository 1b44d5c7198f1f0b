/*
 * Dialog button handler that forwards a click to its CancerOrderDialog's sureListener, if set,
 * ignoring the button index.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;

class CancerOrderClickListener implements android.content.DialogInterface.OnClickListener {
	final CancerOrderDialog dialog;

	CancerOrderClickListener(CancerOrderDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		if(dialog.sureListener != null){
			dialog.sureListener.onCancerSure();
		}
	}

}
