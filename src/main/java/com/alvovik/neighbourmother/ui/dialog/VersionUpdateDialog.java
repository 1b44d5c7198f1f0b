/*
 * Builds an update prompt from a VersionResp passed in the arguments under INTENT_VERSION_OBJ_KEY,
 * which must be present with a non-null description array. The update button goes to
 * VersionUpdateDownloadListener, and a cancel button is added only when the status is 1.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.response.VersionResp;

public class VersionUpdateDialog extends DialogFragment {
    VersionResp versionResp;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        versionResp = (VersionResp) getArguments().getSerializable("INTENT_VERSION_OBJ_KEY");
        StringBuilder body = new StringBuilder();
        // Description lines are joined with no separator, so ["a", "b"] becomes "ab".
        for (int i = 0; i < versionResp.getDescription().length; i++) {
            body.append(versionResp.getDescription()[i]);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.dialog_update_title));
        builder.setMessage(body.toString());
        builder.setPositiveButton(R.string.dialog_button_updata, new VersionUpdateDownloadListener(this));
        if (versionResp.getStatus() == 1) {
            builder.setNegativeButton(R.string.button_cancer, new VersionUpdateCancelListener(this));
        }
        return builder.create();
    }
}
