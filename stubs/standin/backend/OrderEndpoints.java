package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Order endpoints of the stand-in backend, parent side: orderService (the service catalogue of a
 * school phase), orderCreate (an order of the caller for their child, waiting for the attache, with
 * the map point when one was set) and orderDetailUser. Orders live in {@link Store#orders} for their
 * whole life.
 */
class OrderEndpoints {
    /** Grades the counselling of each phase is for; a phase is an index of the app's R.array.phase. */
    private static final String[][] GRADES = {
            {"幼小衔接"}, {"一至三年级", "四至六年级"}, {"初一", "初二", "初三"}, {"高一", "高二", "高三"}};
    /**
     * The categories: cate id, name, type of its priced items, servant type id, then the items as
     * name=cents. Counselling (4) also lists the phase's grades (type 1, no price); its times
     * (type 2) are priced in fdMoney.
     */
    private static final String[][] CATEGORIES = {
            {"1", "早托", "1", "1", "早托接送=1500"},
            {"2", "晚托", "1", "1", "放学接送=2000", "晚托看护=4000"},
            {"3", "看护", "1", "2", "全天看护=8000"},
            {"4", "辅导", "2", "3", "辅导1小时=5000", "辅导2小时=9000"},
            {"5", "周末", "1", "2", "周末看护=10000"}};

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.add("orderService", false, call -> catalogue(call.intParam("phase", -1)));
        server.add("orderCreate", true, call -> {
            JsonObject body = call.json();
            String userId = call.user.get("user_id").getAsString();
            JsonObject child = store.children.get(userId);
            if (child == null) {
                throw new BackendServer.Refusal(3, "请先完善孩子信息");
            }
            String servantId = text(body, "servant_id");
            if (!store.users.containsKey(servantId)) {
                throw new BackendServer.Refusal(2, "专员不存在");
            }
            int phase = body.has("phase") ? body.get("phase").getAsInt() : -1;
            JsonArray catalogue = catalogue(phase);
            int money = 0;
            StringBuilder names = new StringBuilder();
            for (String serviceId : text(body, "service_ids").split(",")) {
                JsonObject service = service(catalogue, serviceId);
                money += service.get(service.has("fdMoney") ? "fdMoney" : "service_money").getAsInt();
                names.append(names.length() == 0 ? "" : "+").append(service.get("service_name").getAsString());
            }
            long now = System.currentTimeMillis();
            JsonObject order = new JsonObject();
            String orderId = store.newId();
            order.addProperty("order_id", orderId);
            order.addProperty("order_no", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now)) + orderId);
            String title = text(body, "order_title");
            order.addProperty("order_title", title.isEmpty() ? names.toString() : title);
            order.addProperty("ctime", now / 1000);
            order.addProperty("money", money);
            order.addProperty("additional_money", 0);
            order.addProperty("additional_reason", "");
            order.addProperty("order_status", 2);
            order.addProperty("paid", false);
            order.addProperty("additional_paid", false);
            order.addProperty("started", false);
            order.addProperty("score", 0);
            order.addProperty("service_date", body.has("service_date") ? body.get("service_date").getAsLong() : 0);
            for (String key : new String[] {"start_time", "address_start", "address_end", "service_ids"}) {
                order.addProperty(key, text(body, key));
            }
            order.addProperty("user_id", userId);
            order.addProperty("servant_id", servantId);
            order.addProperty("child_id", text(child, "child_id"));
            order.addProperty("phase", phase);
            for (String key : new String[] {"longitude", "latitude"}) {
                if (body.has(key)) {
                    order.add(key, body.get(key));
                }
            }
            store.orders.put(orderId, order);
            return detail(store, order);
        });
        server.add("orderDetailUser", true, call -> detail(store, parentsOrder(store, call, call.param("order_id"))));
    }

    /** The services of a phase, as the app's List of DowOrSerObj. */
    static JsonArray catalogue(int phase) throws BackendServer.Refusal {
        if (phase < 0 || phase >= GRADES.length) {
            throw new BackendServer.Refusal(2, "没有这个学段");
        }
        JsonArray categories = new JsonArray();
        int serviceId = phase * 100;
        for (String[] row : CATEGORIES) {
            JsonObject category = new JsonObject();
            category.addProperty("service_cate_id", row[0]);
            category.addProperty("service_cate_name", row[1]);
            category.addProperty("type", Integer.parseInt(row[2]));
            JsonArray items = new JsonArray();
            for (int i = 0; row[0].equals("4") && i < GRADES[phase].length; i++) {
                items.add(service(++serviceId, GRADES[phase][i], 0, 1, row, phase));
            }
            for (int i = 4; i < row.length; i++) {
                String[] nameCents = row[i].split("=");
                items.add(service(++serviceId, nameCents[0], Integer.parseInt(nameCents[1]), Integer.parseInt(row[2]), row, phase));
            }
            category.add("data", items);
            categories.add(category);
        }
        return categories;
    }

    private static JsonObject service(int id, String name, int cents, int type, String[] category, int phase) {
        JsonObject service = new JsonObject();
        service.addProperty("service_id", String.valueOf(id));
        service.addProperty("service_name", name);
        service.addProperty("service_cate_id", Integer.parseInt(category[0]));
        service.addProperty("service_phase_id", String.valueOf(phase));
        service.addProperty("service_type_id", category[3]);
        service.addProperty("type", type);
        service.addProperty(type == 2 ? "fdMoney" : "service_money", cents);
        return service;
    }

    private static JsonObject service(JsonArray catalogue, String serviceId) throws BackendServer.Refusal {
        for (JsonElement category : catalogue) {
            for (JsonElement service : category.getAsJsonObject().getAsJsonArray("data")) {
                if (service.getAsJsonObject().get("service_id").getAsString().equals(serviceId)) {
                    return service.getAsJsonObject();
                }
            }
        }
        throw new BackendServer.Refusal(2, "请选择服务");
    }

    /** The caller's order (as the parent) by id, unless they deleted it. */
    static JsonObject parentsOrder(Store store, BackendServer.Call call, String orderId) throws BackendServer.Refusal {
        return ownOrder(store, call, orderId, "user_id", "deleted_by_user");
    }

    /**
     * The caller's order by id, as the party whose id the order holds under partyKey ("user_id"
     * for the parent, "servant_id" for the attache), unless that party deleted it (deletedFlag).
     */
    static JsonObject ownOrder(Store store, BackendServer.Call call, String orderId, String partyKey, String deletedFlag)
            throws BackendServer.Refusal {
        JsonObject order = orderId == null ? null : store.orders.get(orderId);
        if (order == null || !order.get(partyKey).equals(call.user.get("user_id")) || flag(order, deletedFlag)) {
            throw new BackendServer.Refusal(2, "订单不存在");
        }
        return order;
    }

    /**
     * The rows of one list tab (query status=1|2|3) of the caller's orders as that party sees them
     * (partyKey, deletedFlag as in ownOrder), newest first, paged, in the shape of the app's
     * AttacheOrderListResp/UserOrderListResp with the other party's (otherKey) avatar and name.
     */
    static List<JsonObject> listRows(Store store, BackendServer.Call call, String partyKey, String otherKey,
                                     String deletedFlag) throws BackendServer.Refusal {
        int tab = call.intParam("status", 0);
        if (tab < 1 || tab > 3) {
            throw new BackendServer.Refusal(2, "没有这个订单列表");
        }
        List<JsonObject> rows = new ArrayList<JsonObject>();
        for (JsonObject order : store.orders.values()) {
            if (order.get(partyKey).equals(call.user.get("user_id")) && !flag(order, deletedFlag)
                    && tab(order.get("order_status").getAsInt()) == tab) {
                JsonObject other = store.users.get(order.get(otherKey).getAsString());
                JsonObject row = new JsonObject();
                for (String key : new String[] {"order_id", "order_no", "order_title", "order_status", "money"}) {
                    row.add(key, order.get(key));
                }
                row.addProperty("ctime", order.get("ctime").getAsString());
                row.addProperty("avatar", text(other, "user_avatar"));
                row.addProperty("name", text(other, "user_name"));
                rows.add(0, row);
            }
        }
        return call.page(rows);
    }

    /** The list tab of an order state: 1 waiting (2, 3, 4), 2 underway (5), 3 finished (0, 1, 6, 7). */
    static int tab(int status) {
        return status == 5 ? 2 : status >= 2 && status <= 4 ? 1 : 3;
    }

    /** Whether the order's flag (paid, started, deleted_by_user, …) is set. */
    static boolean flag(JsonObject order, String key) {
        return order.has(key) && order.get(key).getAsBoolean();
    }

    /** An order with its attache, in the shape of the app's OrderDetailResp. */
    static JsonObject detail(Store store, JsonObject order) {
        JsonObject detail = new JsonObject();
        detail.add("servant", store.users.get(order.get("servant_id").getAsString()).deepCopy());
        detail.add("order", order.deepCopy());
        return detail;
    }

    static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
