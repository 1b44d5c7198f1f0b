/*
 * Feeds PhotoViewPagerActivity's pager one PhotoViewFragment per photo URL, using
 * FragmentStatePagerAdapter so pages can be destroyed and rebuilt from their position.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.alvovik.neighbourmother.ui.fragment.PhotoViewFragment;

/**
 * @category 图片查看页面管理类
 *
 */
class PhotoPagerAdapter extends FragmentStatePagerAdapter {

	final PhotoViewPagerActivity activity;

	public String[] photoUrls;
	
	public PhotoPagerAdapter(PhotoViewPagerActivity activity,
			FragmentManager fragmentManager, String[] photoUrls) {
		super(fragmentManager);
		this.activity = activity;
		this.photoUrls = photoUrls;
	}

	@Override
	public int getCount() {
		// A null array gives an empty pager instead of a failure.
		return photoUrls == null ? 0 : photoUrls.length;
	}

	@Override
	public Fragment getItem(int position) {
		// position ranges over 0 to getCount() - 1.
		return PhotoViewFragment.newInstance(photoUrls[position]);
	}
}
