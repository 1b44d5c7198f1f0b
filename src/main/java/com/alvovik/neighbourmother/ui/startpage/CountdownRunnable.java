/*
 * Runs one tick of the login countdown: it decrements LoginActivity's shared static counter and
 * shows it on the button, and once the counter drops below zero it re-enables the button and
 * cancels the timer.
 */
package com.alvovik.neighbourmother.ui.startpage;

import com.alvovik.neighbourmother.R;

/**
 * 每隔1秒钟, 显示一次倒计时文字
 */
class CountdownRunnable implements Runnable {

    CountdownRunnable(LoginActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {

        //每秒执行run方法,执行一次
        LoginActivity.countdownSeconds--;
        //把当前的秒数显示在button
        activity.countdownButton.setText(LoginActivity.countdownSeconds + "");
        // From 1, one tick shows "0"; the next tick takes it to -1, and that text is replaced at
        // once by the finished label.
        if (LoginActivity.countdownSeconds < 0) {
            activity. countdownButton.setEnabled(true);
            activity.countdownButton.setText(R.string.login_button_countdown_completed);
            activity.countdownTimer.cancel();
        }

    }
    final LoginActivity activity;
}
