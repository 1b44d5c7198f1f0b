/*
 * Opens the detail screen of the tapped attache, taken from the list in AttacheListActivity's
 * adapter, and waits for its result under request code 1.
 */
package com.alvovik.neighbourmother.ui.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alvovik.neighbourmother.business.response.AttacheListResp;
import com.alvovik.neighbourmother.model.ToAttacheDetailObj;

/**
 * 附近服务人员列表的点击：打开详情，在详情中确认选择（结果 9）
 */
class AttacheItemClickListener implements AdapterView.OnItemClickListener {
	final AttacheListActivity activity;

	AttacheItemClickListener(AttacheListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the XListView header, so the rows start at 1.
		AttacheListResp attache = activity.adapter.getDataList().get(position - 1);
		Intent intent = new Intent(activity, AttacheDetailsActivity.class);
		// Only the attache's user id is passed, paired with 0 in ToAttacheDetailObj, under the key
		// INTENT_ATTACHE_OBJ.
		intent.putExtra("INTENT_ATTACHE_OBJ", new ToAttacheDetailObj(attache.getUser_id(), 0));
		activity.startActivityForResult(intent, 1);
	}
}
