package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Order endpoints of the stand-in backend that a parent uses on their orders: orderListUser (the
 * caller's orders of one list tab, newest first, paged by count and offset, in the shape of the
 * app's UserOrderListResp with the attache's avatar and name), orderDeleteUser (hides an order
 * from the parent; not while it is underway), orderCancel (state 6; not once paid) and orderScore
 * (a completed order's score, once, 1 to 5; the attache's user_star becomes the average of their
 * scores).
 */
class UserOrderEndpoints {

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.add("orderListUser", true, call -> {
            int tab = call.intParam("status", 0);
            if (tab < 1 || tab > 3) {
                throw new BackendServer.Refusal(2, "没有这个订单列表");
            }
            int skip = call.intParam("offset", 0);
            int count = call.intParam("count", 10);
            List<JsonObject> orders = new ArrayList<JsonObject>(store.orders.values());
            JsonArray rows = new JsonArray();
            for (int i = orders.size() - 1; i >= 0 && rows.size() < count; i--) {
                JsonObject order = orders.get(i);
                if (!order.get("user_id").equals(call.user.get("user_id")) || isSet(order, "deleted_by_user")
                        || tab(order.get("order_status").getAsInt()) != tab || skip-- > 0) {
                    continue;
                }
                JsonObject servant = store.users.get(order.get("servant_id").getAsString());
                JsonObject row = new JsonObject();
                for (String key : new String[] {"order_id", "order_no", "order_title", "order_status", "money"}) {
                    row.add(key, order.get(key));
                }
                row.addProperty("ctime", order.get("ctime").getAsString());
                row.addProperty("avatar", OrderEndpoints.text(servant, "user_avatar"));
                row.addProperty("name", OrderEndpoints.text(servant, "user_name"));
                rows.add(row);
            }
            return rows;
        });
        server.add("orderDeleteUser", true, call -> {
            JsonObject order = OrderEndpoints.parentsOrder(store, call, OrderEndpoints.text(call.json(), "order_id"));
            if (order.get("order_status").getAsInt() == 5) {
                throw new BackendServer.Refusal(2, "进行中的订单不能删除");
            }
            order.addProperty("deleted_by_user", true);
            return null;
        });
        server.add("orderCancel", true, call -> {
            JsonObject order = OrderEndpoints.parentsOrder(store, call, OrderEndpoints.text(call.json(), "order_id"));
            if (isSet(order, "paid") || tab(order.get("order_status").getAsInt()) != 1) {
                throw new BackendServer.Refusal(2, "订单已支付或已结束，不能取消");
            }
            order.addProperty("order_status", 6);
            return null;
        });
        server.add("orderScore", true, call -> {
            JsonObject body = call.json();
            JsonObject order = OrderEndpoints.parentsOrder(store, call, OrderEndpoints.text(body, "order_id"));
            int score = body.has("score") ? body.get("score").getAsInt() : 0;
            if (order.get("order_status").getAsInt() != 7 || order.get("score").getAsInt() > 0) {
                throw new BackendServer.Refusal(2, "只能为完成的订单评价一次");
            }
            if (score < 1 || score > 5) {
                throw new BackendServer.Refusal(2, "请评1到5分");
            }
            order.addProperty("score", score);
            String servantId = order.get("servant_id").getAsString();
            int sum = 0;
            int scored = 0;
            for (JsonObject other : store.orders.values()) {
                if (other.get("servant_id").getAsString().equals(servantId) && other.get("score").getAsInt() > 0) {
                    sum += other.get("score").getAsInt();
                    scored++;
                }
            }
            store.users.get(servantId).addProperty("user_star", (float) sum / scored);
            JsonObject reply = new JsonObject();
            reply.addProperty("score", score);
            return reply;
        });
    }

    /** The list tab of an order state: 1 waiting (2, 3, 4), 2 underway (5), 3 finished (0, 1, 6, 7). */
    static int tab(int status) {
        return status == 5 ? 2 : status >= 2 && status <= 4 ? 1 : 3;
    }

    private static boolean isSet(JsonObject order, String flag) {
        return order.has(flag) && order.get(flag).getAsBoolean();
    }
}
