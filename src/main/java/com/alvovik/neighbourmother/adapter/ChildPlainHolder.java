/*
 * View cache for one plain row: the radio button and label found at inflation, plus the owning
 * adapter.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 单一列表Holder
 */
class ChildPlainHolder {
	final ChildPlainAdapter adapter;
	RadioButton radioButton;
	TextView textView;
	ChildPlainHolder(ChildPlainAdapter adapter)
	{
		this.adapter=adapter;
	}
}
