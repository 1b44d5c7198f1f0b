package com.alvovik.neighbourmother.ui.home;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.OrderCreatHttp;
import com.alvovik.neighbourmother.business.request.OrderCreateReq;
import com.alvovik.neighbourmother.business.response.AttacheDetailResp;
import com.alvovik.neighbourmother.business.response.OrderDetailResp;
import com.alvovik.neighbourmother.model.ChoiceServReObj;
import com.alvovik.neighbourmother.model.MapSetPointObj;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.ui.activity.DataPickerActivity;
import com.alvovik.neighbourmother.ui.activity.MapSetPointActivity;
import com.alvovik.neighbourmother.ui.activity.TimePickerActivity;
import com.alvovik.neighbourmother.ui.dialog.DownOrderSureDialog;
import com.alvovik.neighbourmother.ui.dialog.DownOrderSureListener;
import com.alvovik.neighbourmother.ui.order.user.OrderPayActivity;
import com.alvovik.neighbourmother.util.DateUtil;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;

import java.text.DecimalFormat;

/**
 * 下单：服务人员、服务项目、服务日期、开始时间和地点，确认后生成订单并去支付。
 * INTENT_TO_DOWN_ORDER 1: a new order for the attache of INTENT_ATTACHE_DETAIL_OBJ.
 */
public class DownOrderActivity extends BaseActivity implements View.OnClickListener, DownOrderSureListener {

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
    private EditText addressEdit;
    private View pointLayout;
    private TextView pointText;
    private TextView submitButton;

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
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("INTENT_TO_DOWN_ORDER", 0);
        switch (type) {
            case 1://从服务人员详情下单
                showAttache((AttacheDetailResp) getIntent().getSerializableExtra("INTENT_ATTACHE_DETAIL_OBJ"));
                break;
        }
    }

    private void showAttache(AttacheDetailResp attache) {
        this.attache = attache;
        display(personAvatar, ApiUrls.UPLOAD_URL + attache.getUser_avatar(), R.drawable.ic_default_avatar);
        personName.setText(attache.getUser_name());
        // Gender 2 selects the woman's icon.
        personSex.setSelected(attache.getUser_gender() == 2);
        personAge.setText(attache.getUser_age() + "岁");
        personServiceType.setText(TextUtils.join(" ", attache.getServant_type_array_string()));
        personAddress.setText(attache.getDistrict_name() + attache.getUser_community());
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
                mapIntent.putExtra("INTENT_MAP_SET_POINT_OBJ", mapPoint);
                mapIntent.putExtra("INTENT_MAP_SEARCH_ADDRESS", addressEdit.getText().toString().trim());
                startActivityForResult(mapIntent, 1);
                break;
            case R.id.btn_down_order:
                if (checkOrder()) {
                    DownOrderSureDialog sureDialog = new DownOrderSureDialog();
                    sureDialog.setDownOrderSureListener(this);
                    sureDialog.show(getSupportFragmentManager(), "downOrderSureDialog");
                }
                break;
        }
    }

    /**
     * 服务人员、服务项目、日期和时间都要选好，缺一项就提示
     */
    private boolean checkOrder() {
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
        OrderCreateReq req = new OrderCreateReq();
        req.setServant_id(attache.getUser_id());
        req.setPhase(choice.getPhase());
        req.setService_ids(choice.getIdArray());
        req.setOrder_title(choice.getNameArray());
        req.setMoney(choice.getMoney());
        req.setService_date(serviceDate);
        req.setStart_time(startTime);
        req.setAddress_start(addressEdit.getText().toString().trim());
        new OrderCreatHttp(this, handler, req, 1);
    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1://订单已生成，去支付
                closeProgressDialog();
                Intent payIntent = new Intent(this, OrderPayActivity.class);
                payIntent.putExtra("INTENT_ORDER_DETAIL_OBJ", (OrderDetailResp) msg.obj);
                payIntent.putExtra("INTENT_PAY_TYPE", 1);
                startActivity(payIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screens opened here all use request code 1; their result codes tell them apart.
        switch (resultCode) {
            case 9://附近的服务人员
                showAttache((AttacheDetailResp) data.getSerializableExtra("INTENT_ATTACHE_DETAIL_OBJ"));
                break;
            case 3://服务项目
                choice = data.getParcelableExtra("INTENT_CHOICE_SERVICE_RESULT_OBJ");
                chooseServiceText.setText(choice.getNameArray() + " ￥" + new DecimalFormat("0.00").format(choice.getMoney() / 100.0f));
                break;
            case 4://服务日期
                serviceDate = data.getLongExtra("INTENT_DATA_STRING", 0);
                serviceDateText.setText(DateUtil.getStringTime(serviceDate, "yyyy年MM月dd日"));
                break;
            case 5://开始时间
                startTime = data.getStringExtra("INTENT_TIME_STRING");
                startTimeText.setText(startTime);
                break;
            case 6://地图上的点
                mapPoint = (MapSetPointObj) data.getSerializableExtra("INTENT_MAP_SET_POINT_OBJ");
                pointText.setText(getString(R.string.down_order_point, mapPoint.getLongitude(), mapPoint.getLatutide()));
                break;
        }
    }
}
