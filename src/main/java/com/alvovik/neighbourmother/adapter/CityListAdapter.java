/*
 * Fills a city picker in which row 0 is a button and the other rows are cities grouped by the
 * first letter of their pinyin. The constructor writes a section index into the caller's map.
 * getView shows a section header wherever a row's label differs from the row above. Each row's
 * click goes to a CityClickListener, which reads the package-visible fields.
 */
package com.alvovik.neighbourmother.adapter;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.model.CityObj;
import com.alvovik.neighbourmother.sqlite.CityOperation;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 城市列表的adapter
 */
public class CityListAdapter extends BaseAdapter {
	/**
	 * activity, handler, firstCity and cityOperation are package-visible because CityClickListener
	 * reads them.
	 */
	Activity activity;
	Handler handler;
	CityObj firstCity;
	private Map<String,Integer> sectionIndexes;
	private List<CityObj> cities;
	private String[] sectionTitles;
	private LayoutInflater inflater;
	/**
	 * Must exceed 4, the largest type getItemViewType returns.
	 */
	private final int viewTypeCount=5;
	CityOperation cityOperation;

	public CityListAdapter(Activity activity,CityOperation cityOperation,List<CityObj> cities,List<CityObj> sectionValues,List<String> titleValues,Map<String,Integer> sectionIndexes,Handler handler)
	{
		this.handler=handler;
		this.activity=activity;
		this.cityOperation=cityOperation;
		this.cities=cities;
		this.sectionIndexes=sectionIndexes;
		inflater=LayoutInflater.from(this.activity);
		// An empty city list throws here, since item 0 is read at once.
		firstCity=cities.get(0);
		buildSectionIndex();
	}
	
	/**
	 * 构建城市名首字母索引
	 */
	private void buildSectionIndex() {
		// Only the first row of each section gets a title; other entries stay null. E.g. pinyins
		// 0, beijing, baoding, changsha give titles 定位, B, null, C and map 定位 to 0, B to 1 and C
		// to 3.
		sectionTitles=new String[cities.size()];
		String currentSection,lastSection;
		for (int i = 0; i < cities.size(); i++) {
			currentSection=toSectionLabel(cities.get(i).getPinyin());
			if(i-1>=0)
			{
			lastSection=toSectionLabel(cities.get(i-1).getPinyin());
			}else
			{
				// Row 0 compares against a blank, which toSectionLabel never returns, so row 0
				// always opens a section.
				lastSection=" ";
			}
			if(!lastSection.equals(currentSection))
			{
				String label = toSectionLabel(cities.get(i).getPinyin());
				// A label that comes back later, after other labels, overwrites its earlier index
				// with the later one.
				sectionIndexes.put(label, Integer.valueOf(i));
				sectionTitles[i] = label;
			}
		}
	}
	
	/**
	 * 设置视图类型总数
	 */
	@Override
	public int getViewTypeCount() {
		return viewTypeCount;
	}
	
	/**
	 * 获取类型匹配
	 */
	@Override
	public int getItemViewType(int position) {
		// Positions 0 to 3 get types 0 to 3 and every later row gets type 4. The ListView only
		// recycles a row into one of the same type, so the tagged holder always matches the
		// layout.
		if (position>=4)
		{
			return 4;
		}else
		{
			return position;
		}
	}

	/**
	 * 获取城市列表大小
	 */
	@Override
	public int getCount() {
		
		return cities.size();
	}

	/**
	 * 根据position返回城市对象
	 */
	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}

	/**
	 * row ID为城市对象的position
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 城市列表项视图，第0项为按钮，其余项按首字母分组显示
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		final CityObj row=cities.get(position);
		CityViewHolder holder=new CityViewHolder(this);
		if(type==0)
		{
			if(convertView==null){
				convertView=inflater.inflate(R.layout.city_district, null);
				holder.button=(Button) convertView.findViewById(R.id.city_district_name);
				convertView.setTag(holder);
			}else
			{
				holder=(CityViewHolder) convertView.getTag();
			}
			holder.button.setText(row.getName());
		}else
		{
			if(convertView==null){
				convertView=inflater.inflate(R.layout.city_list_item, null);
				holder=new CityViewHolder(this);
				holder.sectionLayout=(LinearLayout) convertView.findViewById(R.id.section_layout);
				holder.sectionLabel=(TextView) convertView.findViewById(R.id.section_label);
				holder.nameView=(TextView) convertView.findViewById(R.id.city_name);
				convertView.setTag(holder);
			}else
			{
				holder=(CityViewHolder) convertView.getTag();
			}
			
			
			if(position>=1)
			{
				holder.nameView.setText(row.getName());
				
				
				String section=toSectionLabel(row.getPinyin());
				String last;
				if(position-1>=0)
				{
				   last=toSectionLabel(cities.get(position-1).getPinyin());
				}else
				{
					last=" ";
				}
				// Row 1 compares with row 0, so it shows a header unless both labels are equal.
				if(!last.equals(section))
				{
					holder.sectionLayout.setVisibility(View.VISIBLE);
					holder.sectionLabel.setText(section);
				}else
				{
					holder.sectionLayout.setVisibility(View.GONE);
				}
			}
			
		}
		CityClickListener cityClickListener=new CityClickListener(this,position, row);
		if(type==0)
		{
			// The button gets the same listener so that tapping it acts like tapping the row.
			holder.button.setOnClickListener(cityClickListener);
		}
		convertView.setOnClickListener(cityClickListener);
		return convertView;
		
	}
	
	 /**
     * 获取分组标签：拼音首字母大写，或"0"~"3"对应的特殊分组名
     */
    private String toSectionLabel(String pinyin)
    {
      if (pinyin == null) {
        pinyin = "#";
        return pinyin;
      }
      if (pinyin.trim().length() == 0) {
        return "#";
      }
  	  // Only the first non-blank character decides a letter section; e.g. " shanghai" gives S.
  	  char firstChar = pinyin.trim().substring(0, 1).charAt(0);
  	  Pattern pattern = Pattern.compile("^[A-Za-z]+$");
  	  String s=""+firstChar;
  	  if (pattern.matcher(s).matches()) {
          return (firstChar+"").toUpperCase();
          
        }
  	  // The numbered labels need the whole untrimmed string to be exactly 0, 1, 2 or 3; "12" or "
  	  // 1" falls through to #.
  	  if (pinyin.equals("0"))
      {
        return "定位";
      }
      else if (pinyin.equals("1"))
      {
        return "最近";
      }
      else if (pinyin.equals("2"))
      {
        return "热门";
      }
      else if(pinyin.equals("3"))
      {
        return "全部";
      }
      else
      {
        return "#";
      }
    }
	
	
	

}
