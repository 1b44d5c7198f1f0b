/*
 * Toggles selection of one image in the grid. It adds or removes the image's full path in the
 * shared selection list, updates the check mark and tint, and reports the new count through the
 * adapter's callback.
 */
package com.alvovik.neighbourmother.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.util.Constants;
import com.alvovik.neighbourmother.util.ToastUtil;

class ImageClickListener implements View.OnClickListener {
	final ImageGridAdapter adapter;

	final String imagePath;
	final ImageView thumbView, checkView;

	ImageClickListener(ImageGridAdapter adapter, String imagePath, ImageView checkView, ImageView thumbView) {
		this.adapter = adapter;
		this.imagePath = imagePath;
		this.thumbView = thumbView;
		this.checkView = checkView;
	}

	@Override
	public void onClick(View v) {
		// 已经选择过改图片，图片置为未选状态
		if (ImageGridAdapter.selectedPaths.contains(adapter.folderPath + "/" + imagePath)) {
			ImageGridAdapter.selectedPaths.remove(adapter.folderPath + "/" + imagePath);
			checkView.setImageResource(0);
			thumbView.setColorFilter(null);
		} else
		// 判断选择数目控制
		if (ImageGridAdapter.selectedPaths.size() >= (Constants.maxImageCount - Constants.selectedImageCount)) {
			ToastUtil.toastshort(adapter.context, adapter.context.getResources().getString(R.string.imgc_hint_a) + (Constants.maxImageCount) + adapter.context.getResources().getString(R.string.imgc_hint_b));
		} else // 选择图片
		{
			ImageGridAdapter.selectedPaths.add(adapter.folderPath + "/" + imagePath);
			checkView.setImageResource(R.mipmap.ic_image_selected);
			thumbView.setColorFilter(Color.parseColor("#77000000"));
		}

		// Runs after every click, including a rejected one, so setOnSelectImgCall must have been
		// called before any image is tapped.
		adapter.callback.getCount(ImageGridAdapter.selectedPaths.size());
	}
}
