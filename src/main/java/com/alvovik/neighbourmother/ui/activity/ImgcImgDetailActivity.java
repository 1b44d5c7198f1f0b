/*
 * Shows every image file in one folder as a grid and reports the user's choice back to
 * ImgcImgListActivity through result codes. The folder arrives as a serialized extra. Its
 * directory is listed with ImageFileFilter and handed to ImageGridAdapter, which keeps the
 * selection in its static selectedPaths list. SendCountListener relabels the send button as the
 * count changes. The buttons copy that static list into this activity's selectedPaths before
 * finishing: code 1 for ok, 3 for send, and 2 for cancel or back.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.adapter.ImageGridAdapter;
import com.alvovik.neighbourmother.model.ImgcImageFloder;
import com.alvovik.neighbourmother.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 图片选择详情界面，显示该文件夹下的所有图片
 */
public class ImgcImgDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageGridAdapter adapter;
    private GridView gridView;
    private ImageView okView;
    private TextView cancelView;
    private ImgcImageFloder folder;
    private List<String> fileNames = new ArrayList<String>();
    private File folderDir;
    Button sendButton;
    /**
     * Refilled from ImageGridAdapter.selectedPaths on each ok or send press, so it holds a
     * snapshot taken at that moment.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();

    @Override
    public int getContentView() {
        return R.layout.imgdisplay_activity;
    }

    @Override
    public void initView() {
        folder = (ImgcImageFloder) getIntent().getSerializableExtra("INTNET_IMG_FOLDER");
        fileNames = getIntent().getStringArrayListExtra("INTNET_IMG_CHOOSE");
        gridView = (GridView) findViewById(R.id.img_grid);
        okView = (ImageView) findViewById(R.id.ok_button);
        cancelView = (TextView) findViewById(R.id.cancel_button);
        sendButton = (Button) findViewById(R.id.btn_send);
        folderDir = new File(folder.getDir());
        // The names are relative to folderDir, which is why its absolute path is also given to the
        // adapter.
        fileNames = Arrays.asList(folderDir.list(new ImageFileFilter(ImgcImgDetailActivity.this)));
        adapter = new ImageGridAdapter(ImgcImgDetailActivity.this, fileNames, R.layout.grid_child, folderDir.getAbsolutePath());
        gridView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {
        sendButton.setOnClickListener(this);
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // SendCountListener writes to sendButton, so sendButton must already be found in initView
        // before this runs.
        adapter.setOnSelectImgCall(new SendCountListener(this));
    }

    @Override
    protected void handleCustomMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ok_button) {
            Intent intent = new Intent();
            // Clearing first keeps the adapter's paths from being appended on top of an earlier
            // copy.
            selectedPaths.clear();
            selectedPaths.addAll(ImageGridAdapter.selectedPaths);
            intent.putStringArrayListExtra("INTNET_IMG_CHOOSE", selectedPaths);
            setResult(1, intent);
            finish();
        } else if (v.getId() == R.id.cancel_button) {
            // Code 2 makes ImgcImgListActivity finish too, so cancel closes the whole picker.
            setResult(2, null);
            finish();
        } else if (v.getId() == R.id.btn_send) {
            // Code 3 asks the list screen to pass the paths on to its own caller at once, instead
            // of staying open.
            showProgressDialog();
            Intent intent = new Intent();
            selectedPaths.clear();
            selectedPaths.addAll(ImageGridAdapter.selectedPaths);
            System.out.println("select_img:" + selectedPaths.size());
            intent.putStringArrayListExtra("INTNET_IMG_CHOOSE", selectedPaths);
            setResult(3, intent);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is handled like cancel (code 2) so both screens close. Other keys return false
        // without reaching super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(2, null);
            finish();
            result = true;

        }
        return result;
    }
}
