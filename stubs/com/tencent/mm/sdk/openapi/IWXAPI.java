package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's IWXAPI (billing). It answers as an installed WeChat that can pay.
 * No payment is made on this machine: sendReq opens the calling app's pay entry activity
 * (wxapi.WXPayEntryActivity) with the answer "cancelled by the user", so nothing is paid. Only a
 * test's own call to {@link #setAnswer(Integer)} may make it answer another error code; the app never
 * calls it.
 */
public class IWXAPI {
    private static final String EXTRA_ERR_CODE = "standin_wx_err_code";
    private static int answer = BaseResp.ErrCode.ERR_USER_CANCEL;
    private final Context context;

    IWXAPI(Context context) {
        this.context = context;
    }

    public boolean registerApp(String appId) {
        return true;
    }

    public boolean isWXAppInstalled() {
        return true;
    }

    /** The first API level that supports pay. */
    public int getWXAppSupportAPI() {
        // Fixed here; the SDK reads the installed WeChat's level.
        return 0x22000001;
    }

    public boolean sendReq(PayReq req) {
        // req's fields go nowhere here; the SDK hands them to WeChat.
        Intent intent = new Intent().setClassName(context.getPackageName(),
                context.getPackageName() + ".wxapi.WXPayEntryActivity").putExtra(EXTRA_ERR_CODE, answer);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }

    /** Hands the answer that sendReq put in the entry activity's intent to the handler. */
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Only this stub's own extra is read; the SDK parses WeChat's answer.
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
        handler.onResp(resp);
        return true;
    }

    /**
     * For tests: the error code that sendReq answers from now on; null restores the user-cancelled
     * one.
     */
    public static void setAnswer(Integer errCode) {
        answer = errCode == null ? BaseResp.ErrCode.ERR_USER_CANCEL : errCode;
    }
}
