/*
 * Drives the order payment screen end to end against a shared server. Each test signs in an
 * attache and a parent, creates an order through the app's own OrderCreatHttp, opens
 * OrderPayActivity with that order and taps a pay option. The tests never see a callback for the
 * pay result. Instead the screen starts PayResultService, and reportPayResult waits for that
 * service and runs it by hand. Each test then checks the toast, whether the screen finished with
 * result code 8, the pay record the screen saved under PREF_PAY_RESULT_OBJ, and the order as the
 * server holds it. PayTask and IWXAPI answers are set only around the tap that needs them, and
 * with no answer set the tests see a cancel.
 */
package com.alvovik.neighbourmother.ui.order.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.business.data.BaseHttp;
import com.alvovik.neighbourmother.business.data.OrderCreatHttp;
import com.alvovik.neighbourmother.business.request.OrderCreateReq;
import com.alvovik.neighbourmother.business.response.OrderDetailResp;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.service.PayResultService;
import com.alvovik.neighbourmother.ui.startpage.LoginActivity;
import com.alvovik.neighbourmother.util.PreferenceUtil;
import com.alvovik.neighbourmother.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.StoreSeed;

@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    /**
     * Calling the server once before any test makes sure it is running before the first sign-in.
     * All tests share it, so each test uses its own pair of phone numbers to keep its users and
     * orders apart.
     */
    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /**
     * An attache and a parent sign in; the parent's order is refused until their child exists
     * (the child is given on the server), then created with the app's OrderCreatHttp.
     */
    private static OrderDetailResp order(String attachePhone, String parentPhone) {
        // The attache signs in with role 2 and its user id becomes the servant of the order. The
        // parent signs in with role 1, and its LoginActivity is the context of both requests.
        String attacheId = UserInfoStore.getUserInfo(StandIn.signIn(attachePhone, 2)).getUser_id();
        LoginActivity parent = StandIn.signIn(parentPhone, 1);
        OrderCreateReq req = new OrderCreateReq();
        req.setServant_id(attacheId);
        req.setPhase(1);
        req.setService_ids("102,109");
        // Each reply is copied with Message.obtain, because the Looper recycles the original after
        // handleMessage returns. Only the last reply is ever read.
        final List<Message> replies = new ArrayList<Message>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(Message.obtain(msg));
            }
        };
        // The same request is sent twice. The first send must end in CHILD_INFO_INVLID because the
        // parent has no child yet. The second comes after StoreSeed.child adds one, and must
        // answer with what 1 and the created OrderDetailResp in obj. Each send is settled before
        // its last reply is read.
        new OrderCreatHttp(parent, handler, req, 1);
        StandIn.settle();
        assertEquals(BaseHttp.CHILD_INFO_INVLID, replies.get(replies.size() - 1).what);

        StoreSeed.child(StandIn.server(), UserInfoStore.getUserInfo(parent).getUser_id());
        new OrderCreatHttp(parent, handler, req, 1);
        StandIn.settle();
        assertEquals(1, replies.get(replies.size() - 1).what);
        return (OrderDetailResp) replies.get(replies.size() - 1).obj;
    }

    private static ActivityController<OrderPayActivity> openPay(OrderDetailResp order) {
        // Pay type 1 opens the screen for the order itself; UserOrdersTest shows type 2 used for
        // an additional amount. setup() runs the activity through create, start and resume.
        Intent intent = new Intent().putExtra("INTENT_ORDER_DETAIL_OBJ", order).putExtra("INTENT_PAY_TYPE", 1);
        return Robolectric.buildActivity(OrderPayActivity.class, intent).setup();
    }

    /** Waits for the pay result service the screen starts, and runs it as the system would. */
    private static int reportPayResult() throws InterruptedException {
        // Polls for up to 5 seconds in 10 ms steps. Each pass idles the main looper so posted work
        // can run and start the service. If nothing has started by then, assertNotNull fails the
        // test.
        Intent service = null;
        for (long end = System.currentTimeMillis() + 5000; service == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertNotNull(service);
        // The service's intent handler is run directly on this thread, because Robolectric does
        // not run a started service by itself. settle then lets any requests the service sent
        // finish.
        Robolectric.buildIntentService(PayResultService.class, service).create().handleIntent();
        StandIn.settle();
        // Returns the result type the screen put into the service intent: these tests see 1 for
        // success and 2 for a cancel, and 0 if the extra is missing.
        return service.getIntExtra("INTENT_PAY_RESULT_TYPE", 0);
    }

    private static JsonObject storedPay(OrderPayActivity pay) {
        // Whatever the screen saved under PREF_PAY_RESULT_OBJ is handed to StoreSeed.pay to get
        // the server's pay record, which the tests read for state and pay_platform.
        return StoreSeed.pay(StandIn.server(), PreferenceUtil.getInstance(pay).getString("PREF_PAY_RESULT_OBJ"));
    }

    @Test
    public void alipayCancelledLeavesTheOrderUnpaidAndReportsTheCancel() throws InterruptedException {
        OrderDetailResp order = order("13600000001", "13600000002");
        OrderPayActivity pay = openPay(order).get();
        // The order for services 102 and 109 must show the amount 120.00 before any pay option is
        // tapped.
        assertEquals("120.00", ((TextView) pay.findViewById(R.id.txt_order_pay_money)).getText().toString());

        StandIn.click(pay, R.id.rel_order_pay_ali);

        // With no answer set, the Alipay tap ends in type 2. The cancel toast shows, the screen
        // stays open, the pay record has state 2, and the order stays unpaid with order_status 2.
        assertEquals(2, reportPayResult());
        assertEquals(pay.getString(R.string.order_pay_result_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(2, storedPay(pay).get("state").getAsInt());
        JsonObject stored = StoreSeed.order(StandIn.server(), order.getOrder().getOrder_id());
        assertFalse(stored.get("paid").getAsBoolean());
        assertEquals(2, stored.get("order_status").getAsInt());
    }

    @Test
    public void alipaySuccessMarksTheOrderPaidAndReturns8() throws InterruptedException {
        OrderDetailResp order = order("13600000003", "13600000004");
        OrderPayActivity pay = openPay(order).get();
        // The success answer holds only for this tap and is cleared in finally, so a failed
        // assertion cannot leave later tests paying successfully.
        PayTask.setAnswer("resultStatus={9000};memo={};result={success=\"true\"}");
        try {
            StandIn.click(pay, R.id.rel_order_pay_ali);
            assertEquals(1, reportPayResult());
        } finally {
            PayTask.setAnswer(null);
        }
        // On success the screen finishes with result code 8, the code the order form treats as
        // paid in UserOrdersTest.
        assertEquals(8, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
        assertEquals(1, storedPay(pay).get("state").getAsInt());
        assertTrue(StoreSeed.order(StandIn.server(), order.getOrder().getOrder_id()).get("paid").getAsBoolean());
    }

    @Test
    public void weChatCancelledStaysUnpaidAndATestSetSuccessPaysTheOrderAndReturns8() throws InterruptedException {
        OrderDetailResp order = order("13600000005", "13600000006");
        ActivityController<OrderPayActivity> controller = openPay(order);
        OrderPayActivity pay = controller.get();

        // The same open screen pays twice through WeChat. The first attempt has no answer set and
        // gives a cancel with pay_platform 1. The second, with ERR_OK, must still succeed, so a
        // cancelled attempt has to leave the screen able to pay again.
        assertEquals(2, payWithWeChat(controller));
        assertEquals(pay.getString(R.string.order_pay_result_cancel), ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertEquals(1, storedPay(pay).get("pay_platform").getAsInt());
        assertEquals(2, storedPay(pay).get("state").getAsInt());
        assertFalse(StoreSeed.order(StandIn.server(), order.getOrder().getOrder_id()).get("paid").getAsBoolean());

        IWXAPI.setAnswer(BaseResp.ErrCode.ERR_OK);
        try {
            assertEquals(1, payWithWeChat(controller));
        } finally {
            IWXAPI.setAnswer(null);
        }
        assertEquals(8, shadowOf(pay).getResultCode());
        assertTrue(pay.isFinishing());
        assertEquals(1, storedPay(pay).get("state").getAsInt());
        assertTrue(StoreSeed.order(StandIn.server(), order.getOrder().getOrder_id()).get("paid").getAsBoolean());
    }

    /**
     * Taps WeChat, runs the entry activity WeChat answers to while the pay screen is paused,
     * reports the result it starts, and comes back to the pay screen.
     */
    private static int payWithWeChat(ActivityController<OrderPayActivity> controller) throws InterruptedException {
        StandIn.click(controller.get(), R.id.rel_order_pay_wx);
        // The WeChat tap must start WXPayEntryActivity. The pay screen is paused while that
        // activity is set up, as when another activity comes to the front, and the entry activity
        // must finish itself right after setup.
        Intent answer = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
        controller.pause();
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
        int type = reportPayResult();
        // The result type is read before the pay screen resumes, as on a return from WeChat after
        // the service has run.
        controller.resume();
        return type;
    }
}
