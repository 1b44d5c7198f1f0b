package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;

/**
 * Account endpoints of the stand-in backend: sms (the code is kept and written to the log, not
 * sent), signIn and child (the caller's child, or null).
 */
class AccountEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final BackendServer server) {
        final Store store = server.store;
        server.add("sms", false, call -> {
            String phone = phone(call.json());
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            store.smsCodes.put(phone, code);
            System.out.println("[sms] " + phone + " 验证码 " + code);
            return null;
        });
        server.add("signIn", false, call -> {
            JsonObject body = call.json();
            String phone = phone(body);
            String code = body.has("code") ? body.get("code").getAsString() : "";
            if (code.isEmpty() || !code.equals(store.smsCodes.get(phone))) {
                throw new BackendServer.Refusal(2, "验证码错误");
            }
            store.smsCodes.remove(phone);
            JsonObject user = store.userByPhone(phone);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("user_id", store.newId());
                user.addProperty("user_phone", phone);
                // Like a server, the profile's text fields are kept as empty strings until they are set.
                for (String field : new String[] {"user_name", "user_nickname", "user_age", "industry", "user_community",
                        "user_address", "province_name", "city_name", "district_name"}) {
                    user.addProperty(field, "");
                }
                user.add("servant_type_array_id", new JsonArray());
                user.add("servant_type_array_string", new JsonArray());
                store.users.put(user.get("user_id").getAsString(), user);
            }
            JsonObject reply = user.deepCopy();
            reply.addProperty("token", store.newToken(user.get("user_id").getAsString()));
            return reply;
        });
        server.add("child", true, call -> store.children.get(call.user.get("user_id").getAsString()));
    }

    private static String phone(JsonObject body) throws BackendServer.Refusal {
        String phone = body.has("phone") ? body.get("phone").getAsString() : "";
        if (!phone.matches("1\\d{10}")) {
            throw new BackendServer.Refusal(2, "手机号码格式不正确");
        }
        return phone;
    }
}
