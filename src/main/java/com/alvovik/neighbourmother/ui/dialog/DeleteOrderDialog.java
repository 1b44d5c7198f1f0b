/*
 * Shows a title-less delete confirmation from dialog_order_delete with cancel and confirm buttons,
 * each handled by its own listener class that receives this fragment. The confirm path reaches the
 * DeleteOrderListener stored by setOnSureListener through the package-private sureListener field.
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

public class DeleteOrderDialog extends DialogFragment {
    private TextView cancelButton;
    private TextView sureButton;

    private View dialogView;

    DeleteOrderListener sureListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_delete, null);
        cancelButton = (TextView) dialogView.findViewById(R.id.tv_order_delete_dialog_cancel);
        sureButton = (TextView) dialogView.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button);

        cancelButton.setOnClickListener(new DeleteOrderCancelClickListener(this));
        sureButton.setOnClickListener(new DeleteOrderSureClickListener(this));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // Set on the fragment, so the back key does not close it; with outside taps also ignored,
        // closing is left to the two button listeners.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setOnSureListener(DeleteOrderListener listener) {
        sureListener = listener;
    }
}
