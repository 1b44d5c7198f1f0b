/*
 * Shows the signed-in person's own profile, read from local stores, with child details, service
 * tags and optional environment, qualification and vehicle panels. initView binds every widget and
 * then sizes the picture views from the screen width. initData loads the stored user and child
 * records, chooses which panels to show, and hands the user record to fillUserInfo and the tag
 * list to fillServiceTags. initEvent routes the back button and the six pictures to onClick.
 * onClick either finishes the screen or maps the tapped picture to a code, which openPhotoView
 * turns into an image URL for PhotoViewActivity. The two record fields are set once in initData
 * and read again by fillUserInfo and openPhotoView.
 */
package com.alvovik.neighbourmother.ui.center.attache;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.helper.ChildInfoStore;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.model.ServiceTypeobj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.activity.PhotoViewActivity;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.DensityUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;

import java.util.List;

/**
 * @Description: Attache person information page
 */
public class AttacheOneselfDetailsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView bnt_back;
    private CircleImageView iv_avatar;
    private ImageView iv_gener;
    private TextView tv_usernane;
    private TextView tv_age;
    private TextView tv_work_year;
    private TextView tv_server_kind;
    private TextView tv_address;
    private TextView tv_phone;
    private TextView tv_child_name;
    private TextView tv_child_gener;
    private TextView tv_child_school;
    private TextView tv_child_grade;

    /**
     * Visibility is switched on in initData when servant type 2 is present, and switched off when
     * there are no servant types at all.
     */
    private LinearLayout ll_environment_1;
    private LinearLayout ll_environment_2;
    private ImageView iv_environment_1;
    private ImageView iv_environment_2;
    private ImageView iv_environment_3;
    private LinearLayout ll_vehicle_info;
    private TextView tv_car_plate;
    private ImageView iv_car;
    private TextView tv_car_brand;
    private TextView tv_car_trait;
    private TextView tv_car_old;
    private TextView tv_car_use_year;
    private TextView tv_car_license_number;
    /**
     * Visibility is switched on in initData when servant type 3 is present.
     */
    private LinearLayout ll_qualification_info;
    private ImageView iv_certificate_par1;
    private ImageView iv_certificate_par2;
    private LinearLayout ll_self_appraisal_tag;
    private LinearLayout ll_self_appraisal;
    /**
     * Hidden by initData when the user has no servant types, and made visible again at the end of
     * fillUserInfo.
     */
    private ScrollView sv_attache_content;
    private LinearLayout ll_child_content;
    /**
     * Stored user record loaded in initData; fillUserInfo reads it for every field, and
     * openPhotoView does nothing while it is null.
     */
    private UserInfoResp mUserInfoResp;
    /**
     * Stored child record loaded in initData, possibly null; the child section is hidden and the
     * child fields are skipped when it is.
     */
    private ChildInfoResp mChildInfoResp;

    @Override
    public int getContentView() {
        return R.layout.activity_attache_oneself_details;
    }

    @Override
    public void initView() {
        bnt_back = (ImageView) findViewById(R.id.bnt_back);
        iv_gener = (ImageView) findViewById(R.id.attache_sex);
        iv_avatar = (CircleImageView) findViewById(R.id.person_headimg);
        tv_usernane = (TextView) findViewById(R.id.person_name);
        sv_attache_content = (ScrollView) findViewById(R.id.sv_attache_content);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_work_year = (TextView) findViewById(R.id.tv_work_year);
        tv_server_kind = (TextView) findViewById(R.id.tv_server_kind);
        tv_address = (TextView) findViewById(R.id.tv_address);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_child_name = (TextView) findViewById(R.id.nickname);
        tv_child_gener = (TextView) findViewById(R.id.tv_child_gener);
        tv_child_school = (TextView) findViewById(R.id.tv_child_school);
        tv_child_grade = (TextView) findViewById(R.id.tv_child_grade);

        ll_environment_1 = (LinearLayout) findViewById(R.id.ll_environment_1);
        ll_environment_2 = (LinearLayout) findViewById(R.id.ll_environment_2);
        iv_environment_1 = (ImageView) findViewById(R.id.iv_environment_1);
        iv_environment_2 = (ImageView) findViewById(R.id.iv_environment_2);
        iv_environment_3 = (ImageView) findViewById(R.id.iv_environment_3);
        ll_vehicle_info = (LinearLayout) findViewById(R.id.ll_vehicle_info);
        tv_car_plate = (TextView) findViewById(R.id.tv_car_plate);
        iv_car = (ImageView) findViewById(R.id.iv_car);
        tv_car_brand = (TextView) findViewById(R.id.tv_car_brand);
        tv_car_trait = (TextView) findViewById(R.id.tv_car_trait);
        tv_car_old = (TextView) findViewById(R.id.tv_car_old);
        tv_car_use_year = (TextView) findViewById(R.id.tv_car_use_year);
        tv_car_license_number = (TextView) findViewById(R.id.tv_car_license_number);
        ll_qualification_info = (LinearLayout) findViewById(R.id.ll_qualification_info);
        iv_certificate_par1 = (ImageView) findViewById(R.id.iv_certificate_par1);
        iv_certificate_par2 = (ImageView) findViewById(R.id.iv_certificate_par2);
        ll_self_appraisal_tag = (LinearLayout) findViewById(R.id.ll_self_appraisal_tag);
        ll_self_appraisal = (LinearLayout) findViewById(R.id.ll_all_service_type);
        ll_child_content = (LinearLayout) findViewById(R.id.ll_child_content);
        // Must run after the picture views above are bound, because it rewrites their layout
        // params.
        initCaptainImagePar();
    }

    @Override
    public void initData() {
        // The user record is dereferenced below without a null check, so a stored profile must
        // exist when this screen opens.
        mUserInfoResp = UserInfoStore.getUserInfo(this);
        mChildInfoResp = ChildInfoStore.getChildInfo(this);
        // Each id in this array can switch on one optional panel: 2 the environment pictures, 3
        // the qualification pictures and 4 the vehicle details; any other id is only logged.
        int[] mShowContent = mUserInfoResp.getServant_type_array_id();
        LogUtil.D("showContent.length" + (mShowContent == null ? 0 : mShowContent.length));
        // With no id array, all three optional panels and the scroll view are hidden.
        if (mShowContent == null) {
            ll_vehicle_info.setVisibility(View.GONE);
            ll_environment_1.setVisibility(View.GONE);
            ll_qualification_info.setVisibility(View.GONE);
            sv_attache_content.setVisibility(View.GONE);
        } else {
            // The loop only ever makes panels visible, so a panel whose id is absent keeps the
            // visibility set by the layout, and a duplicate id just repeats the same call. For
            // example, {2, 4} shows the environment and vehicle panels and leaves the
            // qualification panel untouched.
            for (int i = 0; i < mShowContent.length; i++) {
                int num = mShowContent[i];
                LogUtil.D("showContent.num" + num);
                if (num == 2) {
                    ll_environment_1.setVisibility(View.VISIBLE);
                    LogUtil.D("ll_environment_all.num" + num);
                }
                if (num == 3) {
                    ll_qualification_info.setVisibility(View.VISIBLE);
                    LogUtil.D("ll_qualification_info.num" + num);
                }
                if (num == 4) {
                    ll_vehicle_info.setVisibility(View.VISIBLE);
                    LogUtil.D("ll_vehicle_info.num" + num);
                }
            }
        }
        // The child section is shown only when a child record exists and its child id is
        // non-empty; a missing record and an empty id both hide it.
        if (mChildInfoResp == null) {
            ll_child_content.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(mChildInfoResp.getChild_id())) {
                ll_child_content.setVisibility(View.GONE);
            } else {
                ll_child_content.setVisibility(View.VISIBLE);
            }
        }
        fillUserInfo(mUserInfoResp);
        // The tag block is hidden for a null or empty list, so fillServiceTags is only reached
        // with at least one tag.
        List<ServiceTypeobj> serviceTags = mUserInfoResp.getService_tag_array();
        if (serviceTags != null && serviceTags.size() > 0) {
            ll_self_appraisal.setVisibility(View.VISIBLE);
            fillServiceTags(serviceTags);
        } else {
            ll_self_appraisal.setVisibility(View.GONE);
        }
    }

    /**
     * fill data to corresponding fields
     */
    private void fillUserInfo(UserInfoResp userInfoResp) {
        // Every picture in this method is loaded from ApiUrls.UPLOAD_URL joined with the stored
        // relative path, with R.mipmap.avatar passed to display as the resource argument.
        display(iv_avatar, ApiUrls.UPLOAD_URL + userInfoResp.getUser_avatar(), R.mipmap.avatar);
        tv_usernane.setText(userInfoResp.getUser_name());
        // The age gets the 岁 suffix appended directly, so an age of 30 shows as 30岁.
        tv_age.setText(userInfoResp.getUser_age() + "岁");
        tv_work_year.setText(userInfoResp.getIndustry());
        StringBuilder serverKind = new StringBuilder();
        String[] servantTypes = userInfoResp.getServant_type_array_string();
        // Joins the type names with two spaces and adds nothing after the last, so {"A", "B", "C"}
        // gives "A  B  C" and an empty or missing array gives an empty string.
        for (int i = 0; servantTypes != null && i < servantTypes.length; i++) {
            serverKind.append(servantTypes[i]);

            if (i == servantTypes.length - 1) {
                serverKind.append("");
            } else {
                serverKind.append("  ");
            }
        }
        LogUtil.D("builder" + serverKind.toString());
        tv_server_kind.setText(serverKind.toString());
        // The five address parts are joined with no separator, in this order: province, city,
        // district, community, then street address.
        tv_address.setText(userInfoResp.getProvince_name() + userInfoResp.getCity_name() + userInfoResp
                .getDistrict_name() + userInfoResp.getUser_community() + userInfoResp.getUser_address());
        // The gender icon is put in the selected state only for gender 1; every other value leaves
        // it unselected.
        iv_gener.setSelected(userInfoResp.getUser_gender() == 1);
        tv_phone.setText(userInfoResp.getUser_phone());
        // Child fields are filled only when a child record was loaded; otherwise they keep the
        // text they already had.
        if (mChildInfoResp != null) {
            tv_child_name.setText(mChildInfoResp.getChild_nickname());

            // Child gender 0 shows an empty label, 1 shows 男, and any other value shows 女.
            if (mChildInfoResp.getChild_gender() == 0) {
                tv_child_gener.setText("");
            } else {
                tv_child_gener.setText(mChildInfoResp.getChild_gender() == 1 ? "男" : "女");
            }

            tv_child_school.setText(mChildInfoResp.getChild_school());
            tv_child_grade.setText(mChildInfoResp.getChild_grade());
        }
        // Panel contents are filled whatever visibility initData gave each panel.
        display(iv_environment_1, ApiUrls.UPLOAD_URL + userInfoResp.getPic_environment_1(), R.mipmap.avatar);
        display(iv_environment_2, ApiUrls.UPLOAD_URL + userInfoResp.getPic_environment_2(), R.mipmap.avatar);
        display(iv_environment_3, ApiUrls.UPLOAD_URL + userInfoResp.getPic_environment_3(), R.mipmap.avatar);
        tv_car_plate.setText(userInfoResp.getCar_number());
        display(iv_car, ApiUrls.UPLOAD_URL + userInfoResp.getCar_pic(), R.mipmap.avatar);
        tv_car_brand.setText(userInfoResp.getCar_model());
        tv_car_trait.setText(userInfoResp.getCar_condition());
        tv_car_old.setText(userInfoResp.getCar_age());
        tv_car_use_year.setText(userInfoResp.getCar_driving());
        tv_car_license_number.setText(userInfoResp.getCar_license_number());
        display(iv_certificate_par1, ApiUrls.UPLOAD_URL + userInfoResp.getPic_teacher(), R.mipmap.avatar);
        display(iv_certificate_par2, ApiUrls.UPLOAD_URL + userInfoResp.getPic_education(), R.mipmap.avatar);
        // The scroll view is made visible at the end, once every field has been set.
        sv_attache_content.setVisibility(View.VISIBLE);
    }

    /**
     * fill custom tags on LinearLayout, which maximum of two tags is fill on each line
     */
    private void fillServiceTags(List<ServiceTypeobj> custom_tag_list) {
        // Clearing first stops a repeated call from stacking old tag rows beneath the new ones.
        ll_self_appraisal_tag.removeAllViews();
        if (custom_tag_list != null && custom_tag_list.size() > 0) {
            LinearLayout linearLayout = null;
            // Tags are laid out two per row. An even index starts a new horizontal row with a top
            // margin of dpToPxInt(10) and places its tag first. An odd index adds its tag to that
            // row after a left margin of dpToPxInt(15). Five tags give the rows [0,1], [2,3] and
            // [4].
            for (int i = 0; i < custom_tag_list.size(); i++) {
                // Index 0 always creates linearLayout before any odd index uses it, so the odd
                // branch never sees a null row.
                if ((i % 2) == 0) {
                    linearLayout = new LinearLayout(this);
                    LinearLayout.LayoutParams lp_;
                    lp_ = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                            .LayoutParams.WRAP_CONTENT);
                    lp_.gravity = Gravity.CENTER_VERTICAL;
                    lp_.topMargin = DensityUtil.dpToPxInt(this, 10);
                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                    linearLayout.setLayoutParams(lp_);
                    ll_self_appraisal_tag.addView(linearLayout);
                    TextView customTag = new TextView(this);
                    LinearLayout.LayoutParams lp;
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                            .LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    customTag.setLayoutParams(lp);
                    customTag.setPadding(DensityUtil.dpToPxInt(this, 5), DensityUtil.dpToPxInt(this, 2),
                            DensityUtil.dpToPxInt(this, 5), DensityUtil.dpToPxInt(this, 2));
                    customTag.setTextColor(getResources().getColor(R.color.custom_tag_txt_color));
                    customTag.setBackgroundResource(R.drawable.custom_tag_bg);
                    customTag.setText(custom_tag_list.get(i).getService_tag_name());
                    // A tag is drawn selected only when getCheckable() returns 1.
                    customTag.setSelected(custom_tag_list.get(i).getCheckable() == 1 ? true : false);
                    linearLayout.addView(customTag);
                } else {
                    TextView customTag = new TextView(this);
                    LinearLayout.LayoutParams lp;
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout
                            .LayoutParams.WRAP_CONTENT);
                    lp.gravity = Gravity.CENTER_VERTICAL;
                    lp.leftMargin = DensityUtil.dpToPxInt(this, 15);
                    customTag.setLayoutParams(lp);
                    customTag.setPadding(DensityUtil.dpToPxInt(this, 5), DensityUtil.dpToPxInt(this, 2),
                            DensityUtil.dpToPxInt(this, 5), DensityUtil.dpToPxInt(this, 2));
                    customTag.setTextColor(getResources().getColor(R.color.custom_tag_txt_color));
                    customTag.setBackgroundResource(R.drawable.custom_tag_bg);
                    customTag.setText(custom_tag_list.get(i).getService_tag_name());
                    customTag.setSelected(custom_tag_list.get(i).getCheckable() == 1 ? true : false);
                    linearLayout.addView(customTag);
                }
            }

        }
    }

    @Override
    public void initEvent() {
        // Each view registered here is dispatched by its id in onClick.
        bnt_back.setOnClickListener(this);
        iv_environment_1.setOnClickListener(this);
        iv_environment_2.setOnClickListener(this);
        iv_environment_3.setOnClickListener(this);
        iv_certificate_par1.setOnClickListener(this);
        iv_certificate_par2.setOnClickListener(this);
        iv_car.setOnClickListener(this);
    }

    /**
     * No messages are handled, since this screen reads only locally stored records.
     */
    @Override
    protected void handleCustomMessage(Message msg) {
    }

    /**
     * set each captain image picture according to width of screen width
     */
    private void initCaptainImagePar() {
        DisplayMetrics dm = new DisplayMetrics();
        // The shared side length is the screen width minus dpToPx of 52 (15*2+22), divided by
        // three so that three square pictures fit in a row. On a 1080 px screen where that offset
        // is 156 px, width = (1080 - 156) / 3 = 308. Integer division drops any remainder.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Controls the width of view to equate one third of the distance of screen
        int width = (dm.widthPixels - (int) (DensityUtil.dpToPx(this, 15 * 2 + 22))) / 3;
        // Car picture on vehicle information
        applyLinearLayoutParams(iv_car, width, width, 0, 0, (int) DensityUtil.dpToPx(this, 0), 0);
        // Captain image 1 on captain image
        applyLinearLayoutParams(iv_environment_1, width, width, 0, 0, (int) DensityUtil.dpToPx(this, 0), 0);
        // Captain image 2 on captain image
        applyLinearLayoutParams(iv_environment_2, width, width, (int) DensityUtil.dpToPx(this, 10), 0, (int) DensityUtil
                .dpToPx(this, 0), 0);
        // Captain image 3 on captain image
        applyLinearLayoutParams(iv_environment_3, width, width, (int) DensityUtil.dpToPx(this, 10), 0, (int) DensityUtil
                .dpToPx(this, 0), 0);

        // The certificate pictures sit in a RelativeLayout parent and so use the RelativeLayout
        // variant. The second gets a left margin of dpToPx(10), like environment pictures 2 and 3.
        applyRelativeLayoutParams(iv_certificate_par1, width, width, 0, 0, (int) DensityUtil.dpToPx(this, 0), 0);
        applyRelativeLayoutParams(iv_certificate_par2, width, width, (int) DensityUtil.dpToPx(this, 10), 0, 0, 0);
    }

    /**
     * @param width         设置宽度
     * @param height        设置高度
     * @param leftMargin    设置组键左边距离
     * @param topMargin     设置组键上居界
     * @param rightMargin   设置右边距离
     * @param bottomMargin  设置下面距离
     */

    private void applyRelativeLayoutParams(View v, int width, int height, int leftMargin, int topMargin, int
            rightMargin, int bottomMargin) {
        // The cast requires v's current params to be RelativeLayout.LayoutParams, that is, v must
        // sit in a RelativeLayout; otherwise a ClassCastException is thrown. The params object is
        // changed in place and then reassigned, so that the view requests a new layout.
        RelativeLayout.LayoutParams
                params = (RelativeLayout.LayoutParams) v.getLayoutParams();
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        params.height = height;
        params.width = width;
        v.setLayoutParams(params);
        v.postInvalidate();
    }


    /**
     * @param width         设置宽度
     * @param height        设置高度
     * @param leftMargin    设置组键左边距离
     * @param topMargin     设置组键上居界
     * @param rightMargin   设置右边距离
     * @param bottomMargin  设置下面距离
     */
    private void applyLinearLayoutParams(View v, int width, int height, int leftMargin, int topMargin, int
            rightMargin, int bottomMargin) {
        // Works the same way as applyRelativeLayoutParams, but for views whose parent is a
        // LinearLayout; the cast fails for any other params type.
        LinearLayout.LayoutParams
                params = (LinearLayout.LayoutParams) v.getLayoutParams();
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
        params.height = height;
        params.width = width;
        v.setLayoutParams(params);
        v.postInvalidate();
    }

    /**
     * 跳转到图片详情页面
     */
    private void openPhotoView(int photoCode) {
        // The full image URL travels to PhotoViewActivity under the extra key
        // INTENT_IMGURL_TO_PHOTOVIEWACTIVITY.
        Intent intent = new Intent(this, PhotoViewActivity.class);
        // Without a loaded user record, nothing is started.
        if (mUserInfoResp != null) {
            // Codes 1 to 3 pick the environment pictures, 4 and 5 the two certificate pictures,
            // and 6 the car picture; any other code starts the activity with no URL extra.
            switch (photoCode) {
                case 1:
                    intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", ApiUrls.UPLOAD_URL + mUserInfoResp
                            .getPic_environment_1());
                    break;
                case 2:
                    intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", ApiUrls.UPLOAD_URL + mUserInfoResp
                            .getPic_environment_2());
                    break;
                case 3:
                    intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", ApiUrls.UPLOAD_URL + mUserInfoResp
                            .getPic_environment_3());
                    break;
                case 4:
                    intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", ApiUrls.UPLOAD_URL + mUserInfoResp
                            .getPic_teacher());
                    break;
                case 5:
                    intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", ApiUrls.UPLOAD_URL + mUserInfoResp
                            .getPic_education());
                    break;
                case 6:
                    intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", ApiUrls.UPLOAD_URL + mUserInfoResp
                            .getCar_pic());
                    break;
            }
            startActivity(intent);
        }
    }
    @Override
    public void onClick(View view) {
        // The back button finishes the screen, and each picture passes its fixed code to
        // openPhotoView; ids not listed here are ignored.
        switch (view.getId()) {
            case R.id.bnt_back://Go back to last different page
                finish();
                break;
            case R.id.iv_environment_1:
                openPhotoView(1);
                break;
            case R.id.iv_environment_2:
                openPhotoView(2);
                break;
            case R.id.iv_environment_3:
                openPhotoView(3);
                break;
            case R.id.iv_certificate_par1:
                openPhotoView(4);
                break;
            case R.id.iv_certificate_par2:
                openPhotoView(5);
                break;
            case R.id.iv_car:
                openPhotoView(6);
                break;
        }
    }
}
