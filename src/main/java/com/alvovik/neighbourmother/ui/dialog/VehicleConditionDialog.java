/*
 * Shows the R.array.vehicle_condition_types entries as a single-choice list, pre-checking the one
 * equal to the text set by setCondition. VehicleConditionClickListener gets this fragment along
 * with the same array used for the list.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.alvovik.neighbourmother.R;

public class VehicleConditionDialog extends DialogFragment {
    VehicleConditionSureListener listener;


    //外部传入数据
    private String condition;

    public void setCondition(String condition) { //设置车辆情况
        this.condition = condition;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_title_vehicle_condition));
        String[] types = getResources().getStringArray(R.array.vehicle_condition_types);
        // Stays at the first entry when condition is null, empty or unmatched; if several entries
        // match, the last one is checked.
        int checkState = 0;
        if (!TextUtils.isEmpty(condition) && types != null && types.length > 0) {
            for (int i = 0; i < types.length; i++) {
                if (condition.equals(types[i])) {
                    checkState = i;
                }
            }
        }
        builder.setSingleChoiceItems(types, checkState, new VehicleConditionClickListener(this, types));
        return builder.create();
    }

    public void setOnSureListener(VehicleConditionSureListener listener) {
        this.listener = listener;
    }
}
