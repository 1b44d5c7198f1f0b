/*
 * Shows the user's orders fetched with status=3, ten at a time, in a pull-to-refresh list with an
 * empty-page fallback. loadOrders sends a UserOrderListHttp request whose reply comes back through
 * handleCustomMessage: what 1 replaces the list, 2 appends to it, and 3 removes one order by id.
 * The list then shows either the rows or the empty view. initData creates the adapter but starts
 * no load; the first load happens in onResume once OrderFragment.showTab has called
 * setRefresh(true). deleteMode is shared with OrderFragment, which reads it to decide how the
 * cancel button toggles.
 */
package com.alvovik.neighbourmother.ui.order.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.adapter.OrderListAdapter;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.UserOrderListHttp;
import com.alvovik.neighbourmother.business.response.UserOrderListResp;
import com.alvovik.neighbourmother.ui.BaseFragment;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.alvovik.neighbourmother.widget.refreshview.XListView;

import java.util.List;

public class FinishPaymentFragment extends BaseFragment
  implements View.OnClickListener
{
  OrderListAdapter adapter;

  /**
   * Whether the adapter shows delete controls. OrderFragment.clickCancel reads it, and refresh,
   * failure and a finished delete all reset it to false.
   */
  boolean deleteMode = false;
  private RelativeLayout emptyView;
  private XListView listView;
  private List<UserOrderListResp> orders;
  /**
   * Set by setRefresh and consumed by onResume. loadOrders clears it, so a load started any other
   * way also cancels a pending resume reload.
   */
  private boolean refreshOnResume;

  /**
   * The offset is 0 on refresh, otherwise the number of rows already held. With 20 rows, a
   * load-more asks for count=10 at offset=20. When refresh is false, the adapter must already
   * exist (initData).
   */
  void loadOrders(boolean refresh, boolean showProgress, int requestType)
  {
    int offset = 0;
    refreshOnResume = false;
    if (!refresh)
      offset = adapter.getDataList().size();
    new UserOrderListHttp(getParentFragment().getActivity(), handler, ApiUrls.ORDER_LIST_USER_URL + "?status=3&count=10&offset=" + offset, requestType, showProgress);
  }

  /**
   * On refresh, old rows are cleared before the new ones are added. A page shorter than 10 turns
   * off pull-to-load: 7 rows disables it, while exactly 10 keeps it on. A null or empty page only
   * shows the no_data toast (refresh) or no_more_data (load-more). After a refresh, the list is
   * then left empty.
   */
  private void showOrders(List<UserOrderListResp> list, boolean refresh)
  {
    if (refresh)
      adapter.getDataList().clear();
    if ((list != null) && (list.size() > 0))
    {
      adapter.getDataList().addAll(list);
      if (list.size() < 10)
        listView.setPullLoadEnable(false);
      else
        listView.setPullLoadEnable(true);
    }
    else
    {
      ToastUtil.toastshort(getParentFragment().getActivity(), refresh ? getString(R.string.no_data) : getString(R.string.no_more_data));
    }
    // Runs for every reply, including empty ones, so the pull indicator is always ended.
    adapter.notifyDataSetChanged();
    listView.aotuRefreshComplete();
  }

  /**
   * The argument is inverted against the mode: true leaves delete mode and false enters it, as
   * OrderFragment.setDeleteMode passes it through.
   */
  public void deleteItem(boolean delete)
  {
    if (delete)
    {
      deleteMode = false;
      adapter.setDelete(this.deleteMode);
      adapter.notifyDataSetChanged();
      return;
    }
    deleteMode = true;
    adapter.setDelete(this.deleteMode);
    adapter.notifyDataSetChanged();
  }

  @Override
  public int getContentView()
  {
    return R.layout.fragment_finish_payment;
  }

  @Override
  public void initData()
  {
    adapter = new OrderListAdapter(getParentFragment().getActivity(), 3, handler);
    // Pull-to-load stays off until showOrders sees a full page of 10.
    listView.setPullLoadEnable(false);
    listView.aotuRefreshComplete();
    listView.setAdapter(this.adapter);
  }

  @Override
  public void initEvent()
  {
    listView.setOnItemClickListener(new FinishPaymentItemClickListener(this));
    listView.setXListViewListener(new FinishPaymentRefreshListener(this));
  }

  @Override
  public void initView(View view)
  {
    listView = ((XListView)view.findViewById(R.id.listview));
    emptyView = ((RelativeLayout)view.findViewById(R.id.rl_default_page));
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    LogUtil.D("FinishPaymentFragment.onActivityResult.resultCode:" + resultCode);
    // A RESULT_REFRESH reload starts from offset 0 and shows the progress dialog.
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result code leaves the list as it is.
    if (resultCode == OrderFragment.RESULT_REFRESH)
      loadOrders(true, true, 1);
  }

  @Override
  public void onClick(View v)
  {
  }

  @Override
  protected void onFailureExtra()
  {
    // When a request fails, the pull indicator is ended and delete mode is dropped, so the list is
    // not left mid-gesture or in delete mode.
    super.onFailureExtra();
    listView.aotuRefreshComplete();
    deleteMode = false;
    adapter.setDelete(deleteMode);
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void handleCustomMessage(Message msg)
  {
      switch (msg.what)
      {
          // msg.obj is cast to the order list without checking, so a message with this code must
          // carry a List of UserOrderListResp.
          case 1:
              //初始加载订单
              orders = (List<UserOrderListResp>)msg.obj;
              showOrders(orders, true);
              break;

          case 2:
              //加载更多订单
              orders = (List<UserOrderListResp>)msg.obj;
              showOrders(orders, false);
              break;

          // Removes the first row whose order id equals msg.obj and stops there, so the index
          // shift after removal is never hit. If no row matches, nothing is removed, but delete
          // mode is still left and the success toast still shows.
          case 3:
              int count = adapter.getDataList().size();
              for(int j=0; j<count; j++){
                  UserOrderListResp userOrderListResp = adapter.getDataList().get(j);
                  if(userOrderListResp.getOrder_id().equals(msg.obj)){
                      adapter.getDataList().remove(j);
                      break;
                  }
              }
              //删除一个订单
              this.deleteMode = false;
              this.adapter.setDelete(this.deleteMode);
              this.adapter.notifyDataSetChanged();
              ToastUtil.toastLong(getParentFragment().getActivity(), R.string.delete_success);
          default:
      }

      // This runs for every message, so the empty view stays in step with the adapter after loads
      // and deletes.
      if ((adapter.getDataList() != null) && (adapter.getDataList().size() > 0)) {
          this.emptyView.setVisibility(View.GONE);
          this.listView.setVisibility(View.VISIBLE);
      }
      else{
          this.emptyView.setVisibility(View.VISIBLE);
          this.listView.setVisibility(View.GONE);
      }

      // Closes the dialog after every message, including loads started with showProgress false.
      closeProgressDialog();
  }


  @Override
  public void onResume()
  {
    // Reloads once with progress when the flag is set. loadOrders clears the flag, so later
    // resumes do nothing until setRefresh(true) is called again.
    super.onResume();
    if (refreshOnResume)
      loadOrders(true, true, 1);
  }

  public void setRefresh(boolean isNeedRefresh)
  {
    refreshOnResume = isNeedRefresh;
  }
}
