/*
 * Binds a list of UserOrderListResp to order rows shown inside a BaseActivity. In delete mode, a
 * row click goes through UserDeleteClickListener to showDeleteDialog, which hands the chosen order
 * to the dialog's sure listener. The list is filled from outside through getDataList. Both the
 * list and the deleteMode flag are read again on every getView, so callers change them and then
 * call notifyDataSetChanged.
 */
package com.alvovik.neighbourmother.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.response.UserOrderListResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.dialog.DeleteOrderDialog;
import com.alvovik.neighbourmother.util.DateUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 家长的订单列表：订单号、服务内容、状态、专员头像和名字、下单时间、金额；删除模式下每行盖上删除层，
 * 点它确认后删除该订单（结果 what 3 发给 handler，即列表页）。行布局与专员的订单列表共用。
 */
public class OrderListAdapter extends BaseAdapter {
    Activity activity;
    Handler handler;
    boolean deleteMode = false;
    /**
     * Created on the first delete tap and kept for later taps.
     */
    DeleteOrderDialog deleteDialog;
    private LayoutInflater inflater;
    /**
     * Never replaced, so a reference taken from getDataList stays the one the adapter reads.
     */
    private ArrayList<UserOrderListResp> dataList = new ArrayList<UserOrderListResp>();
    /**
     * 状态和操作的文字，按 order_status（0-7）取
     */
    private String[] statusNames;
    private String[] actionNames;

    /**
     * activity must be a BaseActivity, because getView and showDeleteDialog cast it. The two
     * string arrays are read once here and must have an entry for every order_status the server
     * sends.
     */
    public OrderListAdapter(Activity activity, int type, Handler handler) {
        this.activity = activity;
        this.handler = handler;
        this.inflater = LayoutInflater.from(activity);
        statusNames = activity.getResources().getStringArray(R.array.user_order_status);
        actionNames = activity.getResources().getStringArray(R.array.user_order_action);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        UserOrderViewHolder holder;
        if (convertView == null) {
            holder = new UserOrderViewHolder(this);
            convertView = inflater.inflate(R.layout.item_orderlist_attache, null);
            holder.container = convertView.findViewById(R.id.container);
            holder.orderNoText = convertView.findViewById(R.id.order_no_text);
            holder.titleText = convertView.findViewById(R.id.title_text);
            holder.statusText = convertView.findViewById(R.id.status_text);
            holder.avatarImage = convertView.findViewById(R.id.avatar_image);
            holder.nameText = convertView.findViewById(R.id.name_text);
            holder.timeText = convertView.findViewById(R.id.time_text);
            holder.actionText = convertView.findViewById(R.id.action_text);
            holder.moneyText = convertView.findViewById(R.id.money_text);
            convertView.setTag(holder);
        } else {
            holder = (UserOrderViewHolder) convertView.getTag();
        }
        UserOrderListResp item = dataList.get(position);
        // Both the visibility and the listener are set on every bind because rows are recycled;
        // without the null listener, a reused row would keep the previous order's delete handler.
        holder.container.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        holder.container.setOnClickListener(deleteMode ? new UserDeleteClickListener(this, item) : null);

        holder.orderNoText.setText(activity.getString(R.string.order_pay_order_no) + "：" + item.getOrder_no());
        holder.titleText.setText(item.getOrder_title());
        // order_status is used as an array index, so a value outside either array throws
        // ArrayIndexOutOfBoundsException.
        holder.statusText.setText(statusNames[item.getOrder_status()]);
        holder.actionText.setText(actionNames[item.getOrder_status()]);
        ((BaseActivity) activity).display(holder.avatarImage, ApiUrls.UPLOAD_URL + item.getAvatar(), R.drawable.default_pic_b);
        holder.nameText.setText(item.getName());
        // getMoney is in cents: 1999 becomes 19.99 and is shown as ￥19.99, always with two
        // decimals.
        holder.moneyText.setText("￥" + new DecimalFormat("0.00").format(item.getMoney() / 100.0f));
        // ctime 为秒，空或 "0" 不显示
        if (!TextUtils.isEmpty(item.getCtime()) && !"0".equals(item.getCtime())) {
            // ctime must hold only digits, or parseLong throws. Seconds are turned into
            // milliseconds for DateUtil, so 1500000000 becomes 1500000000000.
            holder.timeText.setText(DateUtil.getStringTime(Long.parseLong(item.getCtime()) * 1000, "yyyy-MM-dd HH:mm"));
        } else {
            holder.timeText.setText("");
        }
        return convertView;
    }

    /**
     * 一个对话框反复使用，每次换上这一行订单的监听
     */
    void showDeleteDialog(UserOrderListResp order) {
        if (deleteDialog == null) {
            deleteDialog = new DeleteOrderDialog();
        }
        deleteDialog.setOnSureListener(new UserDeleteDialogListener(this, order));
        deleteDialog.show(((BaseActivity) activity).getSupportFragmentManager(), "DeleteOrderDialog");
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<UserOrderListResp> getDataList() {
        return dataList;
    }

    /**
     * 只改标记，刷新列表由调用者 notifyDataSetChanged
     */
    public void setDelete(boolean deleteMode) {
        this.deleteMode = deleteMode;
    }
}
