/*
 * Lists image folders as rows showing the folder name, its image count and a cover image loaded
 * from the folder's first image. Row views are recycled through a FolderViewHolder kept in the
 * view tag.
 */
package com.alvovik.neighbourmother.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.model.ImgcImageFloder;

import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter {
	Activity activity;
	LayoutInflater inflater = null;
	ArrayList<ImgcImageFloder> floders;

	public FolderAdapter(Activity activity, ArrayList<ImgcImageFloder> floders) {
		this.activity = activity;
		this.floders = floders;

		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		// A null folder list counts as empty, so the list shows no rows instead of failing.
		return floders == null ? 0 : floders.size();
	}

	@Override
	public ImgcImageFloder getItem(int position) {
		// Returns null for a null or empty list; otherwise it reads the position with no range
		// check.
		return floders == null || floders.size() == 0 ? null : floders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FolderViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_folder, null);

			holder = new FolderViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.folder_name_text);
			holder.coverView = (ImageView) convertView.findViewById(R.id.folder_cover_image);

			convertView.setTag(holder);
		} else {
			holder = (FolderViewHolder) convertView.getTag();
		}

		ImgcImageFloder floder = floders.get(position);

		// The label has the form "name (count)", for example "Camera (12)".
		holder.nameView.setText(floder.getName() + " (" + floder.getCount() + ")");
		ImageLoader.getInstance().displayImage("file://" + floder.getFirstImagePath(), holder.coverView);

		return convertView;
	}
}
