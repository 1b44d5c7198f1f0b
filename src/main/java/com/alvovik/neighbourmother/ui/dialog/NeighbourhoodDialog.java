/*
 * Shows a title-less input dialog from dialog_neighbourhood with one confirm button handled by
 * NeighbourhoodClickListener, which receives this fragment and so can read inputView and call the
 * NeighbourhoodSureListener set by setOnSureListener.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.alvovik.neighbourmother.R;

public class NeighbourhoodDialog extends DialogFragment {
    private View dialogView;
    /**
     * Package-private so the click listener can read the typed text.
     */
    EditText inputView;
    private Button sureButton;

    NeighbourhoodSureListener sureListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_neighbourhood, null);
        inputView = (EditText) dialogView.findViewById(R.id.et_dialog_neighbourhood_input);
        sureButton = (Button) dialogView.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button);

        sureButton.setOnClickListener(new NeighbourhoodClickListener(this));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // Back-key cancelling and outside taps are turned off on the Dialog itself.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setOnSureListener(NeighbourhoodSureListener listener) {
        sureListener = listener;
    }
}
