/*
 * Shows the child's profile. initData asks the server for it, and handleCustomMessage saves the
 * reply for what value 1 to ChildInfoStore and draws it into the text views. The edit button stays
 * invisible until that reply is handled. Editing opens ChildrenInfoEditActivity for a result.
 * Result code 2, which that screen sets after saving, redraws the profile from ChildInfoStore
 * instead of fetching again.
 */
package com.alvovik.neighbourmother.ui.center;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.helper.ChildInfoStore;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.ChildInfoHttp;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;

/**
 * @category 孩子信息页面
 */
public class ChildrenInfoActivity extends BaseActivity implements
		View.OnClickListener  {


	private TextView editButton;

	private ImageView backButton;

	private CircleImageView avatarView;
	
	private TextView nameText;

	/**
	 * Labels for relationship codes; code n is shown as element n - 1.
	 */
	private String[] relationshipOptions;

	private TextView nicknameText;

	private TextView genderText;

	private TextView schoolText;

	private TextView gradeText;

	private TextView classText;

	private TextView relationshipText;

	private TextView phoneText;

	private TextView addressText;

	private TextView contactText;

	private TextView phone2Text;

	@Override
	public int getContentView() {
		return R.layout.user_activity_children_info;
	}

	@Override
	public void initView() {
		editButton = (TextView) findViewById(R.id.base_page_header_tv_save);
		backButton = (ImageView) findViewById(R.id.back_button);
	
		avatarView = (CircleImageView) findViewById(R.id.more_setting_children_avatar);
		nameText = (TextView) findViewById(R.id.user_children_name_text);
		nicknameText = (TextView) findViewById(R.id.user_children_nickname_text);
		genderText = (TextView) findViewById(R.id.user_children_gender_text);
		schoolText = (TextView) findViewById(R.id.user_children_school_text);
		gradeText = (TextView) findViewById(R.id.user_children_grade_text);
		classText = (TextView) findViewById(R.id.user_children_class_text);
		relationshipText = (TextView) findViewById(R.id.user_children_relationship_text);
		phoneText = (TextView) findViewById(R.id.user_children_phone_text);
		addressText = (TextView) findViewById(R.id.user_children_address_text);
		contactText = (TextView) findViewById(R.id.user_children_contact_text);
		phone2Text = (TextView) findViewById(R.id.user_children_phone2_text);
		

		// Hidden so editing cannot start before the first reply has been handled.
		editButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void initData() {
		// Must be loaded before the request goes out, since showChildInfo indexes it when the
		// reply arrives.
		relationshipOptions = getResources().getStringArray(
				R.array.user_children_info_relationship);
		new ChildInfoHttp(this, handler, ApiUrls.CHILD_URL, 1);
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
	}
	
	@Override
	protected void handleCustomMessage(Message msg) {
		switch (msg.what) {
		// 获取孩子信息
		case 1:
			ChildInfoResp childInfoResp = (ChildInfoResp) msg.obj;
			LogUtil.D("childInfoResp:" + childInfoResp);
			// A null reply skips the save and display but still reveals the edit button and closes
			// the progress dialog.
			if (childInfoResp != null) {
				// 保存的内容
				ChildInfoStore.saveChildInfo(this, childInfoResp);
				ChildInfoStore.getChildInfo(this);
				//展示孩子信息
				showChildInfo(childInfoResp);
				
			}
			editButton.setVisibility(View.VISIBLE);
			closeProgressDialog();
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// 返回按钮
		case R.id.back_button:
			finish();
			break;
		// 进入编辑页面
		case R.id.base_page_header_tv_save:
			Intent intent = new Intent(this,ChildrenInfoEditActivity.class);
			// Only resultCode is checked when this returns; request code 1 is not compared.
			startActivityForResult(intent, 1);
			break;
		default:
			break;
		}
	}

	/**
	 * Does nothing for null; called both for server replies and for data read back from
	 * ChildInfoStore.
	 */
	private void showChildInfo(ChildInfoResp childInfoResp) {
		LogUtil.D("setChildInfo:" + childInfoResp);
		if (childInfoResp != null) {
			// The avatar URL is UPLOAD_URL with the stored avatar path appended;
			// R.drawable.default_avatar is passed as the fallback image.
			display(avatarView,
					ApiUrls.UPLOAD_URL + childInfoResp.getChild_avatar(),
					R.drawable.default_avatar);
			nameText.setText(childInfoResp.getChild_name());
			nicknameText.setText(childInfoResp.getChild_nickname());
			// 性别(0:未设置 1:男 2:女)
			switch (childInfoResp.getChild_gender()) {
			case 0:
				genderText.setText("");
				break;

			case 1:
				genderText.setText("男");
				break;

			case 2:
				genderText.setText("女");
				break;

			default:
				break;
			}
			schoolText.setText(childInfoResp.getChild_school());
			gradeText.setText(childInfoResp.getChild_grade());
			classText.setText(childInfoResp.getChild_class());
			nicknameText.setText(childInfoResp.getChild_nickname());
			//关系从1开始计数
			if (childInfoResp.getChild_relationship()>0) {
				// A code of 3 shows relationshipOptions[2]; 0 or less leaves the old text, and the
				// code must not exceed the number of labels.
				relationshipText.setText(relationshipOptions[childInfoResp.getChild_relationship()-1]);
			}
			addressText.setText(childInfoResp.getChild_address());
			phoneText.setText(childInfoResp.getChild_phone());
			contactText.setText(childInfoResp.getChild_contact());
			phone2Text.setText(childInfoResp.getChild_phone2());

		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		// 2 is the code ChildrenInfoEditActivity passes to setResult after a successful save, when
		// ChildInfoStore already holds the new data.
		case 2:
			ChildInfoResp childInfoResp = ChildInfoStore.getChildInfo(this);
			//保存成功后取出展示
			showChildInfo(childInfoResp);
			break;

		default:
			break;
		}
	}
}
