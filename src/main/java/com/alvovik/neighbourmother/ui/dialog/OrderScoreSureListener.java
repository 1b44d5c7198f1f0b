package com.alvovik.neighbourmother.ui.dialog;

/**
 * Callback receiving an integer score of at least 1.
 */
public interface OrderScoreSureListener {
	public void onSure(int score);
}
