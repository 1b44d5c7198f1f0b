/*
 * Caches the button and label of one range-list row, together with the adapter that made it.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 带选择范围的列表Hoder
 */
class ChildTagHolder {
	final ChildTagAdapter adapter;
	RadioButton radioButton;
	TextView textView;
	ChildTagHolder(ChildTagAdapter adapter)
	{
		this.adapter=adapter;
	}
}
