/*
 * Holds the radio button and label of one on/off row, plus its adapter, so recycled rows skip view
 * lookups.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 下拉列表中的开关Hoder
 */
class ChildToggleHolder {
	final ChildToggleAdapter adapter;
	RadioButton radioButton;
	TextView textView;
	ChildToggleHolder(ChildToggleAdapter adapter)
	{
		this.adapter=adapter;
	}
}
