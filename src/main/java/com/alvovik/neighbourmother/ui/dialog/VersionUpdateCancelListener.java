/*
 * Dialog button handler for VersionUpdateDialog whose onClick does nothing, so no download starts.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;

class VersionUpdateCancelListener implements android.content.DialogInterface.OnClickListener {
	final VersionUpdateDialog dialog;

	VersionUpdateCancelListener(VersionUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {

	}
}
