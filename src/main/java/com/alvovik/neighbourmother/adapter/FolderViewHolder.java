/*
 * Caches the name and cover views of one folder row.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 图片文件夹视图实体
 */
class FolderViewHolder {
	TextView nameView;
	ImageView coverView;
}
