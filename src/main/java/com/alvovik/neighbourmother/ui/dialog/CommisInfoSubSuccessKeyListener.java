package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;
import android.view.KeyEvent;

class CommisInfoSubSuccessKeyListener implements android.content.DialogInterface.OnKeyListener {
	final CommisInfoSubSuccessDialog dialog;

	CommisInfoSubSuccessKeyListener(CommisInfoSubSuccessDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// consume the back key so it does not close the dialog
		if(keyCode == KeyEvent.KEYCODE_BACK){
			return true;
		}
		// Other keys return false and keep default handling; back is consumed on both its down and
		// up events.
		return false;
	}

}
