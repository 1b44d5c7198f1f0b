/*
 * Backs a drop-down list of on/off options shown as single-choice rows. selectPosition sets which
 * row is on and whether the whole list is disabled. Every later getView reads those two fields,
 * ticks only the matching row and colours all rows by the shared flag.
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
 * 下拉列表中的开关数据列表
 */
public class ChildToggleAdapter extends BaseAdapter {
	private ArrayList<DowOrSerChildObj> dataList=new ArrayList<DowOrSerChildObj>();
	private Activity activity;
	private LayoutInflater inflater;
	private Handler handler;
	private boolean disabled=false;
	private int index=-1;
	private int selectedPosition=-1;
	public ChildToggleAdapter(Activity activity,ArrayList<DowOrSerChildObj> dataList,Handler handler)
	{
		this.activity=activity;
		this.inflater=LayoutInflater.from(activity);
		this.dataList=new ArrayList<DowOrSerChildObj>();
		// Keeps the caller's list itself, so the caller and getDataList see the same items.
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
		// Gives null for positions past the end, e.g. position 3 with three items, instead of an
		// exception.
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
		ChildToggleHolder holder=new ChildToggleHolder(this);
		if(convertView==null){
			convertView=inflater.inflate(R.layout.child_single_radio_list_item, null);
			holder.radioButton=(RadioButton) convertView.findViewById(R.id.child_radiobutton);
			holder.textView=(TextView) convertView.findViewById(R.id.child_single_name);
			convertView.setTag(holder);
		}else
		{
			holder=(ChildToggleHolder) convertView.getTag();
		}
		DowOrSerChildObj dowOrSerChildObj=dataList.get(position);
		holder.textView.setText(dowOrSerChildObj.getService_name());
		// The disabled flag is per list, not per item: enabled colours are white for the button
		// and dropdown for the label, and disabled ones are topay_item_press for both.
		if(!this.disabled)
		{
			holder.radioButton.setTextColor(activity.getResources().getColor(R.color.white));
			holder.textView.setTextColor(activity.getResources().getColor(R.color.dropdown));
		}else
		{
			holder.radioButton.setTextColor(activity.getResources().getColor(R.color.topay_item_press));
			holder.textView.setTextColor(activity.getResources().getColor(R.color.topay_item_press));
		}
		// Either branch stores selectedPosition in index, so once any row has been bound getIndex
		// gives the chosen row, or -1 when none was chosen.
		if(selectedPosition==position)
		{
			holder.radioButton.setChecked(true);
			setIndex(selectedPosition);
		}else
		{
			holder.radioButton.setChecked(false);
			setIndex(selectedPosition);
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
	  * Only records the choice; rows reflect it after they are redrawn.
	  */
	 public void selectPosition(int position,boolean isDisabled)
	 {
		 selectedPosition=position;
		 disabled=isDisabled;
	 }

}
