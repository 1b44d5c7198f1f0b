/*
 * Shows service records as a list, each with a formatted time, content text and a grid of images.
 * getView copies the record's image array into a list and hands it to addImages. addImages
 * rebuilds the grid from scratch as rows of two square images sized from the screen width. Each
 * image gets a ServiceImageClickListener holding the full URL list and its own index. The activity
 * must be a BaseActivity, as images load through its display method.
 */
package com.alvovik.neighbourmother.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.response.LookOverServiceResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.DateUtil;
import com.alvovik.neighbourmother.util.DensityUtil;
import com.alvovik.neighbourmother.util.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LookOverServiceAdapter extends BaseAdapter {
	Activity activity;
	private LayoutInflater inflater;
	private ArrayList<LookOverServiceResp> dataList = new ArrayList<LookOverServiceResp>();

	public LookOverServiceAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	public ArrayList<LookOverServiceResp> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		if ((getCount()) > 0 && (position < getCount())) {
			return dataList.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LookOverViewHolder viewHolder;

		if (convertView == null) {
			viewHolder = new LookOverViewHolder(this);
			convertView = inflater.inflate(R.layout.item_lookover_service, null);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.time_text);
			viewHolder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.images_layout);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.content_text);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (LookOverViewHolder) convertView.getTag();
		}
		LookOverServiceResp item = dataList.get(position);

		// Ctime is epoch seconds as text. Empty or "0" shows nothing; otherwise the seconds are
		// multiplied by 1000 for the millisecond formatter.
		if (!TextUtils.isEmpty(item.getCtime()) && !item.getCtime().equals("0")) {
			long date = Long.parseLong(item.getCtime());
			LogUtil.D("date:" + date);

			viewHolder.timeText.setText(DateUtil.getStringTime(date * 1000, "yyyy/MM/dd HH:mm"));
		} else {
			viewHolder.timeText.setText("");
		}
		viewHolder.contentText.setText(item.getContent());
		// The image array is copied into a new ArrayList to match the parameter type of addImages.
		ArrayList<String> strs = new ArrayList(Arrays.asList(item.getImage()));
		addImages(strs, viewHolder.imagesLayout);

		return convertView;
	}

	private void addImages(ArrayList<String> images, LinearLayout layout) {

		// Old image rows are removed first because a recycled list row still holds the views added
		// for an earlier record.
		layout.removeAllViews();

		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		// Two images share the screen width less 75dp. If 75dp is 225px on a 1080px screen, each
		// side is (1080 - 225) / 2 = 427px.
		int imageSize = (width - (int) DensityUtil.dpToPx(activity, 75)) / 2;
		if (images != null) {
			if (images.size() > 0) {
				LinearLayout linearLayout = null;
				for (int i = 0; i < images.size(); i++) {
					// Even indexes start a new horizontal row with a 15dp bottom margin, and odd
					// indexes join it after a 15dp left gap. Five images make three rows, the last
					// holding one.
					if (i % 2 == 0) {
						linearLayout = new LinearLayout(activity);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						params.gravity = Gravity.CENTER_VERTICAL;

						params.bottomMargin = DensityUtil.dpToPxInt(activity, 15);
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						linearLayout.setLayoutParams(params);

						layout.addView(linearLayout);
						// Empty URLs are skipped but still count toward the pairing, so a row can
						// end up with one image or none.
						if (!TextUtils.isEmpty(images.get(i))) {
							ImageView imageView = new ImageView(activity);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
							imageView.setLayoutParams(layoutParams);
							((BaseActivity) activity).display(imageView, ApiUrls.UPLOAD_URL + images.get(i), R.drawable.default_pic_b);
							linearLayout.addView(imageView);

							setImageClickListener(imageView, images, i);
						}
					} else {

						if (!TextUtils.isEmpty(images.get(i))) {
							ImageView imageView = new ImageView(activity);
							LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
							layoutParams.leftMargin = DensityUtil.dpToPxInt(activity, 15);
							imageView.setLayoutParams(layoutParams);
							((BaseActivity) activity).display(imageView, ApiUrls.UPLOAD_URL + images.get(i), R.drawable.default_pic_b);
							linearLayout.addView(imageView);

							setImageClickListener(imageView, images, i);
						}

					}
				}
			}

		}
	}

	/**
	 * The listener gets the whole URL list and an index that also counts skipped empty entries, so
	 * the index points into that full list.
	 */
	private void setImageClickListener(View view, List<String> imageUrls, int position) {
		view.setOnClickListener(new ServiceImageClickListener(this, imageUrls, position));
	}

}
