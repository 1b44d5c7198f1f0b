/*
 * Callback told of a new enabled state; DowOrSerAdapter calls it only when disabling.
 */
package com.alvovik.neighbourmother.adapter;

public interface CheckEnableListener{
	 public void onCheck(boolean enable);
}
