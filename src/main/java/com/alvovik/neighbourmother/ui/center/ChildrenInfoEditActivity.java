/*
 * Edits the child's profile. The form starts from the copy in ChildInfoStore; gender and
 * relationship come from dialogs and are held as 1-based codes, with 0 meaning unset. A cropped
 * avatar is kept as a bitmap and written to a file. Saving validates the form into
 * pendingChildInfo, uploads the avatar file first when a new one was picked, then submits the
 * profile. handleCustomMessage treats what 1 as the upload reply and what 2 as the submit reply.
 * The second reply is cached in ChildInfoStore and the screen finishes with result code 2.
 */
package com.alvovik.neighbourmother.ui.center;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.helper.ChildInfoStore;
import com.alvovik.neighbourmother.helper.PicClipCallback;
import com.alvovik.neighbourmother.helper.PicturePicker;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.ChildInfoSubHttp;
import com.alvovik.neighbourmother.business.data.UploadImageHttp;
import com.alvovik.neighbourmother.business.qlhttp.bean.UpFileObj;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.dialog.RelationShipDialog;
import com.alvovik.neighbourmother.ui.dialog.SexDialog;
import com.alvovik.neighbourmother.ui.dialog.RelationShipSureListener;
import com.alvovik.neighbourmother.ui.dialog.SexListener;
import com.alvovik.neighbourmother.util.AppPaths;
import com.alvovik.neighbourmother.util.ImageUtil;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * @category 孩子信息编辑页面页面
 */
public class ChildrenInfoEditActivity extends BaseActivity implements
		View.OnClickListener, RelationShipSureListener, SexListener {


	private TextView backButton;
	private TextView saveButton;
	
	private RelativeLayout avatarLayout;
	CircleImageView avatarView;
	private RelativeLayout genderLayout;
	private TextView genderText;
	private EditText nameEdit;
	private EditText schoolEdit;
	private EditText gradeEdit;
	private EditText classEdit;
	private RelativeLayout relationshipLayout;
	private TextView relationshipText;
	private EditText nicknameEdit;
	private EditText addressEdit;
	private EditText phoneEdit;
	private EditText contactEdit;
	private EditText phone2Edit;
	
	private PicturePicker picHelper;
   
	private String[] relationshipOptions;
	private String[] genderOptions;
	private RelationShipDialog relationshipDialog;
	/**
	 * Stored profile read in initData, or null when none exists; it supplies the avatar path kept
	 * when no new photo is picked.
	 */
	private ChildInfoResp childInfoResp;
	/**
	 * Relationship code: 0 until set from the stored profile or the dialog, which save rejects.
	 */
	private int relationship;
	/**
	 * Validated profile built on save and kept across the avatar upload, so the upload reply can
	 * fill in the new avatar path before submitting it.
	 */
	private ChildInfoResp pendingChildInfo;
	/**
	 * Latest cropped photo; non-null means save must upload the avatar file before submitting.
	 */
	Bitmap avatarBitmap;
	private SexDialog sexDialog;
	/**
	 * Gender code: 0 unset, otherwise dialog position plus 1.
	 */
	private int gender;

	@Override
	public int getContentView() {
		return R.layout.user_activity_children_info_edit;
	}

	@Override
	public void initView() {
		avatarLayout = (RelativeLayout) findViewById(R.id.more_setting_avatar_rl);
		avatarView = (CircleImageView) findViewById(R.id.more_setting_children_avatar);
		genderLayout = (RelativeLayout) findViewById(R.id.more_setting_children_gender_rl);
		genderText = (TextView) findViewById(R.id.user_children_gender_text);
		
		schoolEdit = (EditText) findViewById(R.id.user_children_edit_school_edit);
		nameEdit = (EditText) findViewById(R.id.user_children_edit_name_edit);
		gradeEdit = (EditText) findViewById(R.id.user_children_edit_grade_edit);
		classEdit = (EditText) findViewById(R.id.user_children_edit_class_edit);
		relationshipLayout = (RelativeLayout) findViewById(R.id.user_children_relation_rl);
		relationshipText = (TextView) findViewById(R.id.user_children_relationship_text);
		addressEdit = (EditText) findViewById(R.id.user_children_edit_address_edit);
		phoneEdit = (EditText) findViewById(R.id.user_children_edit_phone_edit);
		nicknameEdit = (EditText) findViewById(R.id.user_children_edit_nickname_edit);
		contactEdit = (EditText) findViewById(R.id.user_children_edit_contact_edit);
		phone2Edit = (EditText) findViewById(R.id.user_children_edit_phone2_edit);
		saveButton = (TextView) findViewById(R.id.user_children_info_edit_save);
		backButton = (TextView) findViewById(R.id.user_children_info_edit_back);
		// Created in initView because initEvent registers the crop callback on it.
		picHelper = new PicturePicker(this, handler, true);
		
	}

	@Override
	public void initData() {
		relationshipOptions = getResources().getStringArray(
				R.array.user_children_info_relationship);
		genderOptions = getResources().getStringArray(
				R.array.user_children_info_gender);
		// 读取孩子信息
		childInfoResp = ChildInfoStore.getChildInfo(this);
		LogUtil.D("ChildrenInfoEditActivity_childInfoResp:" + childInfoResp);
		if (childInfoResp != null) {
			setChildInfo(childInfoResp);
		}
		
		
	}

	@Override
	public void initEvent() {
		backButton.setOnClickListener(this);
		saveButton.setOnClickListener(this);
		avatarLayout.setOnClickListener(this);
		genderLayout.setOnClickListener(this);
		relationshipLayout.setOnClickListener(this);
		
		
		picHelper.setOnPicClipListener(new PicClipCallback() {

			@Override
			public void picClipCall(final Bitmap photo) {
				// The bitmap is kept and written to user_imghead.jpg in AppPaths.imageDir, the
				// file that save uploads.
				avatarBitmap = photo;
				// A null photo skips the file write, clears the image view and also clears
				// avatarBitmap, so save will not upload.
				if (photo != null) {
					ImageUtil.saveBitmap(photo, AppPaths.imageDir + "user_imghead.jpg");
				}
				avatarView.setImageBitmap(avatarBitmap);
			}
		});
		
	}
	
	@Override
	protected void handleCustomMessage(Message msg) {
		switch (msg.what) {
		// 上传头像
		case 1:
			// The first element is taken as the uploaded avatar's path and replaces the one set
			// when pendingChildInfo was built; a null result stops here without submitting.
			String[] resultData = (String[]) msg.obj;
			if (resultData != null) {
				pendingChildInfo.setChild_avatar(resultData[0]);
				new ChildInfoSubHttp(this, handler, ApiUrls.CHILD_UPDATE_URL, pendingChildInfo, 2);
			}

			break;
			// 保存孩子信息
		case 2:
			ChildInfoResp response = (ChildInfoResp) msg.obj;
			//保存内容
			ChildInfoStore.saveChildInfo(this, response);
			setResult(2);
			finish();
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
		case R.id.user_children_info_edit_back:
			finish();
			break;
			// 上传头像
		case R.id.more_setting_avatar_rl:
			picHelper.showDialog();
			break;
			// 性别选择
		case R.id.more_setting_children_gender_rl:
			showSexDialog();
			break;
			// 关系选择
		case R.id.user_children_relation_rl:
			showRelationShipDialog();
			break;
			// 保存信息
		case R.id.user_children_info_edit_save:
			// The stored avatar path, or "" when no profile is stored, is used unless an upload
			// replaces it.
			pendingChildInfo = buildChildInfo(childInfoResp == null ? "" : childInfoResp.getChild_avatar());
			if (pendingChildInfo != null) {
				// With a new photo, the file written by the crop callback is uploaded first and
				// the submit waits for reply 1; otherwise the profile is submitted directly.
				if (avatarBitmap != null) {
					ArrayList<UpFileObj> fileObjs = new ArrayList<UpFileObj>();
					UpFileObj avatarFile = new UpFileObj(
							ApiUrls.FILE_PARAM_NAME, new File(AppPaths.imageDir +
							"user_imghead.jpg"));
					fileObjs.add(avatarFile);
					new UploadImageHttp(this, handler, fileObjs, true, 1);
				} else {
					new ChildInfoSubHttp(this, handler, ApiUrls.CHILD_UPDATE_URL, pendingChildInfo, 2);
				}
			}
			break;
		default:
			break;
		}
	}
	/**
	 * @category 验证并创建孩子对象
	 * @param avatarPath 头像地址
	 * @return 验证失败时返回null
	 */
	private ChildInfoResp buildChildInfo(String avatarPath) {
		// Checks run in a fixed order: avatar, name, gender, school, grade, class, relationship,
		// address, phone; the first failure shows its toast and returns null. An avatar passes if
		// the stored profile has a path or a new photo was picked.
		if (TextUtils.isEmpty(childInfoResp == null ? ""
				: childInfoResp.getChild_avatar()) && avatarBitmap == null) {
			ToastUtil.toastLong(this, R.string.toast_empty_children_avatar);
			return null;
		}
		String nameValue = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(nameValue)) {
			ToastUtil.toastLong(this,R.string.toast_empty_children_name);
			return null;
		}
		
		// Gender 0 means neither the stored profile nor the dialog has set it.
		if (gender==0) {
			ToastUtil.toastLong(this,R.string.toast_empty_children_gender);
			return null;
		}
		
		String schoolValue = schoolEdit.getText().toString().trim();
		if (TextUtils.isEmpty(schoolValue)) {
			ToastUtil.toastLong(this,R.string.toast_empty_children_school);
			return null;
		}
		
		String gradeValue = gradeEdit.getText().toString().trim();
		if (TextUtils.isEmpty(gradeValue)) {
			ToastUtil.toastLong(this,R.string.toast_empty_children_grade);
			return null;
		}
		
		String classValue = classEdit.getText().toString().trim();
		if (TextUtils.isEmpty(classValue)) {
			ToastUtil.toastLong(this,R.string.toast_empty_children_class);
			return null;
		}

		if (relationship==0) {
			ToastUtil.toastLong(this,R.string.toast_empty_children_relationship);
			return null;
		}
		
		String addressValue = addressEdit.getText().toString().trim();
		if (TextUtils.isEmpty(addressValue)) {
			ToastUtil.toastLong(this,R.string.toast_empty_children_address);
			return null;
		}
		
		String phoneValue = phoneEdit.getText().toString().trim();
		if (TextUtils.isEmpty(phoneValue)) {
			ToastUtil.toastLong(this,R.string.toast_empty_children_phone);
			return null;
		}

		// Nickname, second phone and contact are optional and may be empty.
		String nickNameValue = nicknameEdit.getText().toString().trim();
		String phone2Value = phone2Edit.getText().toString().trim();
		String contactValue = contactEdit.getText().toString().trim();

		// This local shadows the field, so the stored profile in the field is not changed here.
		ChildInfoResp childInfoResp = new ChildInfoResp();
		childInfoResp.setChild_avatar(avatarPath);
		childInfoResp.setChild_name(nameValue);
		childInfoResp.setChild_nickname(nickNameValue);
		childInfoResp.setChild_gender(gender);
		childInfoResp.setChild_school(schoolValue);
		childInfoResp.setChild_grade(gradeValue);
		childInfoResp.setChild_class(classValue);
		childInfoResp.setChild_relationship(relationship);
		childInfoResp.setChild_address(addressValue);
		childInfoResp.setChild_phone(phoneValue);
		childInfoResp.setChild_phone2(phone2Value);
		childInfoResp.setChild_contact(contactValue);

		return childInfoResp;
	}
	

	/**
	 * @category 修改性别信息
	 */
	private void showSexDialog() {
		// Created once with this activity as listener and reused on later taps.
		if (sexDialog == null) {
			sexDialog = new SexDialog();
			sexDialog.setOnSexListener(this);
		}
		sexDialog.show(getSupportFragmentManager(), "sexDialog");
	}

	/**
	 * @category 修改关系信息
	 */
	private void showRelationShipDialog() {
		// Same create-once, reuse pattern as the gender dialog.
		if (relationshipDialog == null) {
			relationshipDialog = new RelationShipDialog();
			relationshipDialog.setOnReSureListener(this);
		}
		relationshipDialog.show(getSupportFragmentManager(),
				"relationShipDialog");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed on to picHelper as well.
		picHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * @category 性别回调
	 */
	@Override
	public void onSex(int position) {
		// Position 1 gives gender 2 and the label genderOptions[1]; position must be within the
		// array.
		gender = position+1;
		genderText.setText(genderOptions[position]);
		
	}

	/**
	 * @category 关系修改回调方法
	 */
	@Override
	public void onRelationShipSure(int position) {
		// Position 0 gives relationship 1, the same code setChildInfo subtracts 1 from when
		// looking up the label.
		relationship = position+1;
		relationshipText.setText(relationshipOptions[position]);
	}

	/**
	 * Fills the form and also restores gender and relationship, so an unchanged stored profile
	 * passes those checks on save.
	 */
	private void setChildInfo(ChildInfoResp childInfoResp) {
		display(avatarView, ApiUrls.UPLOAD_URL+childInfoResp.getChild_avatar(), R.drawable.default_avatar);
		nameEdit.setText(childInfoResp.getChild_name());
		nicknameEdit.setText(childInfoResp.getChild_nickname());
		gender = childInfoResp.getChild_gender();
		// 性别(0:未设置 1:男 2:女)
		if (gender>0) {
			// Gender 2 selects genderOptions[1]; 0 clears the label.
			genderText.setText(genderOptions[gender-1]);
		}else{
			genderText.setText("");
		}
		
		schoolEdit.setText(childInfoResp.getChild_school());
		gradeEdit.setText(childInfoResp.getChild_grade());
		classEdit.setText(childInfoResp.getChild_class());
		relationship = childInfoResp.getChild_relationship();
		// 关系从1开始计数，0为未设置
		if (childInfoResp.getChild_relationship()>0) {
			// Uses relationshipOptions[code - 1]; the code must not exceed the number of labels.
			relationshipText.setText(relationshipOptions[childInfoResp.getChild_relationship()-1]);
		}else{
			relationshipText.setText("");
		}
		addressEdit.setText(childInfoResp.getChild_address());
		phoneEdit.setText(childInfoResp.getChild_phone());
		contactEdit.setText(childInfoResp.getChild_contact());
		phone2Edit.setText(childInfoResp.getChild_phone2());
	}

}
