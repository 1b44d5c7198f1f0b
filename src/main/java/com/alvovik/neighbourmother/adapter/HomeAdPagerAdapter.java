/*
 * Shows advertisement images in a pager that appears endless by mapping every page position back
 * onto the ad list. Each page inflates a new view and loads its image through the hosting
 * BaseActivity.
 */
package com.alvovik.neighbourmother.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.model.AdObj;
import com.alvovik.neighbourmother.ui.BaseActivity;

import java.util.List;

// 首页广告适配器
public class HomeAdPagerAdapter extends PagerAdapter {
	private List<AdObj> ads = null;
	private Context context;
	/**
	 * Used as the placeholder while an ad image loads.
	 */
	private int placeholderRes;

	public HomeAdPagerAdapter(Context context, List<AdObj> list) {
		this.context = context;
		this.ads = list;
	}

	@Override
	public int getCount() {
		// A very large count lets the user keep swiping in either direction, while instantiateItem
		// maps each position onto a real ad.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// For example, with 3 ads position 7 maps to index 1; the list must not be empty, because
		// a size of 0 would divide by zero.
		int index = position % ads.size();
		View view = View.inflate(context, R.layout.item_home_ad, null);
		ImageView imageView = (ImageView) view.findViewById(R.id.ad_img);

		((BaseActivity) context).display(imageView, ApiUrls.UPLOAD_URL + ads.get(index).getAd_image(), placeholderRes);

		((ViewPager) container).addView(view);
		return view;

	}

	/**
	 * 判断界面的显示的是否是对象生成的，固定写法
	 * 
	 * @param view
	 *            当前界面
	 * @param object
	 *            instantiateItem返回的结果
	 * @return true显示的是 false不是
	 */
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * 销毁条目 object就是要销毁的条目
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * Left empty, so the pager does not restore any saved adapter state.
	 */
	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

}
