package com.alvovik.neighbourmother.adapter;

import android.content.Intent;
import android.view.View;

import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.ui.activity.PhotoViewActivity;

import java.util.List;

/**
 * Opens PhotoViewActivity with the full URL of the tapped image, read from the list when the tap
 * happens.
 */
class ImageClickListener2 implements View.OnClickListener {
    final int position;
    final LookOverServiceAdapter adapter;
    final List imageUrls;

    ImageClickListener2(LookOverServiceAdapter lookoverserviceadapter, List list, int i) {
        adapter = lookoverserviceadapter;
        imageUrls = list;
        position = i;
    }

    /**
     * position must still be within imageUrls when the tap happens.
     */
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PhotoViewActivity.class);
        intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", (new StringBuilder()).append(ApiUrls.UPLOAD_URL).append((String)imageUrls.get(position)).toString());
        adapter.activity.startActivity(intent);
    }
}
