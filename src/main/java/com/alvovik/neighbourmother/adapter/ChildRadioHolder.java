/*
 * Caches a single-choice row's button and name label, plus its adapter, for recycled rows.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 单选列表Hoder
 */
class ChildRadioHolder {
	final ChildRadioAdapter adapter;
	RadioButton radioButton;
	TextView textView;
	ChildRadioHolder(ChildRadioAdapter adapter)
	{
		this.adapter=adapter;
	}
}
