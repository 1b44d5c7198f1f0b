/*
 * Shows the R.array.sex_types entries as a single-choice list, pre-checking the entry equal to the
 * text given by setSex; SexChoiceListener closes it and reports the tapped index.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;

import com.alvovik.neighbourmother.R;

public class SexDialog extends DialogFragment {
    SexListener listener; //性别选择回调接口
    //外部传入数据
    private String sex;

    public void setSex(String sex) {
        this.sex = sex;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_title_child_sex));
        String[] types = getResources().getStringArray(R.array.sex_types);

        // Index 1 is checked when sex is null, empty or matches no entry; with duplicate entries
        // the last match wins, so a match at both 0 and 2 checks 2.
        int checkedItem = 1;
        if (!TextUtils.isEmpty(sex)) {
            for (int index = 0; index < types.length; index++) {
                if (sex.equals(types[index])) {
                    checkedItem = index;
                }
            }
        }

        builder.setSingleChoiceItems(types, checkedItem, new SexChoiceListener(this));
        return builder.create();
    }

    public void setOnSexListener(SexListener listener) {
        this.listener = listener;
    }
}
