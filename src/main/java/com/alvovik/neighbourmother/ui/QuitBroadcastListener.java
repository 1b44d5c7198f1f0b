/*
 * Finishes its activity when the quit broadcast arrives, so one broadcast can close each
 * BaseActivity that registered this listener and agrees through quitOfParent.
 */
package com.alvovik.neighbourmother.ui;

import android.content.Context;
import android.content.Intent;

import com.alvovik.neighbourmother.broadcast.OnBroadcastListener;

class QuitBroadcastListener implements OnBroadcastListener {
    final BaseActivity activity;

    QuitBroadcastListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the quit action is acted on; others are ignored.
        if (intent.getAction().equals("BROADCAST_QUIT_ACTIVITY")) {
            if (activity.quitOfParent()) {
                activity.finish();
            }
        }
    }
}
