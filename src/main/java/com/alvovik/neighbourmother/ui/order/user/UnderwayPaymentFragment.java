/*
 * Shows the user's orders with status 2 in a pull-to-refresh list, ten rows per page. loadOrders
 * builds the request URL from an offset and a what code. The reply reaches handleCustomMessage,
 * where code 1 replaces the adapter's rows and code 2 appends them; then either the empty
 * placeholder or the list is shown. A full reload runs in initData, in onResume after
 * setRefresh(true), and when the order screen returns RESULT_REFRESH.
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

/**
 * 进行中
 */
public class UnderwayPaymentFragment extends BaseFragment implements View.OnClickListener {
    private XListView orderListView;

    private RelativeLayout emptyLayout;

    /**
     * Package-visible so UnderwayPaymentItemClickListener can read the tapped order from its data
     * list.
     */
    OrderListAdapter adapter;

    private List<UserOrderListResp> orderList;

    /**
     * Set from outside through setRefresh. onResume reloads once when it is true, and loadOrders
     * clears it again.
     */
    private boolean needRefresh;

    private boolean deleteMode = false;

    @Override
    public int getContentView() {
        return R.layout.fragment_underway_payment;
    }

    @Override
    public void initView(View view) {
        orderListView = (XListView) view.findViewById(R.id.listView);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_empty);
    }

    @Override
    public void initData() {
        adapter = new OrderListAdapter(this.getParentFragment().getActivity(), 3, handler);
        // Load more stays off until showOrders receives a full page of ten rows.
        orderListView.setPullLoadEnable(false);
        orderListView.aotuRefreshComplete();
        orderListView.setAdapter(adapter);
        loadOrders(true, true, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            loadOrders(true, true, 1);
        }
    }

    void loadOrders(boolean isRefresh, boolean isShowProgress, int what) {
        needRefresh = false;
        // Refresh starts at offset 0, and load more continues after the rows already held. For
        // example, 20 loaded rows give offset=20, which asks for the next ten.
        int offset = isRefresh ? 0 : adapter.getDataList().size();

        // The what code passed here comes back as msg.what in handleCustomMessage: 1 replaces the
        // rows, 2 appends them.
        new UserOrderListHttp(this.getParentFragment().getActivity(), handler, ApiUrls.ORDER_LIST_USER_URL + "?status=2&count=10&offset=" + offset, what, isShowProgress);
    }

    @Override
    public void initEvent() {
        orderListView.setOnItemClickListener(new UnderwayPaymentItemClickListener(this));
        orderListView.setXListViewListener(new UnderwayPaymentRefreshListener(this));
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

        }
        // This check runs after every message, so the placeholder and the list swap visibility
        // whenever the row count changes to or from zero.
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
            // A page shorter than the requested ten turns load more off, and a full page turns it
            // on.
            if (orderList.size() < 10) {
                orderListView.setPullLoadEnable(false);
            } else {
                orderListView.setPullLoadEnable(true);
            }
        } else {
            // A null or empty page on refresh shows the no-orders text, and on load more it shows
            // the no-more-orders text.
            ToastUtil.toastshort(this.getParentFragment().getActivity(),isRefresh ? getString(R.string.no_order) : getString(R.string.no_more_order));
        }
        adapter.notifyDataSetChanged();
        orderListView.aotuRefreshComplete();
    }

    @Override
    public void onClick(View view) {

    }
    /**
     * Ignores its argument and only shows a toast; no rows or modes change.
     */
    public void deleteItem(boolean isDeleteMode){

        ToastUtil.toastLong(this.getParentFragment().getActivity(), R.string.cancel_order_postpone);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.D("UnderwayPaymentFragment.onActivityResult.resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_REFRESH from the order screen, started with request code 1, triggers a full
        // reload.
        if (resultCode == OrderFragment.RESULT_REFRESH) {
            loadOrders(true, true, 1);
        }
    }

    @Override
    protected void onFailureExtra() {
        super.onFailureExtra();
        // On a failed request, the refresh indicator stops and the list is redrawn with the rows
        // it already had.
        orderListView.aotuRefreshComplete();
        adapter.notifyDataSetChanged();
    }
    public void setRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }



}
