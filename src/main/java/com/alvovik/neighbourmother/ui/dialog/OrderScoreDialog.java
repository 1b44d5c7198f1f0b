/*
 * Shows a title-less rating dialog with a green-tinted RatingBar and a confirm button;
 * OrderScoreClickListener receives this fragment, so it can read ratingBar and call the listener
 * set by setOnSureScoreListener.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;

public class OrderScoreDialog extends DialogFragment {
    /**
     * Package-private so OrderScoreClickListener can read the chosen rating.
     */
    RatingBar ratingBar;
    private TextView confirmButton;

    private View dialogView;

    OrderScoreSureListener scoreListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_order_score, null);
        ratingBar = (RatingBar) dialogView.findViewById(R.id.rb_dialog_order_score);

        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        // Layer 2 of the RatingBar's LayerDrawable is the filled-progress layer, so only chosen
        // stars turn green; the cast needs the bar's progress drawable to be a LayerDrawable.
        stars.getDrawable(2).setColorFilter(getActivity().getResources().getColor(R.color.button_green), PorterDuff.Mode.SRC_ATOP);
        ratingBar.setStepSize(1);
        ratingBar.setMax(5);

        confirmButton = (TextView) dialogView.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button);
        confirmButton.setOnClickListener(new OrderScoreClickListener(this));

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogView);
        // No cancellable settings are changed, so the Dialog defaults apply.
        return dialog;
    }

    public void setOnSureScoreListener(OrderScoreSureListener listener) {
        scoreListener = listener;
    }
}
