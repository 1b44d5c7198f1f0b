/*
 * Shows the images of one folder in a grid, loading each from disk and marking those whose full
 * path is in the static selection list. Clicks are handled by ImageClickListener, which edits that
 * list and reports the count through the callback set in setOnSelectImgCall.
 */
package com.alvovik.neighbourmother.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.util.CountCallback;
import com.alvovik.neighbourmother.util.ViewHolder;

import java.util.LinkedList;
import java.util.List;

public class ImageGridAdapter extends CommonAdapter<String> {
	CountCallback callback;
	String folderPath;
	/**
	 * Static, so the selection is shared by every grid instance and survives switching between
	 * folders until some caller clears it.
	 */
	public static List<String> selectedPaths = new LinkedList<String>();

	public ImageGridAdapter(Context context, List<String> datas, int itemLayoutId, String folderPath) {
		super(context, datas, itemLayoutId);
		this.folderPath = folderPath;
	}

	@Override
	public void convert(ViewHolder helper, String item) {
		// 找控件
		helper.setImageResource(R.id.image_item, R.mipmap.avatar);
		helper.setImageResource(R.id.image_flag, R.color.image_unselected);
		ImageView imageView = helper.getView(R.id.image_item);
		ImageView selectFlagView = helper.getView(R.id.image_flag);

		// 加载图片
		ImageLoader.getInstance().displayImage("file://" + folderPath + "/" + item, imageView);

		// The tint is cleared first and applied again only when the image is selected, so a
		// recycled cell never shows a stale tint.
		imageView.setColorFilter(null);
		imageView.setOnClickListener(new ImageClickListener(this, item, selectFlagView, imageView));

		if (selectedPaths.contains(folderPath + "/" + item)) {
			selectFlagView.setImageResource(R.mipmap.ic_image_selected);
			imageView.setColorFilter(Color.parseColor("#77000000"));
		}
	}

	// 统计图片数目
	public void setOnSelectImgCall(CountCallback callback) {
		// Reports the current selection count right away, so the caller's display matches any
		// selection carried over from another folder.
		this.callback = callback;
		if (callback != null) {
			callback.getCount(selectedPaths.size());
		}
	}

}
