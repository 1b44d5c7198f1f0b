/*
 * Shows the user's orders with status 1 in a paged pull-to-refresh list. Its delete mode is
 * toggled from outside through deleteItem. loadOrders requests ten rows from an offset, and
 * handleCustomMessage applies the reply by what code: 1 replaces rows, 2 appends them, and 3
 * removes the order whose id arrives in msg.obj. This class and its two listeners write deleteMode
 * and the static OrderFragment.normalMode together. initData requests nothing, so loads come from
 * onResume after setRefresh(true), from list gestures, or from RESULT_REFRESH.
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

public class WaitPaymentFragment extends BaseFragment implements View.OnClickListener {


    private XListView orderListView;

    private RelativeLayout emptyLayout;

    OrderListAdapter adapter;

    private List<UserOrderListResp> orderList;

    private boolean needRefresh;

    /**
     * Package-visible so both listeners can clear it. The adapter's delete flag is kept equal to
     * it through setDelete.
     */
    boolean deleteMode = false;

    @Override
    public int getContentView() {
        return R.layout.fragment_wait_payment;
    }

    @Override
    public void initView(View view) {
        orderListView = (XListView) view.findViewById(R.id.listView);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
    }

    @Override
    public void initData() {
        adapter = new OrderListAdapter(this.getParentFragment().getActivity(), 3, handler);
        orderListView.setPullLoadEnable(false);
        orderListView.aotuRefreshComplete();
        orderListView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        // Resets the shared flag to normal each time this tab resumes, before any reload.
        OrderFragment.normalMode = true;
        super.onResume();
        if (needRefresh) {
            loadOrders(true, true, 1);
        }
    }

    void loadOrders(boolean isRefresh, boolean isShowProgress, int what) {
        needRefresh = false;
        // Refresh starts at offset 0, and load more starts after the rows held. For example, 10
        // loaded rows give offset=10.
        int offset = isRefresh ? 0 : adapter.getDataList().size();
        // The what code comes back as msg.what: 1 replaces the rows, 2 appends them.
        new UserOrderListHttp(this.getParentFragment().getActivity(), handler, ApiUrls.ORDER_LIST_USER_URL + "?status=1&count=10&offset=" + offset, what, isShowProgress);
    }

    @Override
    public void initEvent() {
        orderListView.setOnItemClickListener(new WaitPaymentItemClickListener(this));
        orderListView.setXListViewListener(new WaitPaymentRefreshListener(this));
    }

    @Override
    protected void onFailureExtra() {
        super.onFailureExtra();
        orderListView.aotuRefreshComplete();
        // After a failure, delete mode is turned off and the shared flag is set to false. The list
        // is then redrawn with its old rows.
        deleteMode = false;
        OrderFragment.normalMode = false;
        adapter.setDelete(deleteMode);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                orderList = (List<UserOrderListResp>) msg.obj;
                this.showOrders(orderList, true);
                break;
            }
            case 2: {
                orderList = (List<UserOrderListResp>) msg.obj;
                this.showOrders(orderList, false);
                break;
            }
            // Message 3 follows a delete. It drops at most one row, leaves delete mode, sets the
            // shared flag back to normal and shows a confirmation toast.
            case 3:
                int size = adapter.getDataList().size();
                for (int i = 0; i < size; i++) {
                    UserOrderListResp o = adapter.getDataList().get(i);
                    // The order id is compared with msg.obj using equals. If no row matches,
                    // nothing is removed, but delete mode still resets and the toast still shows.
                    if (o.getOrder_id().equals(msg.obj)) {
                        adapter.getDataList().remove(i);
                        // Stopping at the first match also keeps the loop from reading past the
                        // end, since size was read before the removal.
                        break;
                    }
                }
                deleteMode = false;
                OrderFragment.normalMode = true;
                adapter.setDelete(deleteMode);
                adapter.notifyDataSetChanged();
                ToastUtil.toastLong(this.getParentFragment().getActivity(), R.string.del_success);
                break;
        }
        // This runs after every message, including a delete that removes the last row and leaves
        // the placeholder showing.
        if (adapter.getDataList() != null && adapter.getDataList().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            orderListView.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        }
        closeProgressDialog();
    }

    private void showOrders(List<UserOrderListResp> orderList, boolean isRefresh) {

        if (isRefresh) {
            adapter.getDataList().clear();
        }
        if (orderList != null && orderList.size() > 0) {
            adapter.getDataList().addAll(orderList);
            // Fewer than the ten requested rows turns load more off, and a full page turns it on.
            if (orderList.size() < 10) {
                orderListView.setPullLoadEnable(false);
            } else {
                orderListView.setPullLoadEnable(true);
            }
        } else {
            // A null or empty page on refresh says there are no orders, and on load more it says
            // there are no more.
            ToastUtil.toastshort(this.getParentFragment().getActivity(),isRefresh ? getString(R.string.no_order) : getString(R.string.no_more_order));
        }
        adapter.notifyDataSetChanged();
        orderListView.aotuRefreshComplete();
    }


    @Override
    public void onClick(View view) {

    }

    /**
     * Flips delete mode based on the state passed in. OrderFragment.normalMode is kept the
     * opposite of deleteMode in both branches.
     */
    public void deleteItem(boolean isDeleteMode) {
        // A true argument means delete mode is on now, so it is turned off. For example,
        // deleteItem(false) turns it on and sets normalMode to false.
        if (isDeleteMode) {
            deleteMode = false;
            OrderFragment.normalMode = true;
            adapter.setDelete(deleteMode);
            adapter.notifyDataSetChanged();
        } else {
            deleteMode = true;
            OrderFragment.normalMode = false;
            adapter.setDelete(deleteMode);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.D("WaitPaymentFragment.onActivityResult.resultCode:" + resultCode);

        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_REFRESH from the order screen reloads the list from offset 0.
        if (resultCode == OrderFragment.RESULT_REFRESH) {
            loadOrders(true, true, 1);
        }
    }

    /**
     * Only marks the next onResume to reload; nothing is fetched here.
     */
    public void setRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }

}
