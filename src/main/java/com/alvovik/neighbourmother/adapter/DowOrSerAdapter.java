/*
 * Lists selectable services, each as a radio button with a price, built from DowOrSerChildObj
 * items. Each item's own flag decides whether its row is checked. The adapter keeps an enabled
 * flag that greys the text, plus checked and checkedIndex values it only stores for callers.
 * Disabling clears every item's flag and the checked value, then notifies the CheckEnableListener;
 * the list must be refreshed afterwards to show it.
 */
package com.alvovik.neighbourmother.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.model.DowOrSerChildObj;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class DowOrSerAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;
	private ArrayList<DowOrSerChildObj> dataList = new ArrayList<DowOrSerChildObj>();
	private boolean enable=true;
	private boolean checked;
	private int checkedIndex=-1;
	private CheckEnableListener checkEnableListener;
	/**
	 * fdMode shows the fd money instead of the service money, and only on checked items.
	 */
	private boolean fdMode;
	
	public DowOrSerAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.dataList=new ArrayList<DowOrSerChildObj>();
	}

	public void setFd(boolean fd){
		this.fdMode=fd;
	}
	
	public ArrayList<DowOrSerChildObj> getDataList() {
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
		// A holder is made on every call, but for recycled rows it is replaced by the one in the
		// tag, so only holders of new rows are filled.
		DowOrSerViewHolder viewHolder = new DowOrSerViewHolder(this);

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_download_or_service, null);
			viewHolder.radioButton = (RadioButton) convertView.findViewById(R.id.radio);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.price_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (DowOrSerViewHolder) convertView.getTag();
		}
		DowOrSerChildObj item = dataList.get(position);
		viewHolder.radioButton.setText(item.getService_name());
		
		if(enable){
			viewHolder.radioButton.setTextColor(activity.getResources().getColor(R.color.bg_textcolor));
			viewHolder.priceText.setTextColor(activity.getResources().getColor(R.color.bg_orange));
		}else{
			viewHolder.radioButton.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
			viewHolder.priceText.setTextColor(activity.getResources().getColor(R.color.text_color_gray));
		}
		
		// Prices are in cents and always shown with two decimals, for example 1999 as ￥19.99 and
		// 500 as ￥5.00.
		DecimalFormat df = new DecimalFormat("0.00");//格式化小数
		// In fd mode unchecking an item hides its price; otherwise the price is always visible.
		if(fdMode){
			viewHolder.priceText.setText("￥" + df.format(((float) item.getFdMoney() / 100)));
			if(item.isChekced()){
				viewHolder.priceText.setVisibility(View.VISIBLE);
			}else{
				viewHolder.priceText.setVisibility(View.GONE);
			}
		}else{
			viewHolder.priceText.setVisibility(View.VISIBLE);
			viewHolder.priceText.setText("￥" + df.format(((float) item.getService_money() / 100)));
		}
		viewHolder.radioButton.setChecked(item.isChekced());

		return convertView;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean isCheck) {
		this.checked=isCheck;
	}

	public boolean isEnable() {
		return enable;
	}

	public void setEnable(boolean enable) {
		this.enable=enable;
		// Only disabling has side effects: all items are unchecked and the listener is told.
		// Enabling just sets the flag.
		if(enable==false){
			for(DowOrSerChildObj temp:dataList){
				temp.setChekced(false);
			}
			this.checked=false;
			if(checkEnableListener!=null){
				checkEnableListener.onCheck(enable);
			}
		}
	}

	public void setCheckEnableListener(CheckEnableListener listener) {
		this.checkEnableListener=listener;
	}

	public int getCheckedIndex() {
		return checkedIndex;
	}

	public void setCheckedIndex(int checkedIndex) {
		this.checkedIndex=checkedIndex;
	}

}
