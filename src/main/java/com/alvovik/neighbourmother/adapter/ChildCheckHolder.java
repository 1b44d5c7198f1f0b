/*
 * Caches one row's radio button and label so a recycled row skips findViewById, and keeps its
 * adapter.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 可禁用单选列表holder
 */
class ChildCheckHolder {
	final ChildCheckAdapter adapter;
	RadioButton radioButton;
	TextView textView;
	ChildCheckHolder(ChildCheckAdapter adapter)
	{
		this.adapter=adapter;
	}
}
