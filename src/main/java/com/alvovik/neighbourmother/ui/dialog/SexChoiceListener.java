/*
 * Closes the sex choice dialog on any tap and passes the tapped index to the dialog's SexListener,
 * if one is set.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;

/**
 * 性别单选点击监听
 */
class SexChoiceListener implements DialogInterface.OnClickListener {
    final SexDialog dialog;

    SexChoiceListener(SexDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onSex(i);
        }

    }
}
