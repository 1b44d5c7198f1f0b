/*
 * Handles taps on the status-3 order list: in delete mode a tap only ends delete mode, otherwise
 * it opens AttacheOrderDetailsActivity for the tapped order.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.neighbourmother.util.LogUtil;

/****************
 * 陪护端 订单管理---已完成订单
 */
class FinishPaymentItemClickListener implements AdapterView.OnItemClickListener {
    final FinishPaymentFragment fragment;

    FinishPaymentItemClickListener(FinishPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 holds no order, so rows map to index position - 1, and position 1 is the
        // first order.
        if (position > 0) {
            if (fragment.deleteMode) {
                fragment.deleteMode = false;
                fragment.adapter.setDelete(fragment.deleteMode);
                fragment.adapter.notifyDataSetChanged();
            } else {
                Intent intent = new Intent(fragment.getParentFragment().getActivity(), AttacheOrderDetailsActivity.class);
                intent.putExtra("INTENT_ATTACHE_ORDER_LIST", fragment.adapter.getDataList().get(position - 1).getOrder_id());
                LogUtil.D("Order_id:" + fragment.adapter.getDataList().get(position - 1).getOrder_id());
                // Request code 3 is not checked; the fragment's onActivityResult reloads on any
                // result.
                fragment.startActivityForResult(intent, 3);
            }
        }
    }
}
