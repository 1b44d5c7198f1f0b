/*
 * Reacts to a new phase selection by storing the position on ChoiceServiceActivity and requesting
 * that phase's services.
 */
package com.alvovik.neighbourmother.ui.home;

import android.view.View;
import android.widget.AdapterView;

import com.alvovik.neighbourmother.business.data.DownOrderChoiceServiceHttp;

/**
 * 选择学段：记下学段（R.array.phase 的下标）并加载该学段的服务，结果为消息 1。
 */
class PhaseSelectListener implements AdapterView.OnItemSelectedListener {
	final ChoiceServiceActivity activity;

	PhaseSelectListener(ChoiceServiceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The phase is stored before the request, so the activity already has it when message 1
		// arrives.
		activity.phase = position;
		new DownOrderChoiceServiceHttp(activity, activity.handler, position, 1);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
