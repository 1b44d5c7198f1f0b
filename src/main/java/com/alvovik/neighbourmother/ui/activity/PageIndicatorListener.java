/*
 * Moves the focused dot in PhotoViewPagerActivity's indicatorLayout as pages change, and records
 * the selected page in the activity's currentIndex.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.support.v4.view.ViewPager;

import com.alvovik.neighbourmother.R;

/**
 * @category 图片索引监听
 *
 */
class PageIndicatorListener implements ViewPager.OnPageChangeListener {

	final PhotoViewPagerActivity activity;
	
	/**
	 * Index of the dot that is currently focused; starting at 0 means dot 0 is the one reset on
	 * the first selection.
	 */
	private int pageIndex;

	PageIndicatorListener(PhotoViewPagerActivity activity) {
		this.activity = activity;
		pageIndex = 0;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		
		activity.currentIndex = index; 
		// 复原上个点的状态
		activity.indicatorLayout.getChildAt(pageIndex)
				.setBackgroundResource(R.drawable.ic_page_indicator);
		// 设置当前页点的状态
		activity.indicatorLayout.getChildAt(index).setBackgroundResource(R.drawable.ic_page_indicator_focused);
		pageIndex = index;
	}

}
