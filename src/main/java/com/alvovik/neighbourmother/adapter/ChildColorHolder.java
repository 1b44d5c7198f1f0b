/*
 * Keeps the radio button and label of one colour row, plus its adapter, so recycled rows skip
 * findViewById.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * Child Color holder
 */
class ChildColorHolder {
	final ChildColorAdapter adapter;
	RadioButton radioButton;
	TextView textView;
	ChildColorHolder(ChildColorAdapter adapter)
	{
		this.adapter=adapter;
	}
}
