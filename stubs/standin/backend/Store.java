package standin.backend;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in backend's state, in memory; callers hold its lock.
 */
class Store {
    static final Charset UTF8 = Charset.forName("UTF-8");

    final File uploads;
    /** Users by user_id, in the shape of the app's UserInfoResp (without the token). */
    final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
    final Map<String, String> tokens = new HashMap<String, String>();
    final Map<String, String> smsCodes = new HashMap<String, String>();
    /** Each user's one child by user_id, in the shape of the app's ChildInfoResp. */
    final Map<String, JsonObject> children = new HashMap<String, JsonObject>();
    /** Each user's attache application by user_id: the fields of every type applied for. */
    final Map<String, JsonObject> applications = new HashMap<String, JsonObject>();
    /**
     * Orders by order_id, in the shape of the app's OrderInfoObj, with the links user_id (the
     * parent), servant_id, child_id, phase and service_ids.
     */
    final Map<String, JsonObject> orders = new LinkedHashMap<String, JsonObject>();
    /** Pays by pay_id: pay_id, order_id, pay_type, pay_platform, money, state (0 open, 1 paid, 2 cancelled). */
    final Map<String, JsonObject> pays = new HashMap<String, JsonObject>();
    /** Each order's service records by order_id, newest first: ctime (seconds), content, image (paths). */
    final Map<String, List<JsonObject>> serviceRecords = new HashMap<String, List<JsonObject>>();
    private int nextId = 1;

    Store(File uploads) {
        this.uploads = uploads;
        uploads.mkdirs();
    }

    String newId() {
        return String.valueOf(nextId++);
    }

    JsonObject userByToken(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : users.get(userId);
    }

    JsonObject userByPhone(String phone) {
        for (JsonObject user : users.values()) {
            if (phone.equals(user.get("user_phone").getAsString())) {
                return user;
            }
        }
        return null;
    }

    String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }
}
