/*
 * Shows one child's details read-only. initData takes the child id from the intent extra and
 * starts an AttacheToChildInfoHttp request with the activity's handler. handleCustomMessage
 * receives the response under code 1, fills every field through setChildInfo and closes the
 * progress dialog. A result code of 2 from a started activity refills the same fields from
 * ChildInfoStore instead of the network.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.helper.ChildInfoStore;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.AttacheToChildInfoHttp;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;

/**
 * 随行老师查看孩子信息
 */
public class AttacheOrderChildrenInfoActivity extends BaseActivity implements
		OnClickListener {
	private ImageView backButton;
	private TextView editButton;

	private CircleImageView avatarView;
	private TextView nameView;
	private TextView nicknameView;
	private TextView genderView;
	private TextView schoolView;
	private TextView gradeView;
	private TextView classView;
	private TextView relationshipView;
	private TextView addressView;
	private TextView phoneView;
	private TextView contactView;
	private TextView phone2View;
	/**
	 * Labels from R.array.relationship_names, indexed by the child's relationship code minus one.
	 */
	private String[] relationNames;

	@Override
	public int getContentView() {
		return R.layout.activity_attache_order_children_info;
	}

	@Override
	public void initView() {
		editButton = (TextView) findViewById(R.id.activity_edit_button);
		backButton = (ImageView) findViewById(R.id.activity_back_button);
		avatarView = (CircleImageView) findViewById(R.id.child_avatar);
		nameView = (TextView) findViewById(R.id.child_name_view);
		nicknameView = (TextView) findViewById(R.id.child_nickname_view);
		genderView = (TextView) findViewById(R.id.child_gender_view);
		schoolView = (TextView) findViewById(R.id.child_school_view);
		gradeView = (TextView) findViewById(R.id.child_grade_view);
		classView = (TextView) findViewById(R.id.child_class_view);
		relationshipView = (TextView) findViewById(R.id.child_relationship_view);
		phoneView = (TextView) findViewById(R.id.child_phone_view);
		addressView = (TextView) findViewById(R.id.child_address_view);
		contactView = (TextView) findViewById(R.id.contact_name_view);
		phone2View = (TextView) findViewById(R.id.contact_phone_view);

		// INVISIBLE keeps the edit button's space in the layout while hiding it.
		editButton.setVisibility(View.INVISIBLE);

	}

	@Override
	public void initData() {
		// This must be loaded before any response arrives, since setChildInfo indexes into it.
		relationNames = getResources().getStringArray(R.array.relationship_names);
		// If the extra is missing, string concatenation puts the text null into the query.
		String childId =  getIntent().getStringExtra("INTENT_ATTACHE_ORDER_DETAILS_TO_CHILDREN_INFO");
		// The final 1 is the same code that handleCustomMessage switches on.
		new AttacheToChildInfoHttp(this, handler, ApiUrls.CHILD_BY_ID_URL+"?child_id="+childId,
				1);
	}


	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}

	/**
	 * 接收handler消息处理事件
	 */

	@Override
	protected void handleCustomMessage(Message msg) {
		// Only code 1 is handled, so the progress dialog is closed only on that path.
		switch (msg.what) {
		case 1: {
			// A null obj passes the cast, and setChildInfo then leaves the views untouched.
			ChildInfoResp childInfoResp = (ChildInfoResp) msg.obj;
			LogUtil.D("childInfoResp:" + childInfoResp);
			setChildInfo(childInfoResp);
			closeProgressDialog();
			break;
		}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_back_button: {
			finish();
			break;
		}
		}
	}

	private void setChildInfo(ChildInfoResp child) {
		LogUtil.D("setChildInfo:" + child);
		if (child != null) {
			display(avatarView, ApiUrls.UPLOAD_URL + child.getChild_avatar(),
					R.mipmap.avatar);
			nameView.setText(child.getChild_name());
			nicknameView.setText(child.getChild_nickname());
			// Code 0 clears the text, 1 and 2 set the two gender labels, and any other value keeps
			// the previous text.
			switch (child.getChild_gender()) {
			case 0:
				genderView.setText("");
				break;
			case 1:
				genderView.setText("男");
				break;
			case 2:
				genderView.setText("女");
				break;
			default:
				break;
			}
			schoolView.setText(child.getChild_school());

			gradeView.setText(child.getChild_grade());
			classView.setText(child.getChild_class());
			nicknameView.setText(child.getChild_nickname());
			// The relationship code is 1-based, so code 3 shows relationNames[2]. A code of 0 or
			// less leaves the field unchanged, and a code larger than the array length throws an
			// index exception.
			if (child.getChild_relationship() > 0) {
				relationshipView
						.setText(relationNames[child.getChild_relationship() - 1]);
			}
			addressView.setText(child.getChild_address());

			phoneView.setText(child.getChild_phone());

			contactView.setText(child.getChild_contact());

			phone2View.setText(child.getChild_phone2());

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 2:
			// Result code 2 reloads from the locally stored ChildInfoStore rather than refetching.
			// The request code is not checked.
			setChildInfo(ChildInfoStore.getChildInfo(AttacheOrderChildrenInfoActivity.this));
			break;
		}
	}
}
