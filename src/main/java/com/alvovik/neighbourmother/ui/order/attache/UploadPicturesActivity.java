/*
 * Lets the attache describe a service and attach local photos to an order, then sends everything
 * in two network steps. Picked paths pile up in imagePaths from the picker's result and are
 * redrawn as a row of thumbnails. On submit, the photos are uploaded first when there are any; the
 * handler message with what 1 carries their stored paths into saveRecord. The record request
 * answers with what 2, which closes the progress dialog, shows success and returns RESULT_OK to
 * the caller.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.OrderUploadImageHttp;
import com.alvovik.neighbourmother.business.data.UploadImageHttp;
import com.alvovik.neighbourmother.business.qlhttp.bean.UpFileObj;
import com.alvovik.neighbourmother.business.request.OrderUploadImageReq;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.activity.ImgcImgListActivity;
import com.alvovik.neighbourmother.util.Constants;
import com.alvovik.neighbourmother.util.DensityUtil;
import com.alvovik.neighbourmother.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;

/**
 * 陪护端 上传服务记录：服务内容与本地照片（最多 Constants.maxImageCount 张），先上传照片，再保存记录
 */
public class UploadPicturesActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private EditText descInput;
    private LinearLayout imagesLayout;
    private TextView addButton;
    private TextView submitButton;

    /**
     * Order the record is saved against; it is read once from the launching intent and passed
     * unchanged to OrderUploadImageReq, null if the extra is missing.
     */
    private String orderId;
    /**
     * Absolute paths of the picked images, in the order they were picked.
     */
    private ArrayList<String> imagePaths = new ArrayList<String>();

    @Override
    public int getContentView() {
        return R.layout.activity_upload_pictures;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.back_button);
        descInput = (EditText) findViewById(R.id.input_service_desc);
        imagesLayout = (LinearLayout) findViewById(R.id.ll_images);
        addButton = (TextView) findViewById(R.id.add_image);
        submitButton = (TextView) findViewById(R.id.btn_submit);
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("INTENT_ATTACHE_LOOKOVER_SERVICE");
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // fileupload answers the stored paths in the order of the files.
                saveRecord((String[]) msg.obj);
                break;
            // Answer of the record request started by saveRecord with request code 2.
            case 2:
                closeProgressDialog();
                ToastUtil.toastLong(this, R.string.upload_service_success);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Sends the trimmed description with the given paths; an empty array is sent when no photos
     * were picked, and request code 2 brings the answer back to handleCustomMessage.
     */
    private void saveRecord(String[] images) {
        new OrderUploadImageHttp(this, handler, new OrderUploadImageReq(orderId, descInput.getText().toString().trim(), images), 2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.add_image:
                // With maxImageCount 9 and nine paths already picked, the button only shows the
                // limit toast and the picker is not opened.
                if (imagePaths.size() >= Constants.maxImageCount) {
                    ToastUtil.toastshort(this, getString(R.string.imgc_hint_a) + Constants.maxImageCount + getString(R.string.imgc_hint_b));
                } else {
                    // The picker lets the attache pick only what is left of the limit.
                    Constants.selectedImageCount = imagePaths.size();
                    // Request code 1 is the one onActivityResult matches.
                    startActivityForResult(new Intent(this, ImgcImgListActivity.class), 1);
                }
                break;
            case R.id.btn_submit:
                // With no photos the upload step is skipped and the record is saved at once.
                if (imagePaths.isEmpty()) {
                    saveRecord(new String[0]);
                } else {
                    ArrayList<UpFileObj> files = new ArrayList<UpFileObj>();
                    for (String path : imagePaths) {
                        // Every file goes under the same form field name, in the order of
                        // imagePaths.
                        files.add(new UpFileObj(ApiUrls.FILE_PARAM_NAME, new File(path)));
                    }
                    // Request code 1 routes the upload answer to saveRecord.
                    new UploadImageHttp(this, handler, files, true, 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker answers 1 with the chosen paths; leaving it otherwise answers nothing.
        if (requestCode == 1 && resultCode == 1 && data != null) {
            // New picks are appended to the earlier ones, so repeated visits to the picker add up
            // rather than replace.
            imagePaths.addAll(data.getStringArrayListExtra("INTNET_IMG_CHOOSE"));
            // The whole row is rebuilt from imagePaths, so each picked image shows exactly once
            // after every round.
            imagesLayout.removeAllViews();
            // Square thumbnails of 72 dp; at density 2.0 that is 144 px wide and high, with an 8
            // dp (16 px) gap on the right.
            int size = DensityUtil.dpToPxInt(this, 72);
            for (String path : imagePaths) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.rightMargin = DensityUtil.dpToPxInt(this, 8);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                display(imageView, "file://" + path, R.drawable.default_pic_b);
                imagesLayout.addView(imageView);
            }
        }
    }
}
