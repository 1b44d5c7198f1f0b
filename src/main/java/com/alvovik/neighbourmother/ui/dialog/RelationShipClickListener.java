package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;

/**
 * Dialog item handler that dismisses through the DialogInterface passed in, then passes the
 * clicked index to listener.onRelationShipSure when set.
 */
class RelationShipClickListener implements android.content.DialogInterface.OnClickListener {
	final RelationShipDialog dialog;

	RelationShipClickListener(RelationShipDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		dialogInterface.dismiss();
		if (dialog.listener != null) {
			dialog.listener.onRelationShipSure(which);
		}
	}

}
