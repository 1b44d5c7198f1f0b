package com.alvovik.neighbourmother.ui.dialog;

/**
 * Callback that CancerOrderClickListener invokes from a dialog button click.
 */
public interface CancerOrderSureListener {
	public void onCancerSure();
}
