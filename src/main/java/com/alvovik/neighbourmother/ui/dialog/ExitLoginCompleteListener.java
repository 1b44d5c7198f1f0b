package com.alvovik.neighbourmother.ui.dialog;

/**
 * Callback contract with one no-argument method, onExitLoginComplete.
 */
public interface ExitLoginCompleteListener {
	public void onExitLoginComplete();
}
