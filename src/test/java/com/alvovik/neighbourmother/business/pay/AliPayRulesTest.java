/*
 * Checks how Alipay results are handled. PayResult parses a raw "key={value};…" result string.
 * AliPayHandler is bound to a real OrderPayActivity and its handler, and turns each status into
 * three things: a toast, a started service carrying a result type, and an activity result code.
 * StandIn.server() runs once before any test, and the pay screen is then built against it.
 */
package com.alvovik.neighbourmother.business.pay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.business.response.OrderDetailResp;
import com.alvovik.neighbourmother.ui.order.user.OrderPayActivity;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AliPayRulesTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    @Test
    public void payResultReadsTheStatusAndTheWholeResult() {
        // The result value keeps its inner quotes, braces and semicolon, so everything inside the
        // braces after result= comes back whole.
        PayResult paid = new PayResult("resultStatus={9000};memo={处理成功};result={partner=\"1\"&sign={ab};x}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("partner=\"1\"&sign={ab};x", paid.getResult());
        // A key that is absent reads as an empty string, and a null input gives empty fields
        // rather than throwing.
        assertEquals("", new PayResult("memo={};result={}").getResultStatus());
        assertEquals("", new PayResult(null).getResult());
    }

    @Test
    public void eachAlipayStatusIsToldAndReportedAsPaidOrCancelled() {
        // Each row holds a status, the toast string it must show, and the INTENT_PAY_RESULT_TYPE
        // it reports. Only 9000, 8000 and 6004 report 1; every other status reports 2. The
        // unlisted 7000 falls through to the failed message.
        Object[][] cases = {
                {"9000", R.string.order_pay_result_success, 1},
                {"8000", R.string.order_pay_result_being_processed, 1},
                {"6004", R.string.order_pay_result_being_processed, 1},
                {"4000", R.string.order_pay_result_failed, 2},
                {"5000", R.string.order_pay_result_repeat_request, 2},
                {"6001", R.string.order_pay_result_cancel, 2},
                {"6002", R.string.order_pay_result_network_error, 2},
                {"7000", R.string.order_pay_result_failed, 2}};
        // The order JSON carries just an order_id and an empty servant type array, which is enough
        // for the pay screen to set up here.
        OrderDetailResp order = new Gson().fromJson(
                "{\"servant\":{\"servant_type_array_string\":[]},\"order\":{\"order_id\":\"1\"}}", OrderDetailResp.class);
        for (Object[] c : cases) {
            String status = (String) c[0];
            int type = (Integer) c[2];
            Intent intent = new Intent().putExtra("INTENT_ORDER_DETAIL_OBJ", order).putExtra("INTENT_PAY_TYPE", 1);
            // A fresh activity is built for each status, so one case's toast and result code
            // cannot leak into the next.
            OrderPayActivity activity = Robolectric.buildActivity(OrderPayActivity.class, intent).setup().get();

            new AliPayHandler(activity, activity.handler).handlePayResult(new PayResult("resultStatus={" + status + "}"));

            assertEquals(status, activity.getString((Integer) c[1]), ShadowToast.getTextOfLatestToast());
            // getNextStartedService removes the report it returns, so each round reads the service
            // started for its own status.
            Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(status, type, report.getIntExtra("INTENT_PAY_RESULT_TYPE", 0));
            // Only cases reported as type 1 leave result code 8; the others leave the code at 0.
            assertEquals(status, type == 1 ? 8 : 0, shadowOf(activity).getResultCode());
        }
    }
}
