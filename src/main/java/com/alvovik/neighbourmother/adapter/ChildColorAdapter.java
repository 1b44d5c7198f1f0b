/*
 * Backs a drop-down list of colour options in which each row is greyed out or not on its own, by
 * the enable flag of its item. Rows reuse the single-choice layout, and getView binds recycled
 * rows through the holder stored in the view's tag.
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
 * 下拉内容中的Color属性的数据列表
 */
public class ChildColorAdapter extends BaseAdapter {
	private ArrayList<DowOrSerChildObj> dataList=new ArrayList<DowOrSerChildObj>();
	private Activity activity;
	private LayoutInflater inflater;
	private Handler handler;
	public ChildColorAdapter(Activity activity,ArrayList<DowOrSerChildObj> dataList,Handler handler)
	{
		this.activity=activity;
		this.inflater=LayoutInflater.from(activity);
		this.dataList=new ArrayList<DowOrSerChildObj>();
		// Holds the caller's list itself, so changes to it show after the list is redrawn.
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
		// Returns null for a position at or past the end instead of throwing.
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
		ChildColorHolder holder=new ChildColorHolder(this);
		// A fresh row is inflated and its views are cached in a tag; a recycled row reuses that
		// tag, so findViewById runs once per row view.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.child_single_radio_list_item, null);
			holder.radioButton=(RadioButton) convertView.findViewById(R.id.child_radiobutton);
			holder.textView=(TextView) convertView.findViewById(R.id.child_single_name);
			convertView.setTag(holder);
		}else
		{
			holder=(ChildColorHolder) convertView.getTag();
		}
		DowOrSerChildObj dowOrSerChildObj=dataList.get(position);
		// Enabled items get white on the button and the dropdown colour on the label; disabled
		// ones get topay_item_press on both.
		if(dowOrSerChildObj.isEnable())
		{
			holder.radioButton.setTextColor(activity.getResources().getColor(R.color.white));
			holder.textView.setTextColor(activity.getResources().getColor(R.color.dropdown));
		}else
		{
			holder.radioButton.setTextColor(activity.getResources().getColor(R.color.topay_item_press));
			holder.textView.setTextColor(activity.getResources().getColor(R.color.topay_item_press));
		}
		holder.radioButton.setChecked(holder.radioButton.isChecked());
		return convertView;
	}
	
	
	
	

}
