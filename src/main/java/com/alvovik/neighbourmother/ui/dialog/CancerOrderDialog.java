/*
 * Asks for confirmation with a message and two buttons; the positive button runs
 * CancerOrderClickListener with this fragment so it can reach sureListener, while the negative
 * button has no listener and only closes the dialog.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.neighbourmother.R;

public class CancerOrderDialog extends DialogFragment {
    /**
     * Package-private for CancerOrderClickListener; set through setOnSureListener.
     */
    CancerOrderSureListener sureListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.order_cancer_message);
        builder.setPositiveButton(R.string.button_sure, new CancerOrderClickListener(this));
        builder.setNegativeButton(R.string.cancer, null);
        builder.setCancelable(false);
        return builder.create();
    }

    public void setOnSureListener(CancerOrderSureListener listener) {
        sureListener = listener;
    }
}
