/*
 * Serves a ViewPager from RecruitPageObj items that each carry a title and a view built elsewhere.
 * The adapter only attaches and detaches those views, so the same view object is reused each time
 * its page comes into range.
 */
package com.alvovik.neighbourmother.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alvovik.neighbourmother.model.RecruitPageObj;

import java.util.ArrayList;

/**
 * Each page supplies its own View. The same instance is added and returned, so isViewFromObject
 * matches it. That view must not already have a parent.
 */
public class RecruitPagerAdapter extends PagerAdapter {
	private ArrayList<RecruitPageObj> pages = new ArrayList<RecruitPageObj>();

	public RecruitPagerAdapter(ArrayList<RecruitPageObj> mList) {
		// Keeps the caller's list; later changes to it need notifyDataSetChanged.
		pages = mList;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return pages.get(position).getTitle();
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position).getView());
		return pages.get(position).getView();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view stays in its RecruitPageObj, so it can be added again when the page comes back.
		container.removeView((View) object);
	}

}
