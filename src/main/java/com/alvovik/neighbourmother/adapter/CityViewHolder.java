/*
 * Caches the views of one city row: type-0 rows fill only button, and other rows fill only the
 * section layout, section label and name.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 城市列表的Holder
 */
class CityViewHolder {
	final CityListAdapter adapter;
	TextView sectionLabel;
	TextView nameView;
	Button button;
	LinearLayout sectionLayout;

	
	CityViewHolder(CityListAdapter adapter)
	{
		this.adapter=adapter;
	}
}
