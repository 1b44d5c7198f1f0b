/*
 * Builds a titled confirmation AlertDialog whose positive and negative buttons each pass this
 * fragment to their listener classes, giving them the DownOrderSureListener set by
 * setDownOrderSureListener.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.neighbourmother.R;

public class DownOrderSureDialog extends DialogFragment {
    DownOrderSureListener sureListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_order_comment_title));
        builder.setMessage(R.string.dialog_order_comment_msg);
        // The positive label comes from R.string.order_comment_star_0; cancellation settings are
        // left at their defaults.
        builder.setPositiveButton(R.string.order_comment_star_0, new DownOrderSureClickListener(this));
        builder.setNegativeButton(R.string.button_cancer, new DownOrderCancelClickListener(this));
        return builder.create();
    }

    public void setDownOrderSureListener(DownOrderSureListener listener) {
        sureListener = listener;
    }
}
