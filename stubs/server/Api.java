/* Stand-in for the app's backend, which can't be had: request, reply and helpers shared by the handler classes. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String A = "/app-inf/";
    final State st;

    Api(State st) { this.st = st; }

    abstract void routes(Map<String, Fn> m);

    interface Fn { Object call(Req r) throws Exception; }

    @SuppressWarnings("serial")
    static final class Fail extends RuntimeException { Fail(String m) { super(m, null, false, false); } }

    static final class Reply {
        final int status; final String type; final byte[] body;
        Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
    }

    static final class Req {
        final String path, contentType;
        final Map<String, String> q = new HashMap<>();
        final byte[] raw;
        final JsonObject body;

        Req(HttpExchange ex) throws IOException {
            path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) for (String kv : query.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
            raw = ex.getRequestBody().readAllBytes();
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            JsonObject b = null;
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) b = JsonParser.parseString(text).getAsJsonObject();
            body = b == null ? new JsonObject() : b;
        }

        private static String dec(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

        /** A query parameter or a body field, "" when absent. */
        String p(String k) {
            String v = q.get(k);
            if (v == null && body.has(k) && body.get(k).isJsonPrimitive()) v = body.get(k).getAsString();
            return v == null ? "" : v.trim();
        }

        int i(String k, int def) {
            try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; }
        }
    }

    void get(Map<String, Fn> m, String path, Fn f) { m.put("GET " + (path.startsWith("/") ? path : A + path), f); }

    void post(Map<String, Fn> m, String path, Fn f) { m.put("POST " + (path.startsWith("/") ? path : A + path), f); }

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "000000");
        o.addProperty("msg", "成功");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    static JsonObject fail(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "000001");
        o.addProperty("msg", msg);
        return o;
    }

    static void need(boolean cond, String msg) { if (!cond) throw new Fail(msg); }

    /** The member named by userId (or userCode) of the request. */
    JsonObject user(Req r) {
        JsonObject m = st.member(r.p("userId").isEmpty() ? r.p("userCode") : r.p("userId"));
        need(m != null, "用户不存在");
        return m;
    }

    void checkPayPwd(JsonObject m, Req r) {
        need(!State.s(m, "payPwd").isEmpty(), "请先设置支付密码");
        need(State.s(m, "payPwd").equals(r.p("payPwd")), "支付密码错误");
    }

    /** The slice start..start+length of a list (start 0-based, length default 10). */
    static JsonArray page(List<JsonObject> rows, Req r) {
        int start = Math.max(0, r.i("start", 0)), len = r.i("length", 10);
        JsonArray a = new JsonArray();
        for (int i = start; i < rows.size() && i < start + len; i++) a.add(rows.get(i));
        return a;
    }

    static JsonArray all(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        rows.forEach(a::add);
        return a;
    }

    /** A new object holding the named fields of src ("to=from" renames). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            int i = k.indexOf('=');
            String to = i < 0 ? k : k.substring(0, i), from = i < 0 ? k : k.substring(i + 1);
            if (src.has(from)) o.add(to, src.get(from).deepCopy());
        }
        return o;
    }
}
