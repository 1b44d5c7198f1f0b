/*
 * Relabels ImgcImgDetailActivity's send button with the selection count each time the grid adapter
 * it is registered with reports one.
 */
package com.alvovik.neighbourmother.ui.activity;

import com.alvovik.neighbourmother.util.CountCallback;

class SendCountListener implements CountCallback {
    final ImgcImgDetailActivity activity;

    SendCountListener(ImgcImgDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getCount(int count) {
        // The count is shown in parentheses after the label text.
        activity.sendButton.setText("发送(" + count + ")");
    }
}
