/*
 * Shows a non-cancellable dialog with an order's extra amount and reason, read from an
 * OrderDetailResp in the fragment arguments. Its one confirm button goes to AddMoneyClickListener,
 * which closes the dialog and calls the listener stored by setOnAddMoneyListener.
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
import com.alvovik.neighbourmother.business.response.OrderDetailResp;

import java.text.DecimalFormat;

public class AddMoneyDialog extends DialogFragment {
    private TextView moneyView;
    private TextView reasonView;
    private TextView confirmButton;

    private OrderDetailResp orderDetail;

    private View dialogView;
    /**
     * Package-private so AddMoneyClickListener can read it; may stay null.
     */
    AddMoneySureListener addMoneyListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The arguments must hold an OrderDetailResp under this key with a non-null order, or the
        // lines below throw.
        orderDetail = (OrderDetailResp) getArguments().getSerializable("INTENT_ORDER_DETAIL_OBJ");

        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_beyond, null);

        moneyView = (TextView) dialogView.findViewById(R.id.tv_order_beyond_money);
        reasonView = (TextView) dialogView.findViewById(R.id.tv_order_beyond_reason);
        confirmButton = (TextView) dialogView.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button);
        //加钱金额/100 保留俩位小数点
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // The amount is kept in hundredths: 1250 divided by 100f and formatted with two fixed
        // decimals gives 12.50, and 5 gives 0.05.
        moneyView.setText(decimalFormat.format(orderDetail.getOrder().getAdditional_money() / 100f));

        reasonView.setText(orderDetail.getOrder().getAdditional_reason());
        confirmButton.setOnClickListener(new AddMoneyClickListener(this));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // The back key and outside taps cannot close it, so the confirm button is the way out.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public void setOnAddMoneyListener(AddMoneySureListener listener) {
        addMoneyListener = listener;
    }
}
