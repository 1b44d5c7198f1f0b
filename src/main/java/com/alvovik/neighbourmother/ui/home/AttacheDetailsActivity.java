/*
 * Shows the profile of one service person. initData reads the launch extras and sends an
 * AttacheDetailHttp request with what code 1. handleCustomMessage keeps the reply in detailResp
 * and hands it to showDetail, which fills every view. Unless the full-details flag is set,
 * showDetail masks the name, phone, car plate and licence number. Photo taps and the action button
 * both read detailResp: photos open a viewer, and the button either returns the detail to the
 * caller with result code 9 or opens DownOrderActivity, depending on the type in attacheObj. Photo
 * sizes are fixed from the screen width while the views are bound.
 */
package com.alvovik.neighbourmother.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.AttacheDetailHttp;
import com.alvovik.neighbourmother.business.response.AttacheDetailResp;
import com.alvovik.neighbourmother.model.ServTypeObj;
import com.alvovik.neighbourmother.model.ToAttacheDetailObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.activity.PhotoViewActivity;
import com.alvovik.neighbourmother.ui.activity.PhotoViewPagerActivity;
import com.alvovik.neighbourmother.util.DensityUtil;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.PreferenceUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;

import java.util.List;

/**
 * 个人详情
 */
public class AttacheDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;

    /**
     * showDetail makes it visible only after every field has been filled from the response.
     */
    private ScrollView scrollView;

    /**
     * initView hides it, and showDetail decides whether it appears from the full-details flag and
     * the stored user role.
     */
    private RelativeLayout bottomBar;

    private CircleImageView avatar;

    private TextView tvUserName;

    private TextView tvUserAge;

    private TextView tvIndustry;

    private TextView tvServantTypes;

    private TextView tvAddress;

    private TextView tvUserPhone;

    private TextView tvChildNickname;

    private TextView tvChildGender;

    private TextView tvChildSchool;

    private TextView tvChildGrade;

    private LinearLayout environmentLayout;

    private LinearLayout photosLayout;

    private ImageView ivEnvironment1;

    private ImageView ivEnvironment2;

    private ImageView ivEnvironment3;

    private LinearLayout vehicleLayout;

    private ImageView ivCarPic;

    private TextView tvCarNumber;

    private TextView tvCarModel;

    private TextView tvCarCondition;

    private TextView tvCarAge;

    private TextView tvCarDriving;

    private TextView tvLicenseNumber;

    private LinearLayout qualificationLayout;

    private ImageView ivTeacher;

    private ImageView ivEducation;

    private TextView tvActionButton;

    /**
     * showDetail shows this section only when the response has at least one service tag, and hides
     * it otherwise.
     */
    private LinearLayout serviceTagLayout;

    /**
     * Holds the generated tag rows; renderServiceTags rebuilds its children on each call.
     */
    private LinearLayout serviceTagContainer;

    private ImageView ivBadge;

    /**
     * 进入当前页面的跳转参数
     */
    private ToAttacheDetailObj attacheObj;

    /**
     * 为true时显示完整的个人信息，否则隐藏部分信息
     */
    private boolean isFromDetails;

    /**
     * 从后台查询到的家庭信息
     */
    private AttacheDetailResp detailResp;

    @Override
    public int getContentView() {
        return R.layout.layout_attache_details;
    }

    /**
     * The image views must be bound before sizePhotoViews runs, because it rewrites their existing
     * layout params.
     */
    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        scrollView = (ScrollView) findViewById(R.id.common_scroll_view);
        avatar = (CircleImageView) findViewById(R.id.iv_avatar);
        tvUserName = (TextView) findViewById(R.id.tv_user_name);
        tvUserAge = (TextView) findViewById(R.id.tv_user_age);
        tvIndustry = (TextView) findViewById(R.id.tv_user_industry);
        tvServantTypes = (TextView) findViewById(R.id.tv_service_type);
        tvAddress = (TextView) findViewById(R.id.tv_user_address);
        tvUserPhone = (TextView) findViewById(R.id.tv_user_phone);
        tvChildNickname = (TextView) findViewById(R.id.tv_child_nickname);
        tvChildGender = (TextView) findViewById(R.id.tv_child_gender);
        ivBadge = (ImageView) findViewById(R.id.iv_user_badge);
        tvChildSchool = (TextView) findViewById(R.id.tv_child_school);
        tvChildGrade = (TextView) findViewById(R.id.tv_child_grade);
        environmentLayout = (LinearLayout) findViewById(R.id.ll_environment_all);
        photosLayout = (LinearLayout) findViewById(R.id.ll_photos);
        ivEnvironment1 = (ImageView) findViewById(R.id.iv_environment_photo_1);
        ivEnvironment2 = (ImageView) findViewById(R.id.iv_environment_photo_2);
        ivEnvironment3 = (ImageView) findViewById(R.id.iv_environment_photo_3);
        vehicleLayout = (LinearLayout) findViewById(R.id.ll_vehicle_info);
        tvCarNumber = (TextView) findViewById(R.id.tv_car_number);
        ivCarPic = (ImageView) findViewById(R.id.iv_car_pic);
        tvCarModel = (TextView) findViewById(R.id.tv_car_model);
        tvCarCondition = (TextView) findViewById(R.id.tv_car_condition);
        tvCarAge = (TextView) findViewById(R.id.tv_car_age);
        tvCarDriving = (TextView) findViewById(R.id.tv_driving_age);
        tvLicenseNumber = (TextView) findViewById(R.id.tv_driving_license_number);
        qualificationLayout = (LinearLayout) findViewById(R.id.ll_qualification_info);
        ivTeacher = (ImageView) findViewById(R.id.iv_teacher_pic);
        ivEducation = (ImageView) findViewById(R.id.iv_leval_pic);
        serviceTagContainer = (LinearLayout) findViewById(R.id.ll_service_tag_container);
        tvActionButton = (TextView) findViewById(R.id.tv_action_button);
        bottomBar = (RelativeLayout) findViewById(R.id.rl_bottom_bar);
        // Hidden until the response arrives, so the action button cannot be pressed before
        // detailResp and the label exist.
        bottomBar.setVisibility(View.GONE);
        serviceTagLayout = (LinearLayout) findViewById(R.id.ll_service_tag);
        // sizePhotoViews casts each photo's params, so the car and environment photos must sit in
        // LinearLayout parents and the teacher and education photos in RelativeLayout parents.
        sizePhotoViews();
    }

    /**
     * showDetail indexes this array with the child gender minus one, so its entries must follow
     * the gender codes starting at 1.
     */
    String[] genderNames;

    /**
     * The intent must carry INTENT_ATTACHE_OBJ, because its id is read right away to build the
     * request.
     */
    @Override
    public void initData() {
        genderNames = getResources().getStringArray(R.array.gender_entries);
        //接受上个页面传入的参数，用来区分展示的内容
        attacheObj = (ToAttacheDetailObj) getIntent().getSerializableExtra("INTENT_ATTACHE_OBJ");
        isFromDetails = getIntent().getBooleanExtra("INTENT_ATTACHE_DETAILS_ARG", false);
        // The reply comes back through the shared handler with what code 1, the only code
        // handleCustomMessage acts on.
        new AttacheDetailHttp(AttacheDetailsActivity.this, handler, attacheObj.getId(), 1);
    }

    /**
     * Lays the tags out two per row. An even index starts a new horizontal row with a 10 dp top
     * margin, and an odd index joins that row with a 15 dp left gap. For example, five tags give
     * rows [0,1], [2,3] and [4]. A null or empty list only clears the container.
     */
    private void renderServiceTags(List<ServTypeObj> servTypeObjList) {
        // Clearing first matters because showDetail calls this twice with the same list; without
        // it, every tag would appear twice.
        serviceTagContainer.removeAllViews();
        if (servTypeObjList != null && servTypeObjList.size() > 0) {
            LinearLayout.LayoutParams params;
            // itemView carries the current row between iterations; an odd index always follows an
            // even one, so it is set before any second tag uses it.
            LinearLayout itemView = null;
            for (int i = 0; i < servTypeObjList.size(); i++) {
                if (i % 2 == 0) {//生成新的一行
                    itemView = new LinearLayout(this);
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.topMargin = DensityUtil.dpToPxInt(this, 10);
                    itemView.setOrientation(LinearLayout.HORIZONTAL);
                    itemView.setLayoutParams(params);
                    serviceTagContainer.addView(itemView);
                    TextView firstTv = new TextView(this);
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    firstTv.setLayoutParams(params);
                    firstTv.setPadding(DensityUtil.dpToPxInt(this, 5), DensityUtil.dpToPxInt(this, 2), DensityUtil.dpToPxInt(this, 5), DensityUtil.dpToPxInt(this, 2));
                    firstTv.setTextColor(getResources().getColor(R.color.grauys));
                    firstTv.setBackgroundResource(R.drawable.tag_bg_selector);
                    firstTv.setText(servTypeObjList.get(i).getService_tag_name());
                    // The selected state, true when checkable is 1, lets the tag_bg_selector
                    // background mark tags the person offers.
                    firstTv.setSelected(servTypeObjList.get(i).getCheckable() == 1 ? true : false);
                    itemView.addView(firstTv);
                } else {//服用上一个LineagLayout
                    TextView secondTv = new TextView(this);
                    params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.gravity = Gravity.CENTER_VERTICAL;
                    params.leftMargin = DensityUtil.dpToPxInt(this, 15);
                    secondTv.setLayoutParams(params);
                    secondTv.setPadding(DensityUtil.dpToPxInt(this, 5), DensityUtil.dpToPxInt(this, 2), DensityUtil.dpToPxInt(this, 5), DensityUtil.dpToPxInt(this, 2));
                    secondTv.setTextColor(getResources().getColor(R.color.grauys));
                    secondTv.setBackgroundResource(R.drawable.tag_bg_selector);
                    secondTv.setText(servTypeObjList.get(i).getService_tag_name());
                    secondTv.setSelected(servTypeObjList.get(i).getCheckable() == 1 ? true : false);
                    itemView.addView(secondTv);
                }
            }
        }
    }

    /**
     * Every listener routes to onClick, which tells the views apart by id.
     */
    @Override
    public void initEvent() {
        ivBack.setOnClickListener(this);
        tvActionButton.setOnClickListener(this);
        ivEnvironment1.setOnClickListener(this);
        ivEnvironment2.setOnClickListener(this);
        ivEnvironment3.setOnClickListener(this);
        ivTeacher.setOnClickListener(this);
        ivEducation.setOnClickListener(this);
        ivCarPic.setOnClickListener(this);
    }

    /**
     * Only what code 1, the detail reply, is handled; the progress dialog closes after the views
     * are filled.
     */
    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1:
                detailResp = (AttacheDetailResp) msg.obj;
                showDetail(detailResp);
                closeProgressDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 按屏幕宽度设置图片的大小和间距，每行三张
     */
    private void sizePhotoViews() {
        // Reads the full screen width in pixels to share it among three square photos per row.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Takes 52 dp (two 15 dp side paddings plus 22 dp of gaps) off the width, then splits the
        // rest three ways. If 52 dp is 156 px, a 1080 px screen gives (1080 - 156) / 3 = 308 px
        // per side.
        int width_and_height = (width - (int) DensityUtil.dpToPx(this, 15 * 2 + 22)) / 3;
        setLinearLayoutParams(ivCarPic, width_and_height, width_and_height, 0, 0, (int) DensityUtil.dpToPx(this, 0), 0);
        setLinearLayoutParams(ivEnvironment1, width_and_height, width_and_height, 0, 0, (int) DensityUtil.dpToPx(this, 0), 0);
        // Only the second and third environment photos get a 10 dp left margin, which forms the
        // gaps between the three.
        setLinearLayoutParams(ivEnvironment2, width_and_height, width_and_height, (int) DensityUtil.dpToPx(this, 10), 0, (int) DensityUtil.dpToPx(this, 0), 0);
        setLinearLayoutParams(ivEnvironment3, width_and_height, width_and_height, (int) DensityUtil.dpToPx(this, 10), 0, (int) DensityUtil.dpToPx(this, 0), 0);
        setRelativeLayoutParams(ivTeacher, width_and_height, width_and_height, 0, 0, (int) DensityUtil.dpToPx(this, 0), 0);
        // The education photo sits next to the teacher photo, so it alone gets the 10 dp left gap.
        setRelativeLayoutParams(ivEducation, width_and_height, width_and_height, (int) DensityUtil.dpToPx(this, 10), 0, 0, 0);
    }

    /**
     * Reuses the params the view already has, so the view must have a RelativeLayout parent and
     * params before this is called; it sets size and margins, then reapplies the params so the
     * change takes effect.
     */
    private void setRelativeLayoutParams(View view, int width, int height, int left, int top, int right, int bottom) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
        view.postInvalidate();
    }

    /**
     * Works like setRelativeLayoutParams, but for views whose parent is a LinearLayout.
     */
    private void setLinearLayoutParams(View view, int width, int height, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        params.height = height;
        params.width = width;
        view.setLayoutParams(params);
        view.postInvalidate();
    }

    /**
     * Photo taps become the codes openPhotoViewer expects: environment photos 1 to 3, teacher 4,
     * education 5, car 6.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.iv_environment_photo_1:
                openPhotoViewer(1);
                break;
            case R.id.iv_environment_photo_2:
                openPhotoViewer(2);
                break;
            case R.id.iv_environment_photo_3:
                openPhotoViewer(3);
                break;
            case R.id.iv_teacher_pic:
                openPhotoViewer(4);
                break;
            case R.id.iv_leval_pic:
                openPhotoViewer(5);
                break;
            case R.id.iv_car_pic:
                openPhotoViewer(6);
                break;
            case R.id.tv_action_button:
                // Types other than 0 and 1 do nothing on a press; detailResp is non-null here,
                // since the bottom bar only shows after it loads.
                switch (attacheObj.getType()) {
                    case 0://确认,用户选择了附近服务人员，把选择的服务人员，传回上一个页面
                        Intent intent = new Intent();
                        intent.putExtra("INTENT_ATTACHE_DETAIL_OBJ", detailResp);
                        // Result code 9 is the same code AttacheListActivity's onActivityResult
                        // passes on to its own caller, so a confirmation can travel back through
                        // both screens.
                        setResult(9, intent);
                        this.finish();
                        break;
                    case 1://请TA做
                        // In order mode this screen stays open under the order screen; the extra
                        // INTENT_TO_DOWN_ORDER is set to 1 along with the detail.
                        Intent orderIntent = new Intent(this, DownOrderActivity.class);
                        orderIntent.putExtra("INTENT_TO_DOWN_ORDER", 1);
                        orderIntent.putExtra("INTENT_ATTACHE_DETAIL_OBJ", detailResp);
                        startActivity(orderIntent);
                        break;
                }
                break;
        }
    }

    /**
     * Binds the response to the views in a fixed order: sections, tags, profile, child, photos,
     * car, qualifications, action label, bottom bar. The scroll view is shown last, so the page
     * appears only once it is filled. Masking depends only on isFromDetails.
     */
    private void showDetail(AttacheDetailResp attacheDetailResp) {
        // A null id array hides the environment, qualification and vehicle sections. Otherwise ids
        // 2, 3 and 4 make their sections visible, and sections not matched keep their current
        // visibility.
        int[] showContents = attacheDetailResp.getServant_type_array_id();
        LogUtil.D("showContent.length" + (showContents != null ? String.valueOf(showContents.length) : "null"));
        if (showContents == null) {
            vehicleLayout.setVisibility(View.GONE);
            environmentLayout.setVisibility(View.GONE);
            qualificationLayout.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < showContents.length; i++) {
                int num = showContents[i];
                LogUtil.D("showContent.num" + num);
                if (num == 2) {
                    environmentLayout.setVisibility(View.VISIBLE);
                    LogUtil.D("ll_environment_all.num" + num);
                }
                if (num == 3) {
                    qualificationLayout.setVisibility(View.VISIBLE);
                    LogUtil.D("ll_qualification_info.num" + num);
                }
                if (num == 4) {
                    vehicleLayout.setVisibility(View.VISIBLE);
                    LogUtil.D("ll_vehicle_info.num" + num);
                }
            }
        }
        //服务标签
        List<ServTypeObj> servTypeObjList = attacheDetailResp.getService_tag_array();
        // The tag section stays visible only for a non-empty list; an empty or null list hides it.
        if (servTypeObjList != null && servTypeObjList.size() > 0) {
            serviceTagLayout.setVisibility(View.VISIBLE);
            renderServiceTags(servTypeObjList);
        } else {
            serviceTagLayout.setVisibility(View.GONE);
        }
        // The avatar URL is the upload base plus the path from the response, with the default
        // avatar shown while loading.
        display(avatar, ApiUrls.UPLOAD_URL + attacheDetailResp.getUser_avatar(), R.drawable.ic_default_avatar);//图片
        //服务人员信息
        if (isFromDetails) {//传递信息，是什么详情页面就显示什么信息
            tvUserName.setText(attacheDetailResp.getUser_name());//名字
        } else {
            // In masked mode, a name of two or more characters keeps only its first character,
            // followed by 爸爸 when gender is 1 and 妈妈 otherwise; empty or one-character names are
            // shown as they are.
            if (!TextUtils.isEmpty(attacheDetailResp.getUser_name()) && attacheDetailResp.getUser_name().length() > 1) {
                if(attacheDetailResp.getUser_gender() == 1){
                    String name = attacheDetailResp.getUser_name().substring(0, 1) + "爸爸";
                    tvUserName.setText(name);//名字
                }else{
                    String name = attacheDetailResp.getUser_name().substring(0, 1) + "妈妈";
                    tvUserName.setText(name);//名字
                }
            } else {
                tvUserName.setText(attacheDetailResp.getUser_name());//名字
            }
        }
        // The age number is shown with the 岁 suffix.
        tvUserAge.setText(attacheDetailResp.getUser_age() + "岁");//年龄
        tvIndustry.setText(attacheDetailResp.getIndustry());//行业
        StringBuilder servantType = new StringBuilder();
        String[] array_servantType = attacheDetailResp.getServant_type_array_string();
        // Every type is followed by a space, so the text ends with one; a missing array gives none.
        if (array_servantType != null) {
            for (String str : array_servantType) {
                servantType.append(str + " ");
            }
        }
        tvServantTypes.setText(servantType);//服务内容
        LogUtil.D("省市区 小区：" + attacheDetailResp.getProvince_name() + attacheDetailResp.getCity_name()
                + attacheDetailResp.getDistrict_name() + attacheDetailResp.getUser_community());
        // Province, city, district and community are joined with no separator.
        tvAddress.setText(attacheDetailResp.getProvince_name() + attacheDetailResp.getCity_name()
                + attacheDetailResp.getDistrict_name() + attacheDetailResp.getUser_community());//地址
        if (isFromDetails) {//传递信息，是什么详情页面就显示什么信息
            tvUserPhone.setText(attacheDetailResp.getUser_phone());//电话
        } else {
            // A phone of more than three characters shows its first three, then " **** ****"; for
            // an eleven-digit number, eight digits are hidden. Shorter or empty values are shown
            // as they are.
            if (!TextUtils.isEmpty(attacheDetailResp.getUser_phone()) && attacheDetailResp.getUser_phone().length() > 3) {
                String phoneNumber = attacheDetailResp.getUser_phone().substring(0, 3) + " **** ****";
                tvUserPhone.setText(phoneNumber);//电话
            } else {
                tvUserPhone.setText(attacheDetailResp.getUser_phone());//电话
            }
        }
        //孩子信息
        tvChildNickname.setText(attacheDetailResp.getChild_nickname());//昵称
        LogUtil.D("attacheDetailResp.getChild_gender():" + attacheDetailResp.getChild_gender());
        // Gender 0 shows empty text; any other value n shows genderNames[n - 1], so 1 maps to the
        // first entry and the value must not exceed the array length.
        tvChildGender.setText(attacheDetailResp.getChild_gender() == 0 ? "" : genderNames[attacheDetailResp.getChild_gender() - 1]);//性别
        tvChildSchool.setText(attacheDetailResp.getChild_school());//学校
        tvChildGrade.setText(attacheDetailResp.getChild_grade());//宝宝年级
        //环境照片
        display(ivEnvironment1, ApiUrls.UPLOAD_URL + attacheDetailResp.getPic_environment_1(), R.drawable.ic_default_avatar);//第一张环境图片
        // Environment paths are prefixed with the upload base here, while openPhotoViewer sends
        // the pager the bare paths.
        display(ivEnvironment2, ApiUrls.UPLOAD_URL + attacheDetailResp.getPic_environment_2(), R.drawable.ic_default_avatar);//第二张环境图片
        display(ivEnvironment3, ApiUrls.UPLOAD_URL + attacheDetailResp.getPic_environment_3(), R.drawable.ic_default_avatar);//第三张环境图片
        //车辆信息
        if (isFromDetails) {//传递信息，是什么详情页面就显示什么信息
            tvCarNumber.setText(attacheDetailResp.getCar_number());//车牌号
        } else {
            // A plate of more than two characters keeps its first two, followed by " *****".
            if (!TextUtils.isEmpty(attacheDetailResp.getCar_number()) && attacheDetailResp.getCar_number().length() > 2) {
                String carNumber = attacheDetailResp.getCar_number().substring(0, 2) + " *****";
                tvCarNumber.setText(carNumber);//车牌号
            } else {
                tvCarNumber.setText(attacheDetailResp.getCar_number());//车牌号
            }
        }
        display(ivCarPic, ApiUrls.UPLOAD_URL + attacheDetailResp.getCar_pic(), R.drawable.ic_default_avatar);//车的照片
        tvCarModel.setText(attacheDetailResp.getCar_model());//型号
        tvCarCondition.setText(attacheDetailResp.getCar_condition());//车况
        tvCarAge.setText(attacheDetailResp.getCar_age());//车龄
        tvCarDriving.setText(attacheDetailResp.getCar_driving());//驾龄
        if (isFromDetails) {//传递信息，是什么详情页面就显示什么信息
            tvLicenseNumber.setText(attacheDetailResp.getCar_license_number());
        } else {
            // A licence number of more than six characters keeps its first six, followed by "
            // ************"; shorter values are shown as they are.
            if (!TextUtils.isEmpty(attacheDetailResp.getCar_license_number()) && attacheDetailResp.getCar_license_number().length() > 6) {
                String licenseNumber = attacheDetailResp.getCar_license_number().substring(0, 6) + " ************";
                tvLicenseNumber.setText(licenseNumber);//驾照号码
            } else {
                tvLicenseNumber.setText(attacheDetailResp.getCar_license_number());//驾照号码
            }
        }
        display(ivTeacher, ApiUrls.UPLOAD_URL + attacheDetailResp.getPic_teacher(), R.drawable.ic_default_avatar);
        display(ivEducation, ApiUrls.UPLOAD_URL + attacheDetailResp.getPic_education(), R.drawable.ic_default_avatar);
        //设置服务item
        renderServiceTags(attacheDetailResp.getService_tag_array());
        // The label follows the launch type; any other type keeps the text from the layout.
        switch (attacheObj.getType()) {
            case 0:
                tvActionButton.setText(R.string.action_button_confirm);
                break;
            case 1:
                tvActionButton.setText(R.string.action_button_order_nearby_staff);
                break;
        }
        // The bar appears only in masked mode and only when the stored USER_ROLE is 1.
        if (isFromDetails || PreferenceUtil.getInstance(this).getInt("USER_ROLE") != 1) {
            bottomBar.setVisibility(View.GONE);
        } else {
            bottomBar.setVisibility(View.VISIBLE);
        }
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Flags 1–3 are the environment photos (shown in the pager), 4 is the teacher photo, 5 is the
     * education photo and 6 is the car photo. Before the detail has loaded, the click does nothing.
     */
    private void openPhotoViewer(int photoCode) {
        // PhotoViewActivity is the default target for single photos 4 to 6; cases 1 to 3 switch
        // the class to the pager.
        Intent intent = new Intent(this, PhotoViewActivity.class);
        if (detailResp != null) {
            switch (photoCode) {
                case 1:
                case 2:
                case 3:
                    // The three environment photos page together, from the tapped one; the pager
                    // takes their upload paths as a JSON array.
                    intent.setClass(this, PhotoViewPagerActivity.class);
                    intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", new Gson().toJson(new String[]{detailResp.getPic_environment_1(), detailResp.getPic_environment_2(), detailResp.getPic_environment_3()}));
                    // The pager index is zero-based, so code 2 opens at index 1, the second
                    // environment photo.
                    intent.putExtra("INTENT_IMGURL_INDEX_PHOTOVIEWACTIVITY", photoCode - 1);
                    break;
                case 4:
                    // A single photo is sent as one full URL, with the upload base already
                    // prepended.
                    intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", ApiUrls.UPLOAD_URL + detailResp.getPic_teacher());
                    break;
                case 5:
                    intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", ApiUrls.UPLOAD_URL + detailResp.getPic_education());
                    break;
                case 6:
                    intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", ApiUrls.UPLOAD_URL + detailResp.getCar_pic());
                    break;
            }
            startActivity(intent);
        }
    }

}
