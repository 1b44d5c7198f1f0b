package com.alvovik.neighbourmother.ui.dialog;

/**
 * Callback that DownOrderSureClickListener invokes after dismissing its dialog.
 */
public interface DownOrderSureListener {
	public void onDownOrderSure();
}
