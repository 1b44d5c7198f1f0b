/*
 * Handles a tap on a row of the finished-order list. In delete mode the tap only turns delete mode
 * off on the fragment and its adapter and redraws the list. Otherwise it opens DownOrderActivity
 * for the tapped order with request code 1. It reads and writes the fragment's deleteMode and
 * adapter directly.
 */
package com.alvovik.neighbourmother.ui.order.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.neighbourmother.ui.home.DownOrderActivity;

import java.io.Serializable;

class FinishPaymentItemClickListener implements AdapterView.OnItemClickListener {
    final FinishPaymentFragment fragment;

    FinishPaymentItemClickListener(FinishPaymentFragment fragment) {
        this.fragment = fragment;

    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        if (fragment.deleteMode) {
            fragment.deleteMode = false;
            fragment.adapter.setDelete(fragment.deleteMode);
            fragment.adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(fragment.getActivity(), DownOrderActivity.class);
            intent.putExtra("INTENT_TO_DOWN_ORDER", 2);
            // List position 1 is the first order, so the position is shifted down by one before it
            // indexes the data list.
            intent.putExtra("INTENT_ORDER_ITEM_OBJ", (Serializable) fragment.adapter.getDataList().get(index-1));
            fragment.startActivityForResult(intent, 1);

        }
    }
}
