/*
 * Callback that BroadcastRegistrar calls for each matching broadcast it receives.
 */
package com.alvovik.neighbourmother.broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * 广播事件监听器
 */
public interface OnBroadcastListener {
	public void onReceive(Context context, Intent intent);
}
