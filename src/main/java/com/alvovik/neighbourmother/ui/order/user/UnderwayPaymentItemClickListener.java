/*
 * Opens DownOrderActivity for the tapped in-progress order, passing mode 2 and the order object.
 * The activity is started for a result with request code 1, so
 * UnderwayPaymentFragment.onActivityResult can reload when it gets RESULT_REFRESH.
 */
package com.alvovik.neighbourmother.ui.order.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.neighbourmother.ui.home.DownOrderActivity;

import java.io.Serializable;

class UnderwayPaymentItemClickListener implements AdapterView.OnItemClickListener {
    final UnderwayPaymentFragment fragment;

    UnderwayPaymentItemClickListener(UnderwayPaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        Intent intent = new Intent(fragment.getParentFragment().getActivity(), DownOrderActivity.class);
        intent.putExtra("INTENT_TO_DOWN_ORDER", 2);
        // List position 1 is data index 0, so the position is shifted down by one.
        intent.putExtra("INTENT_ORDER_ITEM_OBJ", (Serializable) fragment.adapter.getDataList().get(index-1));
        fragment.startActivityForResult(intent, 1);
    }
}
