/*
 * Lets the user pick one of two roles by tapping an image. The choice is saved as USER_ROLE (1 or
 * 2) through PreferenceUtil, then MainTabActivity opens and this screen finishes. The BaseActivity
 * hooks split the setup: initView looks up both images and initEvent makes this activity their
 * click listener, so initEvent depends on initView having run first.
 */
package com.alvovik.neighbourmother.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.util.PreferenceUtil;

public class IdentityChoiceActivity extends BaseActivity implements View.OnClickListener {

    private ImageView roleTwoImage;
    private ImageView roleOneImage;

    @Override
    public int getContentView() {
        return R.layout.activity_identity_choice;
    }

    @Override
    public void initView() {
        roleTwoImage = (ImageView) this.findViewById(R.id.role_two_button);
        roleOneImage = (ImageView) this.findViewById(R.id.role_one_button);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        roleTwoImage.setOnClickListener(this);
        roleOneImage.setOnClickListener(this);
    }

    @Override
    protected void handleCustomMessage(Message msg) {

    }

    @Override
    public void onClick(View v) {
        // Any id other than the two role images does nothing.
        switch (v.getId()) {
            case R.id.role_one_button:
                PreferenceUtil.getInstance(this).save("USER_ROLE", 1);
                startActivity(new Intent(this, MainTabActivity.class));
                // finish() removes this screen, so Back from the main tabs does not come back to
                // the role choice.
                finish();
                break;
            case R.id.role_two_button:
                PreferenceUtil.getInstance(this).save("USER_ROLE", 2);
                startActivity(new Intent(this, MainTabActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
