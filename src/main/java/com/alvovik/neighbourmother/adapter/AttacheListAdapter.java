/*
 * Binds attache list responses to rows that show the avatar, a shortened display name, age,
 * industry, a gender icon, the community and one tag per service type. Rows are recycled through a
 * holder stored in the view tag. Callers fill the list returned by getDataList and then notify the
 * adapter.
 */
package com.alvovik.neighbourmother.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.response.AttacheListResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.DensityUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AttacheListAdapter extends BaseAdapter {
	private Activity activity;
	private LayoutInflater inflater;

	/**
	 * Returned by reference from getDataList, so callers change rows by editing this list
	 * directly.
	 */
	private List<AttacheListResp> dataList = new ArrayList<AttacheListResp>();
	private ArrayList<String> serviceTypes = new ArrayList<String>(Arrays.asList("步行", "看护", "周末看护", "辅导", "专车", "拼车"));

	public AttacheListAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	public List<AttacheListResp> getDataList() {
		return dataList;
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when the position is at or past the end, instead of throwing.
		return (getCount() > 0 && position < getCount()) ? dataList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AttacheListViewHolder holder = null;
		// A fresh row inflates the layout and caches its child views in a holder; a recycled row
		// reads the holder back from its tag.
		if (null == convertView) {
			holder = new AttacheListViewHolder(this);

			convertView = inflater.inflate(R.layout.item_attache_list, null);
			holder.avatarImage = (CircleImageView) convertView.findViewById(R.id.attache_avatar_image);
			holder.nameText = (TextView) convertView.findViewById(R.id.attache_name_text);
			holder.titleText = (TextView) convertView.findViewById(R.id.attache_title_text);
			holder.timeText = (TextView) convertView.findViewById(R.id.attache_time_text);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.attache_icon_image);
			holder.priceText = (TextView) convertView.findViewById(R.id.attache_price_text);
			holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.attache_images_layout);
			convertView.setTag(holder);
		} else {
			holder = (AttacheListViewHolder) convertView.getTag();
		}

		AttacheListResp respObj = dataList.get(position);

		((BaseActivity) activity).display(holder.avatarImage, ApiUrls.UPLOAD_URL + respObj.getUser_avatar(), R.mipmap.avatar);
		String attacheName = respObj.getUser_name();
		// Names longer than one character become their first character plus a suffix, so "张三" with
		// gender "1" shows "张爸爸" and with any other gender "张妈妈". Empty or one-character names are
		// shown unchanged.
		if (!TextUtils.isEmpty(attacheName) && attacheName.length() > 1) {
			String startName = attacheName.substring(0, 1);
			if ("1".equals(respObj.getUser_gender())) {
				holder.nameText.setText(startName + "爸爸");
			} else {
				holder.nameText.setText(startName + "妈妈");
			}
		} else {
			holder.nameText.setText(attacheName);
		}
		holder.titleText.setText(respObj.getUser_age() + "岁");
		holder.timeText.setText(respObj.getIndustry());

		// INVISIBLE keeps the icon's space so rows stay aligned. The selected state switches the
		// icon's drawable, off for gender "1" and on for every other value.
		if (TextUtils.isEmpty(respObj.getUser_gender())) {
			holder.iconImage.setVisibility(View.INVISIBLE);
		} else {
			holder.iconImage.setVisibility(View.VISIBLE);

			if (respObj.getUser_gender().equals("1")) {
				holder.iconImage.setSelected(false);
			} else {
				holder.iconImage.setSelected(true);
			}
		}
		holder.priceText.setText(respObj.getUser_community());

		fillServiceTypes(respObj.getService_type_string(), holder, position);

		return convertView;
	}

	/**
	 * 初始化订单中服务内容
	 */
	private void fillServiceTypes(List<String> typesList, AttacheListViewHolder holder, int postion) {
		// Recycled rows still hold the previous item's tags, so the layout is cleared before new
		// tags are added.
		holder.imagesLayout.removeAllViews();
		if (null != serviceTypes) {
			for (int i = 0; i < typesList.size(); i++) {
				TextView view = new TextView(activity);
				LinearLayout.LayoutParams llP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The spacing is given in dp and converted to pixels, giving each tag a 5 dp left
				// margin and 5/2 dp horizontal and vertical padding.
				llP.leftMargin = DensityUtil.dpToPxInt(activity, 5f);
				view.setLayoutParams(llP);
				view.setPadding(DensityUtil.dpToPxInt(activity, 5f),
						DensityUtil.dpToPxInt(activity, 2f),
						DensityUtil.dpToPxInt(activity, 5f),
						DensityUtil.dpToPxInt(activity, 2f));
				view.setSingleLine(true);
				view.setBackgroundResource(R.drawable.shape_text_bg);
				view.setTextColor(activity.getResources().getColor(R.color.basic_theme_col));
				view.setTextSize(12f);

				view.setText(typesList.get(i));
				holder.imagesLayout.addView(view);
			}
		}
	}
}
