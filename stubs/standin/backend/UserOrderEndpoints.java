package standin.backend;

import com.google.gson.JsonObject;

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
        server.add("orderListUser", true, call -> OrderEndpoints.listRows(store, call, "user_id", "servant_id", "deleted_by_user"));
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
            if (OrderEndpoints.flag(order, "paid") || OrderEndpoints.tab(order.get("order_status").getAsInt()) != 1) {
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
}
