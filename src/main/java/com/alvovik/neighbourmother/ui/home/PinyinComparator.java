/*
 * Orders cities by their pinyin strings with String.compareTo, so the order is case-sensitive and
 * follows character codes: "Beijing" sorts before "anshan".
 */
package com.alvovik.neighbourmother.ui.home;

import com.alvovik.neighbourmother.model.CityObj;

import java.util.Comparator;

/**
 * 按拼音比较城市
 */
class PinyinComparator implements Comparator<CityObj> {
	final CityListActivity activity;

	PinyinComparator(CityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int compare(CityObj lhs, CityObj rhs) {
		return lhs.getPinyin().compareTo(rhs.getPinyin());
	}
}
