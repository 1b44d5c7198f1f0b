/*
 * Has no layout of its own: it hands its intent to the WeChat API, which calls onResp with the pay
 * result. onResp then shows a toast, reports the result type and closes the activity.
 */
package com.alvovik.neighbourmother.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.pay.WxConfig;
import com.alvovik.neighbourmother.service.PayResultService;
import com.alvovik.neighbourmother.util.PreferenceUtil;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat's answer to a pay request: tells the server through PayResultService, and on success sets
 * the flag that makes OrderPayActivity finish with result 8.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, WxConfig.WX_APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Result type sent to PayResultService: 1 for success, and 2 for a cancel or any other
        // error code.
        int type = 2;
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtil.toastLong(this, R.string.order_pay_result_success);
                type = 1;
                // Only a success writes this flag; a cancel or a failure leaves any earlier value
                // as it is.
                PreferenceUtil.getInstance(this).save("PREF_PAY_SUCCESS_FAG", 1);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.toastLong(this, R.string.order_pay_result_cancel);
                break;
            default:
                ToastUtil.toastLong(this, R.string.order_pay_result_failed);
                break;
        }
        startService(new Intent(this, PayResultService.class).putExtra(
                PayResultService.INTENT_PAY_RESULT_TYPE, type));
        // Finishes in every case, so this activity never stays on screen.
        finish();
    }
}
