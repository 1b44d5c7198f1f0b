/*
 * Caches a row's radio button and label, with the owning adapter, for reuse when the row is
 * recycled.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

class ChildNoopHolder {
	final ChildNoopAdapter adapter;
	RadioButton radioButton;
	TextView textView;
	ChildNoopHolder(ChildNoopAdapter adapter)
	{
		this.adapter=adapter;
	}
}
