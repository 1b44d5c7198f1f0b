/*
 * Dialog button handler for ExitLoginDialog whose onClick does nothing, so no logout steps run.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;

class ExitLoginCancelListener implements android.content.DialogInterface.OnClickListener {
	final ExitLoginDialog dialog;

	ExitLoginCancelListener(ExitLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		
	}

}
