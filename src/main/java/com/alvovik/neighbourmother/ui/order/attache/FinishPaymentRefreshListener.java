/*
 * Pull gestures on a payment list turn off the fragment's delete mode and then ask it to reload
 * orders: pull-down passes refresh true with request type 1, pull-up passes false with type 2.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import com.alvovik.neighbourmother.widget.refreshview.XListViewListener;

class FinishPaymentRefreshListener
  implements XListViewListener
{
  final FinishPaymentFragment fragment;
  
  FinishPaymentRefreshListener(FinishPaymentFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public void onRefresh()
  {
    fragment.deleteMode = false;
    // The adapter gets the new flag before loading starts, so delete controls are hidden while the
    // list reloads.
    fragment.adapter.setDelete(fragment.deleteMode);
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
