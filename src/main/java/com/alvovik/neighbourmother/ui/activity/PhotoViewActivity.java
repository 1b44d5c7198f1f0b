/*
 * Shows one image full screen in a PhotoView. The image path comes from a PhotoDisplayObj extra
 * when present, otherwise from a plain URL string extra, and is passed to display with the avatar
 * placeholder. Taps on the photo, double taps and taps on the root layout are each handled by a
 * separate listener class given this activity.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.os.Message;
import android.widget.LinearLayout;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.model.PhotoDisplayObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.widget.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity {

    private PhotoView photoView;
    private int placeholderRes;
    private String imagePath;
    private PhotoDisplayObj displayObj;
    private LinearLayout rootLayout;

    @Override
    public int getContentView() {
        return R.layout.activity_photoview;
    }

    @Override
    public void initView() {
        photoView = (PhotoView) findViewById(R.id.id_photoView);
        rootLayout = (LinearLayout) findViewById(R.id.photoViewRootLayout);
        // This object is checked first; the string extra is read only when it is absent.
        displayObj = (PhotoDisplayObj) getIntent().getSerializableExtra("INTENT_TO_PHOTOVIEW_ACTIVITY");
        if (displayObj != null) {
            placeholderRes = R.mipmap.avatar;
            imagePath = displayObj.getImagePath();
        } else {
            placeholderRes = R.mipmap.avatar;
            imagePath = getIntent().getStringExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY");
        }
        LogUtil.D("imgUrl:" + imagePath);
        // imagePath can be null when neither extra is set, and it is passed on as is.
        display(photoView, imagePath, placeholderRes);
        photoView.setOnClickListener(new PhotoViewFinishListener(PhotoViewActivity.this));
        photoView.setOnDoubleTapListener(new PhotoViewDoubleTapListener(PhotoViewActivity.this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        // The root layout's listener is attached here, while the photo's own listeners are set in
        // initView.
        rootLayout.setOnClickListener(new PhotoViewCloseListener(PhotoViewActivity.this));
    }

    @Override
    protected void handleCustomMessage(Message msg) {
    }

}
