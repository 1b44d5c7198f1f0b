/*
 * Lists orders fetched with status=2, ten per request, in a pull-to-refresh list. loadOrders sends
 * the request, and handleCustomMessage takes the reply, replacing rows for what 1 and appending
 * for what 2 before toggling the empty view. onResume reloads only if the parent OrderFragment's
 * needRefresh is still set, and returning from the detail screen always reloads. This list has no
 * delete mode: deleteItem only shows a message.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.adapter.AttacheOrderAdapter;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.AttacheOrderListHttp;
import com.alvovik.neighbourmother.business.response.AttacheOrderListResp;
import com.alvovik.neighbourmother.ui.BaseFragment;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.alvovik.neighbourmother.widget.refreshview.XListView;

import java.util.List;

/****************
 * 陪护端 订单管理---进行中订单
 */
public class UnderwayPaymentFragment extends BaseFragment implements View.OnClickListener {

    private XListView           orderListView;
    private RelativeLayout      emptyView;
    AttacheOrderAdapter         adapter;

    private List<AttacheOrderListResp> orders;
    private boolean deleteMode = false;

    @Override
    public int getContentView() {
        return R.layout.fragment_order_list_attache;
    }

    @Override
    public void initView(View view) {
        orderListView = (XListView) view.findViewById(R.id.list_view_order);
        emptyView = (RelativeLayout) view.findViewById(R.id.view_empty);
    }

    @Override
    public void initData() {
        adapter = new AttacheOrderAdapter(getParentFragment().getActivity(), 2, handler);
        orderListView.setAdapter(adapter);
        // Pull-to-load turns on only once showOrders gets a full page of ten.
        orderListView.setPullLoadEnable(false);
        // This load stands for the tab switch that made the list, so onResume need not load again.
        ((OrderFragment) getParentFragment()).needRefresh = false;
        loadOrders(true, false, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((OrderFragment) getParentFragment()).needRefresh) {
            ((OrderFragment) getParentFragment()).needRefresh = false;
            loadOrders(true, false, 1);
        }
    }

    void loadOrders(boolean isRefresh, boolean showProgress, int msgWhat) {
        // Offset is 0 on refresh and the row count otherwise, so 10 rows held gives offset=10 for
        // the next page of up to 10.
        int offset = isRefresh ? 0 : adapter.getDataList().size();
        new AttacheOrderListHttp(getParentFragment().getActivity(), handler, ApiUrls.ORDER_LIST_SERVANT_URL + "?status=2&count=10&offset=" + offset, msgWhat,showProgress);
    }

    @Override
    protected void onFailureExtra(){
        super.onFailureExtra();
        // A failed request stops the pull indicator and redraws the rows; there is no delete state
        // to reset here.
        orderListView.aotuRefreshComplete();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initEvent() {
        orderListView.setOnItemClickListener(new UnderwayItemClickListener(this));
        orderListView.setXListViewListener(new UnderwayRefreshListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.D("requestCode:" + requestCode);
        // Reloads the first page on any result, whatever requestCode and resultCode are.
        loadOrders(true, false, 1);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            // what 1 comes from a first-page load, as every loadOrders call in this class passes
            // 1; what 2 appends.
            case 1:
                orders = (List<AttacheOrderListResp>) msg.obj;
                showOrders(orders, true);
                break;
            case 2:
                orders = (List<AttacheOrderListResp>) msg.obj;
                showOrders(orders, false);
                break;
            default:
                break;
        }

        // Runs after every message, so an empty first page swaps in the empty view.
        if (adapter.getDataList() == null || adapter.getDataList().size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            orderListView.setVisibility(View.VISIBLE);
        }
        // Closes any progress dialog; the loads here pass showProgress false.
        closeProgressDialog();
    }

    private void showOrders(List<AttacheOrderListResp> orders, boolean isRefresh) {
        // Refresh clears the rows first; a further page is added after them.
        if (isRefresh) {
            adapter.getDataList().clear();
        }

        if (orders != null && orders.size() > 0) {
            adapter.getDataList().addAll(orders);
            // Fewer than 10 rows means no more pages: 4 rows switch pull-to-load off.
            if (orders.size() < 10) {
                orderListView.setPullLoadEnable(false);
            } else {
                orderListView.setPullLoadEnable(true);
            }
        } else {
            // With no rows the toast depends on the load: the empty-list text on refresh, the
            // no-more text on a further page.
            ToastUtil.toastshort(getParentFragment().getActivity(), isRefresh ? getString(R.string.orderlist_emptyview_description) : getString(R.string.load_list_no_more));
        }
        adapter.notifyDataSetChanged();
        orderListView.aotuRefreshComplete();
    }

    @Override
    public void onClick(View v) {
    }

    public void deleteItem(boolean flag){
        // Whatever the flag, this only shows the message; the adapter never enters delete mode
        // here.
        ToastUtil.toastLong(getParentFragment().getActivity(),R.string.underway_order_description);
    }
}
