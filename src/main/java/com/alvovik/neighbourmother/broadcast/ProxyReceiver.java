/*
 * Passes each received broadcast to the registrar's current listener, if one is set.
 */
package com.alvovik.neighbourmother.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器代理
 */
class ProxyReceiver extends BroadcastReceiver {
	final BroadcastRegistrar manager;

	ProxyReceiver(BroadcastRegistrar manager) {
		this.manager = manager;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The listener is read at delivery time, so setting or replacing it later needs no
		// re-registration.
		if (manager.listener != null) {
			manager.listener.onReceive(context, intent);
		}
	}
}
