/*
 * Opens the attache detail screen for the user of the row it was built for, using the adapter's
 * activity to start it.
 */
package com.alvovik.neighbourmother.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.neighbourmother.model.HomeItemChildObj;
import com.alvovik.neighbourmother.model.ToAttacheDetailObj;
import com.alvovik.neighbourmother.ui.home.AttacheDetailsActivity;

class AttacheClickListener implements android.view.View.OnClickListener {
	final ServantListAdapter adapter;

	HomeItemChildObj info;

	AttacheClickListener(ServantListAdapter adapter, HomeItemChildObj info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(adapter.activity, AttacheDetailsActivity.class);
		// The extra key "INTENT_ATTACHE_OBJ" must match the key the detail screen reads, and the
		// object carries this row's user id together with the value 1.
		intent.putExtra("INTENT_ATTACHE_OBJ", new ToAttacheDetailObj(info.getUser_id(), 1));
		adapter.activity.startActivity(intent);
	}
}
