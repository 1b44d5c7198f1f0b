package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Order endpoints of the stand-in backend, attache side: orderListServant (the caller's orders by
 * list tab, newest first, paged), orderDetailServant (the order with its parent as user and the
 * child_id), orderAccept, orderStart, orderComplete, orderAdditionalCharge, orderDeleteServant,
 * the service records orderUploadImage and orderImage (read by both parties), and childById.
 * States: 2 waiting, 3 accepted unpaid, 5 paid and accepted (started flag), 6 cancelled,
 * 7 completed; tab 1 lists 2,3,4, tab 2 lists 5 and tab 3 lists 0,1,6,7.
 */
class ServantOrderEndpoints {
    static void register(final BackendServer server) {
        final Store store = server.store;
        server.add("orderListServant", true, call -> OrderEndpoints.listRows(store, call, "servant_id", "user_id", "deleted_by_servant"));
        server.add("orderDetailServant", true, call -> {
            JsonObject order = servantsOrder(store, call, call.param("order_id"));
            JsonObject detail = new JsonObject();
            detail.add("order", order.deepCopy());
            detail.add("user", store.users.get(order.get("user_id").getAsString()).deepCopy());
            detail.add("child_id", order.get("child_id"));
            return detail;
        });
        server.add("orderAccept", true, call -> {
            JsonObject order = servantsOrder(store, call, orderId(call));
            refuseUnless(status(order) == 2, "该订单当前不能接单");
            // A paid order goes straight to 5 (paid and accepted).
            order.addProperty("order_status", OrderEndpoints.flag(order, "paid") ? 5 : 3);
            return null;
        });
        server.add("orderStart", true, call -> {
            JsonObject order = servantsOrder(store, call, orderId(call));
            refuseUnless(status(order) == 5 && !OrderEndpoints.flag(order, "started"), "订单未支付或已开始，不能开始服务");
            order.addProperty("started", true);
            return null;
        });
        server.add("orderComplete", true, call -> {
            JsonObject order = servantsOrder(store, call, orderId(call));
            refuseUnless(status(order) == 5 && OrderEndpoints.flag(order, "started"), "服务尚未开始，不能完成");
            order.addProperty("order_status", 7);
            return null;
        });
        server.add("orderAdditionalCharge", true, call -> {
            JsonObject body = call.json();
            JsonObject order = servantsOrder(store, call, OrderEndpoints.text(body, "order_id"));
            refuseUnless(status(order) == 5 && !OrderEndpoints.flag(order, "additional_paid"), "该订单当前不能追加费用");
            // The app sends yuan × 100 as a double (e.g. 28.999999999999996 for 0.29): whole cents.
            long cents = body.has("additional_money") ? Math.round(body.get("additional_money").getAsDouble()) : 0;
            String reason = OrderEndpoints.text(body, "additional_reason").trim();
            refuseUnless(cents > 0 && !reason.isEmpty(), "请填写追加金额和理由");
            order.addProperty("additional_money", cents);
            order.addProperty("additional_reason", reason);
            return null;
        });
        server.add("orderDeleteServant", true, call -> {
            JsonObject order = servantsOrder(store, call, orderId(call));
            refuseUnless(status(order) != 5, "进行中的订单不能删除");
            order.addProperty("deleted_by_servant", true);
            return null;
        });
        server.add("orderUploadImage", true, call -> {
            JsonObject body = call.json();
            JsonObject order = servantsOrder(store, call, OrderEndpoints.text(body, "order_id"));
            refuseUnless(OrderEndpoints.flag(order, "started"), "服务开始后才能上传服务记录");
            JsonArray images = body.has("image") ? body.getAsJsonArray("image") : new JsonArray();
            for (JsonElement image : images) {
                String path = image.getAsString();
                refuseUnless(path.matches("[\\w.]+") && new File(store.uploads, path).isFile(), "照片不存在，请重新上传");
            }
            String content = OrderEndpoints.text(body, "content").trim();
            refuseUnless(!content.isEmpty() || images.size() > 0, "请填写服务内容或选择照片");
            JsonObject record = new JsonObject();
            record.addProperty("ctime", System.currentTimeMillis() / 1000);
            record.addProperty("content", content);
            record.add("image", images);
            String id = order.get("order_id").getAsString();
            if (!store.serviceRecords.containsKey(id)) {
                store.serviceRecords.put(id, new ArrayList<JsonObject>());
            }
            store.serviceRecords.get(id).add(0, record);
            return null;
        });
        server.add("orderImage", true, call -> {
            JsonObject order = store.orders.get(String.valueOf(call.param("order_id")));
            refuseUnless(order != null && (order.get("servant_id").equals(call.user.get("user_id"))
                    || order.get("user_id").equals(call.user.get("user_id"))), "订单不存在");
            List<JsonObject> records = store.serviceRecords.get(order.get("order_id").getAsString());
            return call.page(records == null ? new ArrayList<JsonObject>() : records);
        });
        server.add("childById", true, call -> {
            String childId = String.valueOf(call.param("child_id"));
            for (JsonObject order : store.orders.values()) {
                JsonObject child = store.children.get(order.get("user_id").getAsString());
                if (order.get("servant_id").equals(call.user.get("user_id")) && child != null
                        && childId.equals(OrderEndpoints.text(child, "child_id"))) {
                    return child;
                }
            }
            throw new BackendServer.Refusal(2, "孩子信息不存在");
        });
    }

    /** The caller's order (as the attache) by id, unless they deleted it. */
    private static JsonObject servantsOrder(Store store, BackendServer.Call call, String orderId) throws BackendServer.Refusal {
        return OrderEndpoints.ownOrder(store, call, orderId, "servant_id", "deleted_by_servant");
    }

    private static String orderId(BackendServer.Call call) {
        return OrderEndpoints.text(call.json(), "order_id");
    }

    private static int status(JsonObject order) {
        return order.get("order_status").getAsInt();
    }

    private static void refuseUnless(boolean allowed, String message) throws BackendServer.Refusal {
        if (!allowed) {
            throw new BackendServer.Refusal(2, message);
        }
    }
}
