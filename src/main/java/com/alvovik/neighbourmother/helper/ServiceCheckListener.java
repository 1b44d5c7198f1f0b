/*
 * Forwards each click on a service list to the ServiceCalculator that created it, passing the
 * clicked list and position so check can pick the right data.
 */
package com.alvovik.neighbourmother.helper;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点选服务列表中的一项
 */
class ServiceCheckListener implements AdapterView.OnItemClickListener {

	final ServiceCalculator calculator;

	ServiceCheckListener(final ServiceCalculator calculator) {
		this.calculator = calculator;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		calculator.check(parent, position);
	}
}
