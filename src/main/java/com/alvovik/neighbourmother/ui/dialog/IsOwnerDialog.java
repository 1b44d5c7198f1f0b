/*
 * Shows the R.array.user_types entries as a single-choice list with the first checked; a tap goes
 * to IsOwnerClickListener, which gets this fragment and so the listener set by
 * setOnIsOwnerListener.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alvovik.neighbourmother.R;

/**
 * 单选对话框
 */
public class IsOwnerDialog extends DialogFragment {
    IsOwnerListener isOwnerListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_title_user_type));

        String[] types = getResources().getStringArray(R.array.user_types);
        // No buttons are added, so picking an item is the only action offered.
        builder.setSingleChoiceItems(types, 0, new IsOwnerClickListener(this));
        return builder.create();
    }

    public void setOnIsOwnerListener(IsOwnerListener listener) {
        isOwnerListener = listener;
    }
}
