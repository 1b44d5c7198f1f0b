/*
 * Drives the user centre screen: it looks up the user, child, commission, settings, service-call
 * and about rows in fragment_center_me, fills the user part from UserInfoStore and the child part
 * from a ChildInfoHttp request. initData uses views that initView assigns, so initView has to run
 * first. The request's reply arrives as message 1 in handleCustomMessage, which saves it to
 * ChildInfoStore and then draws it; onResume redraws from that store each time the screen comes
 * back. Row clicks open other activities, and a result code of 2 from either screen started for a
 * result redraws the user part.
 */
package com.alvovik.neighbourmother.ui.center.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.helper.ChildInfoStore;
import com.alvovik.neighbourmother.helper.UserInfoStore;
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

/**
 * 用户中心Fragment
 */
public class CenterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 用户部分
     */
    private TextView editDataView;
    /**
     * Written only by showUserInfo, which rereads UserInfoStore on every call.
     */
    private CircleImageView avatarView;
    private TextView nicknameView;
    private ImageView genderIcon;

    /**
     * 儿童部分
     */
    private RelativeLayout childInfoLayout;
    /**
     * Written only by refreshChildInfo, which both the network reply and onResume call.
     */
    private CircleImageView childAvatarView;
    private TextView childNameView;
    private TextView childGenderView;
    private TextView childSchoolView;

    /**
     * 佣金，设置部分
     */
    private RelativeLayout commissionLayout;
    private RelativeLayout recruitLayout;
    private RelativeLayout settingsLayout;

    /**
     * 客服电话部分
     */
    private RelativeLayout callLayout;

    /**
     * 关于部分
     */
    private RelativeLayout aboutLayout;

    /**
     * 客服电话隐藏布局
     */
    private RelativeLayout hiddenLayout;
    private TextView phoneView;

    /**
     * Its visibility is the whole loading state: initData sets it GONE, and both the success path
     * and onFailureExtra set it VISIBLE again.
     */
    private LinearLayout contentLayout;

    @Override
    public int getContentView() {
        return R.layout.fragment_center_me;
    }

    @Override
    public void initView(View contentView) {
        editDataView = (TextView) contentView.findViewById(R.id.tv_center_user_edit_data);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_content_layout);
        //用户部分
        avatarView = (CircleImageView) contentView.findViewById(R.id.iv_center_user_avatar);
        nicknameView = (TextView) contentView.findViewById(R.id.tv_center_user_nickname);
        genderIcon = (ImageView) contentView.findViewById(R.id.iv_center_user_sex);

        //儿童部分
        childInfoLayout = (RelativeLayout) contentView.findViewById(R.id.rl_center_children_data_layout);
        childAvatarView = (CircleImageView) contentView.findViewById(R.id.iv_center_children_avatar);
        childNameView = (TextView) contentView.findViewById(R.id.tv_center_children_nickname);
        childGenderView = (TextView) contentView.findViewById(R.id.iv_center_children_sex);
        childSchoolView = (TextView) contentView.findViewById(R.id.iv_center_children_school);

        //佣金部分
        commissionLayout = (RelativeLayout) contentView.findViewById(R.id.rl_center_commission_layout);
        recruitLayout = (RelativeLayout) contentView.findViewById(R.id.rl_center_commission_recruit_layout);
        settingsLayout = (RelativeLayout) contentView.findViewById(R.id.rl_center_settings_layout);

        //客服电话部分
        callLayout = (RelativeLayout) contentView.findViewById(R.id.rl_center_user_call_layout);

        //关于部分
        aboutLayout = (RelativeLayout) contentView.findViewById(R.id.rl_center_about_other_layout);

        //隐藏层，显示电话
        hiddenLayout = (RelativeLayout) contentView.findViewById(R.id.rl_customer_service_layout);
        phoneView = (TextView) contentView.findViewById(R.id.tv_customer_service_phone);
        hiddenLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The content area is hidden until the child info request answers (message 1 or a failure).
        contentLayout.setVisibility(View.GONE);
        // User data comes from local storage and shows at once; child data is requested over the
        // network and comes back later through the handler.
        showUserInfo();

        //获取儿童信息
        new ChildInfoHttp(getActivity(), handler, ApiUrls.CHILD_URL, 1);
    }

    /**
     * Runs on every return to this screen, not only the first, so whatever ChildInfoStore holds at
     * that moment is drawn; a null result leaves the child views unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        //获取之前界面改变的儿童信息
        refreshChildInfo(ChildInfoStore.getChildInfo(getActivity()));
    }

    @Override
    public void initEvent() {
        editDataView.setOnClickListener(this);

        childInfoLayout.setOnClickListener(this);
        commissionLayout.setOnClickListener(this);

        recruitLayout.setOnClickListener(this);
        callLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);

        aboutLayout.setOnClickListener(this);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        // Only what == 1 is handled. A null reply saves and draws nothing, but the content is
        // still revealed and the progress dialog closed, so the screen is not left hidden.
        switch (msg.what) {
            case 1: {
                ChildInfoResp childInfoResp = (ChildInfoResp) msg.obj;
                // Saving before drawing means the next onResume reads this same reply back from
                // ChildInfoStore.
                if (childInfoResp != null) {
                    //保存儿童信息
                    ChildInfoStore.saveChildInfo(getActivity(), childInfoResp);
                    refreshChildInfo(childInfoResp);
                }
                contentLayout.setVisibility(View.VISIBLE);
                closeProgressDialog();
                break;
            }
        }
    }

    @Override
    protected void onFailureExtra() {
        // Failure counterpart of case 1: reveals the content so the user part, already filled from
        // storage, is usable; the child part keeps whatever was last drawn.
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_center_user_edit_data: //跳转到编辑个人信息
                intent = new Intent(getActivity(), EditDataActivity.class);
                // Both screens are started with request code 1 and onActivityResult looks only at
                // the result code, so either one returning 2 redraws the user part.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_center_children_data_layout:
                intent = new Intent(getActivity(), ChildrenInfoActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_center_commission_recruit_layout:
                intent = new Intent(getActivity(), CommissionerRecruitActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_center_user_call_layout:
                //通过getString(R.string.customer_service_phone)获取客服电话
                String phoneNumber = getString(R.string.customer_service_phone);
                // An empty resource string skips the dial. ACTION_DIAL only opens the dialer with
                // the number filled in and does not place the call, so no call permission is used.
                if (!phoneNumber.equals("")) {
                    intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.rl_center_about_other_layout:
                intent = new Intent(getActivity(), AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_center_settings_layout:
                intent = new Intent(getActivity(), SettingsActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 获取用户信息并显示
     */
    private void showUserInfo() {
        // The avatar goes through the host's display method, so the host must be a BaseActivity or
        // the cast throws; the stored avatar path is appended to UPLOAD_URL.
        UserInfoResp userInfoResp = UserInfoStore.getUserInfo(getActivity());
        ((BaseActivity) getActivity()).display(avatarView, ApiUrls.UPLOAD_URL + userInfoResp.getUser_avatar(), R.mipmap.avatar);
        nicknameView.setText(userInfoResp.getUser_nickname());
        LogUtil.D("userInfoResp.getUser_gender():" + userInfoResp.getUser_gender());
        // Reset to VISIBLE first because an earlier call may have hidden it. Gender 1 shows it
        // unselected, 2 selected, and any other value makes it INVISIBLE while keeping its space.
        genderIcon.setVisibility(View.VISIBLE);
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
    }

    /**
     * 刷新儿童信息
     *
     * @param childInfoResp 儿童信息实体类
     */
    private void refreshChildInfo(ChildInfoResp childInfoResp) {
        // A null record is ignored, leaving the previous child views on screen.
        if (childInfoResp != null) {
            ((BaseActivity) getActivity()).display(childAvatarView, ApiUrls.UPLOAD_URL + childInfoResp.getChild_avatar(), R.mipmap.avatar);
            childNameView.setText(childInfoResp.getChild_name());
            //设置性别
            switch (childInfoResp.getChild_gender()) {
                // 0 clears the text, 1 and 2 write 男 and 女; any other value leaves the previous
                // text in place.
                case 0:
                    childGenderView.setText("");
                    break;
                case 1:
                    childGenderView.setText("男");
                    break;
                case 2:
                    childGenderView.setText("女");
                    break;
            }
            //设置所在学校
            if (TextUtils.isEmpty(childInfoResp.getChild_school()) || TextUtils.isEmpty(childInfoResp.getChild_grade())) {
                // School and grade appear only together, joined by one space: school "A" and grade
                // "3" give "A 3". If either is null or empty the line is cleared.
                childSchoolView.setText("");
            } else {
                childSchoolView.setText(childInfoResp.getChild_school() + " " + childInfoResp.getChild_grade());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is ignored; only result code 2 rereads UserInfoStore, other codes
        // change nothing.
        switch (resultCode) {
            case 2: //编辑个人信息返回，更新界面
                showUserInfo();
                break;
        }
    }
}
