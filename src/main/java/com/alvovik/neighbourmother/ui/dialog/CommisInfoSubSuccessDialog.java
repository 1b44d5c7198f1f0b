/*
 * Shows a title-less panel from dialog_commis_info_submit_success whose one OK button is handled
 * by CommisInfoSubSuccessClickListener, which gets this fragment and so the sureListener set by
 * setOnSureListener.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;

public class CommisInfoSubSuccessDialog extends DialogFragment {
    private View dialogView;
    private TextView okButton;

    /**
     * Package-private so the click and key listeners in this package can reach it; may be null.
     */
    CommisInfoSubSuccessSureListener sureListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_commis_info_submit_success, null);
        okButton = (TextView) dialogView.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button);

        okButton.setOnClickListener(new CommisInfoSubSuccessClickListener(this));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // Key events on the dialog go to CommisInfoSubSuccessKeyListener along with this fragment.
        dialog.setOnKeyListener(new CommisInfoSubSuccessKeyListener(this));
        return dialog;
    }

    public void setOnSureListener(CommisInfoSubSuccessSureListener listener) {
        sureListener = listener;
    }
}
