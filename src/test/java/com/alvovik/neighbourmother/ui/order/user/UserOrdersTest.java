/*
 * Checks the parent's order list and order form against the shared server. Each test signs in a
 * parent who has a child, creates orders through OrderCreatHttp and forces them into order_status
 * values with StoreSeed. It then opens the order tab of MainTabActivity and drives its three tabs,
 * whose fragments take turns in one child container. Helpers reach into the shown fragment's
 * adapter and XListView, open DownOrderActivity from a row, and hand its result back to the list
 * as a return would. The assertions show the wait tab listing states 2 and 3, the underway tab 5,
 * and the finish tab 6 and 7.
 */
package com.alvovik.neighbourmother.ui.order.user;

import static com.alvovik.neighbourmother.StandIn.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.adapter.OrderListAdapter;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.OrderCreatHttp;
import com.alvovik.neighbourmother.business.data.OrderUploadImageHttp;
import com.alvovik.neighbourmother.business.data.UserDeleteOrderHttp;
import com.alvovik.neighbourmother.business.request.OrderCreateReq;
import com.alvovik.neighbourmother.business.request.OrderUploadImageReq;
import com.alvovik.neighbourmother.business.response.OrderDetailResp;
import com.alvovik.neighbourmother.business.response.UserOrderListResp;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.ui.home.DownOrderActivity;
import com.alvovik.neighbourmother.ui.startpage.LoginActivity;
import com.alvovik.neighbourmother.widget.refreshview.XListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.StoreSeed;

@RunWith(RobolectricTestRunner.class)
public class UserOrdersTest {
    /**
     * View ids of the three tab buttons; clicking one swaps the fragment shown in order_content.
     */
    private static final int WAIT = R.id.ll_wait_payment;
    private static final int UNDERWAY = R.id.rl_underway;
    private static final int FINISH = R.id.rl_finish_payment;

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /** Signs a parent in and gives them a child, so that they can order. */
    private static LoginActivity parent(String phone) {
        LoginActivity login = StandIn.signIn(phone, 1);
        StoreSeed.child(StandIn.server(), UserInfoStore.getUserInfo(login).getUser_id());
        return login;
    }

    /** Orders of the stand-in attache with this phone, made with the app's OrderCreatHttp and moved to a state. */
    private static List<String> orders(LoginActivity parent, String attachePhone, int count, int state) {
        // Only replies with what 1 carry a created order, and any other reply is dropped; the
        // count check at the end catches an order that was not created.
        final List<String> ids = new ArrayList<String>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 1) {
                    ids.add(((OrderDetailResp) msg.obj).getOrder().getOrder_id());
                }
            }
        };
        OrderCreateReq req = new OrderCreateReq();
        // The attache is looked up by phone on the server, so it need not be signed in. Every
        // order is for service 101, which the list later shows as ￥15.00.
        req.setServant_id(StandIn.server().user(attachePhone).get("user_id").getAsString());
        req.setPhase(1);
        req.setService_ids("101");
        // Each request is settled before the next, so ids are collected one at a time in creation
        // order, which the newest-first checks rely on.
        for (int i = 0; i < count; i++) {
            new OrderCreatHttp(parent, handler, req, 1);
            settle();
        }
        // States are written on the server after creation, because the create request only makes
        // new orders.
        for (String id : ids) {
            StoreSeed.orderField(StandIn.server(), id, "order_status", state);
        }
        assertEquals(count, ids.size());
        return ids;
    }

    /** The main tabs of the signed-in parent, on the order page (its first tab loaded). */
    private static MainTabActivity orderPage() {
        // Switching to the "order" tab and running pending transactions attaches the orders
        // fragment. settle then lets its first tab load its page.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("order");
        main.getSupportFragmentManager().executePendingTransactions();
        settle();
        return main;
    }

    private static void click(FragmentActivity activity, int id) {
        activity.findViewById(id).performClick();
        settle();
    }

    private static Fragment shownTab(MainTabActivity main) {
        // The tab fragments live in the orders fragment's child fragment manager, so the shown one
        // is found there by container id, not on the activity.
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("order");
        return orders.getChildFragmentManager().findFragmentById(R.id.order_content);
    }

    private static OrderListAdapter rows(MainTabActivity main) {
        Fragment tab = shownTab(main);
        return tab instanceof WaitPaymentFragment ? ((WaitPaymentFragment) tab).adapter
                : tab instanceof UnderwayPaymentFragment ? ((UnderwayPaymentFragment) tab).adapter : ((FinishPaymentFragment) tab).adapter;
    }

    private static XListView list(MainTabActivity main) {
        // The tab's list is the first child of its root view.
        return (XListView) ((ViewGroup) shownTab(main).getView()).getChildAt(0);
    }

    private static String id(MainTabActivity main, int row) {
        return rows(main).getDataList().get(row).getOrder_id();
    }

    private static void loadMore(MainTabActivity main) {
        // Loading more is triggered by clicking the XListView footer.
        list(main).findViewById(R.id.xlistview_footer_content).performClick();
        settle();
    }

    /** Shows a tab, taps its first row and opens the order form it starts. */
    private static DownOrderActivity form(MainTabActivity main, int tab) {
        click(main, tab);
        // Position 1 is the first data row, since the list's header takes position 0; the intent
        // must therefore carry row 0's order.
        list(main).performItemClick(null, 1, 1);
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        // A row opens the form with INTENT_TO_DOWN_ORDER 2.
        assertEquals(2, intent.getIntExtra("INTENT_TO_DOWN_ORDER", 0));
        assertEquals(id(main, 0), ((UserOrderListResp) intent.getSerializableExtra("INTENT_ORDER_ITEM_OBJ")).getOrder_id());
        DownOrderActivity form = Robolectric.buildActivity(DownOrderActivity.class, intent).setup().get();
        settle();
        return form;
    }

    /** Hands the form's result back to the list, as the return to it does. */
    private static void back(MainTabActivity main, DownOrderActivity form) {
        // The list's own request intent is paired with the form's result code, and no data is
        // passed back.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, shadowOf(form).getResultCode(), null);
        settle();
    }

    /** Taps a button (of the screen, or a view of a row) that shows a dialog and returns the dialog. */
    private static Dialog dialog(FragmentActivity activity, int button, View row) {
        (row == null ? activity.findViewById(button) : row).performClick();
        // The button id is ignored when a row view is given, and tests pass 0 then. Pending
        // fragment transactions and the main looper both run, so a dialog shown either way exists
        // before the latest one is read.
        activity.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Reads the order_status the server stores for an order.
     */
    private static int state(String orderId) {
        return StoreSeed.order(StandIn.server(), orderId).get("order_status").getAsInt();
    }

    @Test
    public void eachTabListsItsStatesNewestFirstAndLoadsMore() {
        LoginActivity login = parent("13600000601");
        // Orders are created in this sequence: 1 in state 3, then 10 in state 2, 10 in state 5, 1
        // in state 6 and 10 in state 7. That gives each tab one full page of 10, with one extra
        // order on the wait and finish tabs.
        List<String> accepted = orders(login, "19900000001", 1, 3);
        List<String> waiting = orders(login, "19900000001", 10, 2);
        List<String> underway = orders(login, "19900000001", 10, 5);
        List<String> closed = orders(login, "19900000001", 1, 6);
        List<String> done = orders(login, "19900000001", 10, 7);

        MainTabActivity main = orderPage();
        // Pages hold 10. Newest first puts the last waiting order on top. The state 3 order was
        // created earliest, so it only arrives on the second page as row 10.
        assertEquals(10, rows(main).getCount());
        assertEquals(waiting.get(9), id(main, 0));
        View row = rows(main).getView(0, null, list(main));
        assertEquals("王丽", ((TextView) row.findViewById(R.id.name_text)).getText().toString());
        assertEquals("待接单", ((TextView) row.findViewById(R.id.status_text)).getText().toString());
        assertEquals("￥15.00", ((TextView) row.findViewById(R.id.money_text)).getText().toString());
        loadMore(main);
        assertEquals(11, rows(main).getCount());
        assertEquals(accepted.get(0), id(main, 10));
        // With all 11 rows loaded, the footer is hidden.
        assertFalse(shown(list(main).findViewById(R.id.xlistview_footer_content)));

        click(main, UNDERWAY);
        assertEquals(10, rows(main).getCount());
        assertEquals(underway.get(9), id(main, 0));
        loadMore(main);
        // The underway tab holds exactly 10, so loading more adds nothing and toasts
        // no_more_order.
        assertEquals(main.getString(R.string.no_more_order), ShadowToast.getTextOfLatestToast());
        assertEquals(10, rows(main).getCount());

        click(main, FINISH);
        // Done orders come newest first. The closed order, created before them, arrives as row 10
        // after loading more.
        assertEquals(done.get(9), id(main, 0));
        loadMore(main);
        assertEquals(11, rows(main).getCount());
        assertEquals(closed.get(0), id(main, 10));
    }

    @Test
    public void aRowOpensItsOrderThatIsPaidOrCancelledAndTheListReloads() {
        LoginActivity login = parent("13600000602");
        List<String> ids = orders(login, "19900000001", 2, 3);
        MainTabActivity main = orderPage();
        // Of two state 3 orders, the first row is the newer one, ids.get(1). The form shows its
        // order number and hides the score button.
        DownOrderActivity form = form(main, WAIT);
        assertEquals(StoreSeed.order(StandIn.server(), ids.get(1)).get("order_no").getAsString(),
                ((TextView) form.findViewById(R.id.tv_order_no)).getText().toString());
        assertFalse(shown(form.findViewById(R.id.btn_order_score)));

        // Pay starts OrderPayActivity for a result, with pay type 1 and this order; that activity
        // is not run here.
        click(form, R.id.btn_order_pay);
        Intent pay = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("INTENT_PAY_TYPE", 0));
        assertEquals(ids.get(1), ((OrderDetailResp) pay.getSerializableExtra("INTENT_ORDER_DETAIL_OBJ")).getOrder().getOrder_id());

        ((AlertDialog) dialog(form, R.id.btn_order_cancel, null)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the cancel dialog moves the order to state 6, toasts order_cancel_success,
        // hides the cancel button and sets result 10 on the form.
        settle();
        assertEquals(6, state(ids.get(1)));
        assertEquals(form.getString(R.string.order_cancel_success), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(form.findViewById(R.id.btn_order_cancel)));
        assertEquals(10, shadowOf(form).getResultCode());

        // Result 10 makes the wait tab reload with one row left, and the cancelled order then
        // heads the finish tab.
        back(main, form);
        assertEquals(1, rows(main).getCount());
        click(main, FINISH);
        assertEquals(ids.get(1), id(main, 0));
    }

    @Test
    public void deletingDropsTheDeletedRowOnlyAndTheToggleLeavesDeleteMode() {
        LoginActivity login = parent("13600000603");
        orders(login, "19900000001", 3, 2);
        orders(login, "19900000001", 3, 7);
        MainTabActivity main = orderPage();
        // The same delete flow runs on both tabs that allow deleting.
        for (int tab : new int[] {WAIT, FINISH}) {
            click(main, tab);
            // The delete button toggles delete mode. Two taps turn it on and off, leaving the
            // row's delete container hidden, and a third tap turns it on again.
            click(main, R.id.order_delete);
            click(main, R.id.order_delete);
            assertFalse(shown(rows(main).getView(0, null, list(main)).findViewById(R.id.container)));
            click(main, R.id.order_delete);
            View row = rows(main).getView(1, null, list(main)).findViewById(R.id.container);
            assertTrue(shown(row));
            String first = id(main, 0);
            String deleted = id(main, 1);
            // The row's container opens the confirm dialog, so 0 stands in the unused button id.
            dialog(main, 0, row).findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button).performClick();
            settle();
            assertEquals(main.getString(R.string.delete_success), ShadowToast.getTextOfLatestToast());
            // Only row 1 is dropped. Row 0 keeps its place, the count goes from 3 to 2, a
            // different order moves up into row 1, and the server marks the deleted one
            // deleted_by_user.
            assertEquals(2, rows(main).getCount());
            assertEquals(first, id(main, 0));
            assertFalse(deleted.equals(id(main, 1)));
            assertTrue(StoreSeed.order(StandIn.server(), deleted).get("deleted_by_user").getAsBoolean());
        }
    }

    @Test
    public void underwayOrdersStayUndeletableAndEmptyListsSaySo() {
        LoginActivity login = parent("13600000604");
        MainTabActivity main = orderPage();
        // With no orders, the wait tab toasts no_order and shows its empty view, while the finish
        // tab toasts no_data and hides its list.
        assertEquals(main.getString(R.string.no_order), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main.findViewById(R.id.rl_empty)));
        click(main, FINISH);
        assertEquals(main.getString(R.string.no_data), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(list(main)));

        String underway = orders(login, "19900000001", 1, 5).get(0);
        click(main, UNDERWAY);
        click(main, R.id.order_delete);
        // Delete mode is refused on the underway tab. A direct delete request for that order, sent
        // with the activity's handler, is refused by the server too: its message is toasted and
        // the order stays unmarked.
        assertEquals(main.getString(R.string.cancel_order_postpone), ShadowToast.getTextOfLatestToast());
        new UserDeleteOrderHttp(main, main.handler, ApiUrls.ORDER_DELETE_USER_URL, underway, 3, true);
        settle();
        assertEquals("进行中的订单不能删除", ShadowToast.getTextOfLatestToast());
        assertFalse(StoreSeed.order(StandIn.server(), underway).has("deleted_by_user"));

        // A waiting order that got underway meanwhile: its refusal reaches the list after the
        // switch to another tab.
        String waiting = orders(login, "19900000001", 1, 2).get(0);
        click(main, WAIT);
        // The order turns underway on the server after the list loaded it as waiting, so the list
        // still offers it for deleting.
        StoreSeed.orderField(StandIn.server(), waiting, "order_status", 5);
        click(main, R.id.order_delete);
        dialog(main, 0, rows(main).getView(0, null, list(main)).findViewById(R.id.container))
                .findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button).performClick();
        // The tab switch happens before settle, so the server's refusal arrives while the finish
        // tab is shown. The finish tab must stay shown and the order must stay unmarked.
        main.findViewById(FINISH).performClick();
        shownTab(main).getFragmentManager().executePendingTransactions();
        settle();
        assertTrue(shownTab(main) instanceof FinishPaymentFragment);
        assertFalse(StoreSeed.order(StandIn.server(), waiting).has("deleted_by_user"));
    }

    @Test
    public void aFinishedOrderIsScoredOnceAndTheAttachesStarIsTheAverage() {
        LoginActivity login = parent("13600000605");
        List<String> ids = orders(login, "19900000005", 2, 7);
        // The older order already has score 2. Scoring the newer, first-row order with 4 makes the
        // attache's user_star (2 + 4) / 2 = 3.0.
        StoreSeed.orderField(StandIn.server(), ids.get(0), "score", 2);
        DownOrderActivity form = form(orderPage(), FINISH);
        assertFalse(shown(form.findViewById(R.id.btn_order_pay)));
        Dialog score = dialog(form, R.id.btn_order_score, null);
        score.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button).performClick();
        // Submitting with no rating only toasts orderscorehint, and the same dialog is then
        // submitted again with a rating of 4.
        assertEquals(form.getString(R.string.orderscorehint), ShadowToast.getTextOfLatestToast());
        ((RatingBar) score.findViewById(R.id.rb_dialog_order_score)).setRating(4);
        score.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button).performClick();
        settle();
        assertEquals(4, StoreSeed.order(StandIn.server(), ids.get(1)).get("score").getAsInt());
        assertEquals(3.0, StandIn.server().user("19900000005").get("user_star").getAsDouble(), 0.001);
        // After scoring, the score button hides and the form's result is 10, so the list reloads.
        assertFalse(shown(form.findViewById(R.id.btn_order_score)));
        assertEquals(10, shadowOf(form).getResultCode());
    }

    @Test
    public void theAdditionalMoneyIsShownAndOpensItsPayScreen() {
        LoginActivity login = parent("13600000606");
        String id = orders(login, "19900000001", 1, 5).get(0);
        // additional_money is stored as 2500 and must show as 25.00, in both the notice and the
        // pay screen.
        StoreSeed.orderField(StandIn.server(), id, "additional_money", 2500);
        StoreSeed.orderField(StandIn.server(), id, "additional_reason", "多等了一小时");
        DownOrderActivity form = form(orderPage(), UNDERWAY);
        assertFalse(shown(form.findViewById(R.id.btn_order_cancel)));
        Dialog notice = dialog(form, R.id.btn_order_add_money, null);
        // The notice ignores back, so it stays showing until its button is used.
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        assertEquals("25.00", ((TextView) notice.findViewById(R.id.tv_order_beyond_money)).getText().toString());
        assertEquals("多等了一小时", ((TextView) notice.findViewById(R.id.tv_order_beyond_reason)).getText().toString());
        notice.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button).performClick();
        Intent payIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        // The notice's button starts OrderPayActivity with pay type 2, which shows the additional
        // amount under the additional title.
        assertEquals(2, payIntent.getIntExtra("INTENT_PAY_TYPE", 0));
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, payIntent).setup().get();
        assertEquals("25.00", ((TextView) pay.findViewById(R.id.txt_order_pay_money)).getText().toString());
        assertEquals(pay.getString(R.string.order_pay_additional_title), ((TextView) pay.findViewById(R.id.txt_app_title)).getText().toString());

        // A pay result of 8 handed to the form makes it set its own result to 10.
        shadowOf(form).receiveResult(payIntent, 8, null);
        settle();
        assertEquals(10, shadowOf(form).getResultCode());
    }

    @Test
    public void anUnderwayOrdersServiceRecordsShowTheirPhotos() {
        LoginActivity login = parent("13600000607");
        String id = orders(login, "19900000003", 1, 5).get(0);
        // The order is marked started, then the attache signs in and uploads one record with two
        // photos. The parent then signs in again to view it.
        StoreSeed.orderField(StandIn.server(), id, "started", true);
        StandIn.signIn("19900000003", 2);
        String[] photos = {"standin_photo.png", "standin_photo.png"};
        new OrderUploadImageHttp(RuntimeEnvironment.getApplication(), new Handler(Looper.getMainLooper()),
                new OrderUploadImageReq(id, "到校接到孩子", photos), 1);
        settle();
        StandIn.signIn("13600000607", 1);
        DownOrderActivity form = form(orderPage(), UNDERWAY);

        click(form, R.id.btn_order_service);
        Intent intent = shadowOf(form).getNextStartedActivity();
        assertEquals(id, intent.getStringExtra("INTENT_ATTACHE_ORDER_DETAILS_TO_SERVICE"));
        LookOverServiceActivity records = Robolectric.buildActivity(LookOverServiceActivity.class, intent).setup().get();
        settle();
        // rl_add must be hidden on the parent's view of the records.
        assertFalse(shown(records.findViewById(R.id.rl_add)));
        ListView list = (ListView) records.findViewById(R.id.xListView);
        // The ListView wraps its adapter in a HeaderViewListAdapter, so the records adapter is
        // unwrapped before building row 0.
        View row = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list);
        assertEquals("到校接到孩子", ((TextView) row.findViewById(R.id.content_text)).getText().toString());
        // Both photos appear as children of the first view inside images_layout.
        assertEquals(2, ((ViewGroup) ((ViewGroup) row.findViewById(R.id.images_layout)).getChildAt(0)).getChildCount());
    }
}
