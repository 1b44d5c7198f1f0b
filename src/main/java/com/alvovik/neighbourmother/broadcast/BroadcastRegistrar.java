/*
 * Registers a single receiver for the given actions as soon as it is constructed. The receiver
 * passes each broadcast to whatever listener is set at that moment, and onDestroy must be called
 * to unregister it from the context.
 */
package com.alvovik.neighbourmother.broadcast;

import android.content.Context;
import android.content.IntentFilter;

/**
 * 广播事件管理器
 */
public class BroadcastRegistrar {
	private String[] actions;
	private Context context;
	private ProxyReceiver receiver;

	/**
	 * May be set at any time after construction; broadcasts that arrive while it is null are
	 * dropped by ProxyReceiver.
	 */
	OnBroadcastListener listener;

	public BroadcastRegistrar(Context context, String[] actions) {
		this.actions = actions;
		this.context = context;

		registerReceiver();
	}

	private void registerReceiver() {
		receiver = new ProxyReceiver(this);

		IntentFilter filter = new IntentFilter();
		for (String action : actions) {
			filter.addAction(action);
		}

		context.registerReceiver(receiver, filter);
	}

	public void setOnMyBroadCastListener(OnBroadcastListener l) {
		listener = l;
	}

	/**
	 * Must be called once when the owner is torn down, because registration happens in the
	 * constructor.
	 */
	public void onDestroy() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}
}
