/*
 * Personal-center tab that shows the stored user profile and a child summary, and opens other
 * screens from its rows. initData hides the edit button, fills the user section from UserInfoStore
 * and starts a ChildInfoHttp request with the fragment's handler. handleCustomMessage takes a what
 * 1 reply, saves it to ChildInfoStore and fills the child section. onResume refills the child
 * section from the store, and onActivityResult refills the user section when the result code is 2.
 * onClick maps each row to its target screen or to the phone dialer.
 */
package com.alvovik.neighbourmother.ui.center.attache;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.helper.ChildInfoStore;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.ChildInfoHttp;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.BaseFragment;
import com.alvovik.neighbourmother.ui.center.AboutActivity;
import com.alvovik.neighbourmother.ui.center.ChildrenInfoActivity;
import com.alvovik.neighbourmother.ui.center.CommissionerRecruitActivity;
import com.alvovik.neighbourmother.ui.center.EditDataActivity;
import com.alvovik.neighbourmother.ui.center.SettingsActivity;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;

public class CenterFragment extends BaseFragment implements View.OnClickListener {
    private TextView editProfileButton;
    private CircleImageView userAvatar;
    private TextView userName;
    private TextView serviceTypesText;
    private ImageView genderIcon;
    private RelativeLayout childrenInfoLayout;
    private CircleImageView childAvatar;
    private TextView childName;
    private TextView childGenderText;
    private TextView childSchoolGradeText;
    private RelativeLayout attacheLayout;
    private RelativeLayout recruitLayout;
    private RelativeLayout settingsLayout;
    private RelativeLayout callLayout;
    private RelativeLayout aboutLayout;

    @Override
    public int getContentView() {
        return R.layout.fragment_tab_center;
    }

    @Override
    public void initView(View view) {
        editProfileButton = (TextView) view.findViewById(R.id.btn_edit_profile);
        userAvatar = (CircleImageView) view.findViewById(R.id.image_head_portrait);
        userName = (TextView) view.findViewById(R.id.user_name);
        genderIcon = (ImageView) view.findViewById(R.id.user_sex);
        childrenInfoLayout = (RelativeLayout) view.findViewById(R.id.rl_children_info);
        childAvatar = (CircleImageView) view.findViewById(R.id.iv_children_avatar);
        childName = (TextView) view.findViewById(R.id.children_name);
        childGenderText = (TextView) view.findViewById(R.id.tv_child_gender);
        childSchoolGradeText = (TextView) view.findViewById(R.id.tv_child_school_grade);
        attacheLayout = (RelativeLayout) view.findViewById(R.id.rl_attache_oneself_details);
        recruitLayout = (RelativeLayout) view.findViewById(R.id.rl_commissioner_recruit);
        settingsLayout = (RelativeLayout) view.findViewById(R.id.rl_settings);
        callLayout = (RelativeLayout) view.findViewById(R.id.rl_call);
        aboutLayout = (RelativeLayout) view.findViewById(R.id.rl_about);
        serviceTypesText = (TextView) view.findViewById(R.id.tv_service_types);
    }

    @Override
    public void initData() {
        editProfileButton.setVisibility(View.GONE);
        fillUserInfo();
        // The 1 passed here matches the only case in handleCustomMessage, which treats a what 1
        // message as carrying a ChildInfoResp.
        new ChildInfoHttp(getActivity(), handler, ApiUrls.CHILD_URL, 1);
    }


    @Override
    public void onResume() {
        super.onResume();
        // The child section is refilled from the store on every resume, so child data saved while
        // another screen was on top appears without a new request.
        fillChildInfo(ChildInfoStore.getChildInfo(getActivity()));
    }

    @Override
    public void initEvent() {
        editProfileButton.setOnClickListener(this);
        childrenInfoLayout.setOnClickListener(this);
        attacheLayout.setOnClickListener(this);
        recruitLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // A null reply is neither saved nor shown, but the progress dialog is closed either
            // way.
            ChildInfoResp childInfoResp = (ChildInfoResp) msg.obj;
                LogUtil.D("childInfoResp:" + childInfoResp);
            if (childInfoResp != null) {
                // Saving before filling keeps the store in step with what onResume reads next.
                ChildInfoStore.saveChildInfo(getActivity(), childInfoResp);
                fillChildInfo(childInfoResp);
            }
            closeProgressDialog();
            break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit_profile:
                Intent intent = new Intent(getActivity(), EditDataActivity.class);
                // Started for a result with request code 1; onActivityResult refreshes the user
                // section when the result code is 2.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_children_info:
                Intent childrenIntent = new Intent(getActivity(), ChildrenInfoActivity.class);
                startActivity(childrenIntent);
                break;
            case R.id.rl_attache_oneself_details:
                Intent detailsIntent = new Intent(getActivity(), AttacheOneselfDetailsActivity.class);
                startActivity(detailsIntent);
                break;
            case R.id.rl_commissioner_recruit:
                Intent recruitIntent = new Intent(getActivity(), CommissionerRecruitActivity.class);
                startActivity(recruitIntent);

                break;
            case R.id.rl_call:
                // The call row reads the phone_number string resource and does nothing when it is
                // empty. DIAL opens the dialer with the number filled in and does not place the
                // call.
                String phoneNumber = getString(R.string.phone_number);
                if (!phoneNumber.equals("")) {
                    Intent callIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:"
                            + phoneNumber));
                    callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(callIntent);
                }
                break;
            case R.id.rl_about:
                Intent aboutIntent = new Intent(getActivity(), AboutActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.rl_settings:
                Intent settingsIntent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(settingsIntent);
                break;
        }
    }

    /**
     * Filing user information
     */
    private void fillUserInfo() {
        // Assumes a stored user record exists, since it is dereferenced without a null check.
        UserInfoResp userInfoResp = UserInfoStore.getUserInfo(getActivity());
        ((BaseActivity) getActivity()).display(userAvatar, ApiUrls.UPLOAD_URL + userInfoResp.getUser_avatar(), R.mipmap.avatar);
        userName.setText(userInfoResp.getUser_name());
            LogUtil.D("userInfoResp.getUser_gender():" + userInfoResp.getUser_gender());
        genderIcon.setVisibility(View.VISIBLE);
        // Gender 1 shows the icon unselected and 2 shows it selected. Any other value hides the
        // icon but keeps its space, because it is set to INVISIBLE rather than GONE.
        switch (userInfoResp.getUser_gender()) {
            case 1:
                genderIcon.setSelected(false);
                break;
            case 2:
                genderIcon.setSelected(true);
                break;
            default:
                genderIcon.setVisibility(View.INVISIBLE);
                break;
        }
        StringBuilder serverKind = new StringBuilder();
        String[] servantTypes = userInfoResp.getServant_type_array_string();
        // Joins the type names with two spaces and adds nothing after the last, so {"A", "B"}
        // gives "A  B"; a missing array gives an empty string.
        for (int i = 0; servantTypes != null && i < servantTypes.length; i++) {
            serverKind.append(servantTypes[i]);

            if (i == servantTypes.length - 1) {
                serverKind.append("");
            } else {
                serverKind.append("  ");
            }
        }
        serviceTypesText.setText(serverKind.toString());
    }


    /**
     * Filing child information
     */
    private void fillChildInfo(ChildInfoResp childInfoResp) {
        // A null record leaves the child section as it was.
        if (childInfoResp != null) {
            ((BaseActivity) getActivity()).display(childAvatar, ApiUrls.UPLOAD_URL + childInfoResp.getChild_avatar(),
                    R.mipmap.avatar);
            childName.setText(childInfoResp.getChild_name());
            // A gender outside 0, 1 and 2 leaves the previous label in place.
            switch (childInfoResp.getChild_gender()) {
                case 0:
                    childGenderText.setText("");
                    break;
                case 1:
                    childGenderText.setText("男");
                    break;
                case 2:
                    childGenderText.setText("女");
                    break;
            }
            // School and grade are shown only as a pair, joined by one space. If either is empty
            // the line is cleared, so a school with no grade shows nothing.
            if (TextUtils.isEmpty(childInfoResp.getChild_school()) || TextUtils.isEmpty(childInfoResp
                    .getChild_grade())) {
                childSchoolGradeText.setText("");
            } else {
                childSchoolGradeText.setText(childInfoResp.getChild_school() + " " + childInfoResp.getChild_grade());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any request that ends with code 2 refreshes the user
        // section; other codes are ignored.
        switch (resultCode) {
        case 2:
            fillUserInfo();
            break;
    }
    }
}
