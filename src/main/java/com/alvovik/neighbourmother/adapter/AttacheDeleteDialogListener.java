/*
 * Handles the two buttons of the delete dialog opened from an attache order row. It reads and
 * resets the adapter's package-visible deleteMode, handler, activity and deleteDialog fields
 * directly.
 */
package com.alvovik.neighbourmother.adapter;

import android.text.TextUtils;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.UserDeleteOrderHttp;
import com.alvovik.neighbourmother.business.response.AttacheOrderListResp;
import com.alvovik.neighbourmother.ui.dialog.DeleteOrderListener;
import com.alvovik.neighbourmother.util.ToastUtil;

class AttacheDeleteDialogListener implements DeleteOrderListener {
    final AttacheOrderAdapter adapter;
    final AttacheOrderListResp order;

    AttacheDeleteDialogListener(AttacheOrderAdapter adapter, AttacheOrderListResp order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onSure() {
        // An order with no id has nothing to send, so the list only leaves delete mode and
        // redraws. Otherwise a delete request goes to the servant endpoint with the adapter's
        // handler passed along.
        if (TextUtils.isEmpty(order.getOrder_id())) {
            adapter.deleteMode = false;
            adapter.notifyDataSetChanged();
        } else {
            new UserDeleteOrderHttp(adapter.activity, adapter.handler, ApiUrls.ORDER_DELETE_SERVANT_URL, order.getOrder_id(), 3, true);
        }
        adapter.deleteDialog.dismiss();
    }

    public void onCancel() {
        adapter.deleteDialog.dismiss();
        ToastUtil.toastLong(adapter.activity, R.string.cancel_delete);
        adapter.deleteMode = false;
        adapter.notifyDataSetChanged();
    }
}
