/*
 * Lets an applicant supply two certificate photos, a teacher certificate and an education proof,
 * and submits them with the application request. Intent extras supply a previous response, whose
 * server paths prefill the two AuthImageManager slots, and a request object that is filled in and
 * sent. On submit, slots holding a newly picked local image are uploaded first. Handler message 1
 * writes the returned server paths into the request and sends it. Message 2 closes the progress
 * dialog and shows a success dialog, whose confirm button returns result code 2.
 */
package com.alvovik.neighbourmother.ui.center;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.FdAttacheApplySubHttp;
import com.alvovik.neighbourmother.business.data.UploadImageHttp;
import com.alvovik.neighbourmother.business.qlhttp.bean.UpFileObj;
import com.alvovik.neighbourmother.business.response.ApplyAttacheQuResp;
import com.alvovik.neighbourmother.helper.AuthImageManager;
import com.alvovik.neighbourmother.model.AuthObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.dialog.CommisInfoSubSuccessDialog;
import com.alvovik.neighbourmother.ui.dialog.CommisInfoSubSuccessSureListener;
import com.alvovik.neighbourmother.util.DensityUtil;
import com.alvovik.neighbourmother.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 专员申请（讲师）：上传教师证和学历证明照片
 */
public class CommissionerApplyCoachActivity extends BaseActivity implements View.OnClickListener, CommisInfoSubSuccessSureListener {

    private TextView backView;
    private ImageView teacherPhotoFront;
    private ImageView teacherPhotoBack;
    private ImageView educationPhotoFront;
    private ImageView educationPhotoBack;
    private TextView protocolText;
    private TextView submitButton;
    private AuthImageManager authImageManager;
    /**
     * Response read from the intent; its picture paths prefill the slots and are copied into the
     * request unchanged when nothing new needs uploading.
     */
    private ApplyAttacheQuResp attacheInfoResp;
    /**
     * Request object passed to FdAttacheApplySubHttp; its picture fields are set just before each
     * submission.
     */
    private ApplyAttacheQuResp attacheInfoReq;

    @Override
    public int getContentView() {
        return R.layout.activity_commissioner_apply_coach;
    }

    @Override
    public void initView() {
        backView = (TextView) findViewById(R.id.back_view);
        teacherPhotoFront = (ImageView) findViewById(R.id.teacher_photo_front);
        teacherPhotoBack = (ImageView) findViewById(R.id.teacher_photo_back);
        educationPhotoFront = (ImageView) findViewById(R.id.education_photo_front);
        educationPhotoBack = (ImageView) findViewById(R.id.education_photo_back);
        protocolText = (TextView) findViewById(R.id.protocol_view);
        submitButton = (TextView) findViewById(R.id.submit_button);
        // Runs after the findViewById calls because it resizes teacherPhotoFront and
        // educationPhotoFront.
        sizePhotoViews();
    }

    @Override
    public void initData() {
        attacheInfoResp = (ApplyAttacheQuResp) getIntent().getSerializableExtra("RECUIT_ATTACHE_INFO_RESP");
        attacheInfoReq = (ApplyAttacheQuResp) getIntent().getSerializableExtra("RECUIT_ATTACHE_INFO_REQ");
        authImageManager = new AuthImageManager(this, handler);
        // Add order fixes the slot indexes: 0 is the teacher certificate and 1 is the education
        // proof, and every get(0) and get(1) below relies on this.
        authImageManager.add(new AuthObj(teacherPhotoFront, teacherPhotoBack, 0, null, null));
        authImageManager.add(new AuthObj(educationPhotoFront, educationPhotoBack, 0, null, null));
        // Must follow both add calls, since bindResponse reads slots 0 and 1.
        bindResponse(attacheInfoResp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results so the manager can record the chosen image as a slot's local
        // path.
        authImageManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1:
                String[] filePath = (String[]) msg.obj;
                if (filePath != null) {
                    // Files were uploaded in slot order, teacher then education, skipping slots
                    // without a local image. Two paths mean both slots were uploaded. One path
                    // means only one slot was, so the local-path checks decide where it goes. For
                    // example, with only the education slot holding a local file, filePath[0]
                    // becomes pic_education and pic_teacher keeps whatever the request object
                    // already had.
                    switch (filePath.length) {
                        case 2:
                            attacheInfoReq.setPic_teacher(filePath[0]);
                            attacheInfoReq.setPic_education(filePath[1]);
                            break;
                        case 1:
                            if (!TextUtils.isEmpty(authImageManager.get(0).getLocImgPath())) {
                                attacheInfoReq.setPic_teacher(filePath[0]);
                            }
                            if (!TextUtils.isEmpty(authImageManager.get(1).getLocImgPath())) {
                                attacheInfoReq.setPic_education(filePath[0]);
                            }
                            break;
                    }
                }
                // Submission also runs when filePath is null, leaving the request's picture fields
                // as they were.
                submitApply();
                break;
            case 2:
                // Message 2 answers the submit started in submitApply.
                closeProgressDialog();
                showSuccessDialog();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_view:
                finish();
                break;
            case R.id.submit_button:
                // A null result means some slot has no image at all; the toast was already shown
                // and nothing is sent.
                ArrayList<UpFileObj> uploadFiles = collectUploadFiles();
                // An empty list means both slots hold server images only, so the response's paths
                // go straight into the request and no upload is needed.
                if (uploadFiles != null && 0 == uploadFiles.size()) {
                    attacheInfoReq.setPic_teacher(attacheInfoResp.getPic_teacher());
                    attacheInfoReq.setPic_education(attacheInfoResp.getPic_education());
                    submitApply();
                } else if (uploadFiles != null && uploadFiles.size() > 0) {
                    // The final 1 matches case 1 in handleCustomMessage, where the returned paths
                    // are applied before the apply request is sent.
                    new UploadImageHttp(this, handler, uploadFiles, true, 1);
                }
                break;
        }
    }

    private void sizePhotoViews() {
        DisplayMetrics dm = new DisplayMetrics();
        Display m = getWindowManager().getDefaultDisplay();
        m.getMetrics(dm);
        // The expression 15*2 + (15+15+30) removes 90 dp from the screen width, and the two square
        // views share what is left. For example, if that converts to 270 px on a 1080 px wide
        // screen, each view is (1080 - 270) / 2 = 405 px square. Only the front views are resized.
        // The 15 dp right margin on the teacher view and the 15 dp left margin on the education
        // view keep a gap between them.
        int imageAreaWidth = dm.widthPixels - (int) DensityUtil.dpToPx(this, 15 * 2 + (15 + 15 + 30));
        int width = imageAreaWidth / 2;
        int height = width;
        setViewLayout(teacherPhotoFront, width, height, 0, 0, (int) DensityUtil.dpToPx(this, 15), 0);
        setViewLayout(educationPhotoFront, width, height, (int) DensityUtil.dpToPx(this, 15), 0, 0, 0);
    }

    private void setViewLayout(View view, int width, int height, int left, int top, int right, int bottom) {
        // The cast requires the view's parent to be a RelativeLayout; params of any other type
        // throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
        view.postInvalidate();
    }

    /**
     * Created on first use and reused afterwards, so the sure listener is attached only once.
     */
    CommisInfoSubSuccessDialog successDialog;

    private void showSuccessDialog() {
        if (successDialog == null) {
            successDialog = new CommisInfoSubSuccessDialog();
            successDialog.setOnSureListener(this);

        }
        successDialog.show(getSupportFragmentManager(), "commisInfoSubSuccessDialog");
    }

    @Override
    public void onSure() {
        // Result code 2 tells the launching screen the application was submitted.
        setResult(2);
        finish();
    }

    private void bindResponse(ApplyAttacheQuResp info) {
        String teacher = info.getPic_teacher();
        String education = info.getPic_education();
        AuthObj teacherImage = authImageManager.get(0);
        AuthObj educationImage = authImageManager.get(1);
        teacherImage.setNetImgPath(teacher);
        educationImage.setNetImgPath(education);
        // haveImg is 1 only when the server already holds a picture for that slot.
        teacherImage.setHaveImg(TextUtils.isEmpty(teacher) ? 0 : 1);
        educationImage.setHaveImg(TextUtils.isEmpty(education) ? 0 : 1);
        // Called after both slots are filled so the manager works from the prefilled paths.
        authImageManager.initData();
    }

    private ArrayList<UpFileObj> collectUploadFiles() {
        ArrayList<UpFileObj> uploadFiles = null;
        AuthObj teacherImage = authImageManager.get(0);
        AuthObj educationImage = authImageManager.get(1);
        // A slot counts as filled when it has either a server path or a local path. The teacher
        // slot is checked first, so at most one toast appears per click.
        if (TextUtils.isEmpty(teacherImage.getNetImgPath()) && TextUtils.isEmpty(teacherImage.getLocImgPath())) {
            ToastUtil.toastLong(this, R.string.upload_auth_image_pls);
        } else if (TextUtils.isEmpty(educationImage.getNetImgPath()) && TextUtils.isEmpty(educationImage.getLocImgPath())) {
            ToastUtil.toastLong(this, R.string.upload_auth_image_pls);
        } else {
            // Only local images are added, in slot order, teacher then education;
            // handleCustomMessage relies on this order when it maps the returned paths.
            uploadFiles = new ArrayList<UpFileObj>();
            if (!TextUtils.isEmpty(teacherImage.getLocImgPath())) {
                uploadFiles.add(new UpFileObj(ApiUrls.FILE_PARAM_NAME, new File(teacherImage.getLocImgPath())));
            }
            if (!TextUtils.isEmpty(educationImage.getLocImgPath())) {
                uploadFiles.add(new UpFileObj(ApiUrls.FILE_PARAM_NAME, new File(educationImage.getLocImgPath())));
            }
        }
        return uploadFiles;
    }

    private void submitApply() {
        // The final 2 matches case 2 in handleCustomMessage, which shows the success dialog.
        new FdAttacheApplySubHttp(this, handler, attacheInfoReq, 2);
    }
}
