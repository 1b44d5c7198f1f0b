/*
 * Pages through a fixed list of guide images, adding each ImageView to the pager when its page is
 * created and removing it when the page is destroyed.
 */
package com.alvovik.neighbourmother.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 引导页面适配器
 */
public class GuidepagerAdapter extends PagerAdapter {
	/**
	 * The constructor replaces this initial empty list with the caller's list.
	 */
	private ArrayList<ImageView> images = new ArrayList<ImageView>();

	public GuidepagerAdapter(ArrayList<ImageView> mList) {
		images = mList;
	}

	@Override
	public int getCount() {
		return images.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The same ImageView instance is reused each time its page is shown, so it must be removed
		// in destroyItem before it can be added again.
		ImageView imageView = images.get(position);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
