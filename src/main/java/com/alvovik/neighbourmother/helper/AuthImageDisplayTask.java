package com.alvovik.neighbourmother.helper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.model.AuthObj;
import com.alvovik.neighbourmother.ui.BaseActivity;

class AuthImageDisplayTask implements Runnable {
	
	final PictureSelectListener listener;
	final String path;
	final AuthObj authObj;
	
	AuthImageDisplayTask(final PictureSelectListener _listener, final String _path, final AuthObj _authObj){
		this.listener = _listener;
		this.path = _path;
		this.authObj = _authObj;
	}
	
	@Override
	public void run() {
		// The listener is given the position now, so a later change of manager.position does not
		// redirect this result. The image is loaded from filePrefix+path.
		ImageLoader.getInstance().displayImage(
				listener.manager.filePrefix+path, 
				authObj.getImg_auth(),
				((BaseActivity)listener.manager.activity).getDisplayImageOptions(R.drawable.v5_login_admin_full_loadfail), 
				new LocalImageLoadListener(listener.manager, listener.manager.position)
		);
	}
	
}
