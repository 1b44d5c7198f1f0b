package com.alvovik.neighbourmother.ui.dialog;

/**
 * Callback that receives the clicked index from IsOwnerClickListener.
 */
public interface IsOwnerListener {
	public void isOwner(int which);
}
