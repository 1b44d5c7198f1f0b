/*
 * Drives the attache's order screens end to end, on orders built by Orders.place. The tests
 * accept, start and complete an order as it moves through the wait, underway and finish lists, ask
 * for extra money, read the child's details, upload photos as a service record that the parent
 * also sees, and delete rows in delete mode. Screens are opened with Orders.open. Results are
 * handed between them by hand with receiveResult, since under Robolectric a started activity is
 * only recorded, never launched. MediaRows serves as the media store that the photo picker
 * queries.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import static com.alvovik.neighbourmother.StandIn.click;
import static com.alvovik.neighbourmother.StandIn.settle;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.accept;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.complete;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.details;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.open;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.rows;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.showTab;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.adapter.AttacheOrderAdapter;
import com.alvovik.neighbourmother.adapter.LookOverServiceAdapter;
import com.alvovik.neighbourmother.business.response.LookOverServiceResp;
import com.alvovik.neighbourmother.ui.activity.ImgcImgDetailActivity;
import com.alvovik.neighbourmother.ui.activity.ImgcImgListActivity;
import com.alvovik.neighbourmother.ui.order.user.LookOverServiceActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.backend.StoreSeed;

@RunWith(RobolectricTestRunner.class)
public class AttacheOrderTest {

    /**
     * Calls StandIn.server() once before any test; later record checks pass the same call's result
     * to StoreSeed.order.
     */
    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /**
     * Returns the View visibility constant, so callers compare it with VISIBLE, GONE or INVISIBLE.
     */
    private static int shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * ListView wraps its adapter in a HeaderViewListAdapter when it has headers or footers, so the
     * records adapter is unwrapped before its rows are read.
     */
    private static LookOverServiceAdapter records(LookOverServiceActivity screen) {
        return (LookOverServiceAdapter) ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.xListView)).getAdapter())
                .getWrappedAdapter();
    }

    /**
     * Follows the paid order through accept, start and complete. After each step it checks both
     * the buttons on the details screen and which list holds the order once that screen returns.
     */
    @Test
    public void acceptStartAndCompleteMoveTheOrderThroughTheLists() {
        // The first order is paid, so accepting it puts it underway.
        List<String> ids = Orders.place("13700000001", "13700000002", 2, 1);
        OrderFragment tab = Orders.orderTab();
        WaitPaymentFragment wait = (WaitPaymentFragment) showTab(tab, 0);
        // The wait list shows newest first, so the unpaid order, placed second, comes before the
        // paid one.
        assertEquals(Arrays.asList(ids.get(1), ids.get(0)), rows(wait.adapter));

        // Row 1 is the paid order; openRow checks that the details intent carries its id.
        AttacheOrderDetailsActivity details = Orders.openRow(wait, 1, ids.get(0));
        assertEquals(View.VISIBLE, shown(details, R.id.btn_accept));
        assertEquals(View.GONE, shown(details, R.id.btn_start));
        click(details, R.id.btn_accept);
        assertEquals(details.getString(R.string.order_accept_success), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, shown(details, R.id.btn_accept));
        assertEquals(View.VISIBLE, shown(details, R.id.btn_start));
        // Returning from the details screen refreshes the wait list, and the accepted order has
        // left it.
        Orders.returnTo(tab.getActivity());
        assertEquals(Collections.singletonList(ids.get(1)), rows(wait.adapter));

        UnderwayPaymentFragment underway = (UnderwayPaymentFragment) showTab(tab, R.id.underway_tab);
        assertEquals(Collections.singletonList(ids.get(0)), rows(underway.adapter));
        details = Orders.openRow(underway, 0, ids.get(0));
        click(details, R.id.btn_start);
        assertEquals(View.GONE, shown(details, R.id.btn_start));
        click(details, R.id.btn_complete);
        // After complete, the status text reads the complete string and the complete button is
        // hidden.
        assertEquals(details.getString(R.string.complete), ((TextView) details.findViewById(R.id.tv_order_status)).getText());
        assertEquals(View.GONE, shown(details, R.id.btn_complete));
        Orders.returnTo(tab.getActivity());
        // The underway list is empty, and its empty view shows in place of rows.
        assertEquals(0, underway.adapter.getCount());
        assertEquals(View.VISIBLE, underway.getView().findViewById(R.id.view_empty).getVisibility());

        FinishPaymentFragment finish = (FinishPaymentFragment) showTab(tab, R.id.finish_tab);
        assertEquals(Collections.singletonList(ids.get(0)), rows(finish.adapter));
    }

    /**
     * The amount is added with append so the dialog handles it as typed keys; a reason is given,
     * and then the dialog is submitted.
     */
    @Test
    public void asksTheParentForAdditionalMoney() {
        List<String> ids = Orders.place("13700000003", "13700000004", 1, 1);
        accept(ids.get(0));
        AttacheOrderDetailsActivity details = details(ids.get(0));
        click(details, R.id.btn_additional_charge);
        Dialog dialog = Orders.shownDialog(details, "OrderSuperadditionCostDialog");
        ((EditText) dialog.findViewById(R.id.et_order_supper_add_cost_1)).append("0.29");
        ((EditText) dialog.findViewById(R.id.et_order_supper_add_cost_2)).setText("买文具");
        dialog.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button).performClick();
        settle();

        assertEquals(details.getString(R.string.additional_charge_success), ShadowToast.getTextOfLatestToast());
        JsonObject order = StoreSeed.order(StandIn.server(), ids.get(0));
        // 0.29 × 100 is 28.999999999999996 as a double: the server keeps whole cents.
        assertEquals(29, order.get("additional_money").getAsInt());
        assertEquals("买文具", order.get("additional_reason").getAsString());
        assertEquals(View.VISIBLE, shown(details, R.id.ll_additional));
        // The details screen updates at once: the extra block shows the amount with two decimals,
        // followed by the reason.
        assertTrue(((TextView) details.findViewById(R.id.tv_additional_money)).getText().toString().startsWith("￥0.29 买文具"));
    }

    /**
     * The order is left unpaid. The child values come from what place saved, so gender 2 shows as
     * 女 and relationship 2 as 妈妈. The edit button is INVISIBLE rather than GONE.
     */
    @Test
    public void readsTheChildOfTheOrder() {
        List<String> ids = Orders.place("13700000005", "13700000006", 1, 0);
        AttacheOrderDetailsActivity details = details(ids.get(0));
        click(details, R.id.rl_child_info);
        // The child screen is started without asking for a result, so its intent comes from
        // getNextStartedActivity.
        AttacheOrderChildrenInfoActivity child = open(shadowOf(details).getNextStartedActivity(), AttacheOrderChildrenInfoActivity.class);

        assertEquals("小明", ((TextView) child.findViewById(R.id.child_name_view)).getText().toString());
        assertEquals("女", ((TextView) child.findViewById(R.id.child_gender_view)).getText().toString());
        assertEquals("妈妈", ((TextView) child.findViewById(R.id.child_relationship_view)).getText().toString());
        assertEquals("实验小学", ((TextView) child.findViewById(R.id.child_school_view)).getText().toString());
        assertEquals(View.INVISIBLE, shown(child, R.id.activity_edit_button));
    }

    /** The platform's media store, as far as the picker reads it: rows of a path and a type. */
    public static class MediaRows extends ContentProvider {
        /**
         * Rows build up for the provider's whole lifetime; every insert adds one, duplicates
         * included.
         */
        private final List<ContentValues> rows = new ArrayList<ContentValues>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            rows.add(values);
            return uri;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE});
            for (ContentValues row : rows) {
                if (Arrays.asList(selectionArgs).contains(row.getAsString(MediaStore.Images.Media.MIME_TYPE))) {
                    cursor.addRow(new Object[] {row.get(MediaStore.Images.Media.DATA), row.get(MediaStore.Images.Media.MIME_TYPE)});
                }
            }
            return cursor;
        }

        // Not read by the picker.
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * The order is accepted and started before the record screen opens. That screen first shows
     * the add entry and the default page. Two photos reach the upload screen through the folder
     * list and the grid. After submit, the list shows one record with the text and both images,
     * and the parent sees the same record.
     */
    @Test
    public void uploadsTwoPickedPhotosThatTheRecordsShow() throws InterruptedException {
        List<String> ids = Orders.place("13700000007", "13700000008", 1, 1);
        accept(ids.get(0));
        start(ids.get(0));
        AttacheOrderDetailsActivity details = details(ids.get(0));
        click(details, R.id.rl_service_record);
        LookOverServiceActivity records = open(shadowOf(details).getNextStartedActivity(), LookOverServiceActivity.class);
        assertEquals(View.VISIBLE, shown(records, R.id.rl_add));
        assertEquals(View.VISIBLE, shown(records, R.id.rl_default_page));

        click(records, R.id.btn_add);
        // The upload intent is kept so the upload screen's result can be delivered to the records
        // screen later.
        Intent toUpload = shadowOf(records).getNextStartedActivityForResult().intent;
        UploadPicturesActivity upload = open(toUpload, UploadPicturesActivity.class);

        // The photos are on the device: files in a folder, rows in the media store, and a row left
        // from a folder that is gone.
        File dir = Orders.pictures();
        // The provider is created under the authority "media", which MediaStore's image uris use,
        // so the upload screen's content resolver reaches it.
        Robolectric.buildContentProvider(MediaRows.class).create("media");
        // The Gone/c.png row points into a folder that is never created. Only a.png and b.png
        // exist, in the Camera folder.
        for (File photo : new File[] {new File(dir.getParentFile(), "Gone/c.png"), new File(dir, "a.png"), new File(dir, "b.png")}) {
            ContentValues row = new ContentValues();
            row.put(MediaStore.Images.Media.DATA, photo.getPath());
            row.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            upload.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(upload, R.id.add_image);
        Intent toFolders = shadowOf(upload).getNextStartedActivityForResult().intent;
        ImgcImgListActivity folders = open(toFolders, ImgcImgListActivity.class);
        ListView folderList = (ListView) folders.findViewById(R.id.listview_images);
        // The folder adapter is set some time after setup. The loop sleeps and runs the main
        // looper until the adapter is there or five seconds pass; on timeout, the next line throws
        // a NullPointerException.
        for (long end = System.currentTimeMillis() + 5000; folderList.getAdapter() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Only one folder is listed: the row for the missing folder gives no entry, and the two
        // Camera photos share one.
        assertEquals(1, folderList.getAdapter().getCount());

        // Tapping position 0 opens the grid for the Camera folder, whose two cells are the png
        // files; notes.txt is not shown there.
        folderList.performItemClick(null, 0, 0);
        Intent toGrid = shadowOf(folders).getNextStartedActivityForResult().intent;
        ImgcImgDetailActivity grid = open(toGrid, ImgcImgDetailActivity.class);
        GridView cells = (GridView) grid.findViewById(R.id.img_grid);
        assertEquals(2, cells.getAdapter().getCount());
        for (int i = 0; i < 2; i++) {
            cells.getAdapter().getView(i, null, cells).findViewById(R.id.image_item).performClick();
        }
        click(grid, R.id.btn_send);
        // Results go back by hand, first from the grid to the folder list, then from the folder
        // list to the upload screen, each with the code and intent that the finished screen set.
        shadowOf(folders).receiveResult(toGrid, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        shadowOf(upload).receiveResult(toFolders, shadowOf(folders).getResultCode(), shadowOf(folders).getResultIntent());
        assertEquals(2, ((LinearLayout) upload.findViewById(R.id.ll_images)).getChildCount());

        StandIn.type(upload, R.id.input_service_desc, "到校接到孩子");
        click(upload, R.id.btn_submit);
        // Submit finishes the upload screen. Its result, with no data, is handed to the records
        // screen, which has reloaded by the time settle returns.
        assertTrue(upload.isFinishing());
        shadowOf(records).receiveResult(toUpload, shadowOf(upload).getResultCode(), null);
        settle();
        LookOverServiceAdapter shownRecords = records(records);
        assertEquals(1, shownRecords.getCount());
        LookOverServiceResp record = shownRecords.getDataList().get(0);
        assertEquals("到校接到孩子", record.getContent());
        assertEquals(2, record.getImage().length);
        // The uploaded file is stored under target/standin-test-uploads, named as the record gives
        // it.
        assertTrue(new File("target/standin-test-uploads", record.getImage()[1]).isFile());

        // The parent reads the same records, without the upload entry.
        StandIn.signIn("13700000008", 1);
        LookOverServiceActivity parents = open(new Intent().putExtra("INTENT_ATTACHE_ORDER_DETAILS_TO_SERVICE", ids.get(0)),
                LookOverServiceActivity.class);
        assertEquals(View.GONE, shown(parents, R.id.rl_add));
        assertEquals(1, records(parents).getCount());
    }

    /**
     * Four orders are placed and two are paid, and the paid two are driven to finished. The loop
     * runs once on the wait tab and once on the finish tab, and each time only the older row is
     * deleted.
     */
    @Test
    public void deletingAWaitingOrAFinishedOrderRemovesThatRowOnly() {
        // The first two finish; the last two stay waiting.
        List<String> ids = Orders.place("13700000009", "13700000010", 4, 2);
        for (String id : ids.subList(0, 2)) {
            accept(id);
            start(id);
            complete(id);
        }
        OrderFragment tab = Orders.orderTab();
        // Worked cases: with 3, the wait list shows ids 3 then 2, and id 2 is deleted. With 1, the
        // finish list shows ids 1 then 0, and id 0 is deleted.
        for (int newest : new int[] {3, 1}) {
            Fragment shown = showTab(tab, newest == 3 ? R.id.wait_tab : R.id.finish_tab);
            AttacheOrderAdapter adapter = newest == 3 ? ((WaitPaymentFragment) shown).adapter : ((FinishPaymentFragment) shown).adapter;
            assertEquals(Arrays.asList(ids.get(newest), ids.get(newest - 1)), rows(adapter));

            // Delete mode, then the second row's overlay.
            tab.getView().findViewById(R.id.title_submit).performClick();
            ListView list = (ListView) shown.getView().findViewById(R.id.list_view_order);
            // The row view is built fresh from the adapter at position 1, which is the older
            // order.
            View row = adapter.getView(1, null, list).findViewById(R.id.container);
            assertEquals(View.VISIBLE, row.getVisibility());
            row.performClick();
            // Confirming in the DeleteOrderDialog sends the delete, and settle waits for its
            // reply.
            Orders.shownDialog(tab.getActivity(), "DeleteOrderDialog").findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button).performClick();
            settle();

            // Only the older row leaves the adapter. The backend keeps that record and marks it
            // deleted_by_servant instead of removing it.
            assertEquals(Collections.singletonList(ids.get(newest)), rows(adapter));
            assertEquals(tab.getString(R.string.delete_order_success), ShadowToast.getTextOfLatestToast());
            assertTrue(StoreSeed.order(StandIn.server(), ids.get(newest - 1)).get("deleted_by_servant").getAsBoolean());
        }
    }
}
