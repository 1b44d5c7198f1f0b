/*
 * Order detail screen for the attache side. loadDetails requests the order as message 1, and
 * showDetails fills every field and shows only the action buttons that the order's state allows.
 * Accept, start and complete post requests answered as messages 2 to 4, and the additional-charge
 * dialog answers as 5; each of these shows a toast and calls loadDetails, so after every action
 * the screen redraws from freshly loaded details. orderId comes from the intent, and childId is
 * taken from the last loaded details for the child-info screen.
 */
package com.alvovik.neighbourmother.ui.order.attache;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.AttacheOrderAcceptHttp;
import com.alvovik.neighbourmother.business.data.AttacheOrderCompleteHttp;
import com.alvovik.neighbourmother.business.data.AttacheOrderDetailsHttp;
import com.alvovik.neighbourmother.business.data.AttacheOrderStartHttp;
import com.alvovik.neighbourmother.business.response.AttacheOrderDetailsResp;
import com.alvovik.neighbourmother.model.OrderInfoObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.dialog.OrderSuperadditionCostDialog;
import com.alvovik.neighbourmother.ui.order.user.LookOverServiceActivity;
import com.alvovik.neighbourmother.util.DateUtil;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;

import java.text.DecimalFormat;

/**
 * 陪护端 订单详情：接单、开始服务、完成服务、追加费用，查看孩子信息与服务记录
 */
public class AttacheOrderDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Status labels by order_status, as the order lists show them.
     */
    private static final int[] STATUS_LABELS = {R.string.orverdue, R.string.orverdue, R.string.qua_receive,
            R.string.qua_esure, R.string.ratified_not_protected, R.string.qua_benin, R.string.close, R.string.complete};
    /**
     * What the handler hears after an action: 2 accept, 3 start, 4 complete, 5 the additional
     * charge (sent by OrderSuperadditionCostDialog).
     */
    private static final int[] DONE_TOASTS = {R.string.order_accept_success, R.string.order_start_success,
            R.string.order_complete_success, R.string.additional_charge_success};

    private ImageView backButton;
    private TextView statusText;
    private TextView orderNoText;
    private TextView titleText;
    private TextView timeText;
    private TextView serviceTimeText;
    private TextView addressText;
    private TextView moneyText;
    private View additionalLayout;
    private TextView additionalText;
    private CircleImageView userAvatar;
    private TextView userNameText;
    private TextView userPhoneText;
    private View childInfoLayout;
    private View serviceRecordLayout;
    private TextView acceptButton;
    private TextView startButton;
    private TextView completeButton;
    private TextView additionalButton;

    /**
     * Read once from the intent in initData and used by every request and by the service-record
     * screen.
     */
    private String orderId;
    /**
     * Null until showDetails runs; the child-info screen receives whatever value was last loaded.
     */
    private String childId;

    @Override
    public int getContentView() {
        return R.layout.activity_attache_order_details;
    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.back_button);
        statusText = (TextView) findViewById(R.id.tv_order_status);
        orderNoText = (TextView) findViewById(R.id.tv_order_no);
        titleText = (TextView) findViewById(R.id.tv_order_title);
        timeText = (TextView) findViewById(R.id.tv_order_time);
        serviceTimeText = (TextView) findViewById(R.id.tv_service_time);
        addressText = (TextView) findViewById(R.id.tv_order_address);
        moneyText = (TextView) findViewById(R.id.tv_order_money);
        additionalLayout = findViewById(R.id.ll_additional);
        additionalText = (TextView) findViewById(R.id.tv_additional_money);
        userAvatar = (CircleImageView) findViewById(R.id.iv_user_avatar);
        userNameText = (TextView) findViewById(R.id.tv_user_name);
        userPhoneText = (TextView) findViewById(R.id.tv_user_phone);
        childInfoLayout = findViewById(R.id.rl_child_info);
        serviceRecordLayout = findViewById(R.id.rl_service_record);
        acceptButton = (TextView) findViewById(R.id.btn_accept);
        startButton = (TextView) findViewById(R.id.btn_start);
        completeButton = (TextView) findViewById(R.id.btn_complete);
        additionalButton = (TextView) findViewById(R.id.btn_additional_charge);
    }

    @Override
    public void initEvent() {
        // All seven views found in initView use this activity as listener; the visibility set in
        // showDetails decides which buttons can be tapped.
        backButton.setOnClickListener(this);
        childInfoLayout.setOnClickListener(this);
        serviceRecordLayout.setOnClickListener(this);
        acceptButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        additionalButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        orderId = getIntent().getStringExtra("INTENT_ATTACHE_ORDER_LIST");
        loadDetails();
    }

    private void loadDetails() {
        // The order id goes into the query string, and the reply comes back on handler as message
        // 1.
        new AttacheOrderDetailsHttp(this, handler, ApiUrls.ORDER_DETAIL_SERVANT_URL + "?order_id=" + orderId, 1, true);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        // Any other what indexes DONE_TOASTS at what - 2, so 4 selects order_complete_success and
        // 5 selects additional_charge_success.
        if (msg.what == 1) {
            closeProgressDialog();
            showDetails((AttacheOrderDetailsResp) msg.obj);
        } else {
            // The action changed the order, so it is loaded again.
            ToastUtil.toastLong(this, DONE_TOASTS[msg.what - 2]);
            loadDetails();
        }
    }

    private void showDetails(AttacheOrderDetailsResp details) {
        OrderInfoObj order = details.getOrder();
        // Kept for the child-info screen opened later from this page.
        childId = details.getChild_id();
        int status = order.getOrder_status();
        // A paid order in state 5 that has started shows order_started instead of its table label.
        // Every other status indexes STATUS_LABELS, which has entries for 0 to 7, with 0 and 1
        // both showing orverdue.
        statusText.setText(status == 5 && order.isStarted() ? getString(R.string.order_started) : getString(STATUS_LABELS[status]));
        orderNoText.setText(order.getOrder_no());
        titleText.setText(order.getOrder_title());
        // ctime is in seconds and the formatter takes milliseconds. The long literal 1000L makes
        // the multiplication 64-bit, because a ctime of 1,500,000,000 times 1000 would exceed the
        // int range.
        timeText.setText(DateUtil.getStringTime(1000L * order.getCtime(), "yyyy-MM-dd HH:mm"));
        // Without a positive service date only the start time is shown; with one, the date and the
        // start time are joined by a space.
        serviceTimeText.setText(order.getService_date() > 0 ? DateUtil.getStringTime(order.getService_date(), "yyyy-MM-dd")
                + " " + order.getStart_time() : order.getStart_time());
        // The end address follows an arrow only when it is not empty, and coordinates are appended
        // only when a longitude is present.
        addressText.setText(order.getAddress_start() + (order.getAddress_end().length() > 0 ? " → " + order.getAddress_end() : "")
                + (order.getLongitude() == null ? "" : " " + getString(R.string.down_order_point, order.getLongitude(), order.getLatitude())));
        // Amounts are hundredths of a yuan, divided by 100.0 as doubles, so 5000 shows as ￥50.00.
        moneyText.setText("￥" + new DecimalFormat("0.00").format(order.getMoney() / 100.0));
        // An additional charge shows with its reason and whether the parent has paid it.
        additionalLayout.setVisibility(order.getAdditional_money() > 0 ? View.VISIBLE : View.GONE);
        // The text combines amount, reason and paid state: 2000 unpaid reads as ￥20.00, then the
        // reason, then the additional_unpaid string.
        additionalText.setText("￥" + new DecimalFormat("0.00").format(order.getAdditional_money() / 100.0) + " "
                + order.getAdditional_reason() + " " + getString(order.isAdditional_paid() ? R.string.additional_paid : R.string.additional_unpaid));

        display(userAvatar, ApiUrls.UPLOAD_URL + details.getUser().getUser_avatar(), R.mipmap.avatar);
        userNameText.setText(details.getUser().getUser_name());
        userPhoneText.setText(details.getUser().getUser_phone());

        // Each action only in the state that allows it: accept a waiting order (2), start a paid one
        // (5) not yet started, complete a started one; ask for more money while it is underway.
        acceptButton.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        // In state 5 before the start, the start and additional-charge buttons show; after the
        // start, complete and additional charge show; once the additional charge is paid, its
        // button hides.
        startButton.setVisibility(status == 5 && !order.isStarted() ? View.VISIBLE : View.GONE);
        completeButton.setVisibility(status == 5 && order.isStarted() ? View.VISIBLE : View.GONE);
        additionalButton.setVisibility(status == 5 && !order.isAdditional_paid() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.btn_accept:
                // Accept, start and complete share the order id and differ in URL and message id
                // (2, 3, 4), which the DONE_TOASTS indexing relies on.
                new AttacheOrderAcceptHttp(this, handler, ApiUrls.ORDER_ACCEPT_URL, orderId, 2, true);
                break;
            case R.id.btn_start:
                new AttacheOrderStartHttp(this, handler, ApiUrls.ORDER_START_URL, orderId, 3, true);
                break;
            case R.id.btn_complete:
                new AttacheOrderCompleteHttp(this, handler, ApiUrls.ORDER_COMPLETE_URL, orderId, 4, true);
                break;
            case R.id.btn_additional_charge:
                // The dialog posts the charge for this order and answers what 5 on this handler.
                OrderSuperadditionCostDialog costDialog = new OrderSuperadditionCostDialog();
                // The dialog gets this activity's handler, so its success lands in
                // handleCustomMessage and triggers a reload like the other actions.
                costDialog.setData(this, handler, orderId);
                costDialog.show(getSupportFragmentManager(), "OrderSuperadditionCostDialog");
                break;
            case R.id.rl_child_info:
                Intent childIntent = new Intent(this, AttacheOrderChildrenInfoActivity.class);
                childIntent.putExtra("INTENT_ATTACHE_ORDER_DETAILS_TO_CHILDREN_INFO", childId);
                startActivity(childIntent);
                break;
            case R.id.rl_service_record:
                // true shows the upload entry on the records screen.
                Intent serviceIntent = new Intent(this, LookOverServiceActivity.class);
                serviceIntent.putExtra("INTENT_ATTACHE_ORDER_DETAILS_TO_SERVICE", orderId);
                serviceIntent.putExtra("INTENT_ATTACHE_OR_USER_ORDER_DETAILS_TO_SERVICE", true);
                startActivity(serviceIntent);
                break;
        }
    }
}
