/*
 * Lists orders fetched with status=1, ten per request, in a pull-to-refresh list that supports
 * deleting orders. loadOrders sends the request; handleCustomMessage replaces rows for what 1,
 * appends for what 2 and removes one order for what 3, then toggles the empty view and closes the
 * progress dialog. The parent OrderFragment's needRefresh decides whether onResume reloads, and
 * OrderFragment toggles delete mode through deleteItem. deleteMode is package-visible so that
 * OrderFragment.clickCancel can read it.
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

/**************
 * 陪护端 订单管理---待付款订单
 */
public class WaitPaymentFragment extends BaseFragment implements View.OnClickListener {

    private XListView           orderListView;
    private RelativeLayout      emptyView;
    AttacheOrderAdapter         adapter;

    private List<AttacheOrderListResp> orders;
    /**
     * True while the adapter is in delete mode; every path in this class that changes it also
     * calls adapter.setDelete.
     */
    boolean deleteMode = false;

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
        adapter = new AttacheOrderAdapter(getParentFragment().getActivity(), 1, handler);
        orderListView.setAdapter(adapter);
        orderListView.setPullLoadEnable(false);
        // This load stands for the tab switch that made the list, so onResume need not load again.
        ((OrderFragment) getParentFragment()).needRefresh = false;
        // Unlike the other tabs, the first load here shows a progress dialog, which
        // handleCustomMessage closes.
        loadOrders(true, true, 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((OrderFragment) getParentFragment()).needRefresh) {
            ((OrderFragment) getParentFragment()).needRefresh = false;
            // Later reloads run without the dialog.
            loadOrders(true, false, 1);
        }
    }

    void loadOrders(boolean isRefresh, boolean showProgress, int msgWhat) {
        // Paging by rows held: with 30 rows a further page asks for offset=30, count=10, and a
        // refresh always asks from 0.
        int offset = isRefresh ? 0 : adapter.getDataList().size();
        new AttacheOrderListHttp(getParentFragment().getActivity(), handler, ApiUrls.ORDER_LIST_SERVANT_URL + "?status=1&count=10&offset=" + offset, msgWhat, showProgress);
    }

    @Override
    public void initEvent() {
        orderListView.setOnItemClickListener(new WaitItemClickListener(this));
        orderListView.setXListViewListener(new WaitRefreshListener(this));
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1:
                orders = (List<AttacheOrderListResp>) msg.obj;
                showOrders(orders, true);
                break;
            case 2:
                orders = (List<AttacheOrderListResp>) msg.obj;
                showOrders(orders, false);
                break;
            case 3:
                // Removes the first row whose id equals the id in obj. Breaking at once matters,
                // since count is the size before removal. Delete mode is left afterwards in every
                // case.
                for (int i = 0, count = adapter.getDataList().size(); i < count; i++) {
                    if (adapter.getDataList().get(i).getOrder_id().equals(msg.obj)) {
                        adapter.getDataList().remove(i);
                        break;
                    }
                }
                deleteMode = false;
                adapter.setDelete(deleteMode);
                adapter.notifyDataSetChanged();
                ToastUtil.toastLong(getParentFragment().getActivity(), R.string.delete_order_success);
                break;
            default:
                break;
        }

        // Evaluated for each message, so removing the last row shows the empty view.
        if (adapter.getDataList() == null || adapter.getDataList().size() <= 0) {
            emptyView.setVisibility(View.VISIBLE);
            orderListView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            orderListView.setVisibility(View.VISIBLE);
        }
        closeProgressDialog();
    }

    @Override
    protected void onFailureExtra(){
        super.onFailureExtra();
        // On failure delete mode ends and the pull indicator stops, leaving the rows as they were.
        deleteMode = false;
        orderListView.aotuRefreshComplete();
        adapter.setDelete(deleteMode);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.D("requestCode:" + requestCode);
        // Any result from the detail screen triggers a first-page reload.
        loadOrders(true, false, 1);
    }

    private void showOrders(List<AttacheOrderListResp> orders, boolean isRefresh) {
        if (isRefresh) {
                // A refresh drops the old rows before adding the new page.
                adapter.getDataList().clear();
        }

        if (orders != null && orders.size() > 0) {
            adapter.getDataList().addAll(orders);
            // The page size is 10: a reply of 10 keeps pull-to-load on, and a reply of 3 turns it
            // off.
            if (orders.size() < 10) {
                orderListView.setPullLoadEnable(false);
            } else {
                orderListView.setPullLoadEnable(true);
            }
        } else {
            // With no rows, a refresh toasts the empty-list text and a further page toasts the
            // no-more text.
            ToastUtil.toastshort(getParentFragment().getActivity(), isRefresh ? getString(R.string.orderlist_emptyview_description) : getString(R.string.load_list_no_more));
        }
        adapter.notifyDataSetChanged();
        orderListView.aotuRefreshComplete();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * flag is the caller's old editMode: true ends delete mode, false starts it.
     */
    public void deleteItem(boolean flag) {
        if (flag) {
            deleteMode = false;
            adapter.setDelete(deleteMode);
            adapter.notifyDataSetChanged();
        } else {
            deleteMode = true;
            adapter.setDelete(deleteMode);
            adapter.notifyDataSetChanged();
        }
    }
}
