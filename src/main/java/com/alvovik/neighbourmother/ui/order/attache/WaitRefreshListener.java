package com.alvovik.neighbourmother.ui.order.attache;

import com.alvovik.neighbourmother.widget.refreshview.XListViewListener;

/**
 * Both refresh paths clear delete mode before loading, so the adapter never shows delete controls
 * over rows that are being replaced.
 */
class WaitRefreshListener
  implements XListViewListener
{
  final WaitPaymentFragment fragment;
  
  WaitRefreshListener(WaitPaymentFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    fragment.deleteMode = false;
    fragment.adapter.setDelete(fragment.deleteMode);
    // Passing true with type 1 replaces the list; passing false with type 2 in onLoadMore appends to
    // it.
    fragment.loadOrders(true, false, 1);
  }
  
  @Override
  public void onLoadMore()
  {
    fragment.deleteMode = false;
    fragment.adapter.setDelete(fragment.deleteMode);
    fragment.loadOrders(false, false, 2);
  }
}
