package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/**
 * Home endpoints of the stand-in backend: home (ads and attaches), servant (one attache's
 * details), orderServant (nearby attaches) and informationUpdateHome (the caller's area).
 *
 * The attaches are the users whose servant_type_array_id is not empty: those who applied, and
 * the stand-in attaches of {@code stubs/standin/backend/servants.json}, which are added as users
 * at start (in 浙江 杭州, with their own child) with the placeholder pictures of
 * {@code stubs/standin/backend/uploads/} copied into the uploads folder.
 */
class HomeEndpoints {
    private static final File DATA = new File("stubs/standin/backend");
    private static final String[] ADS = {"standin_ad_1.png", "standin_ad_2.png"};
    private static final String PHOTO = "standin_photo.png";

    static void register(final BackendServer server) {
        final Store store = server.store;
        loadStandIns(store);
        server.add("home", true, call -> {
            JsonObject home = new JsonObject();
            JsonArray ads = new JsonArray();
            for (String ad : ADS) {
                JsonObject item = new JsonObject();
                item.addProperty("ad_image", ad);
                ads.add(item);
            }
            home.add("ad", ads);
            JsonArray list = new JsonArray();
            for (JsonObject servant : call.page(servants(store, call))) {
                JsonObject item = new JsonObject();
                for (String name : new String[]{"user_id", "user_avatar", "user_name", "user_gender", "user_age", "user_star"}) {
                    item.add(name, servant.get(name));
                }
                item.addProperty("servant_type_string", join(servant.getAsJsonArray("servant_type_array_string"), " "));
                list.add(item);
            }
            home.add("list", list);
            return home;
        });
        server.add("orderServant", true, call -> {
            JsonArray list = new JsonArray();
            for (JsonObject servant : call.page(servants(store, call))) {
                JsonObject item = new JsonObject();
                for (String name : new String[]{"user_id", "user_avatar", "user_name", "user_age", "industry", "user_community"}) {
                    item.add(name, servant.get(name));
                }
                item.addProperty("user_gender", servant.has("user_gender") ? servant.get("user_gender").getAsString() : "");
                item.add("service_type_string", servant.get("servant_type_array_string"));
                list.add(item);
            }
            return list;
        });
        server.add("servant", true, call -> {
            JsonObject servant = call.param("id") == null ? null : store.users.get(call.param("id"));
            if (servant == null || !isServant(servant)) {
                throw new BackendServer.Refusal(2, "没有这位服务人员");
            }
            JsonObject detail = servant.deepCopy();
            JsonObject child = store.children.get(call.param("id"));
            if (child != null) {
                for (String name : new String[]{"child_nickname", "child_gender", "child_school", "child_grade"}) {
                    detail.add(name, child.get(name));
                }
            }
            return detail;
        });
        server.add("informationUpdateHome", true, call -> {
            JsonObject area = call.json();
            for (String name : new String[]{"province", "province_name", "city", "city_name", "district", "district_name", "user_community"}) {
                call.user.add(name, area.get(name));
            }
            return null;
        });
    }

    static boolean isServant(JsonObject user) {
        return user.has("servant_type_array_id") && user.getAsJsonArray("servant_type_array_id").size() > 0;
    }

    /**
     * The attaches other than the caller in the district and community asked for; district 0 and
     * an empty or "null" community stand for any.
     */
    private static List<JsonObject> servants(Store store, BackendServer.Call call) {
        int district = call.intParam("district", 0);
        String community = call.param("community");
        boolean anyCommunity = community == null || community.isEmpty() || "null".equals(community);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject user : store.users.values()) {
            if (isServant(user) && user != call.user
                    && (district == 0 || user.has("district") && user.get("district").getAsInt() == district)
                    && (anyCommunity || user.has("user_community") && community.equals(user.get("user_community").getAsString()))) {
                found.add(user);
            }
        }
        return found;
    }

    private static String join(JsonArray items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (JsonElement item : items) {
            sb.append(sb.length() == 0 ? "" : separator).append(item.getAsString());
        }
        return sb.toString();
    }

    /** Adds the stand-in attaches as users and copies their placeholder pictures into uploads. */
    private static void loadStandIns(Store store) {
        try {
            for (File picture : new File(DATA, "uploads").listFiles()) {
                Files.copy(picture.toPath(), new File(store.uploads, picture.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            JsonArray servants = JsonParser.parseString(new String(Files.readAllBytes(new File(DATA, "servants.json").toPath()), Store.UTF8)).getAsJsonArray();
            for (JsonElement element : servants) {
                JsonObject servant = element.getAsJsonObject();
                String userId = store.newId();
                servant.addProperty("user_id", userId);
                servant.addProperty("user_avatar", "standin_avatar.png");
                servant.addProperty("province", 23);
                servant.addProperty("province_name", "浙江");
                servant.addProperty("city", 33);
                servant.addProperty("city_name", "杭州");
                // Each kind of attache shows the photos of its kind (2 care, 3 coaching, 4 car).
                for (JsonElement type : servant.getAsJsonArray("servant_type_array_id")) {
                    String[] photos = type.getAsInt() == 2 ? new String[]{"pic_environment_1", "pic_environment_2", "pic_environment_3"}
                            : type.getAsInt() == 3 ? new String[]{"pic_teacher", "pic_education"}
                            : type.getAsInt() == 4 ? new String[]{"car_pic"} : new String[0];
                    for (String photo : photos) {
                        servant.addProperty(photo, PHOTO);
                    }
                }
                if (!servant.has("service_tag_array")) {
                    servant.add("service_tag_array", new JsonArray());
                }
                JsonElement child = servant.remove("child");
                if (child != null) {
                    child.getAsJsonObject().addProperty("user_id", userId);
                    store.children.put(userId, child.getAsJsonObject());
                }
                store.users.put(userId, servant);
            }
        } catch (IOException e) {
            throw new IllegalStateException("stand-in attaches not loaded", e);
        }
    }
}
