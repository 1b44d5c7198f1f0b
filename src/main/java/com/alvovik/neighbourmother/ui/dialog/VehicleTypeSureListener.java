package com.alvovik.neighbourmother.ui.dialog;

/**
 * Callback receiving the chosen string from VehicleTypeClickListener.
 */
public interface VehicleTypeSureListener {
	public void onVetySure(String type);
}
