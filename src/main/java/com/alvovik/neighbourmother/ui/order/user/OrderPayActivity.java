/*
 * Payment screen for one order. It shows the servant card and order summary from an
 * OrderDetailResp passed in the intent, with INTENT_PAY_TYPE choosing between the main amount (1)
 * and the additional amount (2). Tapping WeChat checks the installed app's API level, then sends
 * OrderPayHttp; the reply (what 1) saves the pay id to preferences and hands it to WxPayHelper.
 * Tapping Alipay sends AliPayHttp; the reply (what 2) saves the pay id and passes it to
 * AliPayHandler. Success is picked up in onResume from the PREF_PAY_SUCCESS_FAG preference, which
 * clears it and finishes with result 8.
 */
package com.alvovik.neighbourmother.ui.order.user;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvovik.neighbourmother.R;
import com.alvovik.neighbourmother.business.ApiUrls;
import com.alvovik.neighbourmother.business.data.AliPayHttp;
import com.alvovik.neighbourmother.business.data.OrderPayHttp;
import com.alvovik.neighbourmother.business.pay.AliPayHandler;
import com.alvovik.neighbourmother.business.pay.WxConfig;
import com.alvovik.neighbourmother.business.pay.WxPayHelper;
import com.alvovik.neighbourmother.business.request.OrderPayReq;
import com.alvovik.neighbourmother.business.response.AliPayResp;
import com.alvovik.neighbourmother.business.response.OrderDetailResp;
import com.alvovik.neighbourmother.business.response.OrderPayResp;
import com.alvovik.neighbourmother.ui.BaseActivity;
import com.alvovik.neighbourmother.util.DateUtil;
import com.alvovik.neighbourmother.util.LogUtil;
import com.alvovik.neighbourmother.util.PreferenceUtil;
import com.alvovik.neighbourmother.util.ToastUtil;
import com.alvovik.neighbourmother.widget.CircleImageView;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

public class OrderPayActivity extends BaseActivity implements
        OnClickListener {

    private RelativeLayout aliPayButton;
    private ImageView backButton;
    private CircleImageView avatarView;
    private TextView orderMoney;
    private TextView orderNo;
    private TextView orderTime;
    private TextView orderTitle;
    /**
     * 1 charges the main amount, 2 the additional amount. A missing extra gives 0, which leaves
     * the title and amount empty and still sends 0 in the pay request.
     */
    private int payType;
    private TextView servantAddress;
    private TextView servantTypes;
    private TextView servantAge;
    private TextView servantIndustry;
    private TextView servantName;
    private ImageView genderIcon;
    private ScrollView scrollView;
    private TextView titleView;
    private RelativeLayout wxPayButton;
    private OrderDetailResp orderDetail;
    private WxPayHelper wxPayHelper;
    /**
     * Created on the first Alipay reply and reused for later ones.
     */
    private AliPayHandler aliPayHelper;

    /**
     * Dereferences resp, its servant and its order without checks, so the intent must carry a
     * complete OrderDetailResp.
     */
    private void showOrderDetail(OrderDetailResp resp) {
        display(avatarView, ApiUrls.UPLOAD_URL
                + resp.getServant().getUser_avatar(), R.mipmap.avatar);
        // Gender value 2 selects the icon; any other value leaves it unselected.
        genderIcon.setSelected(resp.getServant().getUser_gender() == 2);
        servantName.setText(resp.getServant().getUser_name());
        servantAge.setText(resp.getServant().getUser_age() + "岁");
        servantIndustry.setText(resp.getServant().getIndustry());
        StringBuilder sb = new StringBuilder();
        // Joins the servant types with a space after each, e.g. ["A","B"] becomes "A B ".
        for (String item : resp.getServant().getServant_type_array_string())
            sb.append(item + " ");
        servantTypes.setText(sb);
        // The address parts are joined with no separators between them.
        servantAddress.setText(resp.getServant().getProvince_name()
                + resp.getServant().getCity_name()
                + resp.getServant().getDistrict_name()
                + resp.getServant().getUser_community()
                + resp.getServant().getUser_address());
        orderTitle.setText(resp.getOrder().getOrder_title());
        // ctime is in seconds; multiplying by 1000L keeps the product a long. For example,
        // 1,500,000,000 s gives 1.5e12 ms, which would not fit in an int.
        orderTime.setText(DateUtil.getStringTime(
                1000L * resp.getOrder().getCtime(),
                "yyyy年MM月dd日 HH:mm"));
        orderNo.setText(resp.getOrder().getOrder_no());
        switch (payType) {
            case 1:
                titleView.setText(R.string.order_pay_title);
                // The amount is in cents: 12345 shows as "123.45" and 500 as "5.00", because the
                // pattern always gives two decimals.
                orderMoney.setText(new DecimalFormat("0.00").format(resp
                        .getOrder().getMoney() / 100.0f));
                break;
            case 2:
                titleView.setText(R.string.order_pay_additional_title);
                orderMoney.setText(new DecimalFormat("0.00").format(resp
                        .getOrder().getAdditional_money() / 100.0f));
                break;
            default:
                break;
        }
        // The content stays hidden until every field has been filled.
        scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_order_pay;
    }

    @Override
    public void initData() {
        wxPayHelper = new WxPayHelper(this, this);
        orderDetail = (OrderDetailResp) getIntent().getSerializableExtra(
                "INTENT_ORDER_DETAIL_OBJ");
        payType = getIntent()
                .getIntExtra("INTENT_PAY_TYPE", 0);
        // Filled straight from the intent; no network load happens here.
        showOrderDetail(orderDetail);
    }

    @Override
    public void initEvent() {
        backButton.setOnClickListener(this);
        wxPayButton.setOnClickListener(this);
        aliPayButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(R.id.txt_app_title);
        backButton = (ImageView) findViewById(R.id.img_top_back);
        aliPayButton = (RelativeLayout) findViewById(R.id.rel_order_pay_ali);
        scrollView = (ScrollView) findViewById(R.id.scrollview_order_pay);

        genderIcon = (ImageView) findViewById(R.id.img_servent_card_gender);

        avatarView = (CircleImageView) findViewById(R.id.img_servent_card_avatar);
        servantName = (TextView) findViewById(R.id.txt_servent_card_name);
        servantAge = (TextView) findViewById(R.id.txt_servent_card_age);
        servantIndustry = (TextView) findViewById(R.id.txt_servent_card_industry);
        servantTypes = (TextView) findViewById(R.id.txt_servent_card_servants);
        servantAddress = (TextView) findViewById(R.id.txt_servent_card_address);
        orderTitle = (TextView) findViewById(R.id.txt_order_pay_title);
        orderTime = (TextView) findViewById(R.id.txt_order_pay_time);
        orderNo = (TextView) findViewById(R.id.txt_order_pay_no);
        orderMoney = (TextView) findViewById(R.id.txt_order_pay_money);
        wxPayButton = (RelativeLayout) findViewById(R.id.rel_order_pay_wx);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_top_back:
                finish();
                break;
            case R.id.rel_order_pay_wx:
                IWXAPI api = WXAPIFactory.createWXAPI(this, WxConfig.WX_APP_ID);
                // The WeChat app's supported API level is compared against a fixed threshold.
                // Below it, only a toast is shown and no request is sent.
                boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                LogUtil.D("isPaySupported:" + isPaySupported);
                // handleCustomMessage treats what 1 as the WeChat order reply.
                if (isPaySupported)
                    new OrderPayHttp(
                            this,
                            handler,
                            new OrderPayReq(orderDetail.getOrder()
                                    .getOrder_id(), payType),
                            1);
                else
                    ToastUtil.toastLong(this, R.string.wechat_pay_unsupported);
                break;
            case R.id.rel_order_pay_ali:
                // handleCustomMessage treats what 2 as the Alipay reply.
                new AliPayHttp(
                        this,
                        handler,
                        new OrderPayReq(orderDetail.getOrder().getOrder_id(),
                                payType), 2);
                break;
        }

    }

    @Override
    protected void handleCustomMessage(Message msg) {
        switch (msg.what) {
            case 1:
                //执行微信支付
                OrderPayResp resp = (OrderPayResp) msg.obj;
                closeProgressDialog();
                // The pay id is stored before the payment is started, so it is in place whatever
                // the payment screen then does.
                PreferenceUtil.getInstance(this).save(
                        "PREF_PAY_RESULT_OBJ", resp.getPay_id());
                // If wxhasUser returns false, nothing follows the save: no payment request and no
                // message.
                if (wxPayHelper.wxhasUser()) {
                    wxPayHelper.sendPayReq(resp);
                }
                break;
            case 2:
                //执行支付宝支付
                AliPayResp aliPayResp = (AliPayResp)msg.obj;
                PreferenceUtil.getInstance(this).save(
                        "PREF_PAY_RESULT_OBJ", aliPayResp.getPay_id());
                // The helper is built only once and is given this activity's handler.
                if(aliPayHelper==null)
                    aliPayHelper = new AliPayHandler(this, handler);
                aliPayHelper.request(aliPayResp);
            default:
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.D("OrderPayActivity.onResume");
        // The flag is reset to 0 before finishing, so it cannot finish this screen again on a
        // later resume.
        if (PreferenceUtil.getInstance(this).getInt("PREF_PAY_SUCCESS_FAG",
                0) == 1) {
            PreferenceUtil.getInstance(this).save("PREF_PAY_SUCCESS_FAG", 0);
            paySuccessFinish();
        }
    }

    /**
     * setResult runs before finish so the caller's onActivityResult receives result code 8.
     */
    public void paySuccessFinish() {
        setResult(8);
        finish();
    }

}
