/*
 * Edits the user's profile. initData fills the form from UserInfoStore; the gender row opens a
 * SexDialog whose onSex callback updates gender; save sends every field to the update URL. The
 * reply, tagged 1, is merged back into the stored user info before the screen closes.
 */
package com.alvovik.neighbourmother.ui.center;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.UserInfoSubHttp;
import com.alvovik.neighbourmother.business.request.UserInfoSubReq;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.dialog.SexDialog;
import com.alvovik.neighbourmother.ui.dialog.SexListener;

/**
 * 编辑个人信息。保存成功后把服务器返回的内容写回 UserInfoStore，并返回结果码 2。
 */
public class EditDataActivity extends BaseActivity implements View.OnClickListener, SexListener {

    private ImageView backButton;
    private TextView saveButton;
    private EditText nicknameEdit;
    private EditText nameEdit;
    private RelativeLayout genderLayout;
    private TextView genderText;
    private EditText ageEdit;
    private EditText communityEdit;
    private EditText addressEdit;

    /**
     * Labels from R.array.sex_types; a gender value g shows as entry g - 1.
     */
    private String[] genderOptions;
    /**
     * Made on the first tap and reused, with its listener set once.
     */
    private SexDialog sexDialog;
    /**
     * 性别(0:未设置 1:男 2:女)
     */
    private int gender;

    @Override
    public int getContentView() {
        return R.layout.activity_edit_data;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.back_button);
        saveButton = (TextView) findViewById(R.id.btn_save);
        nicknameEdit = (EditText) findViewById(R.id.input_nickname);
        nameEdit = (EditText) findViewById(R.id.input_name);
        genderLayout = (RelativeLayout) findViewById(R.id.rl_sex);
        genderText = (TextView) findViewById(R.id.sex_text);
        ageEdit = (EditText) findViewById(R.id.input_age);
        communityEdit = (EditText) findViewById(R.id.input_housing_estate);
        addressEdit = (EditText) findViewById(R.id.input_detailed_address);
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Loaded before the stored gender is turned into a label below.
        genderOptions = getResources().getStringArray(R.array.sex_types);
        UserInfoResp userInfoResp = UserInfoStore.getUserInfo(this);
        nicknameEdit.setText(userInfoResp.getUser_nickname());
        nameEdit.setText(userInfoResp.getUser_name());
        // gender is kept as a number alongside the label, so save sends the code and not the text.
        gender = userInfoResp.getUser_gender();
        // Example: a stored gender of 2 shows genderOptions[1]; 0 leaves the label empty.
        genderText.setText(gender > 0 ? genderOptions[gender - 1] : "");
        ageEdit.setText(userInfoResp.getUser_age());
        communityEdit.setText(userInfoResp.getUser_community());
        addressEdit.setText(userInfoResp.getUser_address());
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            // Matches the what value 1 passed to UserInfoSubHttp on save.
            case 1:
                // 服务器返回更新后的字段，合并进保存的用户信息
                UserInfoSubReq reply = (UserInfoSubReq) msg.obj;
                // The stored info is read fresh and only these six fields are overwritten, so
                // everything else in it is kept.
                UserInfoResp userInfoResp = UserInfoStore.getUserInfo(this);
                userInfoResp.setUser_nickname(reply.getUser_nickname());
                userInfoResp.setUser_name(reply.getUser_name());
                userInfoResp.setUser_gender(reply.getUser_gender());
                userInfoResp.setUser_age(reply.getUser_age());
                userInfoResp.setUser_community(reply.getUser_community());
                userInfoResp.setUser_address(reply.getUser_address());
                UserInfoStore.saveUserInfo(this, userInfoResp, false);
                // 2 is the result code both center fragments check for.
                setResult(2);
                finish();
                closeProgressDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                // Backing out discards the edits and sets no result.
                finish();
                break;
            case R.id.rl_sex:
                if (sexDialog == null) {
                    sexDialog = new SexDialog();
                    sexDialog.setOnSexListener(this);
                }
                // Passes the label currently shown so the dialog can mark it.
                sexDialog.setSex(genderText.getText().toString());
                sexDialog.show(getSupportFragmentManager(), "sexDialog");
                break;
            case R.id.btn_save:
                // Fields are sent trimmed and unchecked, so an empty box is sent as an empty
                // string; gender comes from the field, not the label.
                UserInfoSubReq req = new UserInfoSubReq();
                req.setUser_nickname(nicknameEdit.getText().toString().trim());
                req.setUser_name(nameEdit.getText().toString().trim());
                req.setUser_gender(gender);
                req.setUser_age(ageEdit.getText().toString().trim());
                req.setUser_community(communityEdit.getText().toString().trim());
                req.setUser_address(addressEdit.getText().toString().trim());
                new UserInfoSubHttp(this, handler, ApiUrls.INFORMATION_UPDATE_URL, req, 1);
                break;
        }
    }

    /**
     * 性别回调：位置从0开始，性别从1开始
     */
    @Override
    public void onSex(int position) {
        // Example: position 0 gives gender 1 and genderOptions[0].
        gender = position + 1;
        genderText.setText(genderOptions[position]);
    }
}
