package com.alvovik.neighbourmother.ui.dialog;

import android.content.DialogInterface;
import android.content.Intent;

import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.ui.startpage.LoginActivity;

class ExitLoginClickListener implements android.content.DialogInterface.OnClickListener {
	final ExitLoginDialog dialog;

	ExitLoginClickListener(ExitLoginDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		// Stored user info is cleared first, every open screen is told to quit, then LoginActivity
		// opens and the current activity finishes, so back cannot return to it.
		UserInfoStore.clearUserInfo(dialog.getActivity());
		dialog.getActivity().sendBroadcast(new Intent("BROADCAST_QUIT_ACTIVITY"));
	    Intent intent = new Intent(dialog.getActivity(), LoginActivity.class);
	    intent.putExtra("INTENT_LOGIN_TOKEN_FAILE", 1);
	    dialog.startActivity(intent);
	    dialog.getActivity().finish(); 
	}

}
