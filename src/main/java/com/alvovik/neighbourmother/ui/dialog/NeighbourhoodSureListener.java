package com.alvovik.neighbourmother.ui.dialog;

/**
 * Callback receiving trimmed, nonempty text from NeighbourhoodClickListener.
 */
public interface NeighbourhoodSureListener {
	public void onSure(String adddetails);
}
