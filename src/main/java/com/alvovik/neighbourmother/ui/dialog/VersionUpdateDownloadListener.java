/*
 * Dialog button handler that starts DownloadService from the dialog's activity, carrying
 * versionResp in the intent; it neither dismisses the dialog nor fires a callback.
 */
package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovik.neighbourmother.service.DownloadService;

class VersionUpdateDownloadListener implements android.content.DialogInterface.OnClickListener {
	final VersionUpdateDialog dialog;

	VersionUpdateDownloadListener(VersionUpdateDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		Intent in = new Intent(this.dialog.getActivity(), DownloadService.class);
		// The extra key here is the name under which the service must look up versionResp.
		in.putExtra("INTENT_VERSION_OBJ_KEY", this.dialog.versionResp);
		this.dialog.getActivity().startService(in);
	}

}
