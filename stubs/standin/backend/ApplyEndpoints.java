package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.TreeSet;

/**
 * Attache applications of the stand-in backend. servantApply answers the caller's application (the
 * fields the caller has sent so far) with servant_type_array_string, the labels of the types the
 * caller serves. servantApplyPickUp, servantApplyCare, servantApplyCoach and servantApplyCar store
 * an application of their type: a null or absent field keeps the stored value, every field of the
 * type must then be filled (photos must be files fileupload stored), the fields are copied onto
 * the user record and the user becomes an attache of that type (1 接送, 2 看护, 3 辅导, 4 专车).
 */
class ApplyEndpoints {
    private static final String[] LABELS = {"", "接送", "看护", "辅导", "专车"};

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.add("servantApply", true, call -> {
            JsonObject reply = application(store, call.user).deepCopy();
            reply.add("servant_type_array_string", call.user.get("servant_type_array_string"));
            return reply;
        });
        server.add("servantApplyPickUp", true, call -> apply(store, call, 1, "请完善接送申请资料",
                "user_name", "user_age", "industry", "user_community", "user_address"));
        server.add("servantApplyCare", true, call -> apply(store, call, 2, "请上传三张家庭环境照片",
                "pic_environment_1", "pic_environment_2", "pic_environment_3"));
        server.add("servantApplyCoach", true, call -> apply(store, call, 3, "请上传教师资格证和学历证明",
                "pic_teacher", "pic_education"));
        server.add("servantApplyCar", true, call -> apply(store, call, 4, "请完善车辆资料并上传车辆照片",
                "car_number", "car_pic", "car_model", "car_condition", "car_age", "car_driving", "car_license_number"));
    }

    private static JsonObject application(Store store, JsonObject user) {
        String userId = user.get("user_id").getAsString();
        JsonObject application = store.applications.get(userId);
        if (application == null) {
            application = new JsonObject();
            store.applications.put(userId, application);
        }
        return application;
    }

    private static Object apply(Store store, BackendServer.Call call, int type, String incomplete, String... fields)
            throws BackendServer.Refusal {
        JsonObject body = call.json();
        JsonObject merged = application(store, call.user).deepCopy();
        for (String field : fields) {
            JsonElement value = body.get(field);
            if (value != null && !value.isJsonNull()) {
                merged.addProperty(field, value.getAsString().trim());
            }
            String stored = merged.has(field) ? merged.get(field).getAsString() : "";
            if (stored.isEmpty()) {
                throw new BackendServer.Refusal(2, incomplete);
            }
            if (field.contains("pic") && (!stored.matches("[\\w.]+") || !new File(store.uploads, stored).isFile())) {
                throw new BackendServer.Refusal(2, "照片不存在，请重新上传");
            }
        }
        store.applications.put(call.user.get("user_id").getAsString(), merged);
        for (String field : fields) {
            call.user.add(field, merged.get(field));
        }
        TreeSet<Integer> types = new TreeSet<Integer>();
        for (JsonElement id : call.user.getAsJsonArray("servant_type_array_id")) {
            types.add(id.getAsInt());
        }
        types.add(type);
        JsonArray ids = new JsonArray();
        JsonArray labels = new JsonArray();
        for (int id : types) {
            ids.add(id);
            labels.add(LABELS[id]);
        }
        call.user.add("servant_type_array_id", ids);
        call.user.add("servant_type_array_string", labels);
        return null;
    }
}
