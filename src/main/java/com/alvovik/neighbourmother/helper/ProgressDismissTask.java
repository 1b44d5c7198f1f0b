/*
 * Closes the progress dialog of the picker's activity; it is posted through the picker's handler
 * once a result has been dispatched.
 */
package com.alvovik.neighbourmother.helper;

import com.alvovik.neighbourmother.ui.BaseActivity;

class ProgressDismissTask implements Runnable{
	
	final ResultDispatchThread task;
	
	ProgressDismissTask(final ResultDispatchThread _task){
		this.task = _task;
	}

	@Override
	public void run() {
		((BaseActivity)task.owner.activity).closeProgressDialog();
	}
	
}
