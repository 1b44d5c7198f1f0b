/*
 * Asks the user to confirm logging out with a titled AlertDialog; the exit and cancel buttons are
 * each handled by a listener class that receives this fragment.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.neighbourmother.R;

/**
 * 自定义退出登录确认框
 */
public class ExitLoginDialog extends DialogFragment {
    private ExitLoginCompleteListener exitListener; //点击"退出"时候进行的监听，可以外部注册

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_exit_title));
        builder.setPositiveButton(R.string.dialog_button_exit, new ExitLoginClickListener(this));
        builder.setNegativeButton(R.string.dialog_button_cancel, new ExitLoginCancelListener(this));
        return builder.create();
    }

    /**
     * Stores the callback for the exit button, replacing any earlier one; null is accepted.
     */
    public void setOnExitLoginListener(ExitLoginCompleteListener listener) {
        exitListener = listener;
    }
}
