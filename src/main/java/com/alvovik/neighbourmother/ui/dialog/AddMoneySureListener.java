/*
 * Callback contract with one no-argument method, onAddMoneySure.
 */
package com.alvovik.neighbourmother.ui.dialog;

public interface AddMoneySureListener {
    public void onAddMoneySure();
}
