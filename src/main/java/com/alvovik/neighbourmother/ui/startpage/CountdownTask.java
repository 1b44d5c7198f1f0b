/*
 * A timer task that, on each firing, posts the activity's countdownRunnable to activity.handler
 * instead of touching the button from the timer thread.
 */
package com.alvovik.neighbourmother.ui.startpage;

import java.util.TimerTask;

/**
 * Timer定时任务
 */
class CountdownTask extends TimerTask {


    CountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.post(activity.countdownRunnable);
    }
    final LoginActivity activity;
}
