/*
 * Order form that builds a new order or shows an existing one, as chosen by the
 * INTENT_TO_DOWN_ORDER extra. For a new order each row opens a picker under request code 1, and
 * onActivityResult stores the picked attache, service, date, time or map point by result code;
 * submit runs checkOrder, the confirm dialog calls onDownOrderSure, and handler message 1 opens
 * payment and closes this screen. For an existing order, loadOrder's reply (message 2) feeds
 * showOrder, and each action's success, by cancel (3), score (4) or payment (result 8), goes
 * through orderChanged, which sets the result and reloads.
 */
package com.alvovik.neighbourmother.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.OrderCancerHttp;
import com.alvovik.neighbourmother.business.data.OrderCreatHttp;
import com.alvovik.neighbourmother.business.data.OrderDetailHttp;
import com.alvovik.neighbourmother.business.data.OrderScoreHttp;
import com.alvovik.neighbourmother.business.request.AttacheOrderIdReq;
import com.alvovik.neighbourmother.business.request.OrderCreateReq;
import com.alvovik.neighbourmother.business.request.OrderScoreReq;
import com.alvovik.neighbourmother.business.response.AttacheDetailResp;
import com.alvovik.neighbourmother.business.response.OrderDetailResp;
import com.alvovik.neighbourmother.business.response.UserOrderListResp;
import com.alvovik.neighbourmother.business.response.UserProfileResp;
import com.alvovik.neighbourmother.model.ChoiceServReObj;
import com.alvovik.neighbourmother.model.MapSetPointObj;
import com.alvovik.neighbourmother.model.OrderInfoObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.activity.DataPickerActivity;
import com.alvovik.neighbourmother.ui.activity.MapSetPointActivity;
import com.alvovik.neighbourmother.ui.activity.TimePickerActivity;
import com.alvovik.neighbourmother.ui.dialog.AddMoneyDialog;
import com.alvovik.neighbourmother.ui.dialog.AddMoneySureListener;
import com.alvovik.neighbourmother.ui.dialog.CancerOrderDialog;
import com.alvovik.neighbourmother.ui.dialog.CancerOrderSureListener;
import com.alvovik.neighbourmother.ui.dialog.DownOrderSureDialog;
import com.alvovik.neighbourmother.ui.dialog.DownOrderSureListener;
import com.alvovik.neighbourmother.ui.dialog.OrderScoreDialog;
import com.alvovik.neighbourmother.ui.dialog.OrderScoreSureListener;
import com.alvovik.neighbourmother.ui.order.user.LookOverServiceActivity;
import com.alvovik.neighbourmother.ui.order.user.OrderFragment;
import com.alvovik.neighbourmother.ui.order.user.OrderPayActivity;
import com.alvovik.neighbourmother.util.DateUtil;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;

import java.text.DecimalFormat;

/**
 * 下单：服务人员、服务项目、服务日期、开始时间和地点，确认后生成订单并去支付。
 * INTENT_TO_DOWN_ORDER 1: a new order for the attache of INTENT_ATTACHE_DETAIL_OBJ; 2: the order of
 * INTENT_ORDER_ITEM_OBJ (a row of the order lists), shown with what its state allows: pay, cancel,
 * pay the additional money, score, look over the service records. A change returns result 10, so
 * the lists reload.
 */
public class DownOrderActivity extends BaseActivity implements View.OnClickListener, DownOrderSureListener,
        CancerOrderSureListener, OrderScoreSureListener, AddMoneySureListener {

    private ImageView ivBack;
    private View personLayout;
    private CircleImageView personAvatar;
    private TextView personName;
    private ImageView personSex;
    private TextView personAge;
    private TextView personServiceType;
    private TextView personAddress;
    private View chooseServiceLayout;
    private TextView chooseServiceText;
    private View serviceDateLayout;
    private TextView serviceDateText;
    private View startTimeLayout;
    private TextView startTimeText;
    /**
     * The typed address is sent as address_start and is also passed to the map screen as its
     * search text.
     */
    private EditText addressEdit;
    private View pointLayout;
    /**
     * Shows the picked point's longitude and latitude through R.string.down_order_point.
     */
    private TextView pointText;
    private TextView submitButton;
    /**
     * Only showOrder makes this visible, so for a new order it keeps the layout's visibility.
     */
    private View orderLayout;
    private TextView orderNoText;
    private TextView orderStatusText;
    /**
     * 已下的订单按状态能做的事
     */
    private static final int[] ORDER_ACTIONS = {R.id.btn_order_pay, R.id.btn_order_cancel, R.id.btn_order_add_money,
            R.id.btn_order_score, R.id.btn_order_service};

    /**
     * 进入方式，即 INTENT_TO_DOWN_ORDER
     */
    private int type;

    /**
     * 选中的服务人员
     */
    private AttacheDetailResp attache;

    /**
     * 选中的服务项目
     */
    private ChoiceServReObj choice;

    /**
     * 服务日期（毫秒），0 为未选
     */
    private long serviceDate;

    /**
     * 开始时间 HH:mm
     */
    private String startTime;

    /**
     * 在地图上选的点，再次打开地图时从它开始
     */
    private MapSetPointObj mapPoint;

    /**
     * 查看的订单（type 2）
     */
    private String orderId;
    /**
     * The order as last loaded. pay() and the add-money dialog pass this object on, so they act on
     * the state shown, and every reload replaces it.
     */
    private OrderDetailResp order;

    @Override
    public int getContentView() {
        return R.layout.activity_down_order;
    }

    @Override
    public void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        personLayout = findViewById(R.id.person_rela);
        personAvatar = (CircleImageView) findViewById(R.id.person_headimg);
        personName = (TextView) findViewById(R.id.person_name);
        personSex = (ImageView) findViewById(R.id.attache_sex);
        personAge = (TextView) findViewById(R.id.person_age);
        personServiceType = (TextView) findViewById(R.id.person_service_type);
        personAddress = (TextView) findViewById(R.id.person_address);
        chooseServiceLayout = findViewById(R.id.rela_choose_service);
        chooseServiceText = (TextView) findViewById(R.id.tv_choose_service);
        serviceDateLayout = findViewById(R.id.rela_service_date);
        serviceDateText = (TextView) findViewById(R.id.tv_service_date);
        startTimeLayout = findViewById(R.id.rela_start_time);
        startTimeText = (TextView) findViewById(R.id.tv_start_time);
        addressEdit = (EditText) findViewById(R.id.et_js_address);
        pointLayout = findViewById(R.id.rl_js_address);
        pointText = (TextView) findViewById(R.id.tv_js_address);
        submitButton = (TextView) findViewById(R.id.btn_down_order);
        orderLayout = findViewById(R.id.ll_order_info);
        orderNoText = (TextView) findViewById(R.id.tv_order_no);
        orderStatusText = (TextView) findViewById(R.id.tv_order_status);
    }

    @Override
    public void initEvent() {
        ivBack.setOnClickListener(this);
        personLayout.setOnClickListener(this);
        chooseServiceLayout.setOnClickListener(this);
        serviceDateLayout.setOnClickListener(this);
        startTimeLayout.setOnClickListener(this);
        pointLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // Every id in ORDER_ACTIONS must exist in this layout, because the found view is used
        // without a null check.
        for (int action : ORDER_ACTIONS) {
            findViewById(action).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        // A missing extra gives 0, which matches neither case, so the form stays empty and
        // editable.
        type = getIntent().getIntExtra("INTENT_TO_DOWN_ORDER", 0);
        switch (type) {
            case 1://从服务人员详情下单
                // The attache arrives already loaded, so a new order makes no request until
                // submit.
                showAttache((AttacheDetailResp) getIntent().getSerializableExtra("INTENT_ATTACHE_DETAIL_OBJ"));
                break;
            case 2://从订单列表查看订单：只看不改
                // Only the order id is taken from the list row; everything shown is fetched again
                // by loadOrder.
                orderId = ((UserOrderListResp) getIntent().getSerializableExtra("INTENT_ORDER_ITEM_OBJ")).getOrder_id();
                // Removing these listeners makes the rows read-only, while the back button and the
                // action buttons keep working.
                for (View row : new View[]{personLayout, chooseServiceLayout, serviceDateLayout, startTimeLayout}) {
                    row.setOnClickListener(null);
                }
                // Disabled, so the address filled in by showOrder cannot be edited.
                addressEdit.setEnabled(false);
                pointLayout.setVisibility(View.GONE);
                submitButton.setVisibility(View.GONE);
                loadOrder();
                break;
        }
    }

    private void loadOrder() {
        // The reply is handled as message 2, which closes the progress dialog and calls showOrder.
        new OrderDetailHttp(this, handler, orderId, 2);
    }

    private void showAttache(AttacheDetailResp attache) {
        // Storing attache is what satisfies the first check in checkOrder; showPerson alone, as
        // used for an existing order, leaves it null.
        this.attache = attache;
        showPerson(attache);
    }

    /**
     * Takes UserProfileResp, so both the attache detail and the order's servant can be shown here.
     * The address is the district name and community joined with no separator, and the service
     * types are joined with single spaces, so two types give "A B".
     */
    private void showPerson(UserProfileResp attache) {
        display(personAvatar, ApiUrls.UPLOAD_URL + attache.getUser_avatar(), R.drawable.ic_default_avatar);
        personName.setText(attache.getUser_name());
        // Gender 2 selects the woman's icon.
        personSex.setSelected(attache.getUser_gender() == 2);
        personAge.setText(attache.getUser_age() + "岁");
        personServiceType.setText(TextUtils.join(" ", attache.getServant_type_array_string()));
        personAddress.setText(attache.getDistrict_name() + attache.getUser_community());
    }

    /**
     * 订单的内容，以及按状态能做的事：未付款的（2、3）可支付、取消；进行中（5）有未付的追加费用可支付；
     * 已完成（7）未评价的可评价；进行中和已完成的可看服务记录
     */
    private void showOrder(OrderDetailResp detail) {
        order = detail;
        OrderInfoObj info = detail.getOrder();
        showPerson(detail.getServant());
        // Money is in hundredths of a yuan, so 12345 shows as "title ￥123.45".
        chooseServiceText.setText(info.getOrder_title() + " ￥" + new DecimalFormat("0.00").format(info.getMoney() / 100.0f));
        // The service date is in milliseconds, like serviceDate on the new-order path.
        serviceDateText.setText(DateUtil.getStringTime(info.getService_date(), "yyyy年MM月dd日"));
        startTimeText.setText(info.getStart_time());
        addressEdit.setText(info.getAddress_start());
        orderNoText.setText(info.getOrder_no());
        int status = info.getOrder_status();
        // The status is used directly as an index, so R.array.user_order_status needs an entry for
        // every status the server sends.
        orderStatusText.setText(getResources().getStringArray(R.array.user_order_status)[status]);
        // unpaid needs both an unpaid flag and state 2 or 3, so a paid order in state 3 offers
        // neither pay nor cancel.
        boolean unpaid = !info.isPaid() && (status == 2 || status == 3);
        // Each entry matches ORDER_ACTIONS at the same index: pay, cancel, additional money,
        // score, service records. State 5 with 2000 of unpaid additional money shows only
        // additional money and service records; state 7 with score 0 shows only score and service
        // records.
        boolean[] allowed = {unpaid, unpaid, status == 5 && info.getAdditional_money() > 0 && !info.isAdditional_paid(),
                status == 7 && info.getScore() == 0, status == 5 || status == 7};
        for (int i = 0; i < ORDER_ACTIONS.length; i++) {
            findViewById(ORDER_ACTIONS[i]).setVisibility(allowed[i] ? View.VISIBLE : View.GONE);
        }
        orderLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 订单变了：列表要重新加载，本页也重新取订单
     */
    private void orderChanged() {
        // The result stays set even if the user leaves later without another change, so the order
        // lists reload on return.
        setResult(OrderFragment.RESULT_REFRESH);
        // Reloading redraws the status and the buttons from the order's new state.
        loadOrder();
    }

    /**
     * payType 1 付订单金额，2 付追加费用；付款成功返回 8
     */
    private void pay(int payType) {
        Intent payIntent = new Intent(this, OrderPayActivity.class);
        payIntent.putExtra("INTENT_ORDER_DETAIL_OBJ", order);
        payIntent.putExtra("INTENT_PAY_TYPE", payType);
        // Request code 1 is shared with every other screen opened here; only result code 8 from
        // payment is acted on, through orderChanged.
        startActivityForResult(payIntent, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.person_rela://附近的服务人员
                startActivityForResult(new Intent(this, AttacheListActivity.class), 1);
                break;
            case R.id.rela_choose_service://服务项目，从上次选的学段开始
                Intent serviceIntent = new Intent(this, ChoiceServiceActivity.class);
                // The value is 0 when nothing has been chosen yet; otherwise it is the phase of
                // the last choice.
                serviceIntent.putExtra("INTENT_DOWN_ORDER_SERVICE_TYPE", choice == null ? 0 : choice.getPhase());
                startActivityForResult(serviceIntent, 1);
                break;
            case R.id.rela_service_date:
                startActivityForResult(new Intent(this, DataPickerActivity.class), 1);
                break;
            case R.id.rela_start_time:
                startActivityForResult(new Intent(this, TimePickerActivity.class), 1);
                break;
            case R.id.rl_js_address://地图选点，先找到填写的地址
                Intent mapIntent = new Intent(this, MapSetPointActivity.class);
                // mapPoint is null until a point has been picked once, and the search text is the
                // trimmed typed address.
                mapIntent.putExtra("INTENT_MAP_SET_POINT_OBJ", mapPoint);
                mapIntent.putExtra("INTENT_MAP_SEARCH_ADDRESS", addressEdit.getText().toString().trim());
                startActivityForResult(mapIntent, 1);
                break;
            case R.id.btn_down_order:
                // The confirm dialog appears only after every required field passes, and its
                // confirmation calls onDownOrderSure.
                if (checkOrder()) {
                    DownOrderSureDialog sureDialog = new DownOrderSureDialog();
                    sureDialog.setDownOrderSureListener(this);
                    sureDialog.show(getSupportFragmentManager(), "downOrderSureDialog");
                }
                break;
            case R.id.btn_order_pay:
                pay(1);
                break;
            case R.id.btn_order_cancel:
                CancerOrderDialog cancerDialog = new CancerOrderDialog();
                // Confirming calls onCancerSure, which posts the cancel request answered as
                // message 3.
                cancerDialog.setOnSureListener(this);
                cancerDialog.show(getSupportFragmentManager(), "cancerOrderDialog");
                break;
            case R.id.btn_order_add_money://先看追加的金额和理由，确认后去支付
                AddMoneyDialog addMoneyDialog = new AddMoneyDialog();
                Bundle args = new Bundle();
                args.putSerializable("INTENT_ORDER_DETAIL_OBJ", order);
                addMoneyDialog.setArguments(args);
                // Confirming calls onAddMoneySure, which opens payment with payType 2.
                addMoneyDialog.setOnAddMoneyListener(this);
                addMoneyDialog.show(getSupportFragmentManager(), "addMoneyDialog");
                break;
            case R.id.btn_order_score:
                OrderScoreDialog scoreDialog = new OrderScoreDialog();
                // The chosen score comes back through onSure and is posted as message 4.
                scoreDialog.setOnSureScoreListener(this);
                scoreDialog.show(getSupportFragmentManager(), "orderScoreDialog");
                break;
            case R.id.btn_order_service://家长看服务记录，不能上传
                Intent recordsIntent = new Intent(this, LookOverServiceActivity.class);
                recordsIntent.putExtra("INTENT_ATTACHE_ORDER_DETAILS_TO_SERVICE", orderId);
                recordsIntent.putExtra("INTENT_ATTACHE_OR_USER_ORDER_DETAILS_TO_SERVICE", false);
                startActivity(recordsIntent);
                break;
        }
    }

    @Override
    public void onCancerSure() {
        new OrderCancerHttp(this, handler, new AttacheOrderIdReq(orderId), 3);
    }

    @Override
    public void onSure(int score) {
        new OrderScoreHttp(this, handler, new OrderScoreReq(orderId, score), 4);
    }

    @Override
    public void onAddMoneySure() {
        pay(2);
    }

    /**
     * 服务人员、服务项目、日期和时间都要选好，缺一项就提示
     */
    private boolean checkOrder() {
        // Checks stop at the first missing item, so only one hint shows: with no service and no
        // date the user sees only down_order_no_service. The address is not checked and may be
        // empty.
        int hint = 0;
        if (attache == null) {
            hint = R.string.down_order_no_attache;
        } else if (choice == null) {
            hint = R.string.down_order_no_service;
        } else if (serviceDate == 0) {
            hint = R.string.down_order_no_date;
        } else if (TextUtils.isEmpty(startTime)) {
            hint = R.string.down_order_no_time;
        }
        if (hint != 0) {
            ToastUtil.toastLong(this, hint);
        }
        return hint == 0;
    }

    @Override
    public void onDownOrderSure() {
        // Runs only after checkOrder has passed, so attache and choice are non-null here.
        OrderCreateReq req = new OrderCreateReq();
        req.setServant_id(attache.getUser_id());
        req.setPhase(choice.getPhase());
        req.setService_ids(choice.getIdArray());
        req.setOrder_title(choice.getNameArray());
        req.setMoney(choice.getMoney());
        req.setService_date(serviceDate);
        req.setStart_time(startTime);
        req.setAddress_start(addressEdit.getText().toString().trim());
        // Coordinates are sent only when a point was picked on the map; otherwise the request
        // carries the typed address alone.
        if (mapPoint != null) {
            req.setLongitude(mapPoint.getLongitude());
            req.setLatitude(mapPoint.getLatutide());
        }
        new OrderCreatHttp(this, handler, req, 1);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1://订单已生成，去支付
                closeProgressDialog();
                Intent payIntent = new Intent(this, OrderPayActivity.class);
                // The order created by the reply goes to payment with payType 1.
                payIntent.putExtra("INTENT_ORDER_DETAIL_OBJ", (OrderDetailResp) msg.obj);
                payIntent.putExtra("INTENT_PAY_TYPE", 1);
                // Payment is started without a result and this screen finishes, so going back from
                // payment does not return to the filled form.
                startActivity(payIntent);
                finish();
                break;
            case 2://查看的订单
                closeProgressDialog();
                showOrder((OrderDetailResp) msg.obj);
                break;
            case 3://已取消
                ToastUtil.toastLong(this, R.string.order_cancel_success);
                // Cancel and score both go through orderChanged, so the result and the shown
                // buttons follow the new state.
                orderChanged();
                break;
            case 4://已评价
                ToastUtil.toastLong(this, R.string.order_score_success);
                orderChanged();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screens opened here all use request code 1; their result codes tell them apart.
        switch (resultCode) {
            // A cancelled picker returns RESULT_CANCELED (0), which matches no case, so the stored
            // values stay unchanged.
            case 9://附近的服务人员
                // Replaces the attache and redraws its card; the service, date and time already
                // picked are kept.
                showAttache((AttacheDetailResp) data.getSerializableExtra("INTENT_ATTACHE_DETAIL_OBJ"));
                break;
            case 3://服务项目
                // The choice comes as a Parcelable, unlike the Serializable extras, and its money
                // uses the same hundredths format, so 8000 shows as ￥80.00.
                choice = data.getParcelableExtra("INTENT_CHOICE_SERVICE_RESULT_OBJ");
                chooseServiceText.setText(choice.getNameArray() + " ￥" + new DecimalFormat("0.00").format(choice.getMoney() / 100.0f));
                break;
            case 4://服务日期
                // A missing extra gives 0, which checkOrder treats as no date.
                serviceDate = data.getLongExtra("INTENT_DATA_STRING", 0);
                serviceDateText.setText(DateUtil.getStringTime(serviceDate, "yyyy年MM月dd日"));
                break;
            case 5://开始时间
                startTime = data.getStringExtra("INTENT_TIME_STRING");
                startTimeText.setText(startTime);
                break;
            case 6://地图上的点
                mapPoint = (MapSetPointObj) data.getSerializableExtra("INTENT_MAP_SET_POINT_OBJ");
                // The picked point is kept for the next time the map opens and for the order
                // request.
                pointText.setText(getString(R.string.down_order_point, mapPoint.getLongitude(), mapPoint.getLatutide()));
                break;
            case 8://已支付
                // Payment of either the order amount or the additional money lands here.
                orderChanged();
                break;
        }
    }
}
