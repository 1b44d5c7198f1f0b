/*
 * Forms a base list adapter over a caller-owned list. getView fetches a ViewHolder from
 * ViewHolder.get for the fixed layout and hands it to the subclass's convert together with the
 * item at that position.
 */
package com.alvovik.neighbourmother.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvovik.neighbourmother.util.ViewHolder;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
	protected Context context;
	/**
	 * Holds the same list the caller passed in, so changes to it show up after
	 * notifyDataSetChanged.
	 */
	protected List<T> items;
	protected LayoutInflater inflater;
	protected final int layoutId;

	public CommonAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.items = items;
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		// Reads the list directly with no range check.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = getHolder(position, convertView, parent);
		convert(holder, getItem(position));
		return holder.getConvertView();

	}

	private ViewHolder getHolder(int position, View convertView, ViewGroup parent) {
		return ViewHolder.get(context, convertView, parent, layoutId, position);
	}

	/**
	 * Subclasses fill the holder's views for one item; the method runs on every getView call, so
	 * it must reset any state left over from a recycled row.
	 */
	public abstract void convert(ViewHolder helper, T item);
}
