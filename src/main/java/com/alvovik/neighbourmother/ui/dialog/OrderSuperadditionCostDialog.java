/*
 * Collects an extra charge and its reason in a title-less, non-cancellable dialog. The amount
 * field is limited by DecimalInputFilter and watched by SuperaddTextWatcher; the cancel and submit
 * buttons each get a listener class holding this fragment, which lets them read both inputs and
 * the context, handler and cost text supplied through setData.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.helper.DecimalInputFilter;

public class OrderSuperadditionCostDialog extends DialogFragment {
    private SuperaddTextWatcher textWatcher;
    private View dialogView;

    private TextView cancelButton;
    private TextView sureButton;

    EditText firstInput; //加价
    EditText secondInput; //加价原因

    //外部传入数据
    String costText;
    Context context;
    Handler handler;

    public void setData(Context context, Handler handler, String costText) {
        this.context = context;
        this.handler = handler;
        this.costText = costText;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        textWatcher = new SuperaddTextWatcher(this);
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_superaddition_cost, null);
        cancelButton = (TextView) dialogView.findViewById(R.id.tv_order_delete_dialog_cancel);
        sureButton = (TextView) dialogView.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button);

        firstInput = (EditText) dialogView.findViewById(R.id.et_order_supper_add_cost_1);
        secondInput = (EditText) dialogView.findViewById(R.id.et_order_supper_add_cost_2);

        //设置过滤器
        InputFilter[] filters = {new DecimalInputFilter()};
        // setFilters replaces the field's whole filter array, so any filter the layout declares
        // for it no longer applies; the reason field gets neither filter nor watcher.
        firstInput.setFilters(filters);
        firstInput.addTextChangedListener(textWatcher);

        cancelButton.setOnClickListener(new OrderSuperadditionCostCancelListener(this));
        sureButton.setOnClickListener(new OrderSuperadditionCostSubmitListener(this));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // Back key and outside taps do not close it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
