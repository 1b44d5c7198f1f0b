/*
 * Opens the order-details screen for a tapped row in the underway list. The order id goes in as an
 * intent extra, and the screen is started for a result with request code 1, so the fragment's
 * onActivityResult gets the outcome.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.neighbourmother.util.LogUtil;

class UnderwayItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UnderwayPaymentFragment fragment;
  
  UnderwayItemClickListener(UnderwayPaymentFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Position 0 is skipped and every other position is one ahead of the adapter's data list. For
    // example, position 3 opens the order at index 2.
    if (position > 0)
    {
      Intent intent = new Intent(fragment.getParentFragment().getActivity(), AttacheOrderDetailsActivity.class);
      intent.putExtra("INTENT_ATTACHE_ORDER_LIST", fragment.adapter.getDataList().get(position - 1).getOrder_id());
      LogUtil.D("Order_id:" + fragment.adapter.getDataList().get(position - 1).getOrder_id());
      fragment.startActivityForResult(intent, 1);
    }
  }
}
