package com.alvovik.neighbourmother.ui.dialog;

/**
 * Callback that CommisInfoSubSuccessClickListener invokes after dismissing its dialog.
 */
public interface CommisInfoSubSuccessSureListener {
	public void onSure();
}
