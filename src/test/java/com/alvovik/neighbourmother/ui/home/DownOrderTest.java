/*
 * Robolectric tests of the order form, from choosing an attache and services to the order stored
 * on the server. row clicks a form row and builds the screen it started for a result; back and
 * answer then consume that request and deliver a result code and intent to the opener, since
 * Robolectric never passes results between screens it built. Each row call must be followed by its
 * back or answer before the next row, because answer takes the opener's next for-result request.
 * The last checks read the created order straight from the server through StoreSeed.
 */
package com.alvovik.neighbourmother.ui.home;

import static com.alvovik.neighbourmother.StandIn.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.business.response.AttacheDetailResp;
import com.alvovik.neighbourmother.business.response.OrderDetailResp;
import com.alvovik.neighbourmother.business.response.UserInfoResp;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.model.ChoiceServReObj;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.ui.activity.DataPickerActivity;
import com.alvovik.neighbourmother.ui.activity.MapSetPointActivity;
import com.alvovik.neighbourmother.ui.activity.TimePickerActivity;
import com.alvovik.neighbourmother.ui.order.attache.AttacheOrderDetailsActivity;
import com.alvovik.neighbourmother.ui.order.user.OrderPayActivity;
import com.alvovik.neighbourmother.widget.refreshview.XListView;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.StoreSeed;

@RunWith(RobolectricTestRunner.class)
public class DownOrderTest {

    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        return activity;
    }

    /** Taps a row (or a list row) of a screen and opens the screen it starts for result. */
    private static <T extends Activity> T row(Activity opener, int id, Class<T> screen) {
        opener.findViewById(id).performClick();
        // The request is only peeked here, so it is still there when back or answer consumes it.
        return open(screen, shadowOf(opener).peekNextStartedActivityForResult().intent);
    }

    /** Hands the result a screen set back to its opener, as the return to it does. */
    private static void back(Activity opener, Activity screen) {
        answer(opener, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void answer(Activity opener, int resultCode, Intent data) {
        // receiveResult matches the result to the request by this intent, so it must be the one
        // the opener started.
        Intent request = shadowOf(opener).getNextStartedActivityForResult().intent;
        shadowOf(opener).receiveResult(request, resultCode, data);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static DownOrderActivity emptyForm(String phone) {
        StandIn.signIn(phone, 1);
        return open(DownOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), DownOrderActivity.class));
    }

    @Test
    public void fromAnAttachesDetailsToACreatedOrderOnTheServer() {
        StandIn.signIn("13600000501", 1);
        // StoreSeed.child adds a child on the server for the user now signed in, before the home
        // list loads.
        StoreSeed.child(StandIn.server(), UserInfoStore.getUserInfo(RuntimeEnvironment.getApplication()).getUser_id());
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        settle();
        ListView home = (ListView) main.findViewById(R.id.lv_home_servant);
        // A fresh view of the home's first row is built, and its first slot opens that attache's
        // details.
        home.getAdapter().getView(0, null, home).findViewById(R.id.item_servant_layer_1).performClick();
        AttacheDetailsActivity details = open(AttacheDetailsActivity.class, shadowOf(main).getNextStartedActivity());
        details.findViewById(R.id.tv_action_button).performClick();
        DownOrderActivity form = open(DownOrderActivity.class, shadowOf(details).getNextStartedActivity());
        assertEquals("王丽", text(form, R.id.person_name));

        ChoiceServiceActivity services = row(form, R.id.rela_choose_service, ChoiceServiceActivity.class);
        ListView morning = (ListView) services.findViewById(R.id.list_morning);
        // The first morning row is chosen; the order saved below carries a money value of 1500.
        morning.performItemClick(morning.getChildAt(0), 0, 0);
        StandIn.click(services, R.id.btn_choice_result);
        back(form, services);
        DataPickerActivity date = row(form, R.id.rela_service_date, DataPickerActivity.class);
        // Confirming without touching the picker returns its default date, and the time below
        // likewise.
        StandIn.click(date, R.id.label_confirm);
        back(form, date);
        TimePickerActivity time = row(form, R.id.rela_start_time, TimePickerActivity.class);
        StandIn.click(time, R.id.label_confirm);
        back(form, time);
        StandIn.type(form, R.id.et_js_address, "西溪花园3幢");
        MapSetPointActivity map = row(form, R.id.rl_js_address, MapSetPointActivity.class);
        // The address typed in the form reaches the map screen as its search text.
        assertEquals("西溪花园3幢", map.getIntent().getStringExtra("INTENT_MAP_SEARCH_ADDRESS"));
        BDLocation fix = new BDLocation();
        fix.setLongitude(120.13);
        fix.setLatitude(30.27);
        LocationClient.deliver(fix);
        StandIn.click(map, R.id.map_setpoint_complete);
        back(form, map);
        // The point delivered to the map returns to the form and is shown with five decimals.
        assertEquals("经度 120.13000，纬度 30.27000", text(form, R.id.tv_js_address));

        form.findViewById(R.id.btn_down_order).performClick();
        // The order button asks a DialogFragment to show; executing the transaction shows it so
        // its positive button can be clicked.
        form.getSupportFragmentManager().executePendingTransactions();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // settle waits for the create request, after which the form starts the payment screen and
        // finishes.
        settle();

        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen gets pay type 1 and the created order.
        assertEquals(1, pay.getIntExtra("INTENT_PAY_TYPE", 0));
        OrderDetailResp order = (OrderDetailResp) pay.getSerializableExtra("INTENT_ORDER_DETAIL_OBJ");
        JsonObject stored = StoreSeed.order(StandIn.server(), order.getOrder().getOrder_id());
        // The server holds the order with status 2, the attache from the form's own intent, the
        // money, the typed address and the exact point (a delta of 0).
        assertEquals(2, stored.get("order_status").getAsInt());
        AttacheDetailResp attache = (AttacheDetailResp) form.getIntent().getSerializableExtra("INTENT_ATTACHE_DETAIL_OBJ");
        assertEquals(attache.getUser_id(), stored.get("servant_id").getAsString());
        assertEquals(1500, stored.get("money").getAsInt());
        assertEquals("西溪花园3幢", stored.get("address_start").getAsString());
        assertEquals(120.13, stored.get("longitude").getAsDouble(), 0);
        assertEquals(30.27, stored.get("latitude").getAsDouble(), 0);
        assertTrue(form.isFinishing());

        // The attache (王丽) sees the point beside the address.
        StandIn.signIn("19900000001", 2);
        // Opening the order by its id as the attache, who signed in as role 2 above.
        AttacheOrderDetailsActivity mine = open(AttacheOrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                AttacheOrderDetailsActivity.class).putExtra("INTENT_ATTACHE_ORDER_LIST", order.getOrder().getOrder_id()));
        assertEquals("西溪花园3幢 经度 120.13000，纬度 30.27000", text(mine, R.id.tv_order_address));
    }

    @Test
    public void theNearbyListRefreshesLoadsMoreUnderAFullPageAndChoosesForTheForm() {
        // emptyForm opens the form with no attache, signed in as a parent.
        DownOrderActivity form = emptyForm("13600000502");
        UserInfoResp user = UserInfoStore.getUserInfo(form);
        // District 111 and community 西溪花园 are saved locally, and the nearby list below holds that
        // community's twelve attaches.
        user.setDistrict(111);
        user.setUser_community("西溪花园");
        UserInfoStore.saveUserInfo(form, user, false);

        AttacheListActivity nearby = row(form, R.id.person_rela, AttacheListActivity.class);
        XListView list = (XListView) nearby.findViewById(R.id.listview);
        // The first page holds ten attaches.
        assertEquals(10, nearby.adapter.getCount());
        View footer = list.findViewById(R.id.xlistview_footer_content);
        // Clicking the footer loads the next page; its two attaches make twelve, and the footer
        // hides.
        footer.performClick();
        settle();
        // The twelve of 西溪花园: a page of two is the last.
        assertEquals(12, nearby.adapter.getCount());
        assertEquals(View.GONE, footer.getVisibility());
        // aotuRefresh reloads only the first page, so the count goes back to ten.
        list.aotuRefresh();
        settle();
        assertEquals(10, nearby.adapter.getCount());

        list.performItemClick(null, 2, 2);
        AttacheDetailsActivity details = open(AttacheDetailsActivity.class, shadowOf(nearby).peekNextStartedActivityForResult().intent);
        // Opened for a result, the details show the confirm label on the action button.
        assertEquals(details.getString(R.string.action_button_confirm), text(details, R.id.tv_action_button));
        details.findViewById(R.id.tv_action_button).performClick();
        // The details answer the list, which finishes and answers the form; the two back calls
        // must run in this order.
        back(nearby, details);
        assertTrue(nearby.isFinishing());
        back(form, nearby);
        assertEquals("李强", text(form, R.id.person_name));
    }

    @Test
    public void theFormRefusesAMissingAttacheServiceDateOrTime() {
        DownOrderActivity form = emptyForm("13600000503");
        // Answers are in row order: an attache, a service choice, a date as milliseconds and a
        // start time.
        Intent[] answers = {
                new Intent().putExtra("INTENT_ATTACHE_DETAIL_OBJ", new Gson().fromJson(
                        "{\"user_id\":\"1\",\"user_name\":\"王丽\",\"servant_type_array_string\":[]}", AttacheDetailResp.class)),
                new Intent().putExtra("INTENT_CHOICE_SERVICE_RESULT_OBJ", new ChoiceServReObj("1", "早托接送", 1500, 0, null, false)),
                new Intent().putExtra("INTENT_DATA_STRING", 1800000000000L),
                new Intent().putExtra("INTENT_TIME_STRING", "08:30")};
        int[] rows = {R.id.person_rela, R.id.rela_choose_service, R.id.rela_service_date, R.id.rela_start_time};
        // These are the result codes the form takes from each row's screen.
        int[] codes = {9, 3, 4, 5};
        int[] hints = {R.string.down_order_no_attache, R.string.down_order_no_service, R.string.down_order_no_date, R.string.down_order_no_time};
        for (int i = 0; i < rows.length; i++) {
            // Each press names the first piece still missing; supplying it moves the refusal on to
            // the next.
            form.findViewById(R.id.btn_down_order).performClick();
            assertEquals(form.getString(hints[i]), ShadowToast.getTextOfLatestToast());
            form.findViewById(rows[i]).performClick();
            answer(form, codes[i], answers[i]);
        }
        // A money of 1500 shows as ￥15.00 beside the service name.
        assertEquals("早托接送 ￥15.00", text(form, R.id.tv_choose_service));

        form.findViewById(R.id.btn_down_order).performClick();
        form.getSupportFragmentManager().executePendingTransactions();
        // With all four given, the order button shows the confirm dialog instead of a toast.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
