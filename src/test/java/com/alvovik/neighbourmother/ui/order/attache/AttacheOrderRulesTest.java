/*
 * Checks which order actions the server and screens allow, how the underway list pages, how the
 * extra-charge dialog handles what is typed, and that the photo picker stops at nine. Each test
 * first builds orders with Orders.place, which leaves the attache signed in. It then sends
 * requests through the shared Orders.HANDLER and reads either the last reply or the order record
 * that StoreSeed returns for an id. A refusal comes back as a message whose what is
 * BaseHttp.FAILURE and whose obj is the server's text, and assertRefused compares that text
 * exactly.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import static com.alvovik.neighbourmother.StandIn.click;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.HANDLER;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.accept;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.app;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.complete;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.open;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.reply;
import static com.alvovik.neighbourmother.ui.order.attache.Orders.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.StandIn;
import com.alvovik.neighbourmother.adapter.ImageGridAdapter;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.BaseHttp;
import com.alvovik.neighbourmother.business.data.SuperadditionCostHttp;
import com.alvovik.neighbourmother.business.data.UserDeleteOrderHttp;
import com.alvovik.neighbourmother.business.request.SuperadditionCostReq;
import com.alvovik.neighbourmother.model.ImgcImageFloder;
import com.alvovik.neighbourmother.ui.activity.ImgcImgDetailActivity;
import com.alvovik.neighbourmother.ui.activity.ImgcImgListActivity;
import com.alvovik.neighbourmother.util.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.backend.StoreSeed;

@RunWith(RobolectricTestRunner.class)
public class AttacheOrderRulesTest {

    /**
     * Calls StandIn.server() once before any test; status and the record checks later pass the
     * result of the same call to StoreSeed.order.
     */
    @BeforeClass
    public static void startServer() {
        StandIn.server();
    }

    /**
     * A success fails on the first check before any text is compared, so the message only has to
     * match for real refusals.
     */
    private static void assertRefused(String message, android.os.Message reply) {
        assertEquals(BaseHttp.FAILURE, reply.what);
        assertEquals(message, reply.obj);
    }

    /**
     * Reads the state from the backend record, not from any screen, so it still holds when no
     * screen has been refreshed.
     */
    private static int status(String orderId) {
        return StoreSeed.order(StandIn.server(), orderId).get("order_status").getAsInt();
    }

    /**
     * The steps must run in this order, because each assertion depends on the state the earlier
     * requests left. After accept, the unpaid order is in status 3 and still cannot start or take
     * an extra charge. The paid order goes to status 5, cannot be completed or deleted before it
     * starts, and starts only once.
     */
    @Test
    public void eachActionOnlyInTheStateThatAllowsIt() {
        // The first order is paid, the second not.
        List<String> ids = Orders.place("13700000011", "13700000012", 2, 1);
        String paid = ids.get(0);
        String unpaid = ids.get(1);
        // Before acceptance, the details screen of the unpaid order hides start, complete and
        // extra charge.
        AttacheOrderDetailsActivity details = Orders.details(unpaid);
        for (int button : new int[] {R.id.btn_start, R.id.btn_complete, R.id.btn_additional_charge}) {
            assertEquals(View.GONE, details.findViewById(button).getVisibility());
        }
        assertRefused("订单未支付或已开始，不能开始服务", start(unpaid));
        assertRefused("服务尚未开始，不能完成", complete(unpaid));

        // Accept answers with what 1, and a second accept of the same order is refused, so
        // accepting cannot be repeated.
        assertEquals(1, accept(unpaid).what);
        assertEquals(3, status(unpaid));
        assertRefused("该订单当前不能接单", accept(unpaid));
        assertRefused("订单未支付或已开始，不能开始服务", start(unpaid));
        // Building the request is all it takes to send it here: nothing else is called on the
        // object before reply() collects the answer.
        new SuperadditionCostHttp(app(), HANDLER, ApiUrls.ORDER_ADDITIONAL_CHARGE_URL, new SuperadditionCostReq(unpaid, "买文具", 500.0), 5, false);
        assertRefused("该订单当前不能追加费用", reply());

        accept(paid);
        assertEquals(5, status(paid));
        assertRefused("服务尚未开始，不能完成", complete(paid));
        // The attache's delete of the accepted, paid order is refused before it starts.
        new UserDeleteOrderHttp(app(), HANDLER, ApiUrls.ORDER_DELETE_SERVANT_URL, paid, 3, false);
        assertRefused("进行中的订单不能删除", reply());
        // Start succeeds once; starting again gets the same refusal the unpaid order got.
        assertEquals(1, start(paid).what);
        assertRefused("订单未支付或已开始，不能开始服务", start(paid));
    }

    /** Types the keys one by one into the emptied field; what it then holds. */
    private static String typed(EditText field, String keys) {
        // Clearing first means every call starts from an empty field. Each key is then appended to
        // the Editable on its own, so whatever the field does on each change acts on every key, as
        // typing would.
        field.setText("");
        for (char key : keys.toCharArray()) {
            field.getText().append(key);
        }
        return field.getText().toString();
    }

    /**
     * Eleven paid orders are placed and accepted, which is one more than the ten rows of the first
     * page. The footer tap must load the rest, so that all eleven ids show newest first, with none
     * lost or repeated at the page boundary.
     */
    @Test
    public void loadMoreOnTheUnderwayListAppendsTheNextPage() {
        List<String> ids = Orders.place("13700000015", "13700000016", 11, 11);
        for (String id : ids) {
            accept(id);
        }
        UnderwayPaymentFragment underway = (UnderwayPaymentFragment) Orders.showTab(Orders.orderTab(), R.id.underway_tab);
        assertEquals(10, underway.adapter.getCount());
        underway.getView().findViewById(R.id.xlistview_footer_content).performClick();
        // The footer tap only starts the load; settle lets the reply arrive before the adapter is
        // read.
        StandIn.settle();
        // place returns ids oldest first while the list shows newest first, hence the reversal.
        Collections.reverse(ids);
        assertEquals(ids, Orders.rows(underway.adapter));
    }

    /**
     * The dialog's checks come in this order: an empty amount, then zero, then a missing reason.
     * None of them reaches the server, so additional_money is still 0 after settling.
     */
    @Test
    public void additionalAmountKeepsTwoDecimalsAndNeedsAReason() {
        List<String> ids = Orders.place("13700000013", "13700000014", 1, 1);
        accept(ids.get(0));
        AttacheOrderDetailsActivity details = Orders.details(ids.get(0));
        click(details, R.id.btn_additional_charge);
        Dialog dialog = Orders.shownDialog(details, "OrderSuperadditionCostDialog");
        EditText amount = (EditText) dialog.findViewById(R.id.et_order_supper_add_cost_1);
        View sure = dialog.findViewById(R.id.tv_dialog_commis_info_submit_success_ok_button);

        sure.performClick();
        assertEquals("请输入追加金额！", ShadowToast.getTextOfLatestToast());
        // Worked cases: ".5" gains a leading zero and becomes 0.5, and "07" loses its leading zero
        // and becomes 7. "0." is kept as typed. In "1234.567" the fourth digit before the point
        // and the third after it are dropped, which leaves 123.56.
        assertEquals("0.5", typed(amount, ".5"));
        assertEquals("7", typed(amount, "07"));
        assertEquals("0.", typed(amount, "0."));
        assertEquals("123.56", typed(amount, "1234.567"));
        // The whole value is set at once here, since only the submit checks are under test from
        // now on.
        amount.setText("0");
        sure.performClick();
        assertEquals("追加金额不能为0！", ShadowToast.getTextOfLatestToast());
        amount.setText("12.5");
        sure.performClick();
        assertEquals("请简述追加理由！", ShadowToast.getTextOfLatestToast());
        // Settling first lets any request the clicks might have sent finish, so a 0 afterwards
        // shows that nothing was charged.
        StandIn.settle();
        assertEquals(0, StoreSeed.order(StandIn.server(), ids.get(0)).get("additional_money").getAsInt());
    }

    /**
     * Eight photos are already chosen, and then two more are tapped in the grid. The second tap is
     * refused, so one stays selected. Once that ninth photo comes back, add_image no longer opens
     * the picker.
     */
    @Test
    public void thePickerStopsAtNinePhotos() {
        UploadPicturesActivity upload = open(new Intent().putExtra("INTENT_ATTACHE_LOOKOVER_SERVICE", "1"), UploadPicturesActivity.class);
        click(upload, R.id.add_image);
        // The picker intent is kept so that results can later be delivered as coming from it.
        Intent toFolders = shadowOf(upload).getNextStartedActivityForResult().intent;
        ArrayList<String> eight = new ArrayList<String>(Collections.nCopies(8, "/sdcard/DCIM/x.png"));
        // The paths come back with code 1 under INTNET_IMG_CHOOSE; eight copies of one path still
        // add eight image views.
        shadowOf(upload).receiveResult(toFolders, 1, new Intent().putStringArrayListExtra("INTNET_IMG_CHOOSE", eight));
        assertEquals(8, ((LinearLayout) upload.findViewById(R.id.ll_images)).getChildCount());

        // With eight photos picked, the picker takes one more.
        click(upload, R.id.add_image);
        // The count the grid works with is shared static state: Constants.selectedImageCount holds
        // the eight from the upload screen.
        assertEquals(8, Constants.selectedImageCount);
        ImgcImgListActivity folders = open(shadowOf(upload).getNextStartedActivityForResult().intent, ImgcImgListActivity.class);
        // The grid opens straight on the folder from Orders.pictures, which holds a.png and b.png,
        // and the folder list is skipped.
        File dir = Orders.pictures();
        ImgcImageFloder folder = new ImgcImageFloder();
        folder.setDir(dir.getPath());
        ImgcImgDetailActivity grid = open(new Intent(folders, ImgcImgDetailActivity.class).putExtra("INTNET_IMG_FOLDER", folder),
                ImgcImgDetailActivity.class);
        GridView cells = (GridView) grid.findViewById(R.id.img_grid);
        // Eight plus the first tap makes nine, so the second tap brings the limit toast and only
        // one path stays in the static ImageGridAdapter.selectedPaths.
        for (int i = 0; i < 2; i++) {
            cells.getAdapter().getView(i, null, cells).findViewById(R.id.image_item).performClick();
        }
        assertEquals("最多只能选择9张照片", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ImageGridAdapter.selectedPaths.size());
        assertEquals("发送(1)", ((TextView) grid.findViewById(R.id.btn_send)).getText().toString());

        // Sending that one path back brings the upload screen to nine. After that, add_image shows
        // the toast and starts no activity.
        shadowOf(upload).receiveResult(toFolders, 1, new Intent().putStringArrayListExtra("INTNET_IMG_CHOOSE",
                new ArrayList<String>(ImageGridAdapter.selectedPaths)));
        click(upload, R.id.add_image);
        assertEquals("最多只能选择9张照片", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(upload).getNextStartedActivityForResult());
    }
}
