/*
 * Handles a tap on a row of the waiting-payment list. In delete mode the tap only turns delete
 * mode off, sets OrderFragment.normalMode to false and redraws. Otherwise it opens
 * DownOrderActivity for the order with request code 1, and a RESULT_REFRESH from that screen makes
 * the fragment reload.
 */
package com.alvovik.neighbourmother.ui.order.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.neighbourmother.ui.home.DownOrderActivity;

import java.io.Serializable;

class WaitPaymentItemClickListener implements AdapterView.OnItemClickListener{
    final WaitPaymentFragment fragment;

    WaitPaymentItemClickListener(WaitPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        if (fragment.deleteMode) {
            fragment.deleteMode = false;
            fragment.adapter.setDelete(fragment.deleteMode);
            OrderFragment.normalMode = false;
            fragment.adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent(fragment.getActivity(), DownOrderActivity.class);
            intent.putExtra("INTENT_TO_DOWN_ORDER", 2);
            // List position 1 is the first order, so the position is shifted down by one.
            intent.putExtra("INTENT_ORDER_ITEM_OBJ", (Serializable) fragment.adapter.getDataList().get(index-1));
            fragment.startActivityForResult(intent, 1);
        }
    }
}
