/*
 * Passes pull-down (refresh true, type 1) and pull-up (false, type 2) to the fragment's loadOrders
 * without touching any delete state.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import com.alvovik.neighbourmother.widget.refreshview.XListViewListener;

class UnderwayRefreshListener
  implements XListViewListener
{
  final UnderwayPaymentFragment fragment;
  
  UnderwayRefreshListener(UnderwayPaymentFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    fragment.loadOrders(true, false, 1);
  }
  
  @Override
  public void onLoadMore()
  {
    fragment.loadOrders(false, false, 2);
  }
}
