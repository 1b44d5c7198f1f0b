package com.alvovik.neighbourmother.ui.dialog;

/**
 * Callback receiving the chosen string from VehicleConditionClickListener.
 */
public interface VehicleConditionSureListener {
	public void onVecoSure(String condition);
}
