/*
 * Helpers shared by the attache order tests. They place orders through the app's own request
 * classes, send accept, start and complete, and open the main tab, its order lists, details
 * screens and dialogs under Robolectric. Every request answers to the one HANDLER, which copies
 * each message into replies. reply() settles pending work and returns the newest copy, so a helper
 * sends exactly one request before reading its answer. place ends with the attache signed in, and
 * the later helpers and screens rely on that.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import static com.alvovik.neighbourmother.StandIn.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.AliPayHttp;
import com.alvovik.neighbourmother.business.data.AttacheOrderAcceptHttp;
import com.alvovik.neighbourmother.business.data.AttacheOrderCompleteHttp;
import com.alvovik.neighbourmother.business.data.AttacheOrderStartHttp;
import com.alvovik.neighbourmother.business.data.ChildInfoSubHttp;
import com.alvovik.neighbourmother.business.data.OrderCreatHttp;
import com.alvovik.neighbourmother.business.data.PaySuccessHttp;
import com.alvovik.neighbourmother.business.request.OrderCreateReq;
import com.alvovik.neighbourmother.business.request.OrderPayReq;
import com.alvovik.neighbourmother.business.request.PayResultReq;
import com.alvovik.neighbourmother.business.response.AliPayResp;
import com.alvovik.neighbourmother.business.response.AttacheOrderListResp;
import com.alvovik.neighbourmother.business.response.ChildInfoResp;
import com.alvovik.neighbourmother.business.response.OrderDetailResp;
import com.alvovik.neighbourmother.helper.UserInfoStore;
import com.alvovik.neighbourmother.ui.MainTabActivity;
import com.alvovik.neighbourmother.ui.startpage.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Test helpers for the attache's orders: orders a parent placed through the stand-in, the app's
 * order actions, the order tab and its lists.
 */
final class Orders {
    /**
     * Shared by all tests and never cleared, so only the last entry is read.
     */
    static final List<Message> replies = new ArrayList<Message>();
    /**
     * The handler runs on the main looper, so messages are handled only when settle runs it.
     * Message.obtain copies each message, because the looper recycles the original once
     * handleMessage returns.
     */
    static final Handler HANDLER = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            replies.add(Message.obtain(msg));
        }
    };

    /** The last message the requests sent so far answered, once all are answered. */
    static Message reply() {
        // If no message has arrived yet, get throws IndexOutOfBoundsException.
        settle();
        return replies.get(replies.size() - 1);
    }

    /**
     * A parent gives their child (小明, 女, mother) through the app, places count orders naming the
     * attache and pays the first paid ones; the attache signs in last. The ids, oldest first.
     */
    static List<String> place(String attachePhone, String parentPhone, int count, int paid) {
        // The attache signs in first to get the user id the orders name. signIn returns the
        // LoginActivity from which the stored user info is read.
        String attacheId = UserInfoStore.getUserInfo(StandIn.signIn(attachePhone, 2)).getUser_id();
        LoginActivity parent = StandIn.signIn(parentPhone, 1);
        ChildInfoResp child = new ChildInfoResp();
        child.setChild_name("小明");
        child.setChild_gender(2);
        child.setChild_relationship(2);
        child.setChild_school("实验小学");
        // The child is saved before any order, and reply() waits for that save.
        new ChildInfoSubHttp(parent, HANDLER, ApiUrls.CHILD_UPDATE_URL, child, 9);
        reply();
        // One request object serves every order that is created.
        OrderCreateReq req = new OrderCreateReq();
        req.setServant_id(attacheId);
        req.setPhase(1);
        req.setService_ids("102");
        List<String> ids = new ArrayList<String>();
        // Each create waits for its reply before the next one is sent, so the ids come back in
        // creation order, oldest first.
        for (int i = 0; i < count; i++) {
            new OrderCreatHttp(parent, HANDLER, req, 1);
            ids.add(((OrderDetailResp) reply().obj).getOrder().getOrder_id());
        }
        // Pays ids[0] up to ids[paid - 1]; for example, place(a, p, 2, 1) pays only the first.
        // Each AliPay reply gives a pay id that PaySuccessHttp reports, and settle lets that
        // report finish. paid larger than count throws.
        for (int i = 0; i < paid; i++) {
            new AliPayHttp(parent, HANDLER, new OrderPayReq(ids.get(i), 1), 2);
            new PaySuccessHttp(parent, new PayResultReq(((AliPayResp) reply().obj).getPay_id(), "1"));
            settle();
        }
        // Signing the attache in again makes it the current user for the requests and screens the
        // tests use next.
        StandIn.signIn(attachePhone, 2);
        return ids;
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Each action sends from the application context to the shared HANDLER and returns that
     * request's reply. In the tests, success comes back with what 1 and a refusal with
     * BaseHttp.FAILURE and the server's text.
     */
    static Message accept(String orderId) {
        new AttacheOrderAcceptHttp(app(), HANDLER, ApiUrls.ORDER_ACCEPT_URL, orderId, 1, false);
        return reply();
    }

    static Message start(String orderId) {
        new AttacheOrderStartHttp(app(), HANDLER, ApiUrls.ORDER_START_URL, orderId, 1, false);
        return reply();
    }

    static Message complete(String orderId) {
        new AttacheOrderCompleteHttp(app(), HANDLER, ApiUrls.ORDER_COMPLETE_URL, orderId, 1, false);
        return reply();
    }

    /** The signed-in attache's main tabs on the order tab, the first list loaded. */
    static OrderFragment orderTab() {
        // setup() runs the activity up to resumed. The tab is chosen by its "order" tag, and
        // pending fragment transactions are run so the fragment can be found by tag; settle then
        // lets the first list load.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTabByTag("order");
        main.getSupportFragmentManager().executePendingTransactions();
        settle();
        return (OrderFragment) main.getSupportFragmentManager().findFragmentByTag("order");
    }

    /** The list the order tab shows, after a tap on the given tab (or none: 0). */
    static Fragment showTab(OrderFragment tab, int tabId) {
        // With 0 there is no tap, and the fragment already showing is returned.
        if (tabId != 0) {
            tab.getView().findViewById(tabId).performClick();
            settle();
        }
        // Callers cast the fragment in content_frame to the list type they expect.
        return tab.getChildFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Every item is cast to AttacheOrderListResp, and the ids are read in shown order.
     */
    static List<String> rows(BaseAdapter adapter) {
        List<String> ids = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((AttacheOrderListResp) adapter.getItem(i)).getOrder_id());
        }
        return ids;
    }

    /** Taps a row of a list (the list's header is position 0) and builds the details it opens. */
    static AttacheOrderDetailsActivity openRow(Fragment list, int row, String orderId) {
        ((ListView) list.getView().findViewById(R.id.list_view_order)).performItemClick(null, row + 1, row);
        // peek leaves the intent queued, so returnTo can still take it later with
        // getNextStartedActivityForResult.
        Intent next = shadowOf(list.getActivity()).peekNextStartedActivityForResult().intent;
        assertEquals(orderId, next.getStringExtra("INTENT_ATTACHE_ORDER_LIST"));
        return open(next, AttacheOrderDetailsActivity.class);
    }

    /** Ends the screen a fragment of the activity opened, as its return does. */
    static void returnTo(Activity activity) {
        // Answers the intent the fragment started with RESULT_OK and no data; after settle, the
        // tests see the lists refreshed.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        settle();
    }

    static AttacheOrderDetailsActivity details(String orderId) {
        // Opens the details screen directly, with the id under INTENT_ATTACHE_ORDER_LIST, the same
        // extra openRow checks.
        return open(new Intent().putExtra("INTENT_ATTACHE_ORDER_LIST", orderId), AttacheOrderDetailsActivity.class);
    }

    static <T extends Activity> T open(Intent intent, Class<T> type) {
        // setup() runs create, start and resume, and settle then lets the screen's first requests
        // answer before the screen is returned.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return screen;
    }

    /** The dialog of the DialogFragment the activity has just been asked to show under this tag. */
    static Dialog shownDialog(FragmentActivity activity, String tag) {
        // Showing a DialogFragment is a pending transaction, so running pending transactions first
        // makes the tag findable. A wrong tag gives null and then a NullPointerException.
        activity.getSupportFragmentManager().executePendingTransactions();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** A folder of two small photos (and a note that is no photo), as a camera leaves them. */
    static File pictures() {
        // The folder and files are rewritten on every call. mkdirs does nothing once the folder
        // exists, and createNewFile leaves an existing notes.txt as it is.
        File dir = new File("target/test-pictures/Camera").getAbsoluteFile();
        dir.mkdirs();
        try {
            for (String name : new String[] {"a.png", "b.png"}) {
                // 4×4 RGB images saved as PNG, so they are real image files; notes.txt is an empty
                // file that is not an image.
                ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
            }
            new File(dir, "notes.txt").createNewFile();
        } catch (IOException e) {
            // IO failures are rethrown unchecked, so callers need no throws clause.
            throw new IllegalStateException(e);
        }
        return dir;
    }
}
