// Replacement server for the app's backend (a local stand-in, not the real backend).
// In-memory state seeded from seed.json, and the rules the app relies on. Callers synchronize on
// the State instance; nothing here is persisted.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.*;

final class State {

    // ---- configurable timings (static so tests can speed things up) ----
    static volatile long pendingMs = 20_000, acceptedMs = 60_000, waitingMs = 60_000, boardedMs = 120_000;
    /** How far the server's clock runs ahead of this machine's (time that passes for it alone). */
    static volatile long clockAheadMs;

    static long now() { return System.currentTimeMillis() + clockAheadMs; }

    static volatile long accessTtlMs = 3_600_000L, refreshTtlMs = 30L * 24 * 3_600_000L;

    /** A business error: sent as success=false / ok=false with this error_reason. */
    static final class Fail extends RuntimeException {
        final String reason;
        Fail(String reason) { super(reason, null, false, false); this.reason = reason; }
    }

    /** An HTTP error status (401 for a missing, unknown or expired token). */
    static final class HttpError extends RuntimeException {
        final int status;
        HttpError(int status) { super("HTTP " + status, null, false, false); this.status = status; }
    }

    // ---- seed types ----
    static final class City { String id, name, apiAddress, corpApiAddress; double lat, lon; List<Map<String, Object>> orgs = new ArrayList<>(); }
    static final class Zone { String id, cityId, name, type, kind, startWork, endWork, timeZone, displayText, displayColor; boolean technical; List<String> allowed = new ArrayList<>(); List<double[]> ring = new ArrayList<>(); double[] center; }
    static final class Point { int id; String zoneId, name; double lat, lon; boolean disabled; double[] ll() { return new double[]{lat, lon}; } }
    static final class Tariff { String id, name, category, orderType; double base, perKm, speedKmh, cancelFee; int seats, maxCargos, maxDocs; long freeCancelSec; List<String> payMethods = new ArrayList<>(); }
    static final class Contract { String tariffId, orgId, name, balance; double cost; int maxPassengers, tripsPerDay; }
    static final class Vehicle { String cityId, label, model, color, hex, number, driverPhone; }
    static final class Place { String city, street, house; double lat, lon; String address() { return street + ", " + house; } }

    // ---- runtime types ----
    static final class User {
        String id, phone, name, mail, payMethod = "ON_PLACE", payMethodId;
        long createdAt, accessAt; boolean banned; double debt; int freeCancels;
        List<Map<String, Object>> cards = new ArrayList<>();   // {card_id, is_default, pan}
        List<UserSub> subs = new ArrayList<>();
        List<Map<String, Object>> addresses = new ArrayList<>();
    }
    static final class UserSub { String id, subscriptionId; int trips; long startedAt, finishedAt; }
    static final class AuthReq { String token, phone, code; long expiresAt; boolean used; }
    static final class Token { String userId; long expiresAt; boolean refresh; }
    static final class Leg { double[] pickup, delivery; String pickupName, deliveryName, startZone, finishZone, startCity, finishCity; int pickupHeading, deliveryHeading; double meters; }
    static final class OrderReq { String id, userId, orderType, payMethod, payId, orgId; Tariff tariff; Leg leg; int passengers, cargo, docs; double cost; long driveS, waitS, expiresAt; }
    static final class Order {
        String id, userId, orderType, status, payMethod, payId, cardId, cancelReason, cancelText, rejectReason, orgId, slotId;
        int cityOrderId, passengers, cargo, docs; Tariff tariff; Leg leg; Vehicle vehicle; double cost, amount;
        long driveS, waitS, createdAt, stageAt, acceptedAt, boardedAt, finishedAt, cancelledAt, freeCancelUntil, slotStart, slotEnd;
        boolean preOrder; Integer rating;
    }

    final Map<String, Object> settings = new HashMap<>();
    final List<City> cities = new ArrayList<>();
    final List<Zone> zones = new ArrayList<>();
    final List<Point> points = new ArrayList<>();
    final List<Tariff> tariffs = new ArrayList<>();
    final List<Contract> contracts = new ArrayList<>();
    final List<Map<String, Object>> subscriptions = new ArrayList<>();
    final List<Vehicle> vehicles = new ArrayList<>();
    final List<Place> places = new ArrayList<>();
    final List<String> promos = new ArrayList<>();
    final Set<String> bannedPhones = new HashSet<>();

    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<String, AuthReq> authReqs = new HashMap<>();
    final Map<String, List<Long>> codeRequestTimes = new HashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, OrderReq> orderReqs = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final List<String> parsingErrors = new ArrayList<>();
    final PaymentProcessor processor;
    private final SecureRandom random = new SecureRandom();
    private int nextCityOrderId = 1000, nextAddressId = 1;

    State(JsonObject seed, PaymentProcessor processor) {
        this.processor = processor;
        JsonObject s = seed.getAsJsonObject("settings");
        for (String k : s.keySet()) if (s.get(k).isJsonPrimitive()) settings.put(k, s.get(k).getAsDouble());
        for (JsonElement e : s.getAsJsonArray("banned_phones")) bannedPhones.add(e.getAsString());
        for (JsonElement e : seed.getAsJsonArray("cities")) {
            JsonObject o = e.getAsJsonObject(); City c = new City();
            c.id = str(o, "city_id"); c.name = str(o, "city"); c.lat = num(o, "lat"); c.lon = num(o, "lon");
            c.apiAddress = str(o, "api_address"); c.corpApiAddress = str(o, "corp_api_address");
            for (JsonElement g : o.getAsJsonArray("orgs")) c.orgs.add(m("name", str(g.getAsJsonObject(), "name"), "org_id", str(g.getAsJsonObject(), "org_id")));
            cities.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("zones")) {
            JsonObject o = e.getAsJsonObject(); Zone z = new Zone();
            z.id = str(o, "zone_id"); z.cityId = str(o, "city_id"); z.name = str(o, "name"); z.type = str(o, "type"); z.kind = str(o, "kind");
            z.startWork = str(o, "start_work"); z.endWork = str(o, "end_work"); z.timeZone = str(o, "time_zone");
            z.technical = o.has("technical_works") && o.get("technical_works").getAsBoolean();
            z.displayText = str(o, "display_text"); z.displayColor = str(o, "display_background_color");
            if (o.has("allowed")) for (JsonElement a : o.getAsJsonArray("allowed")) z.allowed.add(a.getAsString());
            double sl = 0, so = 0;
            for (JsonElement p : o.getAsJsonArray("polygon")) {
                JsonArray a = p.getAsJsonArray(); z.ring.add(new double[]{a.get(0).getAsDouble(), a.get(1).getAsDouble()});
                sl += a.get(0).getAsDouble(); so += a.get(1).getAsDouble();
            }
            z.center = new double[]{Math.round(sl / z.ring.size() * 1e6) / 1e6, Math.round(so / z.ring.size() * 1e6) / 1e6};
            zones.add(z);
        }
        for (JsonElement e : seed.getAsJsonArray("points")) {
            JsonObject o = e.getAsJsonObject(); Point p = new Point();
            p.id = o.get("point_id").getAsInt(); p.zoneId = str(o, "zone_id"); p.name = str(o, "name");
            p.lat = num(o, "lat"); p.lon = num(o, "lon"); p.disabled = o.has("disabled") && o.get("disabled").getAsBoolean();
            points.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("tariffs")) {
            JsonObject o = e.getAsJsonObject(); Tariff t = new Tariff();
            t.id = str(o, "tariff_id"); t.name = str(o, "name"); t.category = str(o, "category"); t.orderType = str(o, "order_type");
            t.base = num(o, "base"); t.perKm = num(o, "per_km"); t.speedKmh = num(o, "speed_kmh"); t.cancelFee = num(o, "cancel_fee");
            t.seats = (int) num(o, "seats"); t.maxCargos = (int) num(o, "max_cargos"); t.maxDocs = (int) num(o, "max_documents");
            t.freeCancelSec = (long) num(o, "free_cancel_seconds");
            for (JsonElement a : o.getAsJsonArray("payment_methods")) t.payMethods.add(a.getAsString());
            tariffs.add(t);
        }
        for (JsonElement e : seed.getAsJsonArray("contracts")) {
            JsonObject o = e.getAsJsonObject(); Contract c = new Contract();
            c.tariffId = str(o, "tariff_id"); c.orgId = str(o, "org_id"); c.name = str(o, "name"); c.balance = str(o, "balance");
            c.cost = num(o, "cost"); c.maxPassengers = (int) num(o, "max_passengers"); c.tripsPerDay = (int) num(o, "trips_per_day");
            contracts.add(c);
        }
        for (JsonElement e : seed.getAsJsonArray("subscriptions")) {
            JsonObject o = e.getAsJsonObject();
            subscriptions.add(m("subscription_id", str(o, "subscription_id"), "trips_count", o.get("trips_count").getAsInt(),
                    "cost", str(o, "cost"), "validity", o.get("validity").getAsInt(), "profit", str(o, "profit")));
        }
        for (JsonElement e : seed.getAsJsonArray("vehicles")) {
            JsonObject o = e.getAsJsonObject(); Vehicle v = new Vehicle();
            v.cityId = str(o, "city_id"); v.label = str(o, "label"); v.model = str(o, "model"); v.color = str(o, "color");
            v.hex = str(o, "hex"); v.number = str(o, "number"); v.driverPhone = str(o, "driver_phone");
            vehicles.add(v);
        }
        for (JsonElement e : seed.getAsJsonArray("places")) {
            JsonObject o = e.getAsJsonObject(); Place p = new Place();
            p.city = str(o, "city"); p.street = str(o, "street"); p.house = str(o, "house"); p.lat = num(o, "lat"); p.lon = num(o, "lon");
            places.add(p);
        }
        for (JsonElement e : seed.getAsJsonArray("promos")) promos.add(e.getAsString());
    }

    // ======================= helpers =======================
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }
    static String str(JsonObject o, String k) { return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null; }
    static double num(JsonObject o, String k) { return o.get(k).getAsDouble(); }
    static String iso(long ms) { return Instant.ofEpochSecond(ms / 1000).toString(); }
    static String money(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v); }
    int setting(String k) { return ((Double) settings.get(k)).intValue(); }
    String newId() { return UUID.randomUUID().toString(); }

    City cityNear(double lat, double lon) {
        return cities.stream().min(Comparator.comparingDouble(c -> Geo.haversine(lat, lon, c.lat, c.lon))).orElseThrow();
    }
    City city(String id) { return cities.stream().filter(c -> c.id.equals(id)).findFirst().orElse(null); }
    Zone zone(String id) { return zones.stream().filter(z -> z.id.equals(id)).findFirst().orElse(null); }
    Tariff tariff(String id) { return tariffs.stream().filter(t -> t.id.equals(id)).findFirst().orElse(null); }

    Zone zoneAt(double lat, double lon, String kind) {
        for (Zone z : zones) if (z.kind.equals(kind) && Geo.inPolygon(lat, lon, z.ring)) return z;
        return null;
    }
    Point nearestPoint(String zoneId, double lat, double lon) {
        Point best = null; double bd = Double.MAX_VALUE;
        for (Point p : points) {
            if (p.disabled || !p.zoneId.equals(zoneId)) continue;
            double d = Geo.haversine(lat, lon, p.lat, p.lon);
            if (d < bd) { bd = d; best = p; }
        }
        return best;
    }
    static String zoneKind(String orderType) {
        if ("intercity".equals(orderType)) return "intercity";
        if ("org_taxi".equals(orderType)) return "corp";
        return "common";
    }

    // ======================= auth =======================
    Map<String, Object> requestCode(String rawPhone, String verificationType) {
        String phone = rawPhone == null ? "" : rawPhone.replaceAll("\\D", "");
        if (phone.length() < 10) throw new HttpError(422);
        if (bannedPhones.contains(phone)) throw new Fail("PhoneBanned");
        long now = now();
        List<Long> times = codeRequestTimes.computeIfAbsent(phone, k -> new ArrayList<>());
        times.removeIf(t -> t < now - 600_000);
        if (times.size() >= setting("code_requests_per_10_min")) throw new Fail("TooManyRequests");
        times.add(now);
        AuthReq r = new AuthReq();
        r.token = newId(); r.phone = phone; r.code = String.format("%04d", random.nextInt(10_000));
        r.expiresAt = now + setting("code_ttl_seconds") * 1000L;
        authReqs.put(r.token, r);
        return m("code", r.code, "phone", phone, "is_new_user", !usersByPhone.containsKey(phone),
                "verification_type", verificationType == null || verificationType.isEmpty() ? "SMS" : verificationType, "token", r.token);
    }

    Map<String, Object> issueTokens(String code, String phone, String requestToken) {
        AuthReq r = requestToken == null ? null : authReqs.get(requestToken);
        long now = now();
        if (r == null || r.used || r.expiresAt < now) throw new Fail("CodeExpired");
        String p = phone == null ? "" : phone.replaceAll("\\D", "");
        if (!r.code.equals(code) || (!p.isEmpty() && !p.equals(r.phone))) throw new Fail("InvalidCode");
        r.used = true;
        User u = usersByPhone.get(r.phone);
        if (u == null) {
            u = new User(); u.id = newId(); u.phone = r.phone; u.createdAt = now; u.freeCancels = setting("free_cancel_count");
            usersById.put(u.id, u); usersByPhone.put(u.phone, u);
        }
        return tokensFor(u);
    }

    Map<String, Object> tokensFor(User u) {
        long now = now();
        String access = "at-" + newId(), refresh = "rt-" + newId();
        Token a = new Token(); a.userId = u.id; a.expiresAt = now + accessTtlMs;
        Token r = new Token(); r.userId = u.id; r.expiresAt = now + refreshTtlMs; r.refresh = true;
        tokens.put(access, a); tokens.put(refresh, r);
        return m("access_token", access, "refresh_token", refresh);
    }

    Map<String, Object> refresh(String refreshToken) {
        Token t = refreshToken == null ? null : tokens.get(refreshToken);
        if (t == null || !t.refresh || t.expiresAt < now() || !usersById.containsKey(t.userId))
            throw new Fail("InvalidRefreshToken");
        tokens.remove(refreshToken);
        return tokensFor(usersById.get(t.userId));
    }

    /** The user for a bearer access token; HTTP 401 when missing, unknown or expired. */
    User userFor(String authorization) {
        String tok = authorization == null ? "" : authorization.replaceFirst("(?i)^Bearer\\s*", "").trim();
        Token t = tokens.get(tok);
        if (t == null || t.refresh || t.expiresAt < now()) throw new HttpError(401);
        User u = usersById.get(t.userId);
        if (u == null) throw new HttpError(401);
        u.accessAt = now();
        return u;
    }

    void logout(User u) { tokens.values().removeIf(t -> t.userId.equals(u.id)); }

    // ======================= profile =======================
    Map<String, Object> profile(User u) {
        return m("user_id", u.id, "access_time", iso(u.accessAt == 0 ? u.createdAt : u.accessAt),
                "allowed_payment_methods", List.of("ON_PLACE", "CARD", "SUBSCRIPTION"), "app_version", "1.0",
                "created_at", iso(u.createdAt), "dialing_disabled", false, "mail", u.mail, "name", u.name, "phone", u.phone,
                "banned", u.banned, "card", u.cards, "payment_method", u.payMethod,
                "app_config", m("is_enable_intercity", true, "is_enable_prebooking", true));
    }

    void addCardFromReference(User u, String ref) {
        PaymentProcessor.BoundCard c = processor.boundCard(ref, u.id);
        if (c == null || u.cards.stream().anyMatch(x -> c.cardId.equals(x.get("card_id")))) return;
        u.cards.forEach(x -> x.put("is_default", false));
        u.cards.add(m("card_id", c.cardId, "is_default", true, "pan", c.pan));
    }

    void deleteUser(User u) {
        logout(u);
        orders.values().stream().filter(o -> o.userId.equals(u.id) && isActive(o.status)).forEach(o -> { o.status = "cancelled"; o.cancelledAt = now(); o.cancelText = "Профиль удалён"; });
        usersById.remove(u.id); usersByPhone.remove(u.phone);
    }

    // ======================= addresses =======================
    Map<String, Object> saveAddress(User u, String id, JsonObject b) {
        JsonObject c = b.has("coordinate") && b.get("coordinate").isJsonObject() ? b.getAsJsonObject("coordinate") : null;
        String address = str(b, "address");
        if (address == null || address.isBlank() || c == null || !c.has("latitude") || !c.has("longitude")) throw new Fail("DataIsNotValid");
        Map<String, Object> item;
        if (id == null) {
            if (u.addresses.size() >= setting("addresses_limit")) throw new Fail("AddressLimitExceeded");
            item = new LinkedHashMap<>(); item.put("address_id", String.valueOf(nextAddressId++));
            u.addresses.add(item);
        } else {
            item = u.addresses.stream().filter(a -> id.equals(a.get("address_id"))).findFirst().orElseThrow(() -> new Fail("AddressOperationError"));
        }
        item.put("address", address);
        item.put("name", str(b, "name") == null ? address : str(b, "name"));
        item.put("coordinate", m("latitude", c.get("latitude").getAsDouble(), "longitude", c.get("longitude").getAsDouble()));
        item.put("type", str(b, "type") == null ? "other" : str(b, "type"));
        return item;
    }

    void deleteAddress(User u, String id) {
        if (!u.addresses.removeIf(a -> id.equals(a.get("address_id")))) throw new Fail("AddressOperationError");
    }

    // ======================= geocoding =======================
    Map<String, Object> placeJson(Place p) {
        return m("latitude", p.lat, "longitude", p.lon, "address", p.address(), "region", "Республика Татарстан",
                "city", p.city, "street", p.street, "house", p.house, "is_final", true);
    }

    Map<String, Object> reverse(double lat, double lon) {
        Place best = places.stream().min(Comparator.comparingDouble(p -> Geo.haversine(lat, lon, p.lat, p.lon))).orElse(null);
        if (best == null || Geo.haversine(lat, lon, best.lat, best.lon) > 1500) throw new Fail("AddressNotFound");
        return placeJson(best);
    }

    List<Map<String, Object>> search(String query, double lat, double lon) {
        List<Map<String, Object>> out = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) return out;
        String[] words = q.split("[\\s,]+");
        // The places matching the most words (the app may send a field's prefix such as "Куда, <city>" with the query)
        Map<Place, Long> hits = new HashMap<>();
        for (Place p : places) {
            String hay = (p.city + " " + p.street + " " + p.house).toLowerCase(Locale.ROOT);
            hits.put(p, Arrays.stream(words).filter(hay::contains).count());
        }
        long best = hits.values().stream().max(Long::compare).orElse(0L);
        if (best == 0) return out;
        places.stream().filter(p -> hits.get(p) == best)
                .sorted(Comparator.comparingDouble(p -> Geo.haversine(lat, lon, p.lat, p.lon))).limit(10).forEach(p -> out.add(placeJson(p)));
        return out;
    }

    // ======================= zones & points =======================
    Map<String, Object> zoneJson(Zone z) {
        List<List<Double>> geometry = new ArrayList<>();
        for (double[] p : z.ring) geometry.add(List.of(p[1], p[0]));
        geometry.add(List.of(z.ring.get(0)[1], z.ring.get(0)[0]));
        List<Integer> ids = new ArrayList<>();
        for (Point p : points) if (p.zoneId.equals(z.id)) ids.add(p.id);
        return m("zone_id", z.id, "name", z.name, "type", z.type,
                "polygons", List.of(m("polygon_id", z.id + "-1", "name", z.name, "fixed_point_ids", ids, "geometry", geometry)),
                "center_point", m("latitude", z.center[0], "longitude", z.center[1]), "hidden", false,
                "start_work", z.startWork, "end_work", z.endWork, "technical_works", z.technical, "time_zone", z.timeZone,
                "display_text", z.displayText, "display_image_link", null, "display_background_color", z.displayColor,
                "allowed_zone_destinations", z.allowed);
    }

    Map<String, Object> serviceZones(boolean corp) {
        List<Object> common = new ArrayList<>(), intercity = new ArrayList<>();
        for (Zone z : zones) {
            if (corp) { if (z.kind.equals("corp")) common.add(zoneJson(z)); }
            else if (z.kind.equals("common")) common.add(zoneJson(z));
            else if (z.kind.equals("intercity")) intercity.add(zoneJson(z));
        }
        return m("common", common, "intercity", intercity);
    }

    static Map<String, Object> pointJson(Point p) {
        return m("point_id", p.id, "position", m("latitude", p.lat, "longitude", p.lon), "name", p.name, "zone_id", p.zoneId, "disabled", p.disabled);
    }

    List<Map<String, Object>> fixedPoints(boolean corp, String zoneId, String name, Double lat, Double lon) {
        List<Point> list = new ArrayList<>();
        for (Point p : points) {
            Zone z = zone(p.zoneId);
            if (zoneId != null) { if (!p.zoneId.equals(zoneId)) continue; }
            else if (corp != z.kind.equals("corp")) continue;
            if (name != null && !p.name.toLowerCase(Locale.ROOT).contains(name.toLowerCase(Locale.ROOT))) continue;
            list.add(p);
        }
        if (lat != null && lon != null) list.sort(Comparator.comparingDouble(p -> Geo.haversine(lat, lon, p.lat, p.lon)));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Point p : list) out.add(pointJson(p));
        return out;
    }

    Map<String, Object> nearestPoint(boolean corp, double lat, double lon) {
        Point best = null; double bd = Double.MAX_VALUE;
        for (Zone z : zones) {
            if (corp != z.kind.equals("corp") || !Geo.inPolygon(lat, lon, z.ring)) continue;
            Point p = nearestPoint(z.id, lat, lon);
            if (p != null && Geo.haversine(lat, lon, p.lat, p.lon) < bd) { best = p; bd = Geo.haversine(lat, lon, p.lat, p.lon); }
        }
        if (best == null) throw new Fail("NoFixedPointError");
        return pointJson(best);
    }

    // ======================= routes, eta, slots =======================
    /** Pickup/delivery for a trip, snapped to fixed points of the zones the ends lie in. */
    Leg leg(String orderType, double sLat, double sLon, double fLat, double fLon, String startZoneId, String finishZoneId) {
        String kind = zoneKind(orderType);
        if (Geo.haversine(sLat, sLon, fLat, fLon) < 50) throw new Fail("SamePickupAndDestinationError");
        Zone zs = startZoneId != null && zone(startZoneId) != null ? zone(startZoneId) : zoneAt(sLat, sLon, kind);
        if (zs == null || !zs.kind.equals(kind)) throw new Fail("OriginStopError");
        Zone zf = finishZoneId != null && zone(finishZoneId) != null ? zone(finishZoneId) : zoneAt(fLat, fLon, kind);
        if (zf == null || !zf.kind.equals(kind)) throw new Fail("DestinationStopError");
        if (kind.equals("intercity")) {
            if (zs == zf) throw new Fail("SamePickupAndDestinationError");
            if (!zs.allowed.contains(zf.id)) throw new Fail("DestinationStopError");
        } else if (!zs.cityId.equals(zf.cityId)) throw new Fail("DestinationStopError");
        Point ps = nearestPoint(zs.id, sLat, sLon), pf = nearestPoint(zf.id, fLat, fLon);
        if (ps == null) throw new Fail("OriginStopError");
        if (pf == null) throw new Fail("DestinationStopError");
        if (ps == pf) throw new Fail("SamePickupAndDestinationError");
        Leg l = new Leg();
        l.pickup = ps.ll(); l.delivery = pf.ll(); l.pickupName = ps.name; l.deliveryName = pf.name;
        l.startZone = zs.id; l.finishZone = zf.id; l.startCity = city(zs.cityId).name; l.finishCity = city(zf.cityId).name;
        l.meters = Geo.haversine(ps.lat, ps.lon, pf.lat, pf.lon) * 1.3;   // road factor over the straight line
        l.pickupHeading = Geo.heading(l.pickup, l.delivery); l.deliveryHeading = l.pickupHeading;
        return l;
    }

    List<Tariff> tariffsFor(String orderType, String tariffId) {
        if (tariffId != null && !tariffId.isEmpty() && contract(tariffId) == null) {   // a contract's id names who pays, not a tariff
            Tariff t = tariff(tariffId);
            if (t == null) throw new Fail("TariffNotFound");
            return List.of(t);
        }
        List<Tariff> out = new ArrayList<>();
        for (Tariff t : tariffs) if (t.orderType.equals(orderType)) out.add(t);
        if (out.isEmpty()) throw new Fail("TariffNotFound");
        return out;
    }

    static double cost(Tariff t, Leg l, int passengers) {
        double one = Math.round(t.base + t.perKm * l.meters / 1000.0);
        return "org_taxi".equals(t.orderType) ? one : one * Math.max(1, passengers);
    }
    static long driveSeconds(Tariff t, Leg l) { return Math.round(l.meters / (t.speedKmh / 3.6)); }
    /** Vehicles start about 1.5 km from the pickup; plus the dispatch search time. */
    static long waitSeconds(Tariff t) { return Math.round(1500 / (t.speedKmh / 3.6)) + pendingMs / 1000; }

    Map<String, Object> eta(JsonObject b) {
        String type = str(b, "order_type") == null ? "common" : str(b, "order_type");
        List<Tariff> ts = tariffsFor(type, str(b, "tariff_id"));
        type = ts.get(0).orderType;
        int pax = b.has("passenger_count") ? b.get("passenger_count").getAsInt() : 1;
        Leg l = leg(type, b.get("start_lat").getAsDouble(), b.get("start_lon").getAsDouble(), b.get("finish_lat").getAsDouble(), b.get("finish_lon").getAsDouble(), null, null);
        List<Object> costs = new ArrayList<>(); double min = Double.MAX_VALUE;
        for (Tariff t : ts) {
            double c = cost(t, l, pax); min = Math.min(min, c);
            costs.add(m("estimated_drive_time", driveSeconds(t, l), "estimated_wait_time", waitSeconds(t), "cost", money(c),
                    "tariff_id", t.id, "tariff_category", t.category, "capacity", m("max_passengers", t.seats), "payment_methods", t.payMethods));
        }
        return m("costs", costs, "cost", money(min), "slot_intervals", List.of());
    }

    boolean isActive(String s) { return List.of("pending", "accepted", "waiting_boarding", "boarded").contains(s); }

    Order activeOrder(User u) {
        advanceAll();
        return orders.values().stream().filter(o -> o.userId.equals(u.id) && isActive(o.status)).findFirst().orElse(null);
    }

    int remainingSubTrips(User u) {
        long now = now();
        return u.subs.stream().filter(s -> s.finishedAt > now).mapToInt(s -> s.trips).sum();
    }

    Contract contract(String id) { return contracts.stream().filter(c -> c.tariffId.equals(id)).findFirst().orElse(null); }

    int contractTripsToday(User u, String contractId) {
        LocalDate today = Instant.ofEpochMilli(now()).atZone(ZoneOffset.UTC).toLocalDate();
        return (int) orders.values().stream().filter(o -> o.userId.equals(u.id) && "CONTRACT".equals(o.payMethod) && contractId.equals(o.payId)
                && !"cancelled".equals(o.status) && Instant.ofEpochMilli(o.createdAt).atZone(ZoneOffset.UTC).toLocalDate().equals(today)).count();
    }

    void checkPayment(User u, String method, String id) {
        if ("CARD".equals(method)) {
            if (u.cards.isEmpty() || (id != null && !id.isEmpty() && u.cards.stream().noneMatch(c -> id.equals(c.get("card_id")))))
                throw new Fail("CardRequiredError");
        } else if ("SUBSCRIPTION".equals(method)) {
            if (remainingSubTrips(u) <= 0) throw new Fail("NotEnoughTrips");
        } else if ("CONTRACT".equals(method)) {
            Contract c = contract(id);
            if (c == null) throw new Fail("UserPaymentError");
            if (contractTripsToday(u, c.tariffId) >= c.tripsPerDay) throw new Fail("ExceededTariffTripsLimit");
        }
    }

    Map<String, Object> findRoutes(User u, JsonObject b) {
        String type = str(b, "order_type"), tid = str(b, "tariff_id");
        if (tid != null && tid.isEmpty()) tid = null;
        List<Tariff> ts = tariffsFor(type == null ? "common" : type, type == null ? tid : null);
        if (type == null) type = ts.get(0).orderType;
        else if (tid != null) { String t0 = tid; ts = ts.stream().filter(t -> t.id.equals(t0)).toList(); }
        if (ts.isEmpty()) throw new Fail("TariffNotFound");
        if (u.debt > 0) throw new Fail("UserHasDebtError");
        if (activeOrder(u) != null) throw new Fail("MultipleOrdersError");
        int pax = b.has("passenger_count") ? b.get("passenger_count").getAsInt() : 1;
        int cargo = b.has("cargo_count") && !b.get("cargo_count").isJsonNull() ? b.get("cargo_count").getAsInt() : 0;
        int docs = b.has("document_count") && !b.get("document_count").isJsonNull() ? b.get("document_count").getAsInt() : 0;
        if (pax < 1 && cargo + docs == 0) throw new Fail("InvalidOrderRequestParams");   // cargo may travel with no passenger
        Leg l = leg(type, b.get("start_lat").getAsDouble(), b.get("start_lon").getAsDouble(), b.get("finish_lat").getAsDouble(), b.get("finish_lon").getAsDouble(), null, null);
        List<Tariff> fit = ts.stream().filter(t -> t.seats >= pax).toList();
        if (fit.isEmpty()) throw new Fail("TooManyPassengersError");
        fit = fit.stream().filter(t -> t.maxCargos >= cargo && t.maxDocs >= docs).toList();
        if (fit.isEmpty()) throw new Fail("InvalidOrderRequestParams");
        String method = str(b, "payment_method") != null ? str(b, "payment_method") : ("org_taxi".equals(type) ? "ORG_FUNDS" : u.payMethod);
        String payId = str(b, "payment_id") != null ? str(b, "payment_id") : u.payMethodId;
        checkPayment(u, method, payId);
        long now = now();
        orderReqs.values().removeIf(r -> r.expiresAt < now);
        List<Object> costs = new ArrayList<>();
        Set<String> methods = new LinkedHashSet<>();
        for (Tariff t : fit) {
            OrderReq r = new OrderReq();
            r.id = newId(); r.userId = u.id; r.orderType = type; r.tariff = t; r.leg = l; r.passengers = pax; r.cargo = cargo; r.docs = docs;
            r.payMethod = method; r.payId = payId; r.orgId = str(b, "org_id"); r.cost = cost(t, l, pax);
            r.driveS = driveSeconds(t, l); r.waitS = waitSeconds(t); r.expiresAt = now + setting("request_expiry_seconds") * 1000L;
            orderReqs.put(r.id, r);
            methods.addAll(t.payMethods);
            costs.add(m("order_request_id", r.id, "cost", r.cost, "estimated_drive_time", r.driveS, "estimated_wait_time", r.waitS,
                    "pickup_location", m("latitude", l.pickup[0], "longitude", l.pickup[1], "name", l.pickupName, "heading", l.pickupHeading),
                    "delivery_location", m("latitude", l.delivery[0], "longitude", l.delivery[1], "name", l.deliveryName, "heading", l.deliveryHeading),
                    "tariff_category", t.category));
        }
        return m("costs", costs, "distance", Math.round(l.meters), "request_expiry", setting("request_expiry_seconds"),
                "free_cancel_count", u.freeCancels, "cancel_free_time", fit.get(0).freeCancelSec, "payment_methods", new ArrayList<>(methods),
                "buffer_dispatch_available", false, "max_search_time_at", iso(now + pendingMs), "order_id", "");
    }

    void deleteRequests(User u) { orderReqs.values().removeIf(r -> r.userId.equals(u.id)); }

    Map<String, Object> book(User u, JsonObject b) {
        OrderReq r = orderReqs.get(str(b, "order_request_id"));
        if (r == null || !r.userId.equals(u.id) || r.expiresAt < now()) throw new Fail("InvalidOrderRequestParams");
        if (u.debt > 0) throw new Fail("UserHasDebtError");
        if (activeOrder(u) != null) throw new Fail("MultipleOrdersError");
        String cardId = str(b, "card_id");
        if (cardId != null && !cardId.isEmpty() && "CARD".equals(r.payMethod)) checkPayment(u, "CARD", cardId);   // the app sends any method's id here
        Order o = newOrder(u, r.orderType, r.tariff, r.leg, r.passengers, r.cargo, r.docs, r.payMethod, r.payId, r.cost);
        o.cardId = cardId; o.orgId = r.orgId;
        deleteRequests(u);
        return m("id", o.id);
    }

    Order newOrder(User u, String type, Tariff t, Leg l, int pax, int cargo, int docs, String method, String payId, double cost) {
        long now = now();
        Order o = new Order();
        o.id = newId(); o.cityOrderId = nextCityOrderId++; o.userId = u.id; o.orderType = type; o.tariff = t; o.leg = l;
        o.passengers = pax; o.cargo = cargo; o.docs = docs; o.payMethod = method; o.payId = payId; o.cost = cost;
        o.driveS = driveSeconds(t, l); o.waitS = waitSeconds(t); o.createdAt = now; o.stageAt = now; o.status = "pending";
        orders.put(o.id, o);
        return o;
    }

    List<Map<String, Object>> slots(JsonObject b) {
        String type = str(b, "order_type") == null ? "common" : str(b, "order_type");
        JsonObject c = b.has("coordinates") && b.get("coordinates").isJsonObject() ? b.getAsJsonObject("coordinates") : null;
        String sz = str(b, "start_zone_id"), fz = str(b, "finish_zone_id");
        Leg l;
        if (c != null) l = leg(type, c.get("start_lat").getAsDouble(), c.get("start_lon").getAsDouble(), c.get("finish_lat").getAsDouble(), c.get("finish_lon").getAsDouble(), sz, fz);
        else {
            Zone a = sz == null ? null : zone(sz), z = fz == null ? null : zone(fz);
            if (a == null || z == null) throw new Fail("SlotsNotFound");
            l = leg(type, a.center[0], a.center[1], z.center[0], z.center[1], sz, fz);
        }
        int pax = b.has("passenger_count") && !b.get("passenger_count").isJsonNull() ? b.get("passenger_count").getAsInt() : 1;
        long now = now(), from = now;
        String when = str(b, "slot_datetime");
        if (when != null) {
            try { from = Math.max(now, Instant.parse(when.length() == 10 ? when + "T00:00:00Z" : when).toEpochMilli()); } catch (Exception ignored) { }
        }
        long hour = 3_600_000L, first = (from / hour + 1) * hour;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Tariff t : tariffsFor(type, null)) {
            if (t.seats < pax) continue;
            for (int i = 0; i < 12; i++) {
                long start = first + i * 2 * hour;
                out.add(m("slot_id", "slot~" + t.id + "~" + l.startZone + "~" + l.finishZone + "~" + start / 1000, "timestamp", iso(start),
                        "interval", List.of(iso(start), iso(start + 30 * 60_000L)), "category", t.category, "price", money(cost(t, l, pax))));
            }
        }
        if (out.isEmpty()) throw new Fail("SlotsNotFound");
        return out;
    }

    Map<String, Object> prebook(User u, JsonObject b) {
        String[] parts = String.valueOf(str(b, "prebooking_slot_id")).split("~");
        if (parts.length != 5 || !parts[0].equals("slot") || tariff(parts[1]) == null) throw new Fail("SlotExpired");
        Tariff t = tariff(parts[1]);
        long start = Long.parseLong(parts[4]) * 1000;
        if (start <= now()) throw new Fail("SlotExpired");
        if (u.debt > 0) throw new Fail("UserHasDebtError");
        advanceAll();
        if (orders.values().stream().anyMatch(o -> o.userId.equals(u.id) && "booked".equals(o.status))) throw new Fail("MultiplePrebookOrdersError");
        Leg l = leg(t.orderType, b.get("start_lat").getAsDouble(), b.get("start_lon").getAsDouble(), b.get("finish_lat").getAsDouble(), b.get("finish_lon").getAsDouble(), parts[2], parts[3]);
        int pax = b.has("passenger_count") ? b.get("passenger_count").getAsInt() : 1;
        if (pax > t.seats) throw new Fail("TooManyPassengersError");
        String method = str(b, "payment_method") != null ? str(b, "payment_method") : u.payMethod;
        String payId = str(b, "payment_id");
        checkPayment(u, method, payId);
        Order o = newOrder(u, t.orderType, t, l, pax, b.has("cargo_count") ? b.get("cargo_count").getAsInt() : 0,
                b.has("document_count") ? b.get("document_count").getAsInt() : 0, method, payId, cost(t, l, pax));
        o.cardId = payId;
        o.status = "booked"; o.preOrder = true; o.slotId = str(b, "prebooking_slot_id"); o.slotStart = start; o.slotEnd = start + 30 * 60_000L;
        return m("id", o.id);
    }

    // ======================= order life cycle =======================
    void advanceAll() {
        long now = now();
        for (Order o : orders.values()) advance(o, now);
    }

    void advance(Order o, long now) {
        while (true) {
            switch (o.status) {
                case "booked":
                    if (now < o.slotStart) return;
                    accept(o, o.slotStart); break;
                case "pending":
                    if (now < o.stageAt + pendingMs) return;
                    accept(o, o.stageAt + pendingMs); break;
                case "accepted":
                    if (now < o.stageAt + acceptedMs) return;
                    o.status = "waiting_boarding"; o.stageAt += acceptedMs; break;
                case "waiting_boarding":
                    if (now < o.stageAt + waitingMs) return;
                    o.status = "boarded"; o.stageAt += waitingMs; o.boardedAt = o.stageAt; break;
                case "boarded":
                    if (now < o.stageAt + boardedMs) return;
                    finish(o, o.stageAt + boardedMs); break;
                default:
                    return;
            }
        }
    }

    void accept(Order o, long at) {
        o.status = "accepted"; o.stageAt = at; o.acceptedAt = at;
        o.freeCancelUntil = at + o.tariff.freeCancelSec * 1000;
        String cityId = cities.stream().filter(c -> c.name.equals(o.leg.startCity)).map(c -> c.id).findFirst().orElse("");
        Set<Vehicle> busy = new HashSet<>();
        for (Order x : orders.values()) if (x != o && x.vehicle != null && isActive(x.status)) busy.add(x.vehicle);
        o.vehicle = vehicles.stream().filter(v -> v.cityId.equals(cityId) && !busy.contains(v)).findFirst()
                .orElse(vehicles.stream().filter(v -> v.cityId.equals(cityId)).findFirst().orElse(vehicles.get(0)));
    }

    void finish(Order o, long at) {
        o.status = "finished"; o.stageAt = at; o.finishedAt = at; o.amount = o.cost;
        User u = usersById.get(o.userId);
        if (u != null && "SUBSCRIPTION".equals(o.payMethod)) {
            for (UserSub s : u.subs) if (s.trips > 0 && s.finishedAt > at) { s.trips--; break; }
        }
    }

    Order ownOrder(User u, String id) {
        advanceAll();
        Order o = id == null ? null : orders.get(id);
        if (o == null || !o.userId.equals(u.id)) throw new Fail("OrderNotFoundError");
        return o;
    }

    void board(User u, String id, String label) {
        Order o = ownOrder(u, id);
        if (!o.status.equals("accepted") && !o.status.equals("waiting_boarding")) throw new Fail("InvalidOrderRequestParams");
        if (label == null || o.vehicle == null || !label.trim().equalsIgnoreCase(o.vehicle.label)) throw new Fail("InvalidOrderRequestParams");
        long now = now();
        o.status = "boarded"; o.stageAt = now; o.boardedAt = now;
    }

    /**
     * Cancels an order. Free while pending/booked, or inside the free-cancel window after
     * acceptance as long as the user has free cancellations left (one is used up). Otherwise the
     * tariff's cancel fee is added to the user's debt. A boarded or finished order cannot be cancelled.
     */
    void cancel(User u, String id, String reason) {
        Order o = ownOrder(u, id);
        if (!o.status.equals("pending") && !o.status.equals("booked") && !o.status.equals("accepted") && !o.status.equals("waiting_boarding"))
            throw new Fail("InvalidOrderRequestParams");
        long now = now();
        boolean free = o.status.equals("pending") || o.status.equals("booked");
        if (!free && now < o.freeCancelUntil && u.freeCancels > 0) { free = true; u.freeCancels--; }
        if (!free && o.tariff.cancelFee > 0) { u.debt += o.tariff.cancelFee; o.amount = o.tariff.cancelFee; }
        o.status = "cancelled"; o.cancelledAt = now; o.stageAt = now; o.cancelReason = reason == null ? "none" : reason;
        o.cancelText = free ? "Заказ отменён без оплаты" : "Заказ отменён, начислен штраф " + money(o.tariff.cancelFee) + " ₽";
    }

    Map<String, Object> orderState(User u, String id) {
        Order o = ownOrder(u, id);
        long now = now();
        double[] car = null; List<double[]> track = List.of();
        if (o.vehicle != null) {
            double[] origin = new double[]{o.leg.pickup[0] + 0.0095, o.leg.pickup[1] - 0.012};   // about 1.5 km north-west
            switch (o.status) {
                case "accepted" -> { car = Geo.lerp(origin, o.leg.pickup, (double) (now - o.stageAt) / acceptedMs); track = Geo.line(car, o.leg.pickup); }
                case "waiting_boarding" -> { car = o.leg.pickup; track = Geo.line(car, o.leg.delivery); }
                case "boarded" -> { car = Geo.lerp(o.leg.pickup, o.leg.delivery, (double) (now - o.stageAt) / boardedMs); track = Geo.line(car, o.leg.delivery); }
                default -> car = o.leg.delivery;
            }
        }
        long pickupAt = switch (o.status) {
            case "pending" -> o.stageAt + pendingMs + acceptedMs;
            case "booked" -> o.slotStart + acceptedMs;
            case "accepted" -> o.stageAt + acceptedMs;
            default -> o.acceptedAt + acceptedMs;
        };
        long driverTime = Math.max(0, (pickupAt - now) / 1000);
        long waitBoard = o.status.equals("waiting_boarding") ? Math.max(0, (o.stageAt + waitingMs - now) / 1000) : waitingMs / 1000;
        long remaining = o.status.equals("boarded") ? Math.max(0, (o.stageAt + boardedMs - now) / 1000) : boardedMs / 1000;
        List<String> interval = o.preOrder ? List.of(iso(o.slotStart), iso(o.slotEnd)) : List.of(iso(pickupAt), iso(pickupAt + waitingMs));
        Vehicle v = o.vehicle;
        Map<String, Object> order = m("approximateCost", o.cost, "cityOrderId", o.cityOrderId, "city_from", o.leg.startCity, "start_city", o.leg.startCity,
                "delivery_stop_name", o.leg.deliveryName, "driverTime", driverTime, "estimated_drive_time", o.driveS, "finish_city", o.leg.finishCity,
                "finish_house_number", "", "finish_lat", o.leg.delivery[0], "finish_lon", o.leg.delivery[1], "finish_out", false,
                "finish_street", o.leg.deliveryName, "from_out", false, "house_number", "", "lat", o.leg.pickup[0], "lon", o.leg.pickup[1],
                "loyaltyDiscount", 0, "orderId", o.id, "category", o.tariff.category, "passenger_count", o.passengers, "document_count", o.docs,
                "cargo_count", o.cargo, "interval", interval, "estimated_boarded_at", iso(pickupAt), "park_id", "park-" + o.leg.startZone,
                "pay_type", o.payMethod, "pickup_stop_name", o.leg.pickupName, "preOrder", o.preOrder, "tariff", o.tariff.id,
                "tariffName", o.tariff.name, "updated_at", iso(o.stageAt), "user_id", o.userId, "max_search_time_at", iso(o.createdAt + pendingMs));
        Map<String, Object> card = cardOf(u, o.cardId);
        return m("additional_state", "", "cancel_text", o.cancelText,
                "car", v == null ? null : m("callId", String.valueOf(o.cityOrderId), "carId", v.number, "color", v.color, "course", (double) Geo.heading(car, o.leg.delivery),
                        "distance", Geo.haversine(car[0], car[1], o.leg.pickup[0], o.leg.pickup[1]), "hexColor", v.hex, "id", v.label, "label", v.label,
                        "latitude", car[0], "longitude", car[1], "model", v.model, "number", v.number),
                "card", card, "card_id", o.cardId, "emergency_cost", 0.0, "order", order, "order_status", o.status, "order_type", o.orderType,
                "tariff_category", o.tariff.category, "state", o.status, "state_date", iso(o.stageAt),
                "trip", m("cost", money(o.cost), "stopLatitude", o.leg.delivery[0], "stopLongitude", o.leg.delivery[1], "time", remaining),
                "vehicle_id", v == null ? null : v.number,
                "vehicle_route", car == null ? null : m("latitude", car[0], "longitude", car[1], "tracks", track.isEmpty() ? List.of() : List.of(Geo.encodePolyline(track))),
                "wait_board_time", waitBoard, "cancel_free_time", o.tariff.freeCancelSec, "reject_reason", o.rejectReason,
                "free_cancel_count", u.freeCancels, "free_cancel_until", o.freeCancelUntil == 0 ? "" : iso(o.freeCancelUntil),
                "driver", v == null ? null : m("driver_phone", v.driverPhone));
    }

    Map<String, Object> cardOf(User u, String cardId) {
        for (Map<String, Object> c : u.cards) if (c.get("card_id").equals(cardId)) return c;
        return m("card_id", "", "is_default", false, "pan", "");
    }

    Map<String, Object> currentOrders(User u, String apiUrl) {
        advanceAll();
        List<Object> active = new ArrayList<>(), booked = new ArrayList<>();
        for (Order o : orders.values()) {
            if (!o.userId.equals(u.id)) continue;
            long pickupAt = o.preOrder ? o.slotStart : o.createdAt + pendingMs + acceptedMs;
            long pickupEnd = o.preOrder ? o.slotEnd : pickupAt + waitingMs;
            Map<String, Object> item = m("id", o.id, "order_type", o.orderType, "order_status", o.status,
                    "pickup_interval", List.of(iso(pickupAt), iso(pickupEnd)), "api_url", apiUrl);
            if (isActive(o.status)) active.add(item); else if (o.status.equals("booked")) booked.add(item);
        }
        return m("active_orders", active, "booked_orders", booked);
    }

    List<Object> history(User u) {
        advanceAll();
        List<Order> list = new ArrayList<>();
        for (Order o : orders.values()) if (o.userId.equals(u.id) && List.of("finished", "cancelled", "rejected").contains(o.status)) list.add(o);
        list.sort(Comparator.comparingLong((Order o) -> o.stageAt).reversed());
        List<Object> out = new ArrayList<>();
        for (Order o : list) {
            out.add(m("cancel_text", o.cancelText, "vehicle_label", o.vehicle == null ? null : o.vehicle.label, "card", cardOf(u, o.cardId),
                    "card_id", o.cardId, "order", m("order_id", o.id, "date", iso(o.createdAt), "pickup_stop_name", o.leg.pickupName,
                            "delivery_stop_name", o.leg.deliveryName, "estimated_drive_time", String.valueOf(o.driveS), "pay_type", o.payMethod),
                    "order_status", o.status, "amount", o.amount, "cost", money(o.cost),
                    "time", o.finishedAt > 0 && o.boardedAt > 0 ? (o.finishedAt - o.boardedAt) / 1000 : 0,
                    "cancelled_at", o.cancelledAt == 0 ? null : iso(o.cancelledAt), "start_city", o.leg.startCity, "finish_city", o.leg.finishCity,
                    "order_type", o.orderType, "category", o.tariff.category));
        }
        return out;
    }

    void feedback(User u, JsonObject b) {
        Order o = ownOrder(u, str(b, "order_id"));
        int rating = b.has("rating") ? b.get("rating").getAsInt() : 0;
        if (rating < 1 || rating > 5 || !List.of("finished", "cancelled").contains(o.status)) throw new Fail("InvalidOrderRequestParams");
        o.rating = rating;
        feedback.add(m("order_id", o.id, "user_id", u.id, "rating", rating, "comment", str(b, "comment"), "extra_info", String.valueOf(b.get("extra_info"))));
    }

    Map<String, Object> walkingRoute(double[] from, double[] to) {
        double d = Geo.haversine(from[0], from[1], to[0], to[1]);
        if (d > setting("walking_max_meters")) throw new Fail("FailedToBuildRoute");
        List<List<Double>> list = new ArrayList<>();
        for (double[] p : Geo.line(from, to)) list.add(List.of(p[1], p[0]));
        return m("list", list, "duration", Math.round(d * 1.2 / 1.3), "is_need_cross", false, "isNeedCross", false);
    }

    // ======================= payment =======================
    Map<String, Object> paymentMethods(User u, String startZoneId, String finishZoneId) {
        Zone zs = startZoneId == null ? null : zone(startZoneId);
        String type = zs == null ? "common" : switch (zs.kind) { case "intercity" -> "intercity"; case "corp" -> "org_taxi"; default -> "common"; };
        List<Tariff> ts = tariffsFor(type, null);
        Set<String> allowed = new LinkedHashSet<>();
        ts.forEach(t -> allowed.addAll(t.payMethods));
        List<Object> tariffJson = new ArrayList<>();
        for (Tariff t : ts) tariffJson.add(m("category", t.category, "tariff_id", t.id, "cost", money(t.base), "max_cargos", t.maxCargos,
                "max_documents", t.maxDocs, "max_passengers", t.seats));
        List<Object> cs = new ArrayList<>();
        String cityId = zs == null ? null : zs.cityId;
        for (Contract c : contracts) {
            City city = city(c.orgId.replace("org-", ""));
            if (cityId != null && city != null && !city.id.equals(cityId)) continue;
            int left = Math.max(0, c.tripsPerDay - contractTripsToday(u, c.tariffId));
            cs.add(m("tariff_id", c.tariffId, "name", c.name, "cost", c.cost, "max_passengers", c.maxPassengers, "trips_per_day", c.tripsPerDay,
                    "available", left > 0, "remaining_trips", left, "msg_unavailable_tariff", left > 0 ? null : "Лимит поездок на сегодня исчерпан",
                    "balance", c.balance));
        }
        long now = now();
        long subEnd = u.subs.stream().filter(s -> s.finishedAt > now).mapToLong(s -> s.finishedAt).max().orElse(0);
        Map<String, Object> sub = subEnd == 0 ? null : m("total_finished_at", iso(subEnd), "total_trips_count", remainingSubTrips(u), "max_passengers", 1);
        return m("allowed_payment_methods", new ArrayList<>(allowed),
                "payment_methods", m("CARD", u.cards, "CONTRACT", cs, "SUBSCRIPTION", sub),
                "user_payment_info", m("payment_method", u.payMethod, "payment_method_id", u.payMethodId),
                "default_tariff", tariffJson.get(0), "additional_tariffs", tariffJson.subList(1, tariffJson.size()));
    }

    Map<String, Object> selectPayment(User u, String method, String id) {
        switch (method == null ? "" : method) {
            case "CARD" -> { if (u.cards.stream().noneMatch(c -> c.get("card_id").equals(id))) throw new Fail("CardRequiredError"); }
            case "CONTRACT" -> { if (contract(id) == null) throw new Fail("UserPaymentError"); }
            case "SUBSCRIPTION" -> { if (remainingSubTrips(u) <= 0) throw new Fail("NotEnoughTrips"); }
            case "ON_PLACE", "ORG_FUNDS" -> { }
            default -> throw new Fail("UserPaymentError");
        }
        u.payMethod = method; u.payMethodId = id;
        return m("payment_method", method, "payment_method_id", id);
    }

    String startCardBinding(User u) {
        if (u.cards.size() >= setting("cards_limit")) throw new Fail("CardsPerUserLimitError");
        return processor.startCardBinding(u.id);
    }

    boolean deleteCard(User u, String cardId) {
        boolean removed = u.cards.removeIf(c -> c.get("card_id").equals(cardId));
        if (removed && "CARD".equals(u.payMethod) && cardId.equals(u.payMethodId)) { u.payMethod = "ON_PLACE"; u.payMethodId = null; }
        return removed;
    }

    Map<String, Object> userSubs(User u) {
        long now = now();
        List<Object> list = new ArrayList<>();
        for (UserSub s : u.subs) list.add(m("user_subscription_id", s.id, "user_id", u.id, "subscription_id", s.subscriptionId,
                "trips_count", s.trips, "started_at", iso(s.startedAt), "finished_at", iso(s.finishedAt)));
        long end = u.subs.stream().filter(s -> s.finishedAt > now).mapToLong(s -> s.finishedAt).max().orElse(0);
        return m("total_trips_count", remainingSubTrips(u), "total_finished_at", end == 0 ? null : iso(end), "subscriptions", list);
    }

    Map<String, Object> buySubscription(User u, String subscriptionId, String cardId) {
        Map<String, Object> s = subscriptions.stream().filter(x -> x.get("subscription_id").equals(subscriptionId)).findFirst().orElse(null);
        if (s == null) throw new Fail("InvalidOrderRequestParams");
        if (u.cards.stream().noneMatch(c -> c.get("card_id").equals(cardId))) throw new Fail("CardRequiredError");
        PaymentProcessor.Charge ch = processor.charge(u.id, cardId, Double.parseDouble((String) s.get("cost")), "subscription " + subscriptionId);
        if (!ch.paid) throw new Fail(ch.errorReason);
        long now = now();
        UserSub us = new UserSub();
        us.id = newId(); us.subscriptionId = subscriptionId; us.trips = (Integer) s.get("trips_count");
        us.startedAt = now; us.finishedAt = now + (Integer) s.get("validity") * 86_400_000L;
        u.subs.add(us);
        return userSubs(u);
    }

    /** Pays the debt through the processor; returns the decline, or null when paid. */
    PaymentProcessor.Charge payDebt(User u, String cardId) {
        if (u.debt <= 0) return new PaymentProcessor.Charge(true, null, "Задолженности нет");
        if (u.cards.stream().noneMatch(c -> c.get("card_id").equals(cardId))) return new PaymentProcessor.Charge(false, "CardRequiredError", "Карта не найдена");
        PaymentProcessor.Charge ch = processor.charge(u.id, cardId, u.debt, "debt");
        if (!ch.paid) return new PaymentProcessor.Charge(false, "UserPaymentError", ch.message);   // the card was declined
        u.debt = 0;
        return ch;
    }
}
