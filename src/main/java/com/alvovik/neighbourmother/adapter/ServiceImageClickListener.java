/*
 * Built by LookOverServiceAdapter with an index into a list of image paths. It uses the adapter's
 * activity to start the viewer, so that activity must still be alive when the tap comes.
 */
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
class ServiceImageClickListener implements View.OnClickListener {
    final int position;
    final LookOverServiceAdapter adapter;
    final List imageUrls;

    ServiceImageClickListener(LookOverServiceAdapter adapter, List imageUrls, int position) {
        this.adapter = adapter;
        this.imageUrls = imageUrls;
        this.position = position;
    }

    /**
     * position must still be within imageUrls when the tap happens.
     */
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, PhotoViewActivity.class);
        // The list holds paths relative to UPLOAD_URL, and each element must be a String for the
        // cast. The extra key must match the one PhotoViewActivity reads.
        intent.putExtra("INTENT_IMGURL_TO_PHOTOVIEWACTIVITY", ApiUrls.UPLOAD_URL + (String) imageUrls.get(position));
        adapter.activity.startActivity(intent);
    }
}
