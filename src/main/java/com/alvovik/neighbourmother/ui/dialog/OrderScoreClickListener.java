/*
 * Checks the dialog's rating bar on click: under one star shows a hint toast and keeps the dialog
 * open; otherwise it dismisses and reports the score.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.view.View;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.util.ToastUtil;

class OrderScoreClickListener implements android.view.View.OnClickListener {
	final OrderScoreDialog dialog;

	OrderScoreClickListener(OrderScoreDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		if(dialog.ratingBar.getRating() < 1){
			ToastUtil.toastLong(dialog.getActivity(), R.string.orderscorehint);
		}else{
			dialog.dismiss();
			if(dialog.scoreListener != null){
				// The cast drops any fraction, so 3.5 stars gives 3; the check above keeps it at
				// least 1.
				dialog.scoreListener.onSure((int)dialog.ratingBar.getRating());
			}
		}
	}

}
