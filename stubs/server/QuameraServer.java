// Replacement backend for local runs and tests: answers the app's API from in-memory data seeded from seed.json.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Routes match the end of the request path, so whatever segment the app's URL formatter puts in
 * place of /SERVICE_PLACEHOLDER/ (or none) is ignored. All data lives in one map read from the
 * seed file; handlers change it in place, so later calls see earlier ones.
 */
public class QuameraServer {

    interface Handler { Object handle(Ctx c); }

    record Route(String method, String[] segs, Handler h) {}

    /** A failed call: HTTP status plus the app's error body {"errors":[{code, field, description}]}. */
    static class Fail extends RuntimeException {
        final int status;
        final String field;
        Fail(int status, String code, String field) { super(code); this.status = status; this.field = field; }
    }

    static class Ctx {
        String method;
        Map<String, String> p = new HashMap<>(), q = new HashMap<>();
        Object body;
        String token;

        String p(String k) { return p.get(k); }
        int pi(String k) { return Integer.parseInt(p.get(k)); }
        Map<String, Object> b() { return body instanceof Map ? map(body) : new LinkedHashMap<>(); }
        /** The user whose X-ACCESS-TOKEN came with the call, or 401 like the real server. */
        Map<String, Object> user() {
            Map<String, Object> u = token == null ? null : userById(map(db.get("sessions")).get(token));
            if (u == null) throw new Fail(401, "unauthorized", null);
            return u;
        }
        Map<String, Object> userOrNull() { try { return user(); } catch (Fail f) { return null; } }
    }

    static Map<String, Object> db;
    static int port = 8089;
    static final List<Route> routes = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        String data = "stubs/server/seed.json";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) port = Integer.parseInt(args[i + 1]);
            if (args[i].equals("--data")) data = args[i + 1];
        }
        db = map(Json.parse(Files.readString(Path.of(data))));
        resolveDates(db);
        register();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", QuameraServer::serve);
        server.start();
        System.out.println("QuameraServer listening on http://127.0.0.1:" + port + "/ with " + data);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String path = ex.getRequestURI().getRawPath();
        try {
            Ctx c = new Ctx();
            c.method = ex.getRequestMethod();
            c.token = ex.getRequestHeaders().getFirst("X-ACCESS-TOKEN");
            parseQuery(ex.getRequestURI().getRawQuery(), c.q);
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (!raw.isBlank()) c.body = type.contains("multipart") ? raw : type.contains("form") ? formBody(raw) : Json.parse(raw);
            Route r = match(c, path);
            if (r == null) throw new Fail(404, "not_found", null);
            synchronized (db) { out = r.h.handle(c); }
            if (out == null) out = new LinkedHashMap<>();
        } catch (Fail f) {
            status = f.status;
            out = m("errors", List.of(m("code", f.getMessage(), "field", f.field, "description", f.getMessage())));
        } catch (RuntimeException e) {
            status = 400;
            out = m("errors", List.of(m("code", "invalid", "description", String.valueOf(e))));
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + status);
        byte[] bytes = Json.write(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /** Tries the whole path first, then drops leading segments (service prefixes) one by one. */
    static Route match(Ctx c, String path) {
        String[] segs = Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new);
        for (int start = 0; start < segs.length; start++) {
            for (Route r : routes) {
                if (!r.method.equals(c.method) || r.segs.length != segs.length - start) continue;
                Map<String, String> vars = new HashMap<>();
                boolean ok = true;
                for (int i = 0; i < r.segs.length && ok; i++) {
                    String want = r.segs[i], got = decode(segs[start + i]);
                    if (want.startsWith("{")) vars.put(want.substring(1, want.length() - 1), got);
                    else ok = want.equals(got);
                }
                if (ok) { c.p = vars; return r; }
            }
        }
        return null;
    }

    static void on(String method, String path, Handler h) {
        routes.add(new Route(method, Arrays.stream(path.split("/")).filter(s -> !s.isEmpty()).toArray(String[]::new), h));
    }

    static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
        }
    }

    static Map<String, Object> formBody(String raw) {
        Map<String, String> f = new HashMap<>();
        parseQuery(raw, f);
        return new LinkedHashMap<>(f);
    }

    static String decode(String s) { return URLDecoder.decode(s, StandardCharsets.UTF_8); }

    // ---------------------------------------------------------------- data helpers

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) { return o == null ? new ArrayList<>() : (List<Object>) o; }

    static List<Map<String, Object>> coll(String name) {
        return list(db.computeIfAbsent(name, k -> new ArrayList<>())).stream().map(QuameraServer::map).collect(Collectors.toList());
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    static long num(Object o) { return o == null ? 0 : o instanceof Number n ? n.longValue() : Long.parseLong(o.toString()); }

    static String str(Object o) { return o == null ? null : o.toString(); }

    static Map<String, Object> find(String coll, Predicate<Map<String, Object>> p) {
        return coll(coll).stream().filter(p).findFirst().orElse(null);
    }

    static Map<String, Object> byId(String coll, Object id) {
        Map<String, Object> r = find(coll, x -> num(x.get("id")) == num(id));
        if (r == null) throw new Fail(404, "not_found", "id");
        return r;
    }

    static Map<String, Object> userById(Object id) { return id == null ? null : find("users", u -> num(u.get("id")) == num(id)); }

    static long nextId() {
        long id = num(db.getOrDefault("next_id", 1000L)) + 1;
        db.put("next_id", id);
        return id;
    }

    static void add(String coll, Map<String, Object> item) { list(db.computeIfAbsent(coll, k -> new ArrayList<>())).add(item); }

    static Map<String, Object> page(String key, List<?> items, Ctx c, String pageKey, String perPageKey) {
        int per = (int) num(c.q.getOrDefault(perPageKey, "20")), pg = Math.max(1, (int) num(c.q.getOrDefault(pageKey, "1")));
        List<?> slice = items.subList(Math.min(items.size(), (pg - 1) * per), Math.min(items.size(), pg * per));
        return m(key, slice, key + "_count", items.size());
    }

    /** Seed times may be written "+Nd" or "+NdTHH:MM" (N days from today, or "-Nd" before), so a seeded visit stays upcoming. */
    static void resolveDates(Object o) {
        if (o instanceof Map<?, ?> mm) {
            for (Map.Entry<String, Object> e : map(mm).entrySet()) {
                if (e.getValue() instanceof String s && s.matches("[+-]\\d+d(T\\d\\d:\\d\\d)?")) {
                    String[] parts = s.substring(1).split("d");
                    LocalDate d = LocalDate.now().plusDays((s.startsWith("-") ? -1 : 1) * Long.parseLong(parts[0]));
                    e.setValue(d + (parts.length > 1 ? parts[1] : ""));
                } else resolveDates(e.getValue());
            }
        } else if (o instanceof List<?> l) l.forEach(QuameraServer::resolveDates);
    }

    // ---------------------------------------------------------------- views of the data

    static Map<String, Object> business(int id) { return byId("businesses", id); }

    /** The user's conversation with a business, started on first request. */
    static Map<String, Object> conversation(Map<String, Object> user, int businessId) {
        business(businessId);
        Map<String, Object> conv = find("conversations", x -> num(x.get("user_id")) == num(user.get("id")) && num(x.get("business_id")) == businessId);
        if (conv == null) {
            conv = m("user_id", user.get("id"), "business_id", businessId, "channel_type", "messaging",
                    "channel_id", "business-" + businessId + "-user-" + num(user.get("id")));
            list(db.computeIfAbsent("conversations", k -> new ArrayList<>())).add(conv);
        }
        return m("channel_type", conv.get("channel_type"), "channel_id", conv.get("channel_id"));
    }

    static List<Map<String, Object>> reviewsOf(long businessId) {
        return coll("reviews").stream().filter(r -> num(r.get("business_id")) == businessId).collect(Collectors.toList());
    }

    /** The business as the API sends it: stored fields plus review stats and the caller's bookmark. */
    static Map<String, Object> businessJson(Map<String, Object> b, Map<String, Object> user) {
        Map<String, Object> r = new LinkedHashMap<>(b);
        List<Map<String, Object>> reviews = reviewsOf(num(b.get("id")));
        double rank = reviews.stream().mapToLong(x -> num(x.get("rank"))).average().orElse(0);
        r.put("reviews_count", reviews.size());
        r.put("reviews_rank", Math.round(rank * 10) / 10.0);
        r.put("reviews_stars", Math.round(rank));
        r.put("bookmarked", user != null && list(user.get("bookmarks")).stream().anyMatch(x -> num(x) == num(b.get("id"))));
        return r;
    }

    static Map<String, Object> businessShort(Map<String, Object> b) {
        Map<String, Object> loc = map(b.getOrDefault("location", m()));
        return m("id", b.get("id"), "name", b.get("name"), "thumbnail_photo", b.get("thumbnail_photo"),
                "full_address", loc.get("address") + ", " + loc.get("city"));
    }

    static List<Map<String, Object>> services(Map<String, Object> b) {
        return list(b.get("service_categories")).stream().flatMap(sc -> list(map(sc).get("services")).stream()).map(QuameraServer::map).collect(Collectors.toList());
    }

    /** [service, variant] for a variant id of the business. */
    @SuppressWarnings("unchecked")
    static Map<String, Object>[] variant(Map<String, Object> b, Object variantId) {
        for (Map<String, Object> s : services(b))
            for (Object v : list(s.get("variants")))
                if (num(map(v).get("id")) == num(variantId)) return new Map[]{s, map(v)};
        throw new Fail(400, "service_variant_not_found", "service_variant");
    }

    static Map<String, Object> staffer(Map<String, Object> b, Object id) {
        return list(b.get("staff")).stream().map(QuameraServer::map).filter(s -> num(s.get("id")) == num(id)).findFirst().orElse(null);
    }

    static Map<String, Object> serviceJson(Map<String, Object> s, Map<String, Object> v) {
        return m("id", s.get("id"), "name", s.get("name"), "active", true, "variant", v, "service_category_id", s.get("category_id"));
    }

    static Map<String, Object> resourceJson(Map<String, Object> st) {
        return st == null ? null : m("id", st.get("id"), "name", st.get("name"), "photo_url", st.get("photo_url"), "type", "S", "position", st.get("position"));
    }

    static boolean upcoming(Map<String, Object> bk) {
        return !"C".equals(bk.get("status")) && LocalDateTime.parse(str(bk.get("booked_till"))).isAfter(LocalDateTime.now());
    }

    static List<Map<String, Object>> bookingsOf(Map<String, Object> user) {
        return coll("bookings").stream().filter(bk -> num(bk.get("user_id")) == num(user.get("id")))
                .sorted(Comparator.comparing(bk -> str(bk.get("booked_from")))).collect(Collectors.toList());
    }

    static Map<String, Object> bookingByUid(Ctx c) {
        Map<String, Object> u = c.user();
        Map<String, Object> bk = find("bookings", x -> num(x.get("appointment_uid")) == num(c.p("uid")) && num(x.get("user_id")) == num(u.get("id")));
        if (bk == null) throw new Fail(404, "not_found", "appointment_uid");
        return bk;
    }

    /** One subbooking in the detailed appointment form. */
    static Map<String, Object> subbookingJson(Map<String, Object> b, Map<String, Object> sb) {
        Map<String, Object>[] sv = variant(b, sb.get("variant_id"));
        Map<String, Object> st = staffer(b, sb.get("staffer_id"));
        return m("id", sb.get("id"), "booked_from", sb.get("booked_from"), "booked_till", sb.get("booked_till"),
                "service", serviceJson(sv[0], sv[1]), "service_variant", m("id", sv[1].get("id"), "service_name", sv[0].get("name")),
                "staffer", resourceJson(st), "staffer_id", sb.get("staffer_id"), "duration", sv[1].get("duration"),
                "service_price", sv[1].get("service_price"));
    }

    /** me/bookings/ list item (lib.data.Booking / BookingDto). */
    static Map<String, Object> bookingJson(Map<String, Object> bk) {
        Map<String, Object> b = business((int) num(bk.get("business_id")));
        List<Map<String, Object>> subs = list(bk.get("subbookings")).stream().map(x -> subbookingJson(b, map(x))).collect(Collectors.toList());
        Map<String, Object> first = subs.get(0);
        List<Object> extra = subs.stream().skip(1).map(s -> m("id", s.get("id"), "booked_from", s.get("booked_from"),
                "booked_till", s.get("booked_till"), "service", s.get("service"), "resources", List.of(s.get("staffer")))).collect(Collectors.toList());
        Map<String, Object> biz = new LinkedHashMap<>(businessShort(b));
        biz.put("location", b.get("location"));
        return m("id", first.get("id"), "appointment_uid", bk.get("appointment_uid"), "appointment_id", bk.get("appointment_id"),
                "status", bk.get("status"), "booked_from", bk.get("booked_from"), "booked_till", bk.get("booked_till"),
                "service", first.get("service"), "business", biz,
                "resources", first.get("staffer") == null ? List.of() : List.of(first.get("staffer")),
                "payment_info", m("payable", false), "extra_bookings", extra, "combo_children", List.of());
    }

    /** me/appointments/{uid}/ and booking responses (lib.data.AppointmentDetails). */
    static Map<String, Object> appointmentJson(Map<String, Object> bk) {
        Map<String, Object> b = business((int) num(bk.get("business_id")));
        List<Map<String, Object>> subs = list(bk.get("subbookings")).stream().map(x -> subbookingJson(b, map(x))).collect(Collectors.toList());
        double total = list(bk.get("subbookings")).stream().mapToDouble(x -> ((Number) variant(b, map(x).get("variant_id"))[1].getOrDefault("price", 0)).doubleValue()).sum();
        boolean open = upcoming(bk);
        Map<String, Object> cfg = map(db.get("config"));
        Object symbol = map(map(cfg.get("currency")).get(str(cfg.get("default_currency")))).get("symbol");
        Map<String, Object> r = m("appointment_uid", bk.get("appointment_uid"), "appointment_id", bk.get("appointment_id"),
                "appointment_type", subs.size() > 1 ? "multi" : "single", "status", bk.get("status"), "type", "C",
                "booked_from", bk.get("booked_from"), "booked_till", bk.get("booked_till"), "customer_note", bk.get("customer_note"),
                "_version", bk.getOrDefault("_version", 1), "business", businessJson(b, null), "subbookings", subs,
                "total", String.format(Locale.ROOT, "%s%.2f", symbol, total), "total_value", total,
                "actions", m("cancel", open, "change", open, "change_time_or_note", open, "accept", "P".equals(bk.get("status")), "pay", false),
                "payment_info", m("payable", false),
                "can_add_review", !open && !"C".equals(bk.get("status")) && find("reviews", r2 -> num(r2.get("appointment_id")) == num(bk.get("appointment_id"))) == null);
        return r;
    }

    /** Home's short form of a visit (HomeAppointmentDto / BookingBox). */
    static Map<String, Object> homeAppointment(Map<String, Object> bk) {
        Map<String, Object> full = bookingJson(bk);
        List<Object> subs = new ArrayList<>();
        subs.add(m("service", full.get("service"), "staffer", list(full.get("resources")).stream().findFirst().orElse(null)));
        list(full.get("extra_bookings")).forEach(e -> subs.add(m("service", map(e).get("service"), "staffer", list(map(e).get("resources")).get(0))));
        return m("appointment_uid", bk.get("appointment_uid"), "appointment_id", bk.get("appointment_id"),
                "appointment_type", subs.size() > 1 ? "multi" : "single", "subbookings", subs, "status", bk.get("status"),
                "booked_from", bk.get("booked_from"), "service", full.get("service"), "subbookings_count", subs.size(),
                "business", businessShort(business((int) num(bk.get("business_id")))),
                "staffer_name", list(full.get("resources")).stream().map(x -> map(x).get("name")).findFirst().orElse(null));
    }

    static Map<String, Object> reviewJson(Map<String, Object> r) {
        Map<String, Object> u = userById(r.get("user_id"));
        Map<String, Object> b = business((int) num(r.get("business_id")));
        return m("id", r.get("id"), "rank", r.get("rank"), "title", r.get("title"), "review", r.get("review"), "created", r.get("created"),
                "business", businessShort(b), "photos", r.getOrDefault("photos", List.of()), "verified", r.get("appointment_id") != null,
                "user", u == null ? m("first_name", r.get("author")) : m("id", u.get("id"), "first_name", u.get("first_name"), "avatar", u.get("photo")),
                "services", r.getOrDefault("services", List.of()), "staff", r.getOrDefault("staff", List.of()),
                "reply_content", r.get("reply_content"), "appointment_date", r.get("appointment_date"),
                "appointment_id", r.get("appointment_id"), "can_edit_review", r.get("user_id") != null);
    }

    static Map<String, Object> customerJson(Map<String, Object> u) {
        Map<String, Object> r = new LinkedHashMap<>(u);
        r.keySet().removeAll(List.of("password", "bookmarks", "notifications", "preferences", "agreements", "push_device"));
        r.put("name", Stream.of(u.get("first_name"), u.get("last_name")).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(" ")));
        return r;
    }

    static Map<String, Object> login(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        map(db.get("sessions")).put(token, u.get("id"));
        return m("access_token", token, "customer", customerJson(u));
    }

    // ---------------------------------------------------------------- booking logic

    /** Free start times for a variant on one day: within opening hours, not clashing with any booking of the staffer. */
    static List<String> freeSlots(Map<String, Object> b, Map<String, Object> v, Object stafferId, LocalDate day) {
        Map<String, Object> hours = map(b.getOrDefault("hours", m("open", "09:00", "close", "17:00")));
        if (list(hours.get("closed_days")).contains(day.getDayOfWeek().getValue())) return List.of();
        int dur = (int) num(v.getOrDefault("duration", 30));
        List<String> out = new ArrayList<>();
        for (LocalTime t = LocalTime.parse(str(hours.get("open"))); !t.plusMinutes(dur).isAfter(LocalTime.parse(str(hours.get("close")))); t = t.plusMinutes(30)) {
            LocalDateTime from = day.atTime(t);
            if (from.isAfter(LocalDateTime.now()) && free(b, stafferId, from, from.plusMinutes(dur), null)) out.add(t.toString());
            if (t.plusMinutes(30).isBefore(t)) break;
        }
        return out;
    }

    static boolean free(Map<String, Object> b, Object stafferId, LocalDateTime from, LocalDateTime till, Object ignoreUid) {
        return coll("bookings").stream().filter(bk -> num(bk.get("business_id")) == num(b.get("id")) && !"C".equals(bk.get("status"))
                        && (ignoreUid == null || num(bk.get("appointment_uid")) != num(ignoreUid)))
                .flatMap(bk -> list(bk.get("subbookings")).stream().map(QuameraServer::map))
                .noneMatch(sb -> num(sb.get("staffer_id")) == num(stafferId)
                        && LocalDateTime.parse(str(sb.get("booked_from"))).isBefore(till) && LocalDateTime.parse(str(sb.get("booked_till"))).isAfter(from));
    }

    static List<Object> staffFor(Map<String, Object> b, Map<String, Object> service) {
        List<Object> ids = list(service.get("staffer_id"));
        return ids.isEmpty() ? list(b.get("staff")).stream().map(s -> map(s).get("id")).collect(Collectors.toList()) : ids;
    }

    static Map<String, Object> timeSlots(Ctx c) {
        c.user();
        Map<String, Object> b = business(c.pi("business_id")), body = c.b();
        LocalDate start = LocalDate.parse(str(body.getOrDefault("start_date", LocalDate.now().toString())));
        LocalDate end = LocalDate.parse(str(body.getOrDefault("end_date", start.plusDays(6).toString())));
        Map<String, Object> sub = map(list(body.get("subbookings")).stream().findFirst().orElseThrow(() -> new Fail(400, "required", "subbookings")));
        Map<String, Object>[] sv = variant(b, sub.get("service_variant_id"));
        List<Object> staff = sub.get("staffer_id") != null && num(sub.get("staffer_id")) > 0 ? List.of(sub.get("staffer_id")) : staffFor(b, sv[0]);
        List<Object> all = new ArrayList<>(), perStaff = new ArrayList<>();
        Map<Object, List<Object>> byStaff = new LinkedHashMap<>();
        for (LocalDate d = start; !d.isAfter(end); d = d.plusDays(1)) {
            TreeSet<String> any = new TreeSet<>();
            for (Object st : staff) {
                List<String> free = freeSlots(b, sv[1], st, d);
                any.addAll(free);
                byStaff.computeIfAbsent(st, k -> new ArrayList<>()).add(m("date", d.toString(), "working_day", !free.isEmpty(),
                        "slots", free.stream().map(t -> m("t", t)).collect(Collectors.toList())));
            }
            all.add(m("date", d.toString(), "working_day", !any.isEmpty(), "slots", any.stream().map(t -> m("t", t)).collect(Collectors.toList())));
        }
        byStaff.forEach((st, days) -> perStaff.add(m("staffer_id", st, "time_slots", days)));
        return m("time_slots", all, "staff_time_slots", perStaff);
    }

    /** Builds (and unless dry, stores) an appointment from AppointmentParams: subbookings with booked_from, service_variant, staffer_id. */
    static Map<String, Object> book(Ctx c, boolean dry, Map<String, Object> existing) {
        Map<String, Object> u = c.user(), body = c.b();
        Map<String, Object> b = existing != null ? business((int) num(existing.get("business_id"))) : business(c.pi("id"));
        List<Object> subs = new ArrayList<>();
        LocalDateTime first = null, last = null;
        LocalDateTime cursor = null;
        for (Object o : list(body.get("subbookings"))) {
            Map<String, Object> sp = map(o);
            Object variantId = sp.get("service_variant") instanceof Map<?, ?> sv ? map(sv).get("id") : sp.get("service_variant_id");
            Map<String, Object>[] sv = variant(b, variantId);
            LocalDateTime from = sp.get("booked_from") != null ? LocalDateTime.parse(str(sp.get("booked_from")).substring(0, 16)) : cursor;
            if (from == null) throw new Fail(400, "required", "booked_from");
            LocalDateTime till = from.plusMinutes(num(sv[1].getOrDefault("duration", 30)));
            Object st = sp.get("staffer_id") != null && num(sp.get("staffer_id")) > 0 ? sp.get("staffer_id") : null;
            Object ignore = existing == null ? null : existing.get("appointment_uid");
            final LocalDateTime f = from;
            if (st == null) st = staffFor(b, sv[0]).stream().filter(s -> free(b, s, f, till, ignore)).findFirst().orElse(null);
            if (st == null || !free(b, st, from, till, ignore)) throw new Fail(400, "timeslot_unavailable", "booked_from");
            subs.add(m("id", dry ? 0 : nextId(), "variant_id", sv[1].get("id"), "staffer_id", st, "booked_from", from.toString(), "booked_till", till.toString()));
            first = first == null ? from : first;
            last = till;
            cursor = till;
        }
        if (subs.isEmpty()) throw new Fail(400, "required", "subbookings");
        Map<String, Object> bk = existing != null && !dry ? existing : new LinkedHashMap<>();
        if (existing == null) {
            long id = dry ? 0 : nextId();
            bk.putAll(m("appointment_uid", id, "appointment_id", id, "user_id", u.get("id"), "business_id", b.get("id"), "status", b.getOrDefault("booking_status", "A")));
        } else if (dry) bk.putAll(existing);
        bk.put("subbookings", subs);
        bk.put("booked_from", first.toString());
        bk.put("booked_till", last.toString());
        bk.put("customer_note", body.getOrDefault("customer_note", bk.get("customer_note")));
        bk.put("_version", num(bk.getOrDefault("_version", 0)) + (dry ? 0 : 1));
        if (existing == null && !dry) add("bookings", bk);
        return m("appointment", appointmentJson(bk));
    }

    // ---------------------------------------------------------------- routes

    static void register() {
        // start path: config, home, galleries, appointments
        on("GET", "config", c -> {
            Map<String, Object> cfg = new LinkedHashMap<>(map(db.get("config")));
            String country = c.q.get("country");
            if (country != null && !country.isEmpty() && list(cfg.get("countries")).contains(country)) cfg.put("country", m("code", country));
            return cfg;
        });
        on("GET", "route/environments", c -> m("environments", db.getOrDefault("environments", List.of())));
        on("GET", "my_quamera", c -> {
            Map<String, Object> u = c.userOrNull();
            List<Map<String, Object>> cats = coll("categories");
            Map<String, Object> r = m("main_categories", cats.stream().filter(x -> x.get("parent") == null).collect(Collectors.toList()),
                    "subcategories", cats.stream().filter(x -> x.get("parent") != null).collect(Collectors.toList()),
                    "favorites_visited", new ArrayList<>(), "pop_up_notifications", List.of());
            if (u == null) return r;
            List<Map<String, Object>> mine = bookingsOf(u);
            mine.stream().filter(QuameraServer::upcoming).findFirst().ifPresent(bk -> r.put("booking_box", homeAppointment(bk)));
            LinkedHashSet<Long> ids = new LinkedHashSet<>();
            list(u.get("bookmarks")).forEach(x -> ids.add(num(x)));
            mine.forEach(bk -> ids.add(num(bk.get("business_id"))));
            for (Long id : ids) {
                Map<String, Object> last = mine.stream().filter(bk -> num(bk.get("business_id")) == id).reduce((a, z) -> z).orElse(null);
                list(r.get("favorites_visited")).add(m("business", businessJson(business(id.intValue()), u), "appointment", last == null ? null : homeAppointment(last)));
            }
            return r;
        });
        on("GET", "my_quamera/galleries", c -> {
            Map<String, Object> r = new LinkedHashMap<>(), u = c.userOrNull();
            List<Map<String, Object>> galleries = coll("galleries");
            for (int i = 0; i < galleries.size(); i++) {
                if (c.q.containsKey("galleries") && num(c.q.get("galleries")) != i + 1) continue;
                Map<String, Object> g = galleries.get(i);
                r.put(String.valueOf(i + 1), m("label", g.get("label"), "type", g.get("type"),
                        "businesses", list(g.get("business_ids")).stream().map(id -> businessJson(business((int) num(id)), u)).collect(Collectors.toList())));
            }
            return r;
        });
        on("GET", "me/bookings", c -> {
            boolean active = !"past".equals(c.q.get("state")) && !"finished".equals(c.q.get("state"));
            List<Map<String, Object>> mine = bookingsOf(c.user()).stream().filter(bk -> upcoming(bk) == active).collect(Collectors.toList());
            if (!active) Collections.reverse(mine);
            return page("bookings", mine.stream().map(QuameraServer::bookingJson).collect(Collectors.toList()), c, "bookings_page", "bookings_per_page");
        });
        on("GET", "businesses/categories", c -> m("categories", coll("categories").stream()
                .map(x -> m("id", x.get("id"), "name", x.get("name"), "icon", x.get("icon"))).collect(Collectors.toList())));
        on("GET", "me/favorite_categories", c -> m("categories", list(c.user().get("favorite_categories"))));
        // InTouch chat: the chat client's key and user id, its token, and one conversation per user and business.
        for (String prefix : new String[] {"me/stream_chat/", "direct_messaging/v1/"}) {
            on("GET", prefix + "has_conversations", c -> m("has_conversations",
                    coll("conversations").stream().anyMatch(x -> num(x.get("user_id")) == num(c.user().get("id")))));
            on("GET", prefix + "config", c -> m("api_key", "quamera-chat", "stream_user_id", "user-" + num(c.user().get("id"))));
            on("POST", prefix + "token", c -> m("token", "chat-" + num(c.user().get("id")) + "-" + c.token));
        }
        on("POST", "me/businesses/{business_id}/stream_chat/conversations", c -> conversation(c.user(), c.pi("business_id")));
        on("POST", "direct_messaging/v1/conversations", c -> conversation(c.user(), (int) num(c.b().get("business_id"))));
        // Bundled surveys: the workspace with its surveys and themes, then what the respondent sends back.
        on("GET", "workspaces/{key}/mobile", c -> db.getOrDefault("survey_workspace", m()));
        on("POST", "workspaces/{key}/installed", c -> { add("survey_installs", c.b()); return null; });
        on("POST", "workspaces/{key}/suggestions", c -> null);
        on("POST", "workspaces/{key}/surveys/{id}/seen", c -> { add("survey_seen", m("survey_id", c.p("id"), "respondent_uuid", c.b().get("respondent_uuid"))); return null; });
        on("POST", "workspaces/{key}/surveys/{id}/responses", c -> {
            Map<String, Object> response = c.b();
            response.put("survey_id", c.p("id"));
            add("survey_responses", response);
            return null;
        });
        on("POST", "workspaces/{key}/surveys/{id}/uploads", c -> m("uploads", list(c.b().get("files")).stream()
                .map(f -> m("file_uuid", map(f).get("file_uuid"), "upload_url", "http://127.0.0.1:" + port + "/survey_files/" + map(f).get("file_uuid"), "fields", m()))
                .collect(Collectors.toList()), "rejected", List.of()));
        on("POST", "survey_files/{uuid}", c -> { add("survey_files", m("file_uuid", c.p("uuid"), "size", String.valueOf(c.body).length())); return null; });
        on("POST", "workspaces/{key}/follow_up", c -> {
            List<Object> answers = list(c.b().get("answers"));
            if (answers.isEmpty()) throw new Fail(400, "no_answers", "answers");
            return m("question", "You answered \"" + answers.get(answers.size() - 1) + "\". What could we do better?");
        });
        on("PUT", "me/favorite_categories", c -> { c.user().put("favorite_categories", list(c.b().get("categories"))); return m("categories", c.user().get("favorite_categories")); });

        // account
        on("GET", "account/exists", c -> m("account_exists", find("users", u -> str(u.get("email")).equalsIgnoreCase(c.q.getOrDefault("email", ""))) != null));
        on("POST", "account/login", c -> {
            Map<String, Object> b = c.b();
            Map<String, Object> u = find("users", x -> str(x.get("email")).equalsIgnoreCase(str(b.get("email"))));
            if (u == null || !Objects.equals(u.get("password"), b.get("password"))) throw new Fail(400, "invalid_credentials", "password");
            return login(u);
        });
        on("POST", "account", c -> {
            Map<String, Object> b = c.b();
            if (find("users", x -> str(x.get("email")).equalsIgnoreCase(str(b.get("email")))) != null) throw new Fail(400, "email_taken", "email");
            Map<String, Object> u = new LinkedHashMap<>(b);
            u.put("id", nextId());
            add("users", u);
            return login(u);
        });
        on("POST", "account/sms_code", c -> {
            String phone = str(c.b().get("cell_phone"));
            if (phone == null || phone.isBlank()) throw new Fail(400, "required", "cell_phone");
            String code = str(db.getOrDefault("sms_code", "123456"));
            map(db.computeIfAbsent("sms_codes", k -> new LinkedHashMap<>())).put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return m("sms_code_length", code.length(), "formatted_cell_phone", phone);
        });
        on("POST", "quick_sign_in_up", c -> {
            Map<String, Object> b = c.b();
            String phone = str(b.get("cell_phone"));
            if (phone == null || !Objects.equals(map(db.getOrDefault("sms_codes", m())).get(phone), b.get("sms_code"))) throw new Fail(400, "invalid_sms_code", "sms_code");
            map(db.get("sms_codes")).remove(phone);
            Map<String, Object> u = find("users", x -> phone.equals(x.get("cell_phone")));
            if (u == null) {
                u = new LinkedHashMap<>(b);
                u.remove("sms_code");
                u.put("id", nextId());
                add("users", u);
            }
            return login(u);
        });
        on("POST", "account/logout", c -> { map(db.get("sessions")).remove(c.token); return null; });
        on("POST", "account/password_reset", c -> {
            if (find("users", x -> str(x.get("email")).equalsIgnoreCase(str(c.b().get("email")))) == null) throw new Fail(404, "not_found", "email");
            return null;
        });
        on("POST", "utils/password_check", c -> {
            String pw = str(c.b().getOrDefault("password", ""));
            return m("password_ok", pw.length() >= 8, "is_valid", pw.length() >= 8);
        });
        on("GET", "me", c -> m("customer", customerJson(c.user())));
        on("PUT", "me/update_details", c -> {
            Map<String, Object> u = c.user();
            c.b().forEach((k, v) -> { if (!List.of("id", "password", "bookmarks").contains(k)) u.put(k, v); });
            return m("customer", customerJson(u));
        });
        on("POST", "me/preferences", c -> { c.user().put("preferences", c.b()); return null; });
        on("PUT", "me/photo", c -> { c.user().put("photo", "https://img.example/users/" + c.user().get("id") + ".jpg"); return m("customer", customerJson(c.user())); });
        on("DELETE", "me/photo", c -> { c.user().remove("photo"); return null; });
        on("GET", "agreements", c -> m("agreements", c.user().getOrDefault("agreements", db.getOrDefault("agreements", List.of()))));
        on("PUT", "agreements", c -> { c.user().put("agreements", c.b().get("agreements")); return m("agreements", c.user().get("agreements")); });

        // businesses and search
        on("GET", "businesses/{id}", c -> m("business", businessJson(business(c.pi("id")), c.userOrNull())));
        on("GET", "businesses", c -> {
            String query = c.q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            List<String> ids = c.q.containsKey("business_ids") ? List.of(c.q.get("business_ids").split(",")) : null;
            Map<String, Object> u = c.userOrNull();
            List<Object> hits = coll("businesses").stream()
                    .filter(b -> ids == null || ids.contains(str(b.get("id"))))
                    .filter(b -> !c.q.containsKey("category") || num(b.get("primary_category")) == num(c.q.get("category"))
                            || list(b.get("categories")).stream().anyMatch(x -> num(x) == num(c.q.get("category"))))
                    .filter(b -> query.isEmpty() || str(b.get("name")).toLowerCase(Locale.ROOT).contains(query)
                            || services(b).stream().anyMatch(s -> str(s.get("name")).toLowerCase(Locale.ROOT).contains(query)))
                    .map(b -> businessJson(b, u)).collect(Collectors.toList());
            return page("businesses", hits, c, "businesses_page", "businesses_per_page");
        });
        on("GET", "businesses/gallery", c -> coll("galleries").isEmpty() ? m() : m("label", coll("galleries").get(0).get("label"),
                "businesses", list(coll("galleries").get(0).get("business_ids")).stream().map(id -> businessJson(business((int) num(id)), c.userOrNull())).collect(Collectors.toList())));
        on("GET", "search/modern_query_hints", c -> {
            String text = c.q.getOrDefault("text", "").toLowerCase(Locale.ROOT);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : coll("businesses")) {
                if (str(b.get("name")).toLowerCase(Locale.ROOT).contains(text))
                    out.add(m("object_type", "business", "query_parameters", m("id", b.get("id"), "name", b.get("name"),
                            "address", map(b.getOrDefault("location", m())).get("address"), "thumbnail_photo", b.get("thumbnail_photo"))));
            }
            treatments().stream().filter(t -> str(t.get("name")).toLowerCase(Locale.ROOT).contains(text))
                    .forEach(t -> out.add(m("object_type", "treatment", "query_parameters", t)));
            return m("suggestions", out);
        });
        on("GET", "search/focus_on_query", c -> m("treatments", treatments().stream().limit(num(c.q.getOrDefault("limit", "10"))).collect(Collectors.toList())));
        on("GET", "search/recommended_treatments", c -> m("treatments", treatments().stream().limit(num(c.q.getOrDefault("limit", "10"))).collect(Collectors.toList())));
        on("GET", "businesses/{business_id}/service/{service_id}", c -> {
            Map<String, Object> b = business(c.pi("business_id"));
            return m("service", services(b).stream().filter(s -> num(s.get("id")) == c.pi("service_id")).findFirst().orElseThrow(() -> new Fail(404, "not_found", "service_id")));
        });
        on("GET", "businesses/{id}/booking_available", c -> {
            Map<String, Object> b = business(c.pi("id"));
            return m("business_booking_status", Boolean.TRUE.equals(b.getOrDefault("active", true)) ? "enabled" : "disabled", "primary_category", m("id", b.get("primary_category")));
        });
        on("PUT", "me/bookmarks/{id}", c -> { business(c.pi("id")); List<Object> bm = list(c.user().computeIfAbsent("bookmarks", k -> new ArrayList<>())); bm.removeIf(x -> num(x) == c.pi("id")); bm.add((long) c.pi("id")); return null; });
        on("DELETE", "me/bookmarks/{id}", c -> { list(c.user().get("bookmarks")).removeIf(x -> num(x) == c.pi("id")); return null; });

        // booking and appointments
        on("POST", "me/businesses/{business_id}/appointments/time_slots", QuameraServer::timeSlots);
        on("POST", "me/appointments/business/{id}/dry_run", c -> book(c, true, null));
        on("POST", "me/appointments/business/{id}", c -> book(c, false, null));
        on("GET", "me/appointments/{uid}", c -> m("appointment", appointmentJson(bookingByUid(c))));
        on("GET", "me/appointments/{type}/{uid}", c -> m("appointment", appointmentJson(bookingByUid(c))));
        on("PUT", "me/appointments/{uid}/dry_run", c -> book(c, true, bookingByUid(c)));
        on("PUT", "me/appointments/{uid}", c -> book(c, false, bookingByUid(c)));
        on("POST", "me/appointments/{uid}/action", c -> {
            Map<String, Object> bk = bookingByUid(c);
            String action = str(c.b().get("action"));
            if ("cancel".equals(action)) {
                if (!upcoming(bk)) throw new Fail(400, "cannot_cancel", "action");
                bk.put("status", "C");
            } else if ("accept".equals(action) || "confirm".equals(action)) bk.put("status", "A");
            else if ("decline".equals(action)) bk.put("status", "D");
            else throw new Fail(400, "invalid_action", "action");
            bk.put("_version", num(bk.get("_version")) + 1);
            return m("appointment", appointmentJson(bk));
        });
        on("POST", "me/appointments/{uid}/claim", c -> {
            Map<String, Object> bk = find("bookings", x -> num(x.get("appointment_uid")) == num(c.p("uid")));
            if (bk == null || (bk.get("user_id") != null && num(bk.get("user_id")) != num(c.user().get("id")))) throw new Fail(404, "not_found", "appointment_uid");
            bk.put("user_id", c.user().get("id"));
            return m("appointment", appointmentJson(bk));
        });

        // reviews
        on("GET", "businesses/{id}/reviews", c -> {
            Map<String, Object> b = business(c.pi("id"));
            List<Map<String, Object>> all = reviewsOf(num(b.get("id")));
            Set<String> ranks = c.q.containsKey("rank") ? Set.of(c.q.get("rank").split(",")) : null;
            List<Map<String, Object>> hits = all.stream().filter(r -> ranks == null || ranks.contains(str(r.get("rank"))))
                    .sorted(Comparator.comparing((Map<String, Object> r) -> str(r.get("created"))).reversed()).collect(Collectors.toList());
            if ("rank_ascending".equals(c.q.get("ordering")) || "lowest_rated".equals(c.q.get("ordering"))) hits.sort(Comparator.comparing(r -> num(r.get("rank"))));
            if ("rank_descending".equals(c.q.get("ordering")) || "highest_rated".equals(c.q.get("ordering"))) hits.sort(Comparator.comparing(r -> -num(r.get("rank"))));
            Map<String, Object> biz = businessJson(b, null);
            Map<String, Object> perRank = new LinkedHashMap<>();
            for (int i = 1; i <= 5; i++) { final long k = i; perRank.put(String.valueOf(i), all.stream().filter(r -> num(r.get("rank")) == k).count()); }
            Map<String, Object> r = page("reviews", hits.stream().map(QuameraServer::reviewJson).collect(Collectors.toList()), c, "reviews_page", "reviews_per_page");
            r.put("filtered_reviews_count", hits.size());
            r.put("reviews_count", all.size());
            r.putAll(m("reviews_rank", biz.get("reviews_rank"), "reviews_stars", biz.get("reviews_stars"), "num_reviews_per_rank", perRank));
            return r;
        });
        on("GET", "businesses/{id}/reviews/{review_id}", c -> reviewJson(byId("reviews", c.p("review_id"))));
        on("POST", "businesses/{id}/reviews", c -> {
            Map<String, Object> u = c.user(), b = c.b();
            business(c.pi("id"));
            long rank = num(b.get("rank"));
            if (rank < 1 || rank > 5) throw new Fail(400, "invalid", "rank");
            Map<String, Object> r = m("id", nextId(), "business_id", (long) c.pi("id"), "user_id", u.get("id"), "rank", rank,
                    "title", b.get("title"), "review", b.get("review"), "appointment_id", b.get("appointment_id"),
                    "created", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString(), "photos", new ArrayList<>());
            Map<String, Object> bk = find("bookings", x -> b.get("appointment_id") != null && num(x.get("appointment_id")) == num(b.get("appointment_id")) && num(x.get("user_id")) == num(u.get("id")));
            if (bk != null) {
                List<Object> subs = list(bookingJson(bk).get("extra_bookings"));
                subs.add(0, bookingJson(bk));
                r.put("services", subs.stream().map(x -> map(map(x).get("service"))).map(s -> m("id", s.get("id"), "name", s.get("name"), "service_variant_id", map(s.get("variant")).get("id"))).collect(Collectors.toList()));
                r.put("staff", subs.stream().flatMap(x -> list(map(x).get("resources")).stream()).map(st -> m("id", map(st).get("id"), "name", map(st).get("name"))).collect(Collectors.toList()));
                r.put("appointment_date", bk.get("booked_from"));
            }
            add("reviews", r);
            return reviewJson(r);
        });
        on("PUT", "businesses/{id}/reviews/{review_id}", c -> {
            Map<String, Object> r = ownReview(c);
            c.b().forEach((k, v) -> { if (List.of("rank", "title", "review").contains(k)) r.put(k, v); });
            return reviewJson(r);
        });
        on("POST", "businesses/{id}/reviews/{review_id}/photos", c -> {
            Map<String, Object> r = ownReview(c);
            long id = nextId();
            list(r.get("photos")).add(m("id", id, "url", "https://img.example/reviews/" + id + ".jpg"));
            return null;
        });
        on("DELETE", "businesses/{id}/reviews/{review_id}/photos/{photo_id}", c -> {
            list(ownReview(c).get("photos")).removeIf(p -> num(map(p).get("id")) == num(c.p("photo_id")));
            return null;
        });
        on("GET", "businesses/{id}/review_photos", c -> {
            List<Object> photos = reviewsOf(c.pi("id")).stream().flatMap(r -> list(r.get("photos")).stream()
                    .map(p -> m("id", map(p).get("id"), "url", map(p).get("url"), "review_data", reviewJson(r)))).collect(Collectors.toList());
            return page("photos", photos, c, "page", "per_page");
        });
        on("GET", "me/reviews", c -> {
            Map<String, Object> u = c.user();
            List<Object> mine = coll("reviews").stream().filter(r -> num(r.get("user_id")) == num(u.get("id"))).map(QuameraServer::reviewJson).collect(Collectors.toList());
            Map<String, Object> r = page("reviews", mine, c, "reviews_page", "reviews_per_page");
            r.put("reviews_with_awaiting_count", mine.size() + awaiting(u).size());
            return r;
        });
        on("GET", "me/reviews/awaiting_appointments", c -> m("appointment_ids", awaiting(c.user()).stream().map(x -> map(x).get("appointment_id")).collect(Collectors.toList())));

        // payments: saved cards
        on("GET", "me/payments/payment_methods/provider/stripe", c -> m("payment_methods", cards(c.user())));
        on("GET", "me/payment_methods", c -> m("payment_methods", cards(c.user())));
        on("POST", "me/payments/payment_method/set_default/{tokenized_id}", c -> {
            Map<String, Object> pick = card(c);
            cards(c.user()).forEach(x -> x.put("default", x == pick));
            return pick;
        });
        on("DELETE", "me/payments/payment_methods/{tokenized_id}", c -> { Map<String, Object> card = card(c); list(db.get("payment_methods")).remove(card); return null; });
        on("POST", "me/payments/setup_intent", c -> {
            String id = "seti_" + nextId();
            add("setup_intents", m("id", id, "user_id", c.user().get("id"), "client_secret", id + "_secret", "status", "new"));
            return find("setup_intents", x -> id.equals(x.get("id")));
        });
        on("GET", "me/payments/setup_intent/{setup_intent_id}", c -> {
            Map<String, Object> si = find("setup_intents", x -> c.p("setup_intent_id").equals(x.get("id")) && num(x.get("user_id")) == num(c.user().get("id")));
            if (si == null) throw new Fail(404, "not_found", "setup_intent_id");
            return si;
        });

        // gift cards / vouchers (business gift cards; the wallet holds what the user bought)
        on("GET", "me/businesses/{id}/voucher_templates", c -> {
            Map<String, Object> r = page("results", list(business(c.pi("id")).get("voucher_templates")), c, "page", "per_page");
            r.put("count", r.remove("results_count"));
            r.put("per_page", num(c.q.getOrDefault("per_page", "20")));
            return r;
        });
        on("GET", "me/businesses/{id}/voucher_templates/{template_id}", QuameraServer::template);
        on("POST", "me/businesses/{id}/voucher_order", c -> {
            Map<String, Object> t = template(c), u = c.user(), b = c.b();
            long id = nextId();
            Map<String, Object> v = m("id", id, "user_id", u.get("id"), "business_id", (long) c.pi("id"), "name", t.get("name"),
                    "value", t.get("value"), "current_balance", t.get("value"), "item_price", t.get("item_price"), "status", "A",
                    "code", "GC-" + id, "description", t.get("description"), "background_image_url", t.get("background_image_url"),
                    "services", t.getOrDefault("services", List.of()), "valid_from", LocalDate.now().toString(),
                    "valid_till", LocalDate.now().plusMonths(num(t.getOrDefault("valid_months", 12))).toString(),
                    "friends_name", b.get("friends_name"), "friends_phone", b.get("friends_phone"));
            add("vouchers", v);
            return m("voucher_order", m("id", id, "status", "paid"));
        });
        on("GET", "me/vouchers_wallet", c -> {
            boolean archive = Boolean.parseBoolean(c.q.getOrDefault("archive", "false"));
            Map<String, Object> r = page("results", vouchers(c.user()).stream().filter(v -> "A".equals(map(v).get("status")) != archive).collect(Collectors.toList()), c, "page", "per_page");
            r.put("count", r.remove("results_count"));
            return r;
        });
        on("GET", "me/vouchers", c -> m("vouchers", vouchers(c.user())));
        on("GET", "me/vouchers_wallet/{id}", c -> m("voucher", voucher(c)));
        on("GET", "me/vouchers/{voucher_id}", c -> m("voucher", voucher(c)));

        // notification settings and push registration
        on("GET", "me/notifications", c -> m("notifications", notificationSettings(c.user())));
        on("PUT", "me/notifications/{code}/{type}", c -> {
            for (Map<String, Object> n : notificationSettings(c.user()))
                if (c.p("code").equals(n.get("code")))
                    for (Object t : list(n.get("types")))
                        if (c.p("type").equalsIgnoreCase(str(map(t).get("type")))) map(t).put("active", c.b().getOrDefault("active", !Boolean.TRUE.equals(map(t).get("active"))));
            return m("notifications", notificationSettings(c.user()));
        });
        on("DELETE", "me/notifications", c -> { notificationSettings(c.user()).forEach(n -> list(n.get("types")).forEach(t -> map(t).put("active", false))); return null; });
        on("PUT", "me/notifications/android/{id}", c -> { c.user().put("push_device", c.p("id")); return null; });
        on("DELETE", "me/notifications/android/{id}", c -> { c.user().remove("push_device"); return null; });
        on("POST", "push_notification/confirm", c -> null);
    }

    static List<Map<String, Object>> treatments() { return coll("treatments"); }

    static Map<String, Object> ownReview(Ctx c) {
        Map<String, Object> r = byId("reviews", c.p("review_id"));
        if (num(r.get("user_id")) != num(c.user().get("id"))) throw new Fail(403, "forbidden", "review_id");
        return r;
    }

    /** Past, not cancelled visits of the user that have no review yet. */
    static List<Object> awaiting(Map<String, Object> u) {
        return bookingsOf(u).stream().filter(bk -> !upcoming(bk) && !"C".equals(bk.get("status"))
                && find("reviews", r -> num(r.get("appointment_id")) == num(bk.get("appointment_id"))) == null).map(QuameraServer::bookingJson).collect(Collectors.toList());
    }

    static List<Map<String, Object>> cards(Map<String, Object> u) {
        return coll("payment_methods").stream().filter(x -> num(x.get("user_id")) == num(u.get("id"))).collect(Collectors.toList());
    }

    static Map<String, Object> card(Ctx c) {
        return cards(c.user()).stream().filter(x -> c.p("tokenized_id").equals(x.get("id"))).findFirst().orElseThrow(() -> new Fail(404, "not_found", "tokenized_id"));
    }

    static Map<String, Object> template(Ctx c) {
        return list(business(c.pi("id")).get("voucher_templates")).stream().map(QuameraServer::map)
                .filter(t -> num(t.get("id")) == num(c.p.getOrDefault("template_id", str(c.b().get("voucher_template")))))
                .findFirst().orElseThrow(() -> new Fail(404, "not_found", "template_id"));
    }

    static Map<String, Object> voucherJson(Map<String, Object> v) {
        Map<String, Object> r = new LinkedHashMap<>(v);
        r.put("business", businessShort(business((int) num(v.get("business_id")))));
        return r;
    }

    static List<Object> vouchers(Map<String, Object> u) {
        return coll("vouchers").stream().filter(v -> num(v.get("user_id")) == num(u.get("id"))).map(QuameraServer::voucherJson).collect(Collectors.toList());
    }

    static Map<String, Object> voucher(Ctx c) {
        Map<String, Object> v = byId("vouchers", c.p.getOrDefault("id", c.p("voucher_id")));
        if (num(v.get("user_id")) != num(c.user().get("id"))) throw new Fail(404, "not_found", "id");
        return voucherJson(v);
    }

    /** The user's own copy of the seed's notification settings, made on first use. */
    static List<Map<String, Object>> notificationSettings(Map<String, Object> u) {
        if (!u.containsKey("notifications")) u.put("notifications", Json.parse(Json.write(db.getOrDefault("notification_settings", List.of()))));
        return list(u.get("notifications")).stream().map(QuameraServer::map).collect(Collectors.toList());
    }

    // ---------------------------------------------------------------- minimal JSON

    static class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        static Object parse(String s) { Json j = new Json(s); Object v = j.value(); j.ws(); return v; }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        Object value() {
            ws();
            char ch = s.charAt(i);
            if (ch == '{') {
                Map<String, Object> o = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return o; }
                do { ws(); String k = string(); ws(); i++; o.put(k, value()); ws(); } while (s.charAt(i++) == ',');
                return o;
            }
            if (ch == '[') {
                List<Object> a = new ArrayList<>();
                i++; ws();
                if (s.charAt(i) == ']') { i++; return a; }
                do { a.add(value()); ws(); } while (s.charAt(i++) == ',');
                return a;
            }
            if (ch == '"') return string();
            for (String w : new String[]{"true", "false", "null"}) if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : w.equals("true"); }
            int st = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(st, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + st);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String string() {
            StringBuilder b = new StringBuilder();
            i++;
            for (char ch; (ch = s.charAt(i++)) != '"'; ) {
                if (ch != '\\') { b.append(ch); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(e);
                }
            }
            return b.toString();
        }

        static String write(Object o) {
            if (o == null) return "null";
            if (o instanceof String str) {
                StringBuilder b = new StringBuilder("\"");
                for (char ch : str.toCharArray()) {
                    if (ch == '"' || ch == '\\') b.append('\\').append(ch);
                    else if (ch < 0x20) b.append(String.format("\\u%04x", (int) ch));
                    else b.append(ch);
                }
                return b.append('"').toString();
            }
            if (o instanceof Map<?, ?> mm) return mm.entrySet().stream().map(e -> write(String.valueOf(e.getKey())) + ":" + write(e.getValue())).collect(Collectors.joining(",", "{", "}"));
            if (o instanceof Collection<?> l) return l.stream().map(Json::write).collect(Collectors.joining(",", "[", "]"));
            if (o instanceof Double d && d == Math.rint(d) && !d.isInfinite()) return String.valueOf(d.longValue());
            return String.valueOf(o);
        }
    }
}
