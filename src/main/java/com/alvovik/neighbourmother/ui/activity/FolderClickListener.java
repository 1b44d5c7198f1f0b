/*
 * Opens ImgcImgDetailActivity for the tapped folder, passing that folder and the paths already
 * selected, and waits for its result under request code 2.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class FolderClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ImgcImgListActivity activity;

    FolderClickListener(ImgcImgListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(activity, ImgcImgDetailActivity.class);
        // position indexes activity.folders directly, which relies on the list showing folders in
        // the same order as that list.
        i.putExtra("INTNET_IMG_FOLDER", (Serializable) activity.folders.get(position));
        i.putStringArrayListExtra("INTNET_IMG_CHOOSE", activity.selectedPaths);
        activity.startActivityForResult(i, 2);
    }
}
