/*
 * Handles taps on the wait-payment list. While the fragment is in delete mode, a tap only leaves
 * delete mode and redraws the list. Otherwise the tap opens the order-details screen for a result
 * with request code 2.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.neighbourmother.util.LogUtil;

class WaitItemClickListener
  implements AdapterView.OnItemClickListener
{
  final WaitPaymentFragment fragment;
  
  WaitItemClickListener(WaitPaymentFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
      // Position 0 is ignored and row positions are shifted by one against the data list: position
      // 1 maps to index 0.
      if (position > 0)
      {
          // A tap in delete mode is used up to cancel the mode, so the user must tap again to open
          // the order.
          if (fragment.deleteMode)
          {
              fragment.deleteMode = false;
              fragment.adapter.setDelete(fragment.deleteMode);
              fragment.adapter.notifyDataSetChanged();
          }
          else
          {
              Intent intent = new Intent(fragment.getParentFragment().getActivity(), AttacheOrderDetailsActivity.class);
              intent.putExtra("INTENT_ATTACHE_ORDER_LIST", fragment.adapter.getDataList().get(position - 1).getOrder_id());
              LogUtil.D("Order_id:" + fragment.adapter.getDataList().get(position - 1).getOrder_id());
              fragment.startActivityForResult(intent, 2);
          }
      }
  }
}
