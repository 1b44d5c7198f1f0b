/*
 * First screen of the image picker. It scans the device's images into folders, lists them, and
 * relays the detail screen's answer to its own caller. scanImages starts ImageScanTask on a
 * background thread, which fills the shared fields and posts message 1. handleCustomMessage then
 * builds the FolderAdapter and dismisses the loading dialog. Tapping a folder goes through
 * FolderClickListener to ImgcImgDetailActivity, whose result code decides whether this screen
 * keeps the selection, closes, or returns the paths with code 1.
 */
package com.alvovik.neighbourmother.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.adapter.FolderAdapter;
import com.alvovik.neighbourmother.adapter.ImageGridAdapter;
import com.alvovik.neighbourmother.model.ImgcImageFloder;
import com.alvovik.neighbourmother.ui.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

/**
 * 图片选择列表界面
 */
public class ImgcImgListActivity extends BaseActivity implements View.OnClickListener {

    private FolderAdapter folderAdapter;
    ArrayList<ImgcImageFloder> folders = new ArrayList<ImgcImageFloder>();
    private ListView listView;
    private ImageView backView;
    private ProgressDialog loadingDialog;
    /**
     * Largest per-directory image count seen so far, with maxDir as that directory. Only
     * ImageScanTask writes these.
     */
    int maxCount;
    File maxDir;
    /**
     * Directories already turned into a folder entry during the scan. ImageScanTask sets it to
     * null when done.
     */
    HashSet<String> scannedDirs = new HashSet<String>();
    int totalCount = 0;
    /**
     * Paths chosen so far. They are sent to the detail screen when a folder opens and replaced by
     * its code 1 result.
     */
    ArrayList<String> selectedPaths = new ArrayList<String>();

    @Override
    public int getContentView() {
        return R.layout.folder_create_infoc;
    }

    @Override
    public void initView() {
        listView = (ListView) findViewById(R.id.listview_images);
        backView = (ImageView) findViewById(R.id.back_button);
        // Both lists are emptied before scanning so a new session does not start with paths left
        // in ImageGridAdapter's static list.
        selectedPaths.clear();
        if(ImageGridAdapter.selectedPaths != null){
            ImageGridAdapter.selectedPaths.clear();
        }
        scanImages();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        backView.setOnClickListener(this);
        listView.setOnItemClickListener(new FolderClickListener(ImgcImgListActivity.this));
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Runs after ImageScanTask has finished, so folders is complete and no longer
                // written by the background thread.
                folderAdapter = new FolderAdapter(ImgcImgListActivity.this, folders);
                listView.setAdapter(folderAdapter);
                // loadingDialog is created in scanImages in the same branch that starts the task
                // sending message 1.
                loadingDialog.cancel();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back_button) {
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code alone; requestCode 2 from FolderClickListener is not
        // checked.
        switch (resultCode) {
            case 1:
                if (data != null) {
                    // Code 1 keeps this screen open with the detail screen's selection, so the
                    // next folder opened starts from it.
                    selectedPaths = data.getStringArrayListExtra("INTNET_IMG_CHOOSE");
                    System.out.println("select_img:" + selectedPaths.size());
                }
                break;
            case 2:
                finish();
                break;
            case 3:
                Intent intent = new Intent();
                // Code 3 passes the detail screen's list straight through as this screen's code 1
                // result. ImgcImgDetailActivity sets code 3 only together with an intent.
                intent.putStringArrayListExtra("INTNET_IMG_CHOOSE", data.getStringArrayListExtra("INTNET_IMG_CHOOSE"));
                System.out.println("select_img:" + selectedPaths.size());
                setResult(1, intent);
                finish();
                break;
        }
    }

    /**
     * 扫描图片
     */
    private void scanImages() {
        // Without mounted external storage, no scan runs, no dialog is shown and the list stays
        // empty.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(ImgcImgListActivity.this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread(new ImageScanTask(ImgcImgListActivity.this)).start();
    }
}
