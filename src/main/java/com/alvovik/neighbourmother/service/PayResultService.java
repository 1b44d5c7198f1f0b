/*
 * Reports a payment outcome to the server on the IntentService worker thread. The payment id is
 * read from preferences under PREF_PAY_RESULT_OBJ and the result type from the intent extra. Type
 * 1 goes to PaySuccessHttp and type 2 to PayCancerHttp. Any other type, or an empty stored id,
 * sends nothing.
 */
package com.alvovik.neighbourmother.service;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import com.alvovik.neighbourmother.business.data.PayCancerHttp;
import com.alvovik.neighbourmother.business.data.PaySuccessHttp;
import com.alvovik.neighbourmother.business.request.PayResultReq;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.PreferenceUtil;

/**
 * 支付结果回调，通知服务器支付结果
 */
public class PayResultService extends IntentService {

    public static final String INTENT_PAY_RESULT_TYPE = "INTENT_PAY_RESULT_TYPE";
    public static final String PREF_PAY_RESULT_OBJ = "PREF_PAY_RESULT_OBJ";
    private String payId;


    public PayResultService() {
        super("PayResultService");

    }

    @Override
    protected void onHandleIntent(Intent intent) {
        LogUtil.D("onHandleIntent");

        if (intent != null) {
            // Kept in a field so dispatchResult can build the request from it.
            payId = PreferenceUtil.getInstance(this).getString(PREF_PAY_RESULT_OBJ) ;
            LogUtil.D("onHandleIntent_payId:"+payId);
            if(!TextUtils.isEmpty(payId)) {
                // If the extra is missing the type is 0, which dispatchResult ignores.
                int type = intent.getIntExtra(INTENT_PAY_RESULT_TYPE, 0);

                dispatchResult(type);
            }
        }
    }

    /**
     * 支付结果回调处理
     *
     * 1.支付成功后，回调返回支付成功
     * 2.支付取消后，回调撤销支付
     * @param type 支付结果类型
     */
    private void dispatchResult(int type) {

        switch (type) {
            case 1:
                // The type goes out as text, for example "1". Only the constructor is called, and
                // no reference is kept.
                new PaySuccessHttp(this, new PayResultReq(payId, String.valueOf(type)));
                break;
            case 2:
                // The request has the same shape as the success case, with type "2".
                new PayCancerHttp(this, new PayResultReq(payId, String.valueOf(type)));
                break;
            default:
                break;
        }
    }
}
