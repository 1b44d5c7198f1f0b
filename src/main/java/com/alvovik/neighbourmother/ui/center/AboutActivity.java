/*
 * Shows the app's version on the about screen, opens CompanyIntroActivity, and checks the server
 * for a newer release. The check request runs through the shared handler. handleCustomMessage
 * reads what value 1 as a VersionResp. When the server's code is higher it opens a non-cancelable
 * update dialog; otherwise it shows a toast saying the app is current.
 */
package com.alvovik.neighbourmother.ui.center;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.NeighbourMotherApplication;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.data.CkeckVersionHttp;
import com.alvovik.neighbourmother.business.response.VersionResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.dialog.VersionUpdateDialog;
import com.alvovik.neighbourmother.util.ToastUtil;

/**
 * 我的中的关于
 *
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;

    private RelativeLayout companyIntroLayout;

    private RelativeLayout checkUpdateLayout;

    private TextView versionText;

    /**
     * Built on the first newer-version reply and reused afterwards.
     */
    private VersionUpdateDialog versionDialog;
    private RelativeLayout extraLayout;

    @Override
    public int getContentView() {
        return R.layout.more_activity_about;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.back_button);
        companyIntroLayout = (RelativeLayout) findViewById(R.id.more_about_company_intro);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.more_about_check_update);
        versionText = (TextView) findViewById(R.id.more_about_hello_version);
    }

    @Override
    public void initData() {
        // Uses versionText, so initView must have run first; an unreadable version leaves the
        // label ending in an empty name.
        versionText.setText("临家妈妈 V " + getVersionName());
    }

    /**
     * Reads versionName from the package manager for this app's own package; on
     * NameNotFoundException the stack trace is printed and "" is returned.
     */
    private String getVersionName() {
        String versionName = "";
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        companyIntroLayout.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1:
                VersionResp versionResp = (VersionResp) msg.obj;
                // For example a server code of 12 against a local versionCode of 11 shows the
                // dialog, while 11 or lower shows the up-to-date toast.
                if (versionResp.getVerCode() > NeighbourMotherApplication.versionCode) {
                    showUpdateDialog(versionResp);
                } else {
                    ToastUtil.toastLong(this, getResources().getString(R.string.update_is_new));
                }
                // Runs on both branches, so the progress dialog is closed whatever the result.
                closeProgressDialog();
                break;
            default:
                break;
        }
    }

    private void showUpdateDialog(VersionResp versionResp) {
        // Arguments and cancelability are set only when the dialog is first built; later calls
        // show the same instance as it is.
        if (versionDialog == null) {
            versionDialog = new VersionUpdateDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("INTENT_VERSION_OBJ_KEY", versionResp);
            versionDialog.setArguments(bundle);
            versionDialog.setCancelable(false);
        }
        versionDialog.show(getSupportFragmentManager(), "versionDialog");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.more_about_company_intro:
                Intent intent = new Intent(this, CompanyIntroActivity.class);
                startActivity(intent);
                break;
            case R.id.more_about_check_update:
                // The request gets this activity's handler and 1, the what value
                // handleCustomMessage reads as a version reply.
                new CkeckVersionHttp(this, handler, true, 1);
                break;
            default:
                break;
        }
    }
}
