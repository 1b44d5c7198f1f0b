/*
 * Clears the locally chosen image of one auth slot. It shows the load-fail placeholder, sets
 * haveImg to 0 so the next tap opens the picker again, drops the local path and hides the delete
 * button, but leaves the net path as it is.
 */
package com.alvovik.neighbourmother.helper;

import android.view.View;
import android.widget.ImageView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.model.AuthObj;

class AuthImageDeleteListener implements View.OnClickListener{
	
	final AuthImageManager owner;
	
	private int position;
	
	AuthImageDeleteListener(final AuthImageManager _owner, final int position){
		this.owner = _owner;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		AuthObj obj = owner.authObjs.get(position);
		ImageView img_auth = obj.getImg_auth();
		img_auth.setImageResource(R.drawable.v5_login_admin_full_loadfail);
		obj.setHaveImg(0);
		obj.setLocImgPath(null);
		obj.getImg_delete().setVisibility(View.GONE);
	}
	
}
