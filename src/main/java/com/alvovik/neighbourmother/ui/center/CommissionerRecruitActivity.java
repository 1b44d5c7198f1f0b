/*
 * Runs the attache recruitment screen. initView inflates the four pages into a ViewPager and finds
 * each form field on its own page; initData prefills the pick-up form from the stored user info
 * and calls loadApply. Network replies come back through handleCustomMessage keyed by LOAD_APPLY,
 * UPLOAD_CAR_PIC and APPLY_SENT. A car application with a new local picture first uploads it and
 * then submits, and every successful submission shows a dialog whose confirm button reloads the
 * status. attacheInfoResp holds the last load and gates the care and coach pages.
 */
package com.alvovik.neighbourmother.ui.center;

import android.content.Intent;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.adapter.RecruitPagerAdapter;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.ApplyAttacheQuHttp;
import com.alvovik.neighbourmother.business.data.JsAttacheApplySubHttp;
import com.alvovik.neighbourmother.business.data.UploadImageHttp;
import com.alvovik.neighbourmother.business.data.ZcAttacheApplySubHttp;
import com.alvovik.neighbourmother.business.qlhttp.bean.UpFileObj;
import com.alvovik.neighbourmother.business.request.ApplyAttacheQuReq;
import com.alvovik.neighbourmother.business.response.ApplyAttacheQuResp;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.business.response.UserProfileResp;
import com.alvovik.neighbourmother.helper.AuthImageManager;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.model.AuthObj;
import com.alvovik.neighbourmother.model.RecruitPageObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.dialog.CommisInfoSubSuccessDialog;
import com.alvovik.neighbourmother.ui.dialog.CommisInfoSubSuccessSureListener;
import com.alvovik.neighbourmother.ui.dialog.IsOwnerDialog;
import com.alvovik.neighbourmother.ui.dialog.IsOwnerListener;
import com.alvovik.neighbourmother.ui.dialog.VehicleConditionDialog;
import com.alvovik.neighbourmother.ui.dialog.VehicleConditionSureListener;
import com.alvovik.neighbourmother.ui.dialog.VehicleTypeDialog;
import com.alvovik.neighbourmother.ui.dialog.VehicleTypeSureListener;
import com.alvovik.neighbourmother.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 专员招募：载入本人的申请资料和已开通的服务（servantApply），分接送、看护、辅导、专车四页。
 * 看护和辅导在各自的上传页申请（带 RECUIT_ATTACHE_INFO_RESP 和其副本 RECUIT_ATTACHE_INFO_REQ
 * 打开，返回 2 即已提交，重新载入）；接送和专车的表单就在本页。
 */
public class CommissionerRecruitActivity extends BaseActivity implements View.OnClickListener,
        IsOwnerListener, VehicleTypeSureListener, VehicleConditionSureListener, CommisInfoSubSuccessSureListener {
    /**
     * Handler message codes, not request codes; UPLOAD_CAR_PIC shares the value 2 with
     * REQUEST_APPLY without clashing because the two arrive by different paths.
     */
    private static final int LOAD_APPLY = 1;
    private static final int UPLOAD_CAR_PIC = 2;
    private static final int APPLY_SENT = 3;
    /**
     * 看护、辅导上传页的请求码；PicturePicker 用 90-92，BaseActivity 用 1
     */
    private static final int REQUEST_APPLY = 2;

    private TextView backView;
    private TextView applyStatus;
    private ViewPager viewPager;
    private View pickUpPage;
    private View carePage;
    private View coachPage;
    private View carPage;
    private EditText nameEdit;
    private EditText ageEdit;
    private EditText industryEdit;
    private EditText communityEdit;
    private EditText addressEdit;
    private EditText carNumberEdit;
    private TextView carTypeText;
    private TextView carConditionText;
    private TextView carOwnerText;
    private EditText carAgeEdit;
    private EditText drivingEdit;
    private EditText licenseEdit;
    /**
     * Holds one image slot, index 0, for the car picture; bindResponse and applyCar both reach it
     * with get(0).
     */
    private AuthImageManager authImageManager;
    /**
     * Last reply from loadApply. It is null until the first reply arrives: bindResponse uses that
     * to tell the first load apart, and openApply uses it to refuse to open a page too early.
     */
    private ApplyAttacheQuResp attacheInfoResp;
    /**
     * Built by applyCar and kept across the upload round trip, so the UPLOAD_CAR_PIC message can
     * add the uploaded picture path before submitting.
     */
    private ApplyAttacheQuResp carReq;
    /**
     * Created once and shown again on each later submission.
     */
    private CommisInfoSubSuccessDialog successDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_commissioner_recruit;
    }

    @Override
    public void initView() {
        backView = (TextView) findViewById(R.id.back_view);
        applyStatus = (TextView) findViewById(R.id.apply_status);
        viewPager = (ViewPager) findViewById(R.id.view_pager_content);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated against the pager with attachToRoot false, so the pager's layout params apply
        // while the adapter decides when each page is added.
        pickUpPage = inflater.inflate(R.layout.page_recruit_pick_up, viewPager, false);
        carePage = inflater.inflate(R.layout.page_recruit_care, viewPager, false);
        coachPage = inflater.inflate(R.layout.page_recruit_coach, viewPager, false);
        carPage = inflater.inflate(R.layout.page_recruit_car, viewPager, false);
        // Fields are looked up on their page views, since the pages are not part of the activity's
        // layout at this point.
        nameEdit = (EditText) pickUpPage.findViewById(R.id.et_name);
        ageEdit = (EditText) pickUpPage.findViewById(R.id.et_age);
        industryEdit = (EditText) pickUpPage.findViewById(R.id.et_industry);
        communityEdit = (EditText) pickUpPage.findViewById(R.id.et_atneighbourhood);
        addressEdit = (EditText) pickUpPage.findViewById(R.id.et_detailAddress);
        carNumberEdit = (EditText) carPage.findViewById(R.id.et_car_number);
        carTypeText = (TextView) carPage.findViewById(R.id.tv_vtype);
        carConditionText = (TextView) carPage.findViewById(R.id.tv_vcondition);
        carOwnerText = (TextView) carPage.findViewById(R.id.tv_atOwner);
        carAgeEdit = (EditText) carPage.findViewById(R.id.et_vage);
        drivingEdit = (EditText) carPage.findViewById(R.id.et_dage);
        licenseEdit = (EditText) carPage.findViewById(R.id.et_dcn);

        ArrayList<RecruitPageObj> pages = new ArrayList<RecruitPageObj>();
        pages.add(new RecruitPageObj(getString(R.string.recruit_pick_up), pickUpPage));
        pages.add(new RecruitPageObj(getString(R.string.recruit_care), carePage));
        pages.add(new RecruitPageObj(getString(R.string.recruit_coach), coachPage));
        pages.add(new RecruitPageObj(getString(R.string.recruit_car), carPage));
        // 四页都常驻，切换时表单里已填的内容不丢
        viewPager.setOffscreenPageLimit(pages.size() - 1);
        viewPager.setAdapter(new RecruitPagerAdapter(pages));
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(this);
        pickUpPage.findViewById(R.id.submit_js).setOnClickListener(this);
        carePage.findViewById(R.id.submit_kh).setOnClickListener(this);
        coachPage.findViewById(R.id.submit_fd).setOnClickListener(this);
        carPage.findViewById(R.id.submit_zc).setOnClickListener(this);
        carPage.findViewById(R.id.rala_vtype).setOnClickListener(this);
        carPage.findViewById(R.id.rala_vcondition).setOnClickListener(this);
        carPage.findViewById(R.id.rela_atOwner).setOnClickListener(this);
    }

    @Override
    public void initData() {
        authImageManager = new AuthImageManager(this, handler);
        authImageManager.add(new AuthObj((ImageView) carPage.findViewById(R.id.iv_vimg),
                (ImageView) carPage.findViewById(R.id.iv_vimg_delete), 0, null, null));
        // 接送表单用本人资料预填
        UserInfoResp userInfo = UserInfoStore.getUserInfo(this);
        nameEdit.setText(userInfo.getUser_name());
        ageEdit.setText(userInfo.getUser_age());
        industryEdit.setText(userInfo.getIndustry());
        communityEdit.setText(userInfo.getUser_community());
        addressEdit.setText(userInfo.getUser_address());
        loadApply();
    }

    private void loadApply() {
        // The reply arrives as LOAD_APPLY with an ApplyAttacheQuResp in msg.obj.
        new ApplyAttacheQuHttp(this, handler, ApiUrls.SERVANT_APPLY_URL, new ApplyAttacheQuReq(), LOAD_APPLY);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case LOAD_APPLY:
                closeProgressDialog();
                bindResponse((ApplyAttacheQuResp) msg.obj);
                break;
            case UPLOAD_CAR_PIC:
                // msg.obj is the array of uploaded paths, and its first entry is the car picture;
                // after that the application is sent, and it answers with APPLY_SENT.
                carReq.setCar_pic(((String[]) msg.obj)[0]);
                new ZcAttacheApplySubHttp(this, handler, carReq, APPLY_SENT);
                break;
            case APPLY_SENT:
                // closeProgressDialog is not called at UPLOAD_CAR_PIC, so the upload-then-submit
                // chain closes it only here.
                closeProgressDialog();
                if (successDialog == null) {
                    successDialog = new CommisInfoSubSuccessDialog();
                    successDialog.setOnSureListener(this);
                }
                successDialog.show(getSupportFragmentManager(), "commisInfoSubSuccessDialog");
                break;
        }
    }

    /**
     * 每次载入都刷新已开通的服务；专车表单只在第一次载入时填入已存的资料，以免冲掉正在填写的内容
     */
    private void bindResponse(ApplyAttacheQuResp info) {
        String[] types = info.getServant_type_array_string();
        // A missing or empty type array shows the "none" status text.
        if (types == null || types.length == 0) {
            applyStatus.setText(R.string.recruit_status_none);
        } else {
            // Types are joined with two spaces: for example ["A", "B"] becomes "A  B" inside the
            // recruit_status format.
            applyStatus.setText(getString(R.string.recruit_status, TextUtils.join("  ", types)));
        }
        if (attacheInfoResp == null) {
            carNumberEdit.setText(info.getCar_number());
            carTypeText.setText(info.getCar_model());
            carConditionText.setText(info.getCar_condition());
            carAgeEdit.setText(info.getCar_age());
            drivingEdit.setText(info.getCar_driving());
            licenseEdit.setText(info.getCar_license_number());
            AuthObj carImage = authImageManager.get(0);
            carImage.setNetImgPath(info.getCar_pic());
            // 1 marks that the server already has a picture, 0 that the slot is empty.
            carImage.setHaveImg(TextUtils.isEmpty(info.getCar_pic()) ? 0 : 1);
            // initData is called only after the slot's path and flag are filled in.
            authImageManager.initData();
        }
        // Stored last, so the null check above still sees the previous load.
        attacheInfoResp = info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_kh:
                openApply(CommissionerApplyNurseActivity.class);
                break;
            case R.id.submit_fd:
                openApply(CommissionerApplyCoachActivity.class);
                break;
            case R.id.submit_js:
                applyPickUp();
                break;
            case R.id.submit_zc:
                applyCar();
                break;
            case R.id.rala_vtype:
                VehicleTypeDialog typeDialog = new VehicleTypeDialog();
                // The dialog opens with the current text, so an earlier choice stays selected.
                typeDialog.setType(carTypeText.getText().toString());
                typeDialog.setOnSureListener(this);
                typeDialog.show(getSupportFragmentManager(), "vehicleTypeDialog");
                break;
            case R.id.rala_vcondition:
                VehicleConditionDialog conditionDialog = new VehicleConditionDialog();
                conditionDialog.setCondition(carConditionText.getText().toString());
                conditionDialog.setOnSureListener(this);
                conditionDialog.show(getSupportFragmentManager(), "vehicleConditionDialog");
                break;
            case R.id.rela_atOwner:
                IsOwnerDialog ownerDialog = new IsOwnerDialog();
                // No current value is passed here; the choice only sets the label.
                ownerDialog.setOnIsOwnerListener(this);
                ownerDialog.show(getSupportFragmentManager(), "isOwnerDialog");
                break;
            case R.id.back_view:
                finish();
                break;
        }
    }

    /**
     * 上传页改 REQ，RESP 保持服务器原样，所以 REQ 是一份副本
     */
    private void openApply(Class<?> applyActivity) {
        // Before the first load there is nothing to hand to the upload page, so the tap is
        // ignored.
        if (attacheInfoResp == null) {
            return;
        }
        Gson gson = new Gson();
        Intent intent = new Intent(this, applyActivity);
        intent.putExtra("RECUIT_ATTACHE_INFO_RESP", attacheInfoResp);
        // Serialising to JSON and back yields a separate ApplyAttacheQuResp with the same fields,
        // so the two extras are different objects.
        intent.putExtra("RECUIT_ATTACHE_INFO_REQ", gson.fromJson(gson.toJson(attacheInfoResp), ApplyAttacheQuResp.class));
        startActivityForResult(intent, REQUEST_APPLY);
    }

    private void applyPickUp() {
        // Checks run in form order and stop at the first empty field, which is the only one that
        // gets a toast.
        if (missing(nameEdit, R.string.apply_name) || missing(ageEdit, R.string.apply_age)
                || missing(industryEdit, R.string.apply_industry) || missing(communityEdit, R.string.apply_community)
                || missing(addressEdit, R.string.apply_address)) {
            return;
        }
        // Carries only the five pick-up fields; nothing else is set on this request.
        UserProfileResp req = new UserProfileResp();
        req.setUser_name(text(nameEdit));
        req.setUser_age(text(ageEdit));
        req.setIndustry(text(industryEdit));
        req.setUser_community(text(communityEdit));
        req.setUser_address(text(addressEdit));
        // Success arrives as APPLY_SENT, the same as for the car form.
        new JsAttacheApplySubHttp(this, handler, req, APPLY_SENT);
    }

    private void applyCar() {
        // 是否车主只需选定，申请资料里没有这一项
        if (missing(carNumberEdit, R.string.car_number) || missing(carTypeText, R.string.car_model)
                || missing(carConditionText, R.string.car_condition) || missing(carOwnerText, R.string.car_owner)
                || missing(carAgeEdit, R.string.car_age) || missing(drivingEdit, R.string.car_driving)
                || missing(licenseEdit, R.string.car_license_number)) {
            return;
        }
        AuthObj carImage = authImageManager.get(0);
        // A picture is required, either already on the server or chosen locally; below, a local
        // one takes priority.
        if (TextUtils.isEmpty(carImage.getNetImgPath()) && TextUtils.isEmpty(carImage.getLocImgPath())) {
            ToastUtil.toastLong(this, R.string.upload_auth_image_pls);
            return;
        }
        // A fresh object each time, so fields not set here stay unset in the submission.
        carReq = new ApplyAttacheQuResp();
        carReq.setCar_number(text(carNumberEdit));
        carReq.setCar_model(text(carTypeText));
        carReq.setCar_condition(text(carConditionText));
        carReq.setCar_age(text(carAgeEdit));
        carReq.setCar_driving(text(drivingEdit));
        carReq.setCar_license_number(text(licenseEdit));
        // A blank local path means no new picture was chosen, so the request goes out directly.
        if (TextUtils.isEmpty(carImage.getLocImgPath())) {
            // car_pic 为 null：服务器保留已存的车辆照片
            new ZcAttacheApplySubHttp(this, handler, carReq, APPLY_SENT);
        } else {
            ArrayList<UpFileObj> uploadFiles = new ArrayList<UpFileObj>();
            // One file is uploaded under the server's file parameter name; the reply comes back as
            // UPLOAD_CAR_PIC.
            uploadFiles.add(new UpFileObj(ApiUrls.FILE_PARAM_NAME, new File(carImage.getLocImgPath())));
            new UploadImageHttp(this, handler, uploadFiles, true, UPLOAD_CAR_PIC);
        }
    }

    /**
     * 表单项为空时提示“请完善该项”
     */
    private boolean missing(TextView view, int labelRes) {
        // Text is trimmed first, so a field holding only spaces counts as empty: "  " becomes ""
        // and the method returns true.
        if (text(view).length() > 0) {
            return false;
        }
        // The label string is inserted into the apply_field_empty format, naming the field that is
        // empty.
        ToastUtil.toastLong(this, getString(R.string.apply_field_empty, getString(labelRes)));
        return true;
    }

    /**
     * Shared by the form checks and the request building, so both see the same trimmed value.
     */
    private static String text(TextView view) {
        return view.getText().toString().trim();
    }

    @Override
    public void isOwner(int which) {
        // which indexes R.array.user_types, so the dialog's positions must follow that array.
        carOwnerText.setText(getResources().getStringArray(R.array.user_types)[which]);
    }

    @Override
    public void onVetySure(String type) {
        // Read back from the label by applyCar and passed to the dialog the next time it opens.
        carTypeText.setText(type);
    }

    @Override
    public void onVecoSure(String condition) {
        carConditionText.setText(condition);
    }

    @Override
    public void onSure() {
        // Confirming the success dialog reloads, so the status line shows any newly granted
        // service.
        loadApply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first because BaseActivity handles its own request code 1.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_APPLY) {
            // Only result 2 means the upload page submitted; backing out leaves the data as it is.
            if (resultCode == 2) {
                loadApply();
            }
        } else {
            // All other request codes belong to the image manager's picker.
            authImageManager.onActivityResult(requestCode, resultCode, data);
        }
    }
}
