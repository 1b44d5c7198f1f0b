/*
 * Supplies plain single-choice rows for a drop-down list. getView inflates a row from the shared
 * radio-row layout, or reuses a recycled one through its tagged holder, and hands it back as is.
 * The selection, disabled flag and index are only kept in fields for the caller to set and read.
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
 * 下拉列表中的单一列表
 */
public class ChildPlainAdapter extends BaseAdapter {
	private ArrayList<DowOrSerChildObj> dataList=new ArrayList<DowOrSerChildObj>();
	private Activity activity;
	private LayoutInflater inflater;
	private Handler handler;
	private boolean disabled=false;
	private int index=-1;
	private int selectedPosition=-1;
	public ChildPlainAdapter(Activity activity,ArrayList<DowOrSerChildObj> dataList,Handler handler)
	{
		this.activity=activity;
		this.inflater=LayoutInflater.from(activity);
		this.dataList=new ArrayList<DowOrSerChildObj>();
		// The adapter shares the caller's list rather than copying it.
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
		// Positions at or past the end yield null; e.g. with four items, position 4 gives null.
		if(getCount()>0&&position<getCount()){
			return dataList.get(position);
		}
		else{
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an id names a slot, not an item.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ChildPlainHolder holder=new ChildPlainHolder(this);
		if(convertView==null){
			convertView=inflater.inflate(R.layout.child_single_radio_list_item, null);
			holder.radioButton=(RadioButton) convertView.findViewById(R.id.child_radiobutton);
			holder.textView=(TextView) convertView.findViewById(R.id.child_single_name);
			convertView.setTag(holder);
		}else
		{
			holder=(ChildPlainHolder) convertView.getTag();
		}
		DowOrSerChildObj dowOrSerChildObj=dataList.get(position);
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
	  * Stores the chosen row and disabled flag without redrawing anything.
	  */
	 public void selectPosition(int position,boolean isDisabled)
	 {
		 selectedPosition=position;
		 disabled=isDisabled;
	 }

}
