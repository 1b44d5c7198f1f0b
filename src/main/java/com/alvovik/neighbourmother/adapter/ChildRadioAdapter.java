/*
 * Backs a drop-down single-choice list: each bound row shows its item's service name and is ticked
 * only if its position equals the one given to selectPosition. Binding the ticked row also records
 * its position as the index the caller reads back through getIndex.
 */
package com.alvovik.neighbourmother.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.model.DowOrSerChildObj;

import java.util.ArrayList;

/**
 * 下拉列表中的单选列表
 */
public class ChildRadioAdapter extends BaseAdapter {
	private ArrayList<DowOrSerChildObj> dataList=new ArrayList<DowOrSerChildObj>();
	private Activity activity;
	private LayoutInflater inflater;
	private Handler handler;
	private boolean disabled=false;
	/**
	 * Has no initial value, so getIndex returns 0 until the ticked row is first bound.
	 */
	private int index;
	private int selectedPosition=-1;
	public ChildRadioAdapter(Activity activity,ArrayList<DowOrSerChildObj> dataList,Handler handler)
	{
		this.activity=activity;
		this.inflater=LayoutInflater.from(activity);
		this.dataList=new ArrayList<DowOrSerChildObj>();
		// The caller's list is kept by reference.
		this.dataList=dataList;
		this.handler=handler;
	}
	
	public ArrayList<DowOrSerChildObj> getDataList()
	{
		return dataList;
	}
	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Gives null, not an exception, for positions at or past the end.
		if(getCount()>0&&position<getCount()){
			return dataList.get(position);
		}
		else{
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChildRadioHolder holder=new ChildRadioHolder(this);
		if(convertView==null){
			convertView=inflater.inflate(R.layout.child_single_radio_list_item, null);
			holder.radioButton=(RadioButton) convertView.findViewById(R.id.child_radiobutton);
			holder.textView=(TextView) convertView.findViewById(R.id.child_single_name);
			convertView.setTag(holder);
		}else
		{
			holder=(ChildRadioHolder) convertView.getTag();
		}
		DowOrSerChildObj dowOrSerChildObj=dataList.get(position);
		holder.textView.setText(dowOrSerChildObj.getService_name());
		// Only the selected row updates index; after selectPosition(-1) no row matches, so index
		// keeps the last row that was ticked.
		if(selectedPosition==position)
		{
			holder.radioButton.setChecked(true);
			setIndex(position);
		}else
		{
			holder.radioButton.setChecked(false);
		}
		return convertView;
	}
	
	 public void setIndex(int index)
	 {
		 this.index=index;
	 }
	 
	 public int getIndex()
	 {
		 return index;
	 }
	 
	 /**
	  * Takes effect on the next redraw; e.g. selectPosition(2, false) followed by a refresh ticks
	  * row 2 and sets index to 2 when that row is bound.
	  */
	 public void selectPosition(int position,boolean isDisabled)
	 {
		 selectedPosition=position;
		 disabled=isDisabled;
	 }

}
