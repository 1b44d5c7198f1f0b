package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had here: a small working replacement on the
 * JDK's http server, with its state in memory. It answers {@code /1.0.0/<name>} with the envelope
 * {@code {"success": payload, "message": text, "code": n}} (1 success, 11 bad or missing token,
 * other codes with a message for refusals), always with HTTP 200, and serves the uploaded files
 * under {@code /uploads/}.
 *
 * Run: {@code java standin.backend.BackendServer [port] [uploads folder]}.
 */
public class BackendServer {
    /** The constant the app signs with (BaseHttp.getLPHttpHeader). */
    static final String SIGN_SALT = "SIGN_SALT_PLACEHOLDER";
    static final Gson GSON = new Gson();

    /** What an endpoint does with one call. */
    interface Endpoint {
        Object handle(Call call) throws Refusal;
    }

    /** A refusal: code and message for the envelope. */
    static class Refusal extends Exception {
        final int code;

        Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One request as the endpoints see it. */
    static class Call {
        JsonObject user;
        Map<String, String> query = new HashMap<String, String>();
        byte[] body;
        String contentType;

        JsonObject json() {
            return JsonParser.parseString(new String(body, Store.UTF8)).getAsJsonObject();
        }

        String param(String name) {
            return query.get(name);
        }

        /** count rows from offset, as the app pages (count=10&offset=rows shown). */
        <T> List<T> page(List<T> rows) {
            int offset = Math.max(0, Math.min(intParam("offset", 0), rows.size()));
            int count = Math.max(0, intParam("count", 10));
            return new ArrayList<T>(rows.subList(offset, Math.min(rows.size(), offset + count)));
        }

        int intParam(String name, int def) {
            String v = query.get(name);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    final Store store;
    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private final Map<String, Boolean> needsToken = new HashMap<String, Boolean>();

    public BackendServer(int port, File uploads) throws IOException {
        store = new Store(uploads);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/1.0.0/", this::api);
        http.createContext("/uploads/", this::file);
        AccountEndpoints.register(this);
        FileEndpoints.register(this);
        ApplyEndpoints.register(this);
        OrderEndpoints.register(this);
        PayEndpoints.register(this);
        HomeEndpoints.register(this);
        CenterEndpoints.register(this);
        UserOrderEndpoints.register(this);
        ServantOrderEndpoints.register(this);
    }

    void add(String name, boolean tokenNeeded, Endpoint endpoint) {
        endpoints.put(name, endpoint);
        needsToken.put(name, tokenNeeded);
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last code sent to this phone (a test reads it as a user reads the server's log). */
    public String smsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** A copy of the record of the user with this phone, or null (a test reads what the server stored). */
    public JsonObject user(String phone) {
        synchronized (store) {
            JsonObject user = store.userByPhone(phone);
            return user == null ? null : user.deepCopy();
        }
    }

    private void api(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/1.0.0/".length());
        JsonObject envelope = new JsonObject();
        try {
            Endpoint endpoint = endpoints.get(name);
            if (endpoint == null) {
                throw new Refusal(404, "没有这个接口：" + name);
            }
            Call call = new Call();
            call.body = readAll(exchange.getRequestBody());
            call.contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        call.query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            checkSign(name, exchange.getRequestHeaders().getFirst("sign"), exchange.getRequestHeaders().getFirst("sign-time"));
            synchronized (store) {
                if (needsToken.get(name)) {
                    call.user = store.userByToken(exchange.getRequestHeaders().getFirst("token"));
                    if (call.user == null) {
                        throw new Refusal(11, "登录已失效，请重新登录");
                    }
                }
                Object payload = endpoint.handle(call);
                envelope.add("success", payload == null ? JsonNull.INSTANCE : GSON.toJsonTree(payload));
            }
            envelope.addProperty("message", "");
            envelope.addProperty("code", 1);
        } catch (Refusal refusal) {
            envelope.add("success", JsonNull.INSTANCE);
            envelope.addProperty("message", refusal.getMessage());
            envelope.addProperty("code", refusal.code);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.add("success", JsonNull.INSTANCE);
            envelope.addProperty("message", "请求有误：" + e);
            envelope.addProperty("code", 2);
        }
        send(exchange, 200, GSON.toJson(envelope).getBytes(Store.UTF8), "application/json; charset=utf-8");
    }

    /** The sign is MD5(salt + sign-time + endpoint name), as the app computes it. */
    private static void checkSign(String name, String sign, String time) throws Refusal {
        if (sign == null || time == null || !sign.equalsIgnoreCase(md5(SIGN_SALT + time + name))) {
            throw new Refusal(2, "签名错误");
        }
    }

    private void file(HttpExchange exchange) throws IOException {
        File file = new File(store.uploads, exchange.getRequestURI().getPath().substring("/uploads/".length()));
        if (!file.isFile() || !file.getCanonicalPath().startsWith(store.uploads.getCanonicalPath())) {
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        send(exchange, 200, Files.readAllBytes(file.toPath()), "application/octet-stream");
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(Store.UTF8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static JsonElement tree(Object value) {
        return GSON.toJsonTree(value);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File uploads = new File(args.length > 1 ? args[1] : "target/standin-uploads");
        BackendServer server = new BackendServer(port, uploads);
        server.start();
        System.out.println("stand-in backend on http://127.0.0.1:" + server.port() + " (uploads in " + uploads + ")");
    }
}
