/*
 * View click handler that dismisses its CommisInfoSubSuccessDialog first, even with no listener,
 * then calls sureListener.onSure when set.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.view.View;

class CommisInfoSubSuccessClickListener implements android.view.View.OnClickListener {
	final CommisInfoSubSuccessDialog dialog;

	CommisInfoSubSuccessClickListener(CommisInfoSubSuccessDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		if(dialog.sureListener != null){
			dialog.sureListener.onSure();
		}
	}

}
