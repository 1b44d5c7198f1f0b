package standin.backend;

import com.google.gson.JsonObject;

/**
 * Pay endpoints of the stand-in backend. pay opens a pay record for an order's money (pay_type 1)
 * or its additional money (2) and answers what the platform's app needs: WeChat (pay_platform 1,
 * the app's OrderPayResp) or Alipay (2, AliPayResp). No money moves: the platform stand-ins in the
 * app decide the outcome, which the app reports with paySuccess or payCancel.
 */
class PayEndpoints {

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.add("pay", true, call -> {
            JsonObject body = call.json();
            JsonObject order = OrderEndpoints.parentsOrder(store, call, OrderEndpoints.text(body, "order_id"));
            int payType = body.has("pay_type") ? body.get("pay_type").getAsInt() : 0;
            int status = order.get("order_status").getAsInt();
            int money;
            if (payType == 1 && !order.get("paid").getAsBoolean() && (status == 2 || status == 3)) {
                money = order.get("money").getAsInt();
            } else if (payType == 2 && status == 5 && order.get("additional_money").getAsInt() > 0
                    && !order.get("additional_paid").getAsBoolean()) {
                money = order.get("additional_money").getAsInt();
            } else {
                throw new BackendServer.Refusal(2, "该订单无需支付");
            }
            int platform = body.has("pay_platform") ? body.get("pay_platform").getAsInt() : 0;
            if (platform != 1 && platform != 2) {
                throw new BackendServer.Refusal(2, "不支持的支付方式");
            }
            String payId = store.newId();
            JsonObject pay = new JsonObject();
            pay.addProperty("pay_id", payId);
            pay.addProperty("order_id", order.get("order_id").getAsString());
            pay.addProperty("pay_type", payType);
            pay.addProperty("pay_platform", platform);
            pay.addProperty("money", money);
            pay.addProperty("state", 0);
            store.pays.put(payId, pay);
            JsonObject reply = new JsonObject();
            reply.addProperty("pay_id", payId);
            if (platform == 2) {
                // Alipay's own order string is signed by the merchant and carries sign and
                // sign_type fields, while this one holds only out_trade_no, subject and total_fee
                // in yuan, and is unsigned.
                reply.addProperty("data", "out_trade_no=\"" + payId + "\"&subject=\"" + order.get("order_title").getAsString()
                        + "\"&total_fee=\"" + String.format("%d.%02d", money / 100, money % 100) + "\"");
            } else {
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                reply.addProperty("partnerid", "standin");
                reply.addProperty("prepayid", "prepay" + payId);
                reply.addProperty("package", "Sign=WXPay");
                reply.addProperty("noncestr", BackendServer.md5(payId + timestamp));
                reply.addProperty("timestamp", timestamp);
                // WeChat Pay itself signs the sorted app call fields with the merchant key, and
                // the prepayid it issues comes from its unified order. Here both the sign and the
                // prepayid are built from the pay id.
                reply.addProperty("sign", BackendServer.md5("prepay" + payId + timestamp + money));
            }
            return reply;
        });
        server.add("paySuccess", true, call -> {
            JsonObject pay = openPay(store, call);
            JsonObject order = store.orders.get(pay.get("order_id").getAsString());
            pay.addProperty("state", 1);
            if (pay.get("pay_type").getAsInt() == 1) {
                // Paid and accepted is 5; a paid order still waiting goes to 5 when accepted.
                order.addProperty("paid", true);
                if (order.get("order_status").getAsInt() == 3) {
                    order.addProperty("order_status", 5);
                }
            } else {
                order.addProperty("additional_paid", true);
            }
            return null;
        });
        server.add("payCancel", true, call -> {
            openPay(store, call).addProperty("state", 2);
            return null;
        });
    }

    /** The caller's pay named by the body's pay_id, still open. */
    private static JsonObject openPay(Store store, BackendServer.Call call) throws BackendServer.Refusal {
        JsonObject pay = store.pays.get(OrderEndpoints.text(call.json(), "pay_id"));
        if (pay == null) {
            throw new BackendServer.Refusal(2, "支付记录不存在");
        }
        OrderEndpoints.parentsOrder(store, call, pay.get("order_id").getAsString());
        if (pay.get("state").getAsInt() != 0) {
            throw new BackendServer.Refusal(2, "支付结果已提交");
        }
        return pay;
    }
}
