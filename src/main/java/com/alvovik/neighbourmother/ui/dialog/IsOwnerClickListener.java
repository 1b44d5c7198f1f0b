/*
 * Dialog item handler that dismisses through the DialogInterface passed in, then hands the clicked
 * index which unchanged to isOwnerListener, if set.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;

class IsOwnerClickListener implements android.content.DialogInterface.OnClickListener {
	final IsOwnerDialog dialog;

	IsOwnerClickListener(IsOwnerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		if (dialog.isOwnerListener != null) {
			dialog.isOwnerListener.isOwner(which);
		}
	}

}
