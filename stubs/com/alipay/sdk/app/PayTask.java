package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay SDK's PayTask (billing). No payment is made on this machine: pay answers
 * that the user cancelled, so nothing is paid. Only a test's own call to {@link #setAnswer(String)}
 * may make it answer another raw result; the app never calls it.
 */
public class PayTask {
    private static final String CANCELLED = "resultStatus={6001};memo={用户取消支付};result={}";
    private static String answer = CANCELLED;

    public PayTask(Activity activity) {
    }

    /**
     * Answers the raw result string "resultStatus={..};memo={..};result={..}". Called off the main
     * thread.
     */
    public String pay(String orderInfo, boolean showLoading) {
        // Ignores both arguments and pays nothing, where the Alipay SDK runs the order's payment.
        return answer;
    }

    /**
     * For tests: the raw result that pay answers from now on; null restores the user-cancelled one.
     */
    public static void setAnswer(String rawResult) {
        answer = rawResult == null ? CANCELLED : rawResult;
    }
}
