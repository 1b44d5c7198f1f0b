/*
 * Answers the delete dialog of an order row in OrderListAdapter, sending confirmed deletes to the
 * user endpoint instead of the servant one.
 */
package com.alvovik.neighbourmother.adapter;

import android.text.TextUtils;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.UserDeleteOrderHttp;
import com.alvovik.neighbourmother.business.response.UserOrderListResp;
import com.alvovik.neighbourmother.ui.dialog.DeleteOrderListener;
import com.alvovik.neighbourmother.util.ToastUtil;

class UserDeleteDialogListener implements DeleteOrderListener {
    final OrderListAdapter adapter;
    final UserOrderListResp order;

    UserDeleteDialogListener(OrderListAdapter adapter, UserOrderListResp order) {
        this.adapter = adapter;
        this.order = order;
    }

    public void onSure() {
        // An order without an id only ends delete mode and redraws. With an id, the delete request
        // is sent with the adapter's handler. The dialog is dismissed either way.
        if (TextUtils.isEmpty(order.getOrder_id())) {
            adapter.deleteMode = false;
            adapter.notifyDataSetChanged();
        } else {
            new UserDeleteOrderHttp(adapter.activity, adapter.handler, ApiUrls.ORDER_DELETE_USER_URL, order.getOrder_id(), 3, true);
        }
        adapter.deleteDialog.dismiss();
    }

    /**
     * Cancel closes the dialog, shows a toast and leaves delete mode, so the overlays disappear on
     * redraw.
     */
    public void onCancel() {
        adapter.deleteDialog.dismiss();
        ToastUtil.toastLong(adapter.activity, R.string.cancel_delete);
        adapter.deleteMode = false;
        adapter.notifyDataSetChanged();
    }
}
