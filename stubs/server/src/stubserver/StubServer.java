// Replacement server for the app's backend (a local stand-in, not the real backend).
// Plain JDK HttpServer on 127.0.0.1 with Gson for JSON. Routes every endpoint the app's Retrofit
// interfaces call to State, which holds the in-memory data and rules.
// Start in-process with StubServer.start(0) and point Constants.BASE_URL at baseUrl(), or run
// main [port] on its own.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static stubserver.State.m;
import static stubserver.State.str;

public final class StubServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final String baseUrl;

    private StubServer(HttpServer http, ExecutorService pool, State state, String baseUrl) {
        this.http = http;
        this.pool = pool;
        this.state = state;
        this.baseUrl = baseUrl;
    }

    /** Starts on 127.0.0.1 at the given port (0 = a free port) with the stand-in payment processor. */
    public static StubServer start(int port) {
        return start(port, new PaymentProcessor());
    }

    /** As start(port), with a given processor (e.g. a test's own subclass). */
    public static StubServer start(int port, PaymentProcessor processor) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            String base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
            State state = new State(loadSeed(base), processor);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            StubServer server = new StubServer(http, pool, state, base);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start stub server: " + e.getMessage(), e);
        }
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() { return baseUrl; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Durations of the order steps pending -> accepted -> waiting_boarding -> boarded -> finished. */
    public static void setStepDurations(long pendingMs, long acceptedMs, long waitingBoardingMs, long boardedMs) {
        State.pendingMs = pendingMs;
        State.acceptedMs = acceptedMs;
        State.waitingMs = waitingBoardingMs;
        State.boardedMs = boardedMs;
    }

    /** Moves the server's clock ahead of this machine's by the given time (0 puts it back). */
    public static void setClockAhead(long millis) { State.clockAheadMs = millis; }

    /** Lifetime of newly issued access tokens (refresh tokens live 30 days). */
    public static void setAccessTokenTtl(long millis) { State.accessTtlMs = millis; }

    public static void main(String[] args) throws InterruptedException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(s.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    private static JsonObject loadSeed(String base) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found on the class path");
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{self}", base);
            return JsonParser.parseString(text).getAsJsonObject();   // lenient: allows the // comments
        }
    }

    // ======================= HTTP plumbing =======================

    private static final class Req {
        String method, path;
        boolean corp;
        Map<String, String> query = new HashMap<>();
        JsonObject body = new JsonObject();
        String auth;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getRawPath().replaceAll("^/+", "").replaceAll("/+$", "");
            if (path.startsWith("corp/") || path.equals("corp")) { r.corp = true; path = path.replaceFirst("^corp/?", ""); }
            r.path = URLDecoder.decode(path, StandardCharsets.UTF_8);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
                r.query.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            r.auth = ex.getRequestHeaders().getFirst("Authorization");
            byte[] raw = ex.getRequestBody().readAllBytes();
            if (raw.length > 0) {
                JsonElement e;
                try { e = JsonParser.parseReader(new InputStreamReader(new java.io.ByteArrayInputStream(raw), StandardCharsets.UTF_8)); }
                catch (RuntimeException bad) { send(ex, 400, fail("DataIsNotValid")); return; }
                if (e.isJsonObject()) r.body = e.getAsJsonObject();
            }
            if (r.path.startsWith("payment/")) {   // pages of the billing stand-in, opened in the app's web view
                String ref = r.path.startsWith("payment/page/") ? r.path.substring("payment/page/".length()) : r.query.getOrDefault("reference", "");
                sendHtml(ex, state.processor.cardPage(ref));
                return;
            }
            Object out;
            synchronized (state) {
                try {
                    out = route(r);
                } catch (State.Fail f) {
                    out = r.path.equals("pay_debt")
                            ? m("success", false, "ok", false, "data", m("error_reason", f.reason, "message", f.reason), "error_reason", f.reason)
                            : fail(f.reason);
                }
            }
            if (out == null) send(ex, 404, fail("NotFound"));
            else send(ex, 200, out);
        } catch (State.HttpError e) {
            send(ex, e.status, fail(e.status == 401 ? "Unauthorized" : "DataIsNotValid"));
        } catch (RuntimeException e) {
            System.err.println("stub-server: " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> 422 (" + e + ")");
            send(ex, 422, fail("DataIsNotValid"));   // missing or malformed fields in the request body
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> ok(Object data) {
        return m("success", true, "ok", true, "data", data, "error_reason", "");
    }

    private static Map<String, Object> fail(String reason) {
        return m("success", false, "ok", false, "data", null, "error_reason", reason);
    }

    private static void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static void sendHtml(HttpExchange ex, String html) throws IOException {
        byte[] bytes = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    private static double dbl(JsonObject o, String k) { return o.get(k).getAsDouble(); }

    private static Double qd(Req r, String k) {
        String v = r.query.get(k);
        return v == null || v.isEmpty() ? null : Double.valueOf(v);
    }

    private static String qs(Req r, String k) {
        String v = r.query.get(k);
        return v == null || v.isEmpty() ? null : v;
    }

    // ======================= routes =======================

    /** Returns the response body, or null for an unknown route. */
    private Object route(Req r) {
        String key = r.method + " " + r.path;
        State s = state;
        switch (key) {
            // ---- discovery, reports, promotions (no user needed) ----
            case "GET discovery/full": {
                List<Object> items = new ArrayList<>();
                for (State.City c : s.cities) items.add(m("city_id", c.id, "city", c.name, "city_center_latitude", c.lat,
                        "city_center_longitude", c.lon, "general", m("api_address", c.apiAddress),
                        "corp", m("api_address", c.corpApiAddress, "orgs", c.orgs)));
                return ok(m("items", items));
            }
            case "POST parsing-error":
                s.parsingErrors.add(r.body.toString());
                return ok(null);
            case "GET promos": {
                List<Object> list = new ArrayList<>();
                for (String p : s.promos) list.add(m("title", p));
                return ok(m("item", m("promos", list)));
            }
            case "GET stories": {
                List<Object> list = new ArrayList<>();
                for (String p : s.promos) list.add(m("title", p));
                return ok(m("item", m("stories", List.of(), "promos", list)));
            }

            // ---- auth ----
            case "POST auth/request":
                return ok(s.requestCode(str(r.body, "phone"), str(r.body, "verification_type")));
            case "POST auth/tokens":
                return ok(s.issueTokens(str(r.body, "code"), str(r.body, "phone"), str(r.body, "token")));
            case "POST auth/refresh_token":
                return ok(s.refresh(str(r.body, "refresh_token")));
            case "POST auth/logout":
                try { s.logout(s.userFor(r.auth)); } catch (State.HttpError ignored) { /* already logged out */ }
                return ok(null);

            // ---- zones, fixed points, geocoding, walking route ----
            case "GET service-zones":
                return ok(m("item", s.serviceZones(r.corp)));
            case "GET fixed-points":
                return ok(m("items", s.fixedPoints(r.corp, qs(r, "zone_id"), qs(r, "name"), qd(r, "latitude"), qd(r, "longitude"))));
            case "GET fixed-points/nearest":
                return ok(m("item", s.nearestPoint(r.corp, qd(r, "latitude"), qd(r, "longitude"))));
            case "POST address/location":
                return ok(s.reverse(dbl(r.body, "latitude"), dbl(r.body, "longitude")));
            case "POST address/search":
                return ok(s.search(str(r.body, "query"), dbl(r.body, "latitude"), dbl(r.body, "longitude")));
            case "POST walking-route": {
                JsonObject a = r.body.getAsJsonObject("user_location"), b = r.body.getAsJsonObject("destination");
                return ok(s.walkingRoute(new double[]{dbl(a, "latitude"), dbl(a, "longitude")}, new double[]{dbl(b, "latitude"), dbl(b, "longitude")}));
            }
            case "POST order/eta":
                return ok(s.eta(r.body));
            case "GET subscriptions":
                return ok(m("items", s.subscriptions));
            default:
                break;
        }

        // ---- everything below needs a valid access token ----
        State.User u = s.userFor(r.auth);
        switch (key) {
            case "GET profile/info":
                if (qs(r, "card_id") != null) s.addCardFromReference(u, qs(r, "card_id"));
                return ok(s.profile(u));
            case "POST profile/update": {
                JsonObject b = r.body.has("data") && r.body.get("data").isJsonObject() ? r.body.getAsJsonObject("data") : r.body;
                if (!b.has("name") && !b.has("mail")) throw new State.Fail("DataIsNotValid");
                if (b.has("name")) u.name = str(b, "name");
                if (b.has("mail")) u.mail = str(b, "mail");
                return ok(null);
            }
            case "DELETE profile/delete":
                s.deleteUser(u);
                return ok(null);

            case "GET addresses":
                return ok(m("item", m("addresses", u.addresses, "addresses_limit", s.setting("addresses_limit"))));
            case "POST addresses":
                return ok(m("item", s.saveAddress(u, null, r.body)));

            case "POST order/request":
                return ok(s.findRoutes(u, r.body));
            case "DELETE order/request":
                s.deleteRequests(u);
                return ok(null);
            case "POST order/book":
                return ok(s.book(u, r.body));
            case "POST order/prebooking":
                return ok(s.prebook(u, r.body));
            case "POST slots":
                return ok(m("item", m("slots", s.slots(r.body))));
            case "GET order/all-current":
                return ok(s.currentOrders(u, baseUrl));
            case "GET order/state":
                return ok(s.orderState(u, qs(r, "globalId")));
            case "POST order/cancel":
                s.cancel(u, str(r.body, "globalId"), str(r.body, "cancel_reason"));
                return ok(null);
            case "POST order/board":
                s.board(u, str(r.body, "globalId"), str(r.body, "vehicle_label"));
                return ok(null);
            case "GET order/history":
                return ok(m("items", s.history(u)));
            case "POST feedback":
                s.feedback(u, r.body);
                return ok(null);

            case "POST cards": {
                String ref = s.startCardBinding(u);
                return ok(m("url", baseUrl + "payment/page/" + ref));
            }
            case "GET profile/payment-methods":
                return ok(m("item", s.paymentMethods(u, qs(r, "start_zone_id"), qs(r, "finish_zone_id"))));
            case "PUT profile/payment-methods":
                return ok(m("item", s.selectPayment(u, str(r.body, "payment_method"), str(r.body, "payment_method_id"))));
            case "GET user_subscriptions":
                return ok(m("item", s.userSubs(u)));
            case "POST user_subscriptions":
                return ok(m("item", s.buySubscription(u, str(r.body, "subscription_id"), str(r.body, "card_id"))));
            case "GET debt":
                return ok(m("item", m("debt_sum", State.money(u.debt))));
            case "PUT pay_debt": {
                PaymentProcessor.Charge c = s.payDebt(u, str(r.body, "card_id"));
                if (!c.paid) return m("success", false, "ok", false, "data", m("error_reason", c.errorReason, "message", c.message), "error_reason", c.errorReason);
                return ok(m("error_reason", null, "message", c.message));
            }
            default:
                break;
        }
        if (r.path.startsWith("addresses/")) {
            String id = r.path.substring("addresses/".length());
            if (r.method.equals("PUT")) return ok(m("item", s.saveAddress(u, id, r.body)));
            if (r.method.equals("DELETE")) { s.deleteAddress(u, id); return ok(null); }
        }
        if (r.method.equals("POST") && r.path.startsWith("cards/delete/")) {
            if (!s.deleteCard(u, r.path.substring("cards/delete/".length()))) throw new State.Fail("CardNotFound");
            return ok(null);
        }
        return null;
    }
}
