/*
 * Lets an applicant supply three environment photos and submits them with the application request.
 * Intent extras provide a previous response, whose server paths prefill three AuthImageManager
 * slots, and a request object that is filled in and sent through KhAttacheApplySubHttp. On submit,
 * only slots holding a newly picked local image are uploaded. Handler message 1 maps the returned
 * server paths back onto those slots and sends the request. Message 2 closes the progress dialog
 * and shows a success dialog, whose confirm button finishes with result code 2.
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
import com.alvovik.neighbourmother.business.data.KhAttacheApplySubHttp;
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
 * 专员申请（看护）：上传三张环境照片
 */
public class CommissionerApplyNurseActivity extends BaseActivity implements View.OnClickListener, CommisInfoSubSuccessSureListener {

    private TextView backView;
    private ImageView environmentPhoto1Front;
    private ImageView environmentPhoto1Back;
    private ImageView environmentPhoto2Front;
    private ImageView environmentPhoto2Back;
    private ImageView environmentPhoto3Front;
    private ImageView environmentPhoto3Back;
    private TextView protocolText;
    private TextView submitButton;
    private AuthImageManager authImageManager;
    /**
     * Response from the intent; its three picture paths prefill the slots and are copied into the
     * request unchanged when no slot has a new local image.
     */
    private ApplyAttacheQuResp attacheInfoResp;
    /**
     * Request sent on submit; its environment picture fields are set just before each submission.
     */
    private ApplyAttacheQuResp attacheInfoReq;


    @Override
    public int getContentView() {
        return R.layout.activity_commissioner_apply_nurse;
    }

    @Override
    public void initView() {
        backView = (TextView) findViewById(R.id.back_view);
        environmentPhoto1Front = (ImageView) findViewById(R.id.environment_photo1_front);
        environmentPhoto1Back = (ImageView) findViewById(R.id.environment_photo1_back);
        environmentPhoto2Front = (ImageView) findViewById(R.id.environment_photo2_front);
        environmentPhoto2Back = (ImageView) findViewById(R.id.environment_photo2_back);
        environmentPhoto3Front = (ImageView) findViewById(R.id.environment_photo3_front);
        environmentPhoto3Back = (ImageView) findViewById(R.id.environment_photo3_back);
        protocolText = (TextView) findViewById(R.id.protocol_view);
        submitButton = (TextView) findViewById(R.id.submit_button);
        // Runs after the findViewById calls because it resizes the three front photo views.
        sizePhotoViews();
    }

    @Override
    public void initData() {
        attacheInfoResp = (ApplyAttacheQuResp) getIntent().getSerializableExtra("RECUIT_ATTACHE_INFO_RESP");
        attacheInfoReq = (ApplyAttacheQuResp) getIntent().getSerializableExtra("RECUIT_ATTACHE_INFO_REQ");
        authImageManager = new AuthImageManager(this, handler);
        // Add order fixes the slot indexes 0, 1 and 2 for environment photos 1, 2 and 3;
        // bindResponse, collectUploadFiles and handleCustomMessage all read slots by these
        // indexes.
        authImageManager.add(new AuthObj(environmentPhoto1Front, environmentPhoto1Back, 0, null, null));
        authImageManager.add(new AuthObj(environmentPhoto2Front, environmentPhoto2Back, 0, null, null));
        authImageManager.add(new AuthObj(environmentPhoto3Front, environmentPhoto3Back, 0, null, null));
        // Must follow the three add calls, since bindResponse reads slots 0 to 2.
        bindResponse(attacheInfoResp);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results so the manager can store the chosen image as a slot's local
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
                // The upload result arrives as an array of server paths, one per uploaded file, in
                // upload order.
                String[] filePath = (String[]) msg.obj;
                if (filePath != null) {
                    // 上传顺序即槽位顺序：每个返回路径归下一个有本地照片的槽位，其余槽位保留原值
                    int next = 0;
                    // For example, with slots 1 and 3 holding local files and slot 2 only a server
                    // image, two files were uploaded. next goes 0 to 1, so pic_environment_1 gets
                    // filePath[0] and pic_environment_3 gets filePath[1], while pic_environment_2
                    // is left alone.
                    if (!TextUtils.isEmpty(authImageManager.get(0).getLocImgPath())) {
                        attacheInfoReq.setPic_environment_1(filePath[next++]);
                    }
                    if (!TextUtils.isEmpty(authImageManager.get(1).getLocImgPath())) {
                        attacheInfoReq.setPic_environment_2(filePath[next++]);
                    }
                    if (!TextUtils.isEmpty(authImageManager.get(2).getLocImgPath())) {
                        attacheInfoReq.setPic_environment_3(filePath[next++]);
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
                // A null result means at least one slot has no image; the toast was already shown
                // and nothing is sent.
                ArrayList<UpFileObj> uploadFiles = collectUploadFiles();
                // An empty list means all three slots hold server images only, so the response's
                // three paths go straight into the request and the upload step is skipped.
                if (uploadFiles != null && 0 == uploadFiles.size()) {
                    attacheInfoReq.setPic_environment_1(attacheInfoResp.getPic_environment_1());
                    attacheInfoReq.setPic_environment_2(attacheInfoResp.getPic_environment_2());
                    attacheInfoReq.setPic_environment_3(attacheInfoResp.getPic_environment_3());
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
        // The expression 15*2 + (15+15+30) removes 90 dp from the screen width, and two square
        // views share what is left. For example, if that converts to 270 px on a 1080 px wide
        // screen, each view is (1080 - 270) / 2 = 405 px square. Only the front views are resized.
        int imageAreaWidth = dm.widthPixels - (int) DensityUtil.dpToPx(this, 15 * 2 + (15 + 15 + 30));
        int width = imageAreaWidth / 2;
        int height = width;
        // Photos 1 and 3 get a 15 dp right margin and photo 2 a 15 dp left margin, keeping a gap
        // beside each view.
        setViewLayout(environmentPhoto1Front, width, height, 0, 0, (int) DensityUtil.dpToPx(this, 15), 0);
        setViewLayout(environmentPhoto2Front, width, height, (int) DensityUtil.dpToPx(this, 15), 0, 0, 0);
        setViewLayout(environmentPhoto3Front, width, height, 0, 0, (int) DensityUtil.dpToPx(this, 15), 0);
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
     * Created on first success and reused afterwards, so the sure listener is attached only once.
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
        AuthObj image1 = authImageManager.get(0);
        AuthObj image2 = authImageManager.get(1);
        AuthObj image3 = authImageManager.get(2);

        image1.setNetImgPath(info.getPic_environment_1());
        image2.setNetImgPath(info.getPic_environment_2());
        image3.setNetImgPath(info.getPic_environment_3());
        // haveImg is 1 only when the server already holds a picture for that slot.
        image1.setHaveImg(TextUtils.isEmpty(info.getPic_environment_1()) ? 0 : 1);
        image2.setHaveImg(TextUtils.isEmpty(info.getPic_environment_2()) ? 0 : 1);
        image3.setHaveImg(TextUtils.isEmpty(info.getPic_environment_3()) ? 0 : 1);
        // Called after all three slots are filled so the manager works from the prefilled paths.
        authImageManager.initData();
    }

    private ArrayList<UpFileObj> collectUploadFiles() {
        ArrayList<UpFileObj> uploadFiles = null;
        AuthObj image1 = authImageManager.get(0);
        AuthObj image2 = authImageManager.get(1);
        AuthObj image3 = authImageManager.get(2);
        // Every slot needs a server path or a local path; if any of the three has neither, a
        // single toast is shown and null is returned.
        if ((TextUtils.isEmpty(image1.getNetImgPath()) && TextUtils.isEmpty(image1.getLocImgPath()))
                || (TextUtils.isEmpty(image2.getNetImgPath()) && TextUtils.isEmpty(image2.getLocImgPath()))
                || (TextUtils.isEmpty(image3.getNetImgPath()) && TextUtils.isEmpty(image3.getLocImgPath()))) {
            ToastUtil.toastLong(this, R.string.upload_auth_image_pls);
        } else {
            // Only local images are added, in slot order 1, 2, 3; the next counter in
            // handleCustomMessage depends on this order to assign returned paths.
            uploadFiles = new ArrayList<UpFileObj>();
            if (!TextUtils.isEmpty(image1.getLocImgPath())) {
                uploadFiles.add(new UpFileObj(ApiUrls.FILE_PARAM_NAME, new File(image1.getLocImgPath())));
            }
            if (!TextUtils.isEmpty(image2.getLocImgPath())) {
                uploadFiles.add(new UpFileObj(ApiUrls.FILE_PARAM_NAME, new File(image2.getLocImgPath())));
            }
            if (!TextUtils.isEmpty(image3.getLocImgPath())) {
                uploadFiles.add(new UpFileObj(ApiUrls.FILE_PARAM_NAME, new File(image3.getLocImgPath())));
            }
        }
        return uploadFiles;
    }

    private void submitApply() {
        // The final 2 matches case 2 in handleCustomMessage, which closes the progress dialog and
        // shows the success dialog.
        new KhAttacheApplySubHttp(this, handler, attacheInfoReq, 2);
    }
}
