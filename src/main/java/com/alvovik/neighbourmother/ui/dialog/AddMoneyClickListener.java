/*
 * Dismisses the add-money dialog, then calls its AddMoneySureListener if one was set; without one,
 * a click only closes the dialog.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.view.View;

/**
 * 加钱确认按钮点击监听
 */
class AddMoneyClickListener implements View.OnClickListener {
    final AddMoneyDialog dialog;

    AddMoneyClickListener(AddMoneyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.addMoneyListener != null) {
            dialog.addMoneyListener.onAddMoneySure();
        }
    }
}
