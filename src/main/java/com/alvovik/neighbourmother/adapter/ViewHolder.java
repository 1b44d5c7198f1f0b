/*
 * Holds the views of one item_grid row, grouped by slot, so ServantListAdapter looks them up once
 * per inflated row and reuses them when the row is recycled. Each slot has a container, whose
 * visibility bindItem toggles, plus gender background, gender icon, rating, name, service type and
 * avatar views. The adapter reference is stored at construction.
 */
package com.alvovik.neighbourmother.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.widget.CircleImageView;
import com.alvovik.neighbourmother.widget.RatingBar;

/**
 * @Description 用于减少ServantListAdapter.getView方法中反复查找控件
 * 
 */
class ViewHolder
{
    final ServantListAdapter adapter;
	/**
	 * 第1个布局
	 */
	RelativeLayout firstLayout;
	ImageView firstGenderBg;
	ImageView firstGenderIcon;
	RatingBar firstRating;
	TextView firstNameText;
	TextView firstServantText;
	CircleImageView firstAvatar;
	/**
	 * 第2个布局
	 */
	RelativeLayout secondLayout;
	ImageView secondGenderBg;
	ImageView secondGenderIcon;
	RatingBar secondRating;
	TextView secondNameText;
	TextView secondServantText;
	CircleImageView secondAvatar;
	/**
	 * 第3个布局
	 */
	RelativeLayout thirdLayout;
	ImageView thirdGenderBg;
	ImageView thirdGenderIcon;
	RatingBar thirdRating;
	TextView thirdNameText;
	TextView thirdServantText;
	CircleImageView thirdAvatar;

    ViewHolder(ServantListAdapter adapter) {
        this.adapter = adapter;
    }
}
