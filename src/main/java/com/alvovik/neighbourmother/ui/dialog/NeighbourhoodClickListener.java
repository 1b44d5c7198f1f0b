/*
 * Checks the dialog's input text on click: the text is trimmed, and only nonempty text closes the
 * dialog and reaches sureListener.onSure.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.util.ToastUtil;

class NeighbourhoodClickListener implements android.view.View.OnClickListener {
	final NeighbourhoodDialog dialog;

	NeighbourhoodClickListener(NeighbourhoodDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		String input = dialog.inputView.getText().toString().trim();
		// Whitespace-only input such as "  " trims to empty, so a long toast shows and the dialog
		// stays open.
		if (TextUtils.isEmpty(input)) {
			ToastUtil.toastLong(dialog.getActivity(), R.string.nomeghbourhoodinput);
		} else {
			dialog.dismiss();
			if (dialog.sureListener != null) {
				dialog.sureListener.onSure(input);
			}
		}
	}

}
