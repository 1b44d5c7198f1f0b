/*
 * Shows a loading AlertDialog in the alertdialog_trans style whose image starts its frame
 * animation when the dialog is created.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.alvovik.neighbourmother.R;

public class ProcessDialog extends AlertDialog {
    AnimationDrawable animation;

    public ProcessDialog(Context context) {
        super(context, R.style.alertdialog_trans);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_process_layout);
        ImageView image = (ImageView) findViewById(R.id.iv_process_loading);
        // The ImageView's background in dialog_process_layout must be an AnimationDrawable, or
        // this cast throws.
        animation = (AnimationDrawable) image.getBackground();
        animation.start();
    }

    @Override
    public void cancel() {
        // Only delegates; cancelling works as in AlertDialog.
        super.cancel();
    }
}
