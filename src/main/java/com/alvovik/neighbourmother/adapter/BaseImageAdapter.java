/*
 * Holds an activity, an inflater and a list of image URL strings, with only a package-private
 * no-argument constructor.
 */
package com.alvovik.neighbourmother.adapter;

import android.app.Activity;
import android.view.LayoutInflater;

import java.util.ArrayList;

public class BaseImageAdapter{
	private Activity activity;
	private ArrayList<String> imageUrls = new ArrayList<String>();
	private LayoutInflater inflater;

	BaseImageAdapter() {}
}
