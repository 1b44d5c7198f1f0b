package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The "Me" endpoints of the stand-in backend: childUpdate (upserts the caller's one child),
 * informationUpdate (updates the caller's profile fields that are present and echoes them) and
 * checkNewVersion (the latest version record; its package is served under /uploads/).
 */
class CenterEndpoints {
    private static final String[] CHILD_FIELDS = {"child_avatar", "child_name", "child_nickname", "child_gender",
            "child_school", "child_grade", "child_class", "child_relationship", "child_address", "child_phone",
            "child_phone2", "child_contact"};
    private static final String[] PROFILE_FIELDS = {"user_avatar", "user_name", "user_nickname", "user_gender",
            "user_age", "industry", "user_address", "province", "province_name", "city", "city_name", "district",
            "district_name", "user_community"};
    /** The package of the latest version, shipped as plain data beside this file (read from the project folder). */
    private static final File PACKAGE = new File("stubs/standin/backend/update-package.txt");
    private static final String PACKAGE_NAME = "neighbourmother-2.0.apk";
    /** Newer than the app's versionCode 1, so the app offers the update. */
    private static final int LATEST_VERSION_CODE = 2;

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.add("childUpdate", true, call -> {
            String userId = call.user.get("user_id").getAsString();
            JsonObject child = store.children.get(userId);
            if (child == null) {
                child = new JsonObject();
                child.addProperty("child_id", store.newId());
                child.addProperty("user_id", userId);
            }
            JsonObject body = call.json();
            for (String field : CHILD_FIELDS) {
                if (body.has(field) && !body.get(field).isJsonNull()) {
                    child.add(field, body.get(field));
                }
            }
            store.children.put(userId, child);
            return child;
        });
        server.add("informationUpdate", true, call -> {
            JsonObject body = call.json();
            JsonObject echo = new JsonObject();
            for (String field : PROFILE_FIELDS) {
                JsonElement value = body.get(field);
                // Absent and null fields are kept; an int 0 means "not set" (UserInfoSubReq).
                if (value == null || value.isJsonNull()
                        || (value.getAsJsonPrimitive().isNumber() && value.getAsInt() == 0)) {
                    continue;
                }
                call.user.add(field, value);
                echo.add(field, value);
            }
            return echo;
        });
        server.add("checkNewVersion", false, call -> {
            try {
                Files.copy(PACKAGE.toPath(), new File(store.uploads, PACKAGE_NAME).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            JsonObject version = new JsonObject();
            version.addProperty("verCode", LATEST_VERSION_CODE);
            JsonArray description = new JsonArray();
            description.add("1. 新增公司介绍页面；");
            description.add("2. 修复已知问题。");
            version.add("description", description);
            version.addProperty("status", 1);
            version.addProperty("soft_address", "http://127.0.0.1:" + server.port() + "/uploads/" + PACKAGE_NAME);
            return version;
        });
    }
}
