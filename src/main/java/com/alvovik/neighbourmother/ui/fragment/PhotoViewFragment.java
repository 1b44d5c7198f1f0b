/*
 * Shows one uploaded image full-screen in a PhotoView. newInstance stores the image path in the
 * fragment arguments, and onCreate reads it back. onActivityCreated then asks the hosting
 * BaseActivity to load ApiUrls.UPLOAD_URL plus that path into the view. For that load to work,
 * initView must already have bound photoView and given it a double-tap listener.
 */
package com.alvovik.neighbourmother.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.BaseFragment;
import com.alvovik.neighbourmother.widget.photoview.PhotoView;

public class PhotoViewFragment extends BaseFragment {

    private PhotoView photoView;

    private LinearLayout container;

    private String url;

    /**
     * The path is kept under the key "url", which is the same key onCreate reads, so both places
     * must change together if the key is renamed.
     */
    public static PhotoViewFragment newInstance(String url) {
        PhotoViewFragment fragment = new PhotoViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, url stays null.
        url = getArguments() != null ? getArguments().getString("url") : null;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The cast requires the host to be a BaseActivity; the placeholder drawable is shown while
        // the image loads.
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).display(photoView, ApiUrls.UPLOAD_URL + url, R.drawable.placeholder);
    }

    @Override
    public void initView(View view) {
        photoView = (PhotoView) view.findViewById(R.id.photo_view);
        container = (LinearLayout) view.findViewById(R.id.ll_container);
        photoView.setOnDoubleTapListener(new PhotoDoubleTapListener(this));
    }

    @Override
    public int getContentView() {
        return R.layout.layout_photo_view_fragment;
    }

    @Override
    protected void handleCustomMessage(Message msg) {

    }
}
