/*
 * Backs a list of attache orders: getView binds each AttacheOrderListResp to a recycled row whose
 * views sit in an AttacheOrderViewHolder. A boolean delete mode shows a delete overlay on every
 * row. Tapping it goes through DeleteClickListener to showDeleteDialog, which attaches an
 * AttacheDeleteDialogListener that reads and resets this adapter's fields. The activity must be a
 * BaseActivity, because image loading and the dialog's fragment manager are reached through that
 * cast.
 */
package com.alvovik.neighbourmother.adapter;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.response.AttacheOrderListResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.dialog.DeleteOrderDialog;
import com.alvovik.neighbourmother.util.DateUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;

import java.util.ArrayList;

public class AttacheOrderAdapter extends BaseAdapter {
	Activity activity;
	private LayoutInflater inflater;
	private ArrayList<AttacheOrderListResp> dataList = new ArrayList<AttacheOrderListResp>();
	private int viewType;

	public AttacheOrderAdapter(Activity activity, int type,Handler handler) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.viewType = type;
		this.handler=handler;
	}

	/**
	 * Returns the backing list itself, so changes made to it appear after notifyDataSetChanged.
	 */
	public ArrayList<AttacheOrderListResp> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		if ((getCount()) > 0 && (position < getCount())) {
			return dataList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttacheOrderViewHolder viewHolder;

		// Views are looked up once per new row and kept in the tag; recycled rows reuse that
		// holder.
		if (convertView == null) {
			viewHolder = new AttacheOrderViewHolder(this);
			convertView = inflater.inflate(R.layout.item_orderlist_attache, null);
			viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.container);
			viewHolder.orderNoText = (TextView) convertView.findViewById(R.id.order_no_text);
			viewHolder.titleText = (TextView) convertView.findViewById(R.id.title_text);
			viewHolder.statusText = (TextView) convertView.findViewById(R.id.status_text);
			viewHolder.avatarImage = (CircleImageView) convertView.findViewById(R.id.avatar_image);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.name_text);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.time_text);
			viewHolder.actionText = (TextView) convertView.findViewById(R.id.action_text);
			viewHolder.moneyText = (TextView) convertView.findViewById(R.id.money_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AttacheOrderViewHolder) convertView.getTag();
		}
		AttacheOrderListResp item = dataList.get(position);
		// The overlay gets a fresh listener on each bind because a recycled row may now show a
		// different order. In normal mode the overlay is GONE, so an old listener cannot fire.
		if(deleteMode){
			viewHolder.container.setVisibility(View.VISIBLE);
			viewHolder.container.setOnClickListener(new DeleteClickListener(this, item));
		}else{
			viewHolder.container.setVisibility(View.GONE);
		}
		
		viewHolder.orderNoText.setText("订单编号：" + item.getOrder_no());
		viewHolder.titleText.setText(item.getOrder_title());

		// Action and money are reset to visible first because statuses 6 and 7 hide them, and a
		// recycled row would otherwise keep them hidden.
		viewHolder.actionText.setVisibility(View.VISIBLE);
		viewHolder.moneyText.setVisibility(View.VISIBLE);
		switch (item.getOrder_status()) {
		case 0:
			viewHolder.statusText.setText(R.string.orverdue);
			viewHolder.actionText.setText(R.string.update);
			break;
		case 1:
			viewHolder.statusText.setText(R.string.orverdue);
			viewHolder.actionText.setText(R.string.update);
			break;
		case 2:
			viewHolder.statusText.setText(R.string.qua_receive);
			viewHolder.actionText.setText(R.string.update);
			break;
		case 3:
			viewHolder.statusText.setText(R.string.qua_esure);
			viewHolder.actionText.setText(R.string.nosure);
			break;
		case 4:
			viewHolder.statusText.setText(R.string.ratified_not_protected);
			viewHolder.actionText.setText(R.string.nosure);
			break;
		case 5:
			viewHolder.statusText.setText(R.string.qua_benin);
			viewHolder.actionText.setText(R.string.nosure);
			break;
		case 6:
			viewHolder.statusText.setText(R.string.close);
			viewHolder.actionText.setVisibility(View.INVISIBLE);
			viewHolder.moneyText.setVisibility(View.INVISIBLE);
			break;
		case 7:
			viewHolder.statusText.setText(R.string.complete);
			viewHolder.actionText.setVisibility(View.INVISIBLE);
			viewHolder.moneyText.setVisibility(View.INVISIBLE);
			break;
		default:
			break;
		}
		((BaseActivity) activity).display(viewHolder.avatarImage, ApiUrls.UPLOAD_URL + item.getAvatar(), R.drawable.default_pic_b);
		viewHolder.nameText.setText(item.getName());
		// Money is in cents, so 12345 shows as ￥123.45, while 1000 shows as ￥10.0 because double
		// concatenation does not pad to two decimals.
		viewHolder.moneyText.setText("￥" + ((double) item.getMoney()) / 100);
		
		// Ctime is epoch seconds as text. Empty or "0" clears the field so a recycled row shows no
		// stale time; otherwise the value is multiplied by 1000 into milliseconds.
		if(!TextUtils.isEmpty(item.getCtime())&&!item.getCtime().equals("0")){
			long date = Long.parseLong(item.getCtime());
			viewHolder.timeText.setText(DateUtil.getStringTime(date * 1000, "yyyy-MM-dd HH:mm"));
		}else{
			viewHolder.timeText.setText("");
		}

		return convertView;
	}
	
	DeleteOrderDialog deleteDialog;
	/**
	 * One dialog instance is reused. Its listener is replaced on every show, so onSure acts on the
	 * order that was just tapped.
	 */
	final void showDeleteDialog(AttacheOrderListResp order){
		if(deleteDialog==null){
			deleteDialog=new DeleteOrderDialog();
		}
		deleteDialog.show(((BaseActivity)activity).getSupportFragmentManager(), "DeleteOrderDialog");
		deleteDialog.setOnSureListener( new AttacheDeleteDialogListener(this, order));
	};
	
	/**
	 * The dialog listener clears this after a cancel or an id-less confirm. setDelete only stores
	 * the flag, so the list needs notifyDataSetChanged before overlays change.
	 */
	boolean deleteMode=false;
	Handler handler;
	public void setDelete(boolean deleteMode) {
		this.deleteMode=deleteMode; 
	}

}
