/*
 * A list screen that shows service entries through a LookOverServiceAdapter, with a visible footer
 * whose upload button opens UploadPicturesActivity. initData and initEvent both use views that
 * initView looks up, so initView must run before them. Back and upload clicks both go through the
 * single onClick.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.adapter.LookOverServiceAdapter;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.widget.refreshview.XListView;

/**
 * 随行老师查看service
 */
public class AttacheLookOverServiceActivity extends BaseActivity implements
		OnClickListener {

	private ImageView backButton;

	private XListView listView;
	private LookOverServiceAdapter adapter;
	private RelativeLayout footerLayout;
	private TextView uploadButton;

	@Override
	public int getContentView() {
		return R.layout.activity_look_over_service;
	}

	@Override
	public void initView() {
		backButton = (ImageView) findViewById(R.id.activity_back_button);
		listView = (XListView) findViewById(R.id.activity_listview);

		footerLayout = (RelativeLayout) findViewById(R.id.footer_layout);
		uploadButton = (TextView) findViewById(R.id.upload_service);

	}

	@Override
	public void initData() {
		// The footer holding the upload button is shown explicitly here, so the button is always
		// reachable once data is set up.
		footerLayout.setVisibility(View.VISIBLE);
		// The adapter gets only the activity as its context and no data.
		adapter = new LookOverServiceAdapter(AttacheLookOverServiceActivity.this);
		listView.setAdapter(adapter);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);

	}

	/**
	 * No custom messages are handled, so anything delivered here is ignored.
	 */
	@Override
	protected void handleCustomMessage(Message msg) {
	}

	@Override
	public void onClick(View v) {
		// Clicks are routed by view id, and any id other than these two has no effect.
		switch (v.getId()) {
		case R.id.activity_back_button:
			finish();
			break;
		case R.id.upload_service:
			Intent intent = new Intent(AttacheLookOverServiceActivity.this,UploadPicturesActivity.class);
			startActivity(intent);
			break;
		}
	}

}
