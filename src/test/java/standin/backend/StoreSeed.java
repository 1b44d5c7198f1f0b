/*
 * Reads and writes a BackendServer's store directly from a test; each helper holds the store's
 * lock, the one BackendServer.api holds while an endpoint runs, so none lands in the middle of a
 * request.
 */
package standin.backend;

import com.google.gson.JsonObject;

/**
 * Test access to the stand-in backend's state, for what no endpoint the app calls yet sets or
 * shows: a parent's child (childUpdate comes with another issue) and the stored orders and pays.
 */
public final class StoreSeed {

    /** Gives the user a child, as the child editor will through childUpdate. */
    public static void child(BackendServer server, String userId) {
        JsonObject child = new JsonObject();
        child.addProperty("user_id", userId);
        child.addProperty("child_id", "c" + userId);
        child.addProperty("child_name", "小明");
        synchronized (server.store) {
            server.store.children.put(userId, child);
        }
    }

    public static JsonObject order(BackendServer server, String orderId) {
        synchronized (server.store) {
            // A deep copy, so a test's changes never reach the store; an unknown id gives a
            // NullPointerException.
            return server.store.orders.get(orderId).deepCopy();
        }
    }

    public static JsonObject pay(BackendServer server, String payId) {
        synchronized (server.store) {
            return server.store.pays.get(payId).deepCopy();
        }
    }

    /** Sets a field of a stored order, as the attache's accept, start, complete and additional charge do. */
    public static void orderField(BackendServer server, String orderId, String key, Object value) {
        synchronized (server.store) {
            // tree turns the value into JSON with Gson, and add replaces any field of that name.
            server.store.orders.get(orderId).add(key, BackendServer.tree(value));
        }
    }
}
