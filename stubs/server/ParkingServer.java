/* Stand-in for the app's backend, which can't be had: an HTTP server on 127.0.0.1 whose answers are computed from in-memory state seeded from seed.json. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class ParkingServer {
    private static ParkingServer running;
    final State state = new State();
    private final Map<String, Api.Fn> routes = new HashMap<>();
    private HttpServer http;

    private ParkingServer() {
        state.load();
        for (Api a : new Api[]{new AccountApi(state), new CarApi(state), new ParkingApi(state), new PayApi(state),
                new CardApi(state), new ContentApi(state), new MapApi(state), new FileApi(state), new YanchengApi(state)}) a.routes(routes);
    }

    /** Starts the server once per class loader and points "app.server" at it. */
    public static synchronized ParkingServer start() {
        if (running == null) {
            if (System.getProperty("java.awt.headless") == null) System.setProperty("java.awt.headless", "true");
            ParkingServer s = new ParkingServer();
            Thread t = new Thread(s::listen); // threads made from a daemon thread are daemons too
            t.setDaemon(true);
            t.start();
            try { t.join(); } catch (InterruptedException e) { throw new IllegalStateException(e); }
            if (s.http == null) throw new IllegalStateException("server did not start");
            running = s;
            System.out.println("[server] listening on " + s.url());
        }
        System.setProperty("app.server", running.url());
        return running;
    }

    private void listen() {
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            http.createContext("/", this::handle);
            http.setExecutor(Executors.newCachedThreadPool());
            http.start();
            state.url = url();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public static void reset() { synchronized (start().state) { running.state.load(); } }

    public static String smsCode(String phone) { synchronized (start().state) { return running.state.sms.get(phone); } }

    public static String captchaText(String sessionId) { synchronized (start().state) { return running.state.captcha.get(sessionId); } }

    public static JsonObject member(String phoneOrId) {
        synchronized (start().state) { JsonObject m = running.state.member(phoneOrId); return m == null ? null : m.deepCopy(); }
    }

    /** A copy of one collection of the state (members, vehicles, records, arrears, orders, walletRecords, userCards, complaints, reservations, ...). */
    public static JsonArray list(String name) { synchronized (start().state) { return running.state.arr(name).deepCopy(); } }

    /** Adds a row to one collection of the state (a test's own data beside the seed's; relative times as in the seed). */
    public static void add(String name, JsonObject row) {
        synchronized (start().state) { JsonObject copy = row.deepCopy(); State.times(copy, State.now()); running.state.arr(name).add(copy); }
    }

    public static String lastTradeNo() { synchronized (start().state) { return running.state.lastTrade; } }

    /** The payment platform's notice that a third-party order was paid: applies it like the app's backend would. */
    public static boolean completeTrade(String tradeNo) {
        synchronized (start().state) { return PayApi.complete(running.state, tradeNo); }
    }

    private void handle(HttpExchange ex) throws IOException {
        Api.Reply reply;
        try {
            Api.Req r = new Api.Req(ex);
            Api.Fn fn = routes.get(ex.getRequestMethod() + " " + r.path);
            if (fn == null) {
                System.out.println("[server] 404 " + ex.getRequestMethod() + " " + ex.getRequestURI());
                reply = new Api.Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                Object out;
                synchronized (state) {
                    try { out = fn.call(r); } catch (Api.Fail f) { out = Api.fail(f.getMessage()); }
                }
                reply = out instanceof Api.Reply ? (Api.Reply) out
                        : new Api.Reply(200, "application/json; charset=utf-8", Api.GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Api.Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(reply.body); }
    }
}
