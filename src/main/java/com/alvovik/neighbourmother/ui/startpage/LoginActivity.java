/*
 * Signs the user in with a phone number and an SMS code. Both buttons share onClick, which first
 * requires a phone; sending the code issues PhoneCodeHttp and logging in issues SignInHttp, each
 * with a request code that returns as msg.what in handleCustomMessage. A successful code request
 * starts a 60 second countdown on the send button, driven by a Timer and the static
 * countdownSeconds. A successful sign-in stores the user info and phone, then returns 1001 to a
 * waiting caller or opens the role choice or main page according to the stored role; onDestroy
 * cancels the timer.
 */
package com.alvovik.neighbourmother.ui.startpage;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.PhoneCodeHttp;
import com.alvovik.neighbourmother.business.data.SignInHttp;
import com.alvovik.neighbourmother.business.request.PhoneCodeReq;
import com.alvovik.neighbourmother.business.request.SignInReq;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.util.PreferenceUtil;
import com.alvovik.neighbourmother.util.ToastUtil;

import java.util.Timer;

/**
 * 短信验证码登录。带 INTENT_LOGIN_TOKEN_FAILE 打开时登录成功后返回 1001；没有页面等待结果时（首次登录、
 * 退出登录后）未选身份进入身份选择，已选进入主页。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes handed to the Http classes and matched against msg.what.
     */
    private static final int SEND_CODE = 1;
    private static final int SIGN_IN = 2;
    /**
     * 重发验证码的倒计时秒数，由 CountdownRunnable 每秒减一
     */
    static int countdownSeconds;

    private EditText phoneEdit;
    private EditText codeEdit;
    private Button loginButton;
    Button countdownButton;
    Timer countdownTimer;
    Runnable countdownRunnable;
    private boolean tokenFailed;
    private String phone;

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        phoneEdit = (EditText) findViewById(R.id.input_phone);
        codeEdit = (EditText) findViewById(R.id.input_code);
        countdownButton = (Button) findViewById(R.id.send_code);
        loginButton = (Button) findViewById(R.id.btn_login);
    }

    @Override
    public void initEvent() {
        countdownButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Only the value 1 marks a login opened after a token failure; a missing extra reads as 0.
        tokenFailed = getIntent().getIntExtra("INTENT_LOGIN_TOKEN_FAILE", 0) == 1;
        countdownRunnable = new CountdownRunnable(this);
    }

    @Override
    public void onClick(View v) {
        // Kept in a field because the sign-in answer later saves it as the account; it holds the
        // value from the last click.
        phone = phoneEdit.getText().toString().trim();
        // This check runs before the id switch, so sending a code also needs a phone.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.toastLong(this, R.string.login_phone_empty);
            return;
        }
        switch (v.getId()) {
            case R.id.send_code:
                new PhoneCodeHttp(this, handler, ApiUrls.SMS_URL, new PhoneCodeReq(phone), SEND_CODE);
                break;
            case R.id.btn_login:
                String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.toastLong(this, R.string.login_code_empty);
                    return;
                }
                new SignInHttp(this, handler, ApiUrls.SIGN_IN_URL, new SignInReq(phone, code), SIGN_IN);
                break;
            default:
                break;
        }
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        // The dialog is closed for every message, before the switch.
        closeProgressDialog();
        switch (msg.what) {
            case SEND_CODE:
                startCountdown();
                break;
            case SIGN_IN:
                UserInfoStore.saveUserInfo(this, (UserInfoResp) msg.obj, true);
                PreferenceUtil.getInstance(this).save(UserInfoStore.USER_ACCOUNT_KEY, phone);
                if (tokenFailed) {
                    // Result 1001 tells the waiting page the login was renewed.
                    setResult(1001);
                }
                // 退出登录后打开的登录页没有等待结果的页面，登录后照常进入身份选择或主页
                if (!tokenFailed || getCallingActivity() == null) {
                    // Role 0, which is also what a missing key reads as, means no role has been
                    // chosen yet.
                    if (PreferenceUtil.getInstance(this).getInt(UserInfoStore.USER_ROLE_KEY) == 0) {
                        startActivity(new Intent(this, IdentityChoiceActivity.class));
                    } else {
                        startActivity(new Intent(this, MainTabActivity.class));
                    }
                }
                // Every successful sign-in finishes this page, so back does not return to the
                // login form.
                finish();
                break;
            default:
                break;
        }
    }

    private void startCountdown() {
        // The button shows 60 at once; the first tick comes after a 1000 ms delay and then every
        // 1000 ms.
        countdownSeconds = 60;
        // Disabling the button stops another code request while the countdown runs.
        countdownButton.setEnabled(false);
        countdownButton.setText(String.valueOf(countdownSeconds));
        countdownTimer = new Timer();
        countdownTimer.schedule(new CountdownTask(this), 1000, 1000);
    }

    @Override
    protected void onDestroy() {
        // The timer stays null until a code has been sent; cancelling stops further ticks from
        // touching this page's button after it is destroyed.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }
}
