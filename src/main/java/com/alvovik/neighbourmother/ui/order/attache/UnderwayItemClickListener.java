package com.alvovik.neighbourmother.ui.order.attache;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.neighbourmother.business.response.AttacheOrderListResp;
import com.alvovik.neighbourmother.util.LogUtil;

/**
 * Opens the order details screen for a tapped row of the underway list.
 */
class UnderwayItemClickListener
  implements AdapterView.OnItemClickListener
{
  final UnderwayPaymentFragment fragment;
  
  UnderwayItemClickListener(UnderwayPaymentFragment underwaypaymentfragment)
  {
    fragment = underwaypaymentfragment;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // List positions are one ahead of the data list: position 0 is ignored, and position n maps to
    // data index n - 1.
    if (paramInt > 0)
    {
      Intent localIntent = new Intent(fragment.getParentFragment().getActivity(), AttacheOrderDetailsActivity.class);
      localIntent.putExtra("INTENT_ATTACHE_ORDER_LIST", ((AttacheOrderListResp)fragment.adapter.getDataList().get(paramInt - 1)).getOrder_id());
      LogUtil.D("Order_id:" + ((AttacheOrderListResp)fragment.adapter.getDataList().get(paramInt - 1)).getOrder_id());
      // Request code 1 marks results coming back from the underway tab's details screen.
      fragment.startActivityForResult(localIntent, 1);
    }
  }
}
