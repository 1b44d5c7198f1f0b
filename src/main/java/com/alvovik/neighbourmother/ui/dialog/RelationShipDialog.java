/*
 * Shows the R.array.relation_ship_types entries as a single-choice list with the first checked; a
 * tap goes to RelationShipClickListener with this fragment, which reaches the listener set by
 * setOnReSureListener.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.alvovik.neighbourmother.R;

public class RelationShipDialog extends DialogFragment {
    RelationShipSureListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_title_relation_ship));
        String[] types = getResources().getStringArray(R.array.relation_ship_types);
        // Without buttons, picking an item is the only action.
        builder.setSingleChoiceItems(types, 0, new RelationShipClickListener(this));
        return builder.create();
    }

    public void setOnReSureListener(RelationShipSureListener listener) {
        this.listener = listener;
    }
}
