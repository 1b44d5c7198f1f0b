package com.alvovik.neighbourmother.ui.dialog;

/**
 * Callback pair fired by the delete-order sure and cancel click handlers.
 */
public interface DeleteOrderListener {
	public void onSure();
	
	public void onCancel();
}
