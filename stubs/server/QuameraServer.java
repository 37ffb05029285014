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
            if (u == null) throw new Fail(401, "unauthorized", token == null ? null : "access_token");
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
        if (path.startsWith(IMAGES)) { picture(ex, path); return; }
        try {
            Ctx c = new Ctx();
            c.method = ex.getRequestMethod();
            c.token = ex.getRequestHeaders().getFirst("X-ACCESS-TOKEN");
            parseQuery(ex.getRequestURI().getRawQuery(), c.q);
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            // Multipart and image bodies are kept whole as one string and are not split into parts
            // or fields the way a multipart/form-data parser would split them. They have already
            // been decoded as UTF-8, so any bytes that are not valid UTF-8, such as a photo's,
            // come out as replacement characters.
            if (!raw.isBlank()) c.body = type.contains("multipart") || type.startsWith("image/") ? raw : type.contains("form") ? formBody(raw) : Json.parse(raw);
            Route r = match(c, path);
            if (r == null) throw new Fail(404, "not_found", null);
            captcha(c, path, ex.getRequestHeaders().getFirst("X-HCaptcha-Token"));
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
        // Pictures are named on the image host; the app gets them at this server's own address, which serves them.
        byte[] bytes = Json.write(out).replace(IMAGE_HOST, "http://" + ex.getRequestHeaders().getFirst("Host") + IMAGES).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    static final String IMAGE_HOST = "https://img.example/", IMAGES = "/img/";

    /** A picture on the image host (its path under /img/): a small PNG of one colour, taken from the path, so pictures tell apart. */
    static void picture(HttpExchange ex, String path) throws IOException {
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, path.hashCode() & 0xFFFFFF);
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        System.out.println(ex.getRequestMethod() + " " + path + " -> 200");
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, png.size());
        ex.getResponseBody().write(png.toByteArray());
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
                    // Path segments go through the same form decoding as query strings, so a '+'
                    // in a segment becomes a space. In a URI path, a '+' stands for itself.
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

    /** The user with this e-mail (any case); a user without an e-mail (a phone sign-up) matches none. */
    static Map<String, Object> byEmail(Object email) { return find("users", u -> u.get("email") != null && str(u.get("email")).equalsIgnoreCase(str(email))); }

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
        // each staffer marked when the caller bookmarked them (me/resource_bookmarks)
        r.put("staff", list(b.get("staff")).stream().map(x -> { Map<String, Object> st = new LinkedHashMap<>(map(x));
            st.put("bookmarked", user != null && list(user.get("resource_bookmarks")).stream().anyMatch(id -> num(id) == num(st.get("id")))); return st; }).collect(Collectors.toList()));
        // open_hours (lib.data.cust.Hours): one entry per open day; day_of_week "0" is Sunday
        Map<String, Object> hours = map(b.getOrDefault("hours", m("open", "09:00", "close", "17:00")));
        r.put("open_hours", Stream.iterate(1, d -> d + 1).limit(7).filter(d -> list(hours.get("closed_days")).stream().noneMatch(x -> num(x) == d))
                .map(d -> m("day_of_week", String.valueOf(d % 7), "hour_from", hours.get("open"), "hour_till", hours.get("close"))).collect(Collectors.toList()));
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
                "service_price", sv[1].get("service_price"), "service_promotion", sb.get("service_promotion"));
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
        // A promotion on a subbooking (service_promotion.price_unformatted) lowers the total by its discount.
        double discount = list(bk.get("subbookings")).stream().filter(x -> map(x).get("service_promotion") != null)
                .mapToDouble(x -> ((Number) variant(b, map(x).get("variant_id"))[1].getOrDefault("price", 0)).doubleValue()
                        - ((Number) map(map(x).get("service_promotion")).get("price_unformatted")).doubleValue()).sum();
        total -= discount;
        boolean open = upcoming(bk);
        Map<String, Object> cfg = map(db.get("config"));
        Object symbol = map(map(cfg.get("currency")).get(str(cfg.get("default_currency")))).get("symbol");
        Map<String, Object> r = m("appointment_uid", bk.get("appointment_uid"), "appointment_id", bk.get("appointment_id"),
                "appointment_type", subs.size() > 1 ? "multi" : "single", "status", bk.get("status"), "type", "C",
                "booked_from", bk.get("booked_from"), "booked_till", bk.get("booked_till"), "customer_note", bk.get("customer_note"),
                "_version", bk.getOrDefault("_version", 1), "business", businessJson(b, null), "subbookings", subs,
                "total", String.format(Locale.ROOT, "%s%.2f", symbol, total), "total_value", total, "total_discount_amount", discount,
                "actions", m("cancel", open, "change", open, "change_time_or_note", open, "accept", "P".equals(bk.get("status")), "pay", false),
                "payment_info", quameraPayInfo(bk),
                "can_add_review", !open && !"C".equals(bk.get("status")) && find("reviews", review -> num(review.get("appointment_id")) == num(bk.get("appointment_id"))) == null);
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
        r.keySet().removeAll(List.of("password", "bookmarks", "notifications", "preferences", "agreements", "push_device", "email_change"));
        r.put("name", Stream.of(u.get("first_name"), u.get("last_name")).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(" ")));
        return r;
    }

    static Map<String, Object> login(Map<String, Object> u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        map(db.get("sessions")).put(token, u.get("id"));
        return m("access_token", token, "customer", customerJson(u));
    }

    // ---------------------------------------------------------------- booking logic

    /** Free start times for a variant on one day: within opening hours, not clashing with any booking of the staffer (but visit [ignoreUid], being changed). */
    static List<String> freeSlots(Map<String, Object> b, Map<String, Object> v, Object stafferId, LocalDate day, Object ignoreUid) {
        Map<String, Object> hours = map(b.getOrDefault("hours", m("open", "09:00", "close", "17:00")));
        if (list(hours.get("closed_days")).contains(day.getDayOfWeek().getValue())) return List.of();
        int dur = (int) num(v.getOrDefault("duration", 30));
        List<String> out = new ArrayList<>();
        for (LocalTime t = LocalTime.parse(str(hours.get("open"))); !t.plusMinutes(dur).isAfter(LocalTime.parse(str(hours.get("close")))); t = t.plusMinutes(30)) {
            LocalDateTime from = day.atTime(t);
            if (from.isAfter(LocalDateTime.now()) && free(b, stafferId, from, from.plusMinutes(dur), ignoreUid)) out.add(t.toString());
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
                List<String> free = freeSlots(b, sv[1], st, d, c.p("appointment_id"));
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
        List<Object> subs = new ArrayList<>(), availability = new ArrayList<>();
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
            // Each staffer of the service free or not at this time (SubbookingDetails._availability, by staffer id).
            Map<String, Object> staffers = new LinkedHashMap<>();
            for (Object s : staffFor(b, sv[0])) staffers.put(String.valueOf(num(s)), m("type", free(b, s, from, till, ignore) ? "ok" : "error"));
            availability.add(m("staffers", staffers));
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
        if (body.get("book_for_family_member") instanceof Map<?, ?> ff) bk.put("family_member_id", map(ff).get("member"));
        bk.put("_version", num(bk.getOrDefault("_version", 0)) + (dry ? 0 : 1));
        Map<String, Object> deposit = existing == null ? prepayment(c, b, bk, dry) : null;
        if (existing == null && !dry) add("bookings", bk);
        Map<String, Object> r = m("appointment", appointmentJson(bk));
        List<Object> outSubs = list(map(r.get("appointment")).get("subbookings"));
        for (int i = 0; i < outSubs.size(); i++) map(outSubs.get(i)).put("_availability", availability.get(i));
        if (deposit != null) r.put("appointment_payment", deposit);
        return r;
    }

    // ---------------------------------------------------------------- routes

    static void register() {
        // the feature-flag client's configuration (stubs/eppo), and the operator's switch of flag values
        on("GET", "flag-config", c -> m("flags", db.get("flags")));
        on("PUT", "flag-config", c -> { map(db.get("flags")).putAll(c.b()); return m("flags", db.get("flags")); });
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
            r.put("pop_up_notifications", popUpsOf(u, c.q.get("notification_id")));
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
            boolean active = !List.of("past", "finished", "inactive").contains(String.valueOf(c.q.get("state")));
            List<Map<String, Object>> mine = bookingsOf(c.user()).stream().filter(bk -> upcoming(bk) == active).collect(Collectors.toList());
            if (!active) Collections.reverse(mine);
            return page("bookings", mine.stream().map(QuameraServer::bookingJson).collect(Collectors.toList()), c, "bookings_page", "bookings_per_page");
        });
        on("GET", "businesses/categories", c -> m("categories", coll("categories").stream()
                .map(x -> m("id", x.get("id"), "name", x.get("name"), "icon", x.get("icon"))).collect(Collectors.toList())));
        on("GET", "me/favorite_categories", c -> m("favorite_categories", list(c.user().get("favorite_categories"))));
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
        // The size recorded is the character count of the body after it was decoded as UTF-8 text,
        // not the number of bytes the upload carried.
        on("POST", "survey_files/{uuid}", c -> { add("survey_files", m("file_uuid", c.p("uuid"), "size", String.valueOf(c.body).length())); return null; });
        on("POST", "workspaces/{key}/follow_up", c -> {
            List<Object> answers = list(c.b().get("answers"));
            if (answers.isEmpty()) throw new Fail(400, "no_answers", "answers");
            return m("question", "You answered \"" + answers.get(answers.size() - 1) + "\". What could we do better?");
        });
        on("PUT", "me/favorite_categories", c -> { c.user().put("favorite_categories", list(c.b().get("category_ids"))); return m("favorite_categories", c.user().get("favorite_categories")); });

        // account
        on("GET", "account/exists", c -> m("account_exists", byEmail(c.q.get("email")) != null));
        on("POST", "account/login", c -> {
            Map<String, Object> b = c.b();
            Map<String, Object> u = byEmail(b.get("email"));
            if (u == null || !Objects.equals(u.get("password"), b.get("password"))) throw new Fail(400, "invalid_credentials", "password");
            return login(u);
        });
        on("POST", "account", c -> {
            Map<String, Object> b = c.b();
            if (byEmail(b.get("email")) != null) throw new Fail(400, "email_taken", "email");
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
                String name = str(u.remove("name"));
                if (name != null) { u.put("first_name", name.split(" ", 2)[0]); u.put("last_name", name.contains(" ") ? name.split(" ", 2)[1] : ""); }
                u.put("id", nextId());
                add("users", u);
            }
            return login(u);
        });
        on("POST", "account/logout", c -> { map(db.get("sessions")).remove(c.token); return null; });
        on("POST", "account/password_reset", c -> {
            if (byEmail(c.b().get("email")) == null) throw new Fail(404, "not_found", "email");
            return null;
        });
        on("POST", "utils/password_check", c -> {
            String pw = str(c.b().getOrDefault("password", ""));
            return m("password_ok", pw.length() >= 8, "is_valid", pw.length() >= 8);
        });
        on("GET", "me", c -> m("customer", customerJson(c.user())));
        on("PUT", "me/update_details", c -> {
            Map<String, Object> u = c.user();
            if (c.b().get("sms_code") != null) {
                String phone = str(c.b().get("cell_phone"));
                if (!Objects.equals(map(db.getOrDefault("sms_codes", m())).get(phone), c.b().get("sms_code"))) throw new Fail(400, "invalid_sms_code", "sms_code");
                map(db.get("sms_codes")).remove(phone);
            }
            c.b().forEach((k, v) -> { if (!List.of("id", "password", "bookmarks", "sms_code").contains(k)) u.put(k, v); });
            return m("access_token", c.token, "customer", customerJson(u));
        });
        on("POST", "me/preferences", c -> { c.user().put("preferences", c.b()); return null; });
        on("PUT", "me/photo", c -> { c.user().put("photo", "https://img.example/users/" + c.user().get("id") + ".jpg"); return m("customer", customerJson(c.user())); });
        on("DELETE", "me/photo", c -> { c.user().remove("photo"); return null; });
        on("GET", "agreements", c -> m("user_agreements", c.user().getOrDefault("agreements", db.getOrDefault("agreements", List.of()))));
        on("PUT", "agreements", c -> { c.user().put("agreements", c.b().get("user_agreements")); return m("user_agreements", c.user().get("agreements")); });

        // businesses and search (the gallery first: businesses/{id} would take "gallery" for an id)
        on("GET", "businesses/gallery", c -> coll("galleries").isEmpty() ? m() : m("label", coll("galleries").get(0).get("label"),
                "businesses", list(coll("galleries").get(0).get("business_ids")).stream().map(id -> businessJson(business((int) num(id)), c.userOrNull())).collect(Collectors.toList())));
        on("GET", "businesses/{id}", c -> {
            Map<String, Object> b = businessJson(business(c.pi("id")), c.userOrNull());
            return m("business", b, "customer_info", m("bookmarked", b.get("bookmarked")));
        });
        on("GET", "businesses", c -> {
            String query = c.q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            List<String> ids = c.q.containsKey("business_ids") ? List.of(c.q.get("business_ids").split(",")) : null;
            Map<String, Object> u = c.userOrNull();
            List<Object> hits = coll("businesses").stream()
                    .filter(b -> ids == null || ids.contains(str(b.get("id"))))
                    .filter(b -> !c.q.containsKey("location_viewport") || inViewport(b, c.q.get("location_viewport")))
                    .filter(b -> !c.q.containsKey("location_id") || inPlace(b, place(byId("locations", c.q.get("location_id")))))
                    .filter(b -> !c.q.containsKey("treatment") || services(b).stream().anyMatch(s -> s.get("treatment") != null && num(map(s.get("treatment")).get("id")) == num(c.q.get("treatment"))))
                    .filter(b -> !"true".equals(c.q.get("has_traveling_services")) || services(b).stream().anyMatch(s -> Boolean.TRUE.equals(s.get("is_traveling_service"))))
                    .filter(b -> !"true".equals(c.q.get("has_online_services")) || Boolean.TRUE.equals(b.get("has_online_services"))
                            || services(b).stream().anyMatch(s -> Boolean.TRUE.equals(s.get("is_online_service"))))
                    .filter(b -> !"true".equals(c.q.get("has_special_offers")) || b.get("max_discount_rate") != null && ((Number) b.get("max_discount_rate")).doubleValue() > 0)
                    .filter(b -> !"true".equals(c.q.get("accept_quamera_gift_cards")) || Boolean.TRUE.equals(b.get("accept_quamera_gift_cards")))
                    .filter(b -> !"true".equals(c.q.get("accept_quamera_pay")) || Boolean.TRUE.equals(b.get("accept_quamera_pay")))
                    .filter(b -> !c.q.containsKey("category") || num(b.get("primary_category")) == num(c.q.get("category"))
                            || list(b.get("categories")).stream().anyMatch(x -> num(x) == num(c.q.get("category"))))
                    .filter(b -> query.isEmpty() || str(b.get("name")).toLowerCase(Locale.ROOT).contains(query)
                            || services(b).stream().anyMatch(s -> str(s.get("name")).toLowerCase(Locale.ROOT).contains(query)))
                    .map(b -> businessJson(b, u)).collect(Collectors.toList());
            if ("top_rated".equals(c.q.get("sort_order"))) hits.sort(Comparator.comparingDouble(b -> -((Number) map(b).get("reviews_rank")).doubleValue()));
            return page("businesses", hits, c, "businesses_page", "businesses_per_page");
        });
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
            return m("service", services(b).stream().filter(s -> num(s.get("id")) == c.pi("service_id")).findFirst().orElseThrow(() -> new Fail(404, "not_found", "service_id")),
                    "addons", coll("addons").stream().filter(a -> num(a.get("service_id")) == c.pi("service_id")).collect(Collectors.toList()));
        });
        on("GET", "businesses/{id}/booking_available", c -> {
            Map<String, Object> b = business(c.pi("id"));
            return m("business_booking_status", Boolean.TRUE.equals(b.getOrDefault("active", true)) ? "available" : "not_active", "primary_category", m("id", b.get("primary_category")));
        });
        on("PUT", "me/bookmarks/{id}", c -> { business(c.pi("id")); List<Object> bm = list(c.user().computeIfAbsent("bookmarks", k -> new ArrayList<>())); bm.removeIf(x -> num(x) == c.pi("id")); bm.add((long) c.pi("id")); return null; });
        on("DELETE", "me/bookmarks/{id}", c -> { list(c.user().get("bookmarks")).removeIf(x -> num(x) == c.pi("id")); return null; });

        // booking and appointments
        on("POST", "me/businesses/{business_id}/appointments/time_slots", QuameraServer::timeSlots);
        // the slots for moving a visit: its own time counts as free
        on("POST", "me/businesses/{business_id}/appointments/{appointment_id}/time_slots", QuameraServer::timeSlots);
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
            int total = mine.size() + awaiting(u).size();
            // with_awaiting: visits still to review come first, as entries with id 0 (UserReviewDto)
            if ("1".equals(c.q.get("with_awaiting"))) mine.addAll(0, awaiting(u).stream().map(QuameraServer::map).map(bk -> m("id", 0, "appointment_id", bk.get("appointment_id"),
                    "appointment_date", bk.get("booked_from"), "business", bk.get("business"), "services", List.of(bk.get("service")))).collect(Collectors.toList()));
            Map<String, Object> r = page("reviews", mine, c, "reviews_page", "reviews_per_page");
            r.put("reviews_with_awaiting_count", total);
            return r;
        });
        on("GET", "me/reviews/awaiting_appointments", c -> m("appointment_ids", awaiting(c.user()).stream().map(x -> map(x).get("appointment_id")).collect(Collectors.toList())));

        // payments: saved cards
        on("GET", "me/payments/payment_methods/provider/stripe", c -> m("payment_methods", cards(c.user())));
        on("GET", "me/payment_methods", c -> {
            List<Object> all = cards(c.user()).stream().map(x -> { Map<String, Object> d = map(x.get("details")); return (Object) m("payment_method_id", x.get("payment_method_id"),
                    "tokenized_pm_id", x.get("id"), "default", x.get("default"), "internal_status", x.get("internal_status"), "confirmed", true, "provider", "stripe",
                    "card_last_digits", d.get("last_digits"), "card_type", d.get("brand"), "cardholder_name", d.get("cardholder_name"),
                    "expiry_month", d.get("expiry_month"), "expiry_year", d.get("expiry_year")); }).collect(Collectors.toList());
            Map<String, Object> r = page("payment_methods", all, c, "page", "per_page");
            r.put("count", r.remove("payment_methods_count"));
            r.put("cx_promoted_payment_methods", db.getOrDefault("promoted_payment_methods", m()));
            return r;
        });
        on("POST", "me/payments/payment_method/set_default/{tokenized_id}", c -> {
            Map<String, Object> pick = card(c);
            cards(c.user()).forEach(x -> x.put("default", x == pick));
            return pick;
        });
        on("DELETE", "me/payments/payment_methods/{tokenized_id}", c -> {
            Map<String, Object> card = card(c);
            // A card that guarantees an upcoming visit's cancellation fee stays until the fee is moved to another card.
            if (coll("cancellation_fee_bindings").stream().anyMatch(x -> card.get("id").equals(x.get("payment_method")))) throw new Fail(400, "active_cancellation_fee", "tokenized_id");
            list(db.get("payment_methods")).remove(card);
            return null;
        });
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
        // Before {code}/{type}, which would take this path too.
        on("PUT", "me/notifications/android/{id}", c -> { c.user().put("push_device", c.p("id")); return null; });
        on("PUT", "me/notifications/{code}/{type}", c -> {
            for (Map<String, Object> n : notificationSettings(c.user()))
                if (c.p("code").equals(n.get("code")))
                    for (Object t : list(n.get("types")))
                        if (c.p("type").equalsIgnoreCase(str(map(t).get("type")))) map(t).put("active", c.b().getOrDefault("active", !Boolean.TRUE.equals(map(t).get("active"))));
            return m("notifications", notificationSettings(c.user()));
        });
        on("DELETE", "me/notifications", c -> { notificationSettings(c.user()).forEach(n -> list(n.get("types")).forEach(t -> map(t).put("active", false))); return null; });
        on("DELETE", "me/notifications/android/{id}", c -> { c.user().remove("push_device", c.p("id")); return null; });
        on("POST", "push_notification/confirm", c -> null);
        register_account();
        register_booking();
        register_business();
        register_discovery();
        register_engagement();
        register_messaging();
        register_payments();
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

    // ---------------------------------------------------------------- account

    static void register_account() {
        // the operator's switch of config values (e.g. customer_registration_closed): every later GET config answers them
        on("PUT", "config", c -> { map(db.get("config")).putAll(c.b()); return db.get("config"); });

        // account deletion: a request is kept on the user; the warnings come from the seed
        on("GET", "me/account_deletion", c -> {
            Map<String, Object> u = c.user();
            return m("account_deletion_requested", u.containsKey("deletion_requested"), "account_deletion_requested_datetime", u.get("deletion_requested"),
                    "is_business_owner", Boolean.TRUE.equals(u.get("is_business_owner")), "poll_name", null,
                    "delete_warning", db.get("account_deletion_warning"));
        });
        on("POST", "me/account_deletion", c -> {
            Map<String, Object> u = c.user();
            if (Boolean.TRUE.equals(u.get("is_business_owner"))) throw new Fail(400, "business_owner", null);
            u.putIfAbsent("deletion_requested", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            return null;
        });

        // email change: a code goes to the new address (printed to the log, like SMS codes), then the PUT with it switches the email
        on("POST", "me/email_change", c -> {
            Map<String, Object> u = c.user();
            String email = str(c.b().get("email_address"));
            if (email == null || !email.contains("@")) throw new Fail(400, "invalid", "email_address");
            if (find("users", x -> x != u && email.equalsIgnoreCase(str(x.get("email")))) != null) throw new Fail(400, "email_taken", "email_address");
            String code = str(db.getOrDefault("email_code", "4821"));
            u.put("email_change", m("email", email, "code", code));
            System.out.println("Email code for " + email + ": " + code);
            return m("password_change_required", u.get("password") == null);
        });
        on("PUT", "me/email_change", c -> {
            Map<String, Object> u = c.user(), b = c.b();
            Map<String, Object> pending = map(u.get("email_change"));
            if (pending == null || !Objects.equals(pending.get("email"), b.get("email_address")) || !Objects.equals(pending.get("code"), b.get("confirmation_code")))
                throw new Fail(400, "invalid_confirmation_code", "confirmation_code");
            u.remove("email_change");
            u.put("email", pending.get("email"));
            return m("access_token", c.token, "customer", customerJson(u));
        });

        // Google one-tap sign-in: the customer is found by the e-mail its id token carries; a new one is made once it
        // brings a cell phone and the SMS code sent to it, when the config asks for one at registration.
        on("POST", "account/login/google/one_tap", c -> {
            Map<String, Object> b = c.b(), claims = tokenClaims(str(b.get("id_token")), "id_token");
            if (claims.get("email") == null) throw new Fail(400, "invalid", "id_token");
            Map<String, Object> u = byEmail(claims.get("email"));
            if (u == null) {
                String phone = str(b.get("cell_phone"));
                if (Boolean.TRUE.equals(map(db.get("config")).get("sms_registration_code_required"))) {
                    if (phone == null || !Objects.equals(map(db.getOrDefault("sms_codes", m())).get(phone), b.get("sms_code"))) throw new Fail(400, "required", "sms_code");
                    map(db.get("sms_codes")).remove(phone);
                }
                u = m("id", nextId(), "email", claims.get("email"), "first_name", claims.get("given_name"), "last_name", claims.get("family_name"), "cell_phone", phone);
                add("users", u);
            }
            return login(u);
        });
        // Facebook login: the customer is found, or made, by the e-mail its access token grants; without one the app asks for it.
        on("POST", "account/login/facebook", c -> {
            Map<String, Object> claims = tokenClaims(str(c.b().get("fb_access_token")), "fb_access_token");
            if (claims.get("email") == null) throw new Fail(400, "required", "facebook.email");
            Map<String, Object> u = byEmail(claims.get("email"));
            if (u == null) add("users", u = m("id", nextId(), "email", claims.get("email"), "first_name", claims.get("given_name"), "last_name", claims.get("family_name")));
            return login(u);
        });

        // Connecting Facebook or Google to the signed-in account: the account takes the token's id, and its e-mail and
        // names where it has none (a phone sign-up completing its account); an e-mail another account holds is refused.
        on("POST", "me/connect", c -> connect(c, tokenClaims(str(c.b().get("fb_access_token")), "fb_access_token"), "facebook_id"));
        on("POST", "me/connect/google", c -> connect(c, tokenClaims(str(c.b().get("id_token")), "id_token"), "google_id"));

        // the customer's consent to the processing of medical data (quamera_med), with the seed's wording
        on("GET", "quamera_med/agreements", c -> {
            Map<String, Object> a = new LinkedHashMap<>(map(db.getOrDefault("medical_agreement", m("name", "medical_data_consent"))));
            a.put("value", Boolean.TRUE.equals(c.user().get("medical_data_consent")));
            return m("agreements", List.of(a));
        });
        on("PATCH", "quamera_med/agreements", c -> {
            if (!(c.b().get("medical_data_consent") instanceof Boolean consent)) throw new Fail(400, "required", "medical_data_consent");
            c.user().put("medical_data_consent", consent);
            return null;
        });

        // the server's clock (a new card's generation date)
        on("GET", "routing/server_time", c -> m("iso_8601_tz", java.time.OffsetDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString()));

        // A point named by the nearest seeded address: a business's address or a seeded street within about a kilometre,
        // else the seeded city whose area holds it.
        on("GET", "utils/reverse_geocode", c -> {
            double lat = Double.parseDouble(c.q.get("latitude")), lon = Double.parseDouble(c.q.get("longitude"));
            Object country = str(map(map(db.get("config")).getOrDefault("country", m())).get("code"));
            Map<String, Object> near = Stream.concat(
                    coll("businesses").stream().map(b -> map(b.get("location"))).filter(l -> l != null && l.get("coordinate") != null)
                            .map(l -> m("address", l.get("address"), "city", l.get("city"), "zip", l.get("zipcode"),
                                    "latitude", map(l.get("coordinate")).get("latitude"), "longitude", map(l.get("coordinate")).get("longitude"))),
                    coll("locations").stream().filter(l -> "street".equals(l.get("type"))).map(QuameraServer::place)
                            .map(p -> m("address", p.get("street"), "city", p.get("city"), "zip", p.get("zip"), "latitude", p.get("latitude"), "longitude", p.get("longitude"))))
                    .filter(a -> distanceKm(lat, lon, a) < 1).min(Comparator.comparingDouble(a -> distanceKm(lat, lon, a))).orElse(null);
            if (near == null) near = coll("locations").stream().filter(l -> "city".equals(l.get("type")) && l.get("bounding_box") != null).filter(l -> {
                Map<String, Object> box = map(l.get("bounding_box"));
                return lat <= ((Number) box.get("north")).doubleValue() && lat >= ((Number) box.get("south")).doubleValue()
                        && lon <= ((Number) box.get("east")).doubleValue() && lon >= ((Number) box.get("west")).doubleValue();
            }).findFirst().map(l -> m("address", null, "city", l.get("name"), "zip", null)).orElse(null);
            if (near == null) throw new Fail(404, "not_found", "latitude");
            return m("address", near.get("address"), "city", near.get("city"), "zip", near.get("zip"), "country_code", country,
                    "label", Stream.of(near.get("address"), near.get("city")).filter(Objects::nonNull).map(String::valueOf).collect(Collectors.joining(", ")));
        });

        // likes a guest made before signing in, sent once after the login
        on("POST", "me/likes/bulk_create", c -> {
            Map<String, Object> u = c.user(), b = c.b();
            for (Object id : list(b.get("businesses"))) {
                business((int) num(id));
                List<Object> bm = list(u.computeIfAbsent("bookmarks", k -> new ArrayList<>()));
                if (bm.stream().noneMatch(x -> num(x) == num(id))) bm.add(num(id));
            }
            for (Object id : list(b.get("resources"))) {
                List<Object> rb = list(u.computeIfAbsent("resource_bookmarks", k -> new ArrayList<>()));
                if (rb.stream().noneMatch(x -> num(x) == num(id))) rb.add(num(id));
            }
            return null;
        });

        // Street-hint resolve for every screen that calls it: the search "where" and the home address and
        // mobile-service address screens. It takes a hint's location_id, an address typed as "city, street[, zip]"
        // (the form the address screens send), or a place's label. Registered before discovery's copy, which it answers for.
        on("GET", "search/street_hints/resolve", c -> {
            String query = c.q.getOrDefault("query", "");
            Map<String, Object> at = c.q.get("location_id") != null ? place(byId("locations", c.q.get("location_id"))) : typedAddress(query);
            if (at == null) at = coll("locations").stream().filter(x -> str(x.get("label")).toLowerCase(Locale.ROOT).contains(query.toLowerCase(Locale.ROOT)))
                    .findFirst().map(QuameraServer::place).orElse(null);
            if (at == null) throw new Fail(404, "not_found", "query");
            return m("location", m("id", at.get("id"), "name", at.get("name")), "full_label", at.get("label"),
                    "city", at.get("city"), "street", at.get("street"), "zip", at.get("zip"),
                    "match", m("latitude", at.get("latitude"), "longitude", at.get("longitude"), "bounding_box", at.get("bounding_box"),
                            "pass_location_geo_to_search", at.get("street") != null));
        });
    }

    /**
     * The claims of a Google id token or a Facebook access token. No Google or Facebook server issues tokens here: a token
     * is a JWT whose middle part is the base64url JSON of its claims (email, given_name, family_name), unsigned.
     */
    static Map<String, Object> tokenClaims(String token, String field) {
        try {
            // Only the middle part of the token is read. The header and signature are ignored, and
            // no expiry, audience or issuer is checked. A Google id token, by contrast, is signed
            // by Google and carries an expiry and an audience that a server verifies.
            return map(Json.parse(new String(Base64.getUrlDecoder().decode(token.split("\\.")[1]), StandardCharsets.UTF_8)));
        } catch (RuntimeException e) {
            throw new Fail(400, "invalid", field);
        }
    }

    /** The signed-in customer joined to a Facebook or Google identity (its claims): see me/connect. */
    static Map<String, Object> connect(Ctx c, Map<String, Object> claims, String idField) {
        Map<String, Object> u = c.user(), other = claims.get("email") == null ? null : byEmail(claims.get("email"));
        if (other != null && other != u) throw new Fail(400, "email_taken", "email");
        u.put(idField, claims.getOrDefault("sub", claims.get("email")));
        if (u.get("email") == null) u.put("email", claims.get("email"));
        if (u.get("first_name") == null) u.put("first_name", claims.get("given_name"));
        if (u.get("last_name") == null) u.put("last_name", claims.get("family_name"));
        return m("access_token", c.token, "customer", customerJson(u));
    }

    /** Kilometres between a point and a seeded address's latitude/longitude (a flat approximation, fine at city scale). */
    static double distanceKm(double lat, double lon, Map<String, Object> at) {
        double dLat = lat - ((Number) at.get("latitude")).doubleValue(), dLon = (lon - ((Number) at.get("longitude")).doubleValue()) * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dLat * dLat + dLon * dLon) * 111.2;
    }

    /** A seeded place (a city, or a street with its zip code) as resolve answers it; a street's city is the second part of its label. */
    static Map<String, Object> place(Map<String, Object> l) {
        boolean city = "city".equals(l.get("type"));
        String[] label = str(l.get("label")).split(",\\s*");
        return m("id", l.get("id"), "name", l.get("name"), "label", l.get("label"), "street", city ? null : l.get("name"),
                "city", city ? l.get("name") : label.length > 1 ? label[1] : null, "zip", l.get("zipcode"),
                "latitude", l.get("latitude"), "longitude", l.get("longitude"), "bounding_box", l.get("bounding_box"));
    }

    /**
     * An address typed as "city, street[, zip]" matched over the seeded addresses: a business's exact address first
     * (its point), else a seeded street of that city and zip whatever the house number (the street's point).
     */
    static Map<String, Object> typedAddress(String query) {
        String[] p = query.split(",");
        if (p.length < 2) return null;
        String city = p[0].trim(), street = p[1].trim(), zip = p.length > 2 ? p[2].trim() : "";
        Predicate<Map<String, Object>> sameArea = a -> city.equalsIgnoreCase(str(a.get("city"))) && (zip.isEmpty() || zip.equals(str(a.get("zip"))));
        Map<String, Object> at = coll("businesses").stream().map(b -> map(b.get("location"))).filter(Objects::nonNull)
                .map(l -> m("street", l.get("address"), "city", l.get("city"), "zip", l.get("zipcode"),
                        "latitude", map(l.getOrDefault("coordinate", m())).get("latitude"), "longitude", map(l.getOrDefault("coordinate", m())).get("longitude")))
                .filter(sameArea).filter(a -> street.equalsIgnoreCase(str(a.get("street")))).findFirst()
                .orElseGet(() -> coll("locations").stream().filter(l -> "street".equals(l.get("type"))).map(QuameraServer::place).filter(sameArea)
                        .filter(a -> streetName(street).equals(streetName(str(a.get("street"))))).findFirst().orElse(null));
        if (at == null) return null;
        Map<String, Object> r = new LinkedHashMap<>(at);
        r.put("street", street);
        r.put("name", street);
        r.put("label", street + ", " + at.get("city") + (at.get("zip") == null ? "" : ", " + at.get("zip")));
        return r;
    }

    /** A street without its house number: "48 Main Street" and "Main Street 48" are both "main street". */
    static String streetName(String street) {
        return street.replaceAll("\\d+\\w?", " ").trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
    }

    /**
     * The bot check the config asks for: with hcaptcha_customer_android_enabled, a call on one of the config's hcaptcha
     * targets (path and methods) is refused without an X-HCaptcha-Token (there is no hCaptcha service here to verify one).
     */
    static void captcha(Ctx c, String path, String token) {
        Map<String, Object> cfg = map(db.get("config"));
        // Any non-blank X-HCaptcha-Token lets the call through, and the same value can be reused.
        // With hCaptcha, a server checks each token against hCaptcha's verification endpoint, and
        // a token is good only once.
        if (!Boolean.TRUE.equals(cfg.get("hcaptcha_customer_android_enabled")) || (token != null && !token.isBlank())) return;
        String called = path.replaceAll("/+$", "");
        if (list(cfg.get("hcaptcha")).stream().map(QuameraServer::map).anyMatch(t -> list(t.get("methods")).contains(c.method)
                && called.endsWith("/" + str(t.get("path")).replaceAll("^/+|/+$", "")))) throw new Fail(403, "hcaptcha_required", null);
    }

    // ---------------------------------------------------------------- booking

    /** Booking part: family-member visits, wait lists, drafts of the streamlined flow; the part's seed visits and polls join the base ones. */
    static void register_booking() {
        list(db.computeIfAbsent("bookings", k -> new ArrayList<>())).addAll(list(db.remove("booking_seed_bookings")));
        list(db.computeIfAbsent("polls", k -> new ArrayList<>())).addAll(list(db.remove("booking_seed_polls")));
        // the part's service categories (a travelling service) join their businesses' menus
        map(db.remove("booking_seed_service_categories")).forEach((id, cats) ->
                list(business(Integer.parseInt(id)).computeIfAbsent("service_categories", k -> new ArrayList<>())).addAll(list(cats)));
        on("GET", "me/family_and_friends/members/appointments", c -> {
            boolean active = !"inactive".equals(c.q.get("state"));
            List<Map<String, Object>> theirs = bookingsOf(c.user()).stream()
                    .filter(bk -> bk.get("family_member_id") != null && (c.q.get("state") == null || upcoming(bk) == active)).collect(Collectors.toList());
            return page("bookings", theirs.stream().map(QuameraServer::bookingJson).collect(Collectors.toList()), c, "page", "per_page");
        });
        on("POST", "me/appointments/wait_list", c -> {
            Map<String, Object> w = new LinkedHashMap<>(c.b());
            Object variantId = w.get("service_variant_id");
            Map<String, Object> b = coll("businesses").stream().filter(x -> services(x).stream().flatMap(s -> list(s.get("variants")).stream())
                    .anyMatch(v -> num(map(v).get("id")) == num(variantId))).findFirst().orElseThrow(() -> new Fail(400, "service_variant_not_found", "service_variant_id"));
            if (w.get("date") == null) throw new Fail(400, "required", "date");
            w.putAll(m("id", nextId(), "user_id", c.user().get("id"), "business_id", b.get("id")));
            add("wait_lists", w);
            return m("wait_list_id", w.get("id"));
        });
        // Price of chosen add-ons: quantity times price, free ones counting nothing; "from" when a price only starts at its value.
        on("POST", "me/services/services_price", c -> {
            List<Map<String, Object>> prices = list(c.b().get("prices")).stream().map(QuameraServer::map).collect(Collectors.toList());
            long quantity = prices.stream().mapToLong(p -> num(p.get("quantity"))).sum();
            double price = prices.stream().filter(p -> p.get("price") != null && !"F".equals(p.get("type")))
                    .mapToDouble(p -> num(p.get("quantity")) * ((Number) p.get("price")).doubleValue()).sum();
            Map<String, Object> cfg = map(db.get("config"));
            Object symbol = map(map(cfg.get("currency")).get(str(cfg.get("default_currency")))).get("symbol");
            String text = String.format(Locale.ROOT, "%s%.2f", symbol, price);
            return m("quantity", quantity, "price", price, "service_price", prices.stream().anyMatch(p -> "S".equals(p.get("type"))) ? "from " + text : text);
        });
        // What the business knows of the customer (BCI): been here before, marketing consent; one record per customer and business.
        on("POST", "businesses/{id}/business_customer_info", c -> { bci(c); return null; });
        on("GET", "businesses/{id}/bci_agreements", c -> {
            Map<String, Object> r = bci(c);
            long visits = bookingsOf(c.user()).stream().filter(bk -> num(bk.get("business_id")) == c.pi("id") && !"C".equals(bk.get("status"))).count();
            return m("customer_info", m("recurring", r.get("recurring"), "ask_for_consent", r.get("ask_for_consent"), "appointments_number", visits),
                    "bci_agreements", List.of(m("name", "web_communication_agreement", "title", "Offers from " + business(c.pi("id")).get("name"),
                            "description", "Let " + business(c.pi("id")).get("name") + " send me news and offers.", "value", Boolean.TRUE.equals(r.get("web_communication_agreement")))));
        });
        on("PUT", "businesses/{id}/bci_agreements", c -> {
            Map<String, Object> r = bci(c);
            for (String k : List.of("recurring", "web_communication_agreement", "ask_for_consent")) if (c.b().get(k) != null) r.put(k, c.b().get(k));
            return null;
        });
        on("GET", "utils/ui_text/{type}", c -> {
            if (!"recurring_customer_question".equals(c.p("type"))) throw new Fail(404, "not_found", "type");
            return m("ui_text", "Have you been to {business_name} before?");
        });
        // A device's live notification for an appointment registers for its updates.
        on("POST", "me/notifications/android/live_activities/{type}/{id}/registration", c -> {
            if (!"appointment".equals(c.p("type"))) throw new Fail(400, "invalid", "identifier_type");
            c.p.put("uid", c.p("id"));
            bookingByUid(c).put("live_activity_device", c.user().getOrDefault("push_device", "android"));
            return null;
        });
        // book again (the older booking screens): the past visit's services and staffers as a visit not yet booked
        on("POST", "me/book_again", c -> {
            Map<String, Object> bk = find("bookings", x -> num(x.get("appointment_id")) == num(c.b().get("appointment_id")) && num(x.get("user_id")) == num(c.user().get("id")));
            if (bk == null) throw new Fail(404, "not_found", "appointment_id");
            Map<String, Object> again = new LinkedHashMap<>(bk);
            again.keySet().removeAll(List.of("appointment_uid", "appointment_id", "status", "customer_note", "_version", "quamera_pay_transaction"));
            return m("appointment", appointmentJson(again));
        });
        // the time-slots screen tells that a customer started booking at a business; kept with the customer
        on("POST", "trigger_event/cb_started_for_customer", c -> {
            Map<String, Object> e = new LinkedHashMap<>(c.b());
            business((int) num(e.get("business_id")));
            e.put("user_id", c.user().get("id"));
            add("booking_started_events", e);
            return null;
        });
        // each staffer's rating: the mean rank of the business's reviews that name them
        on("GET", "businesses/{business_id}/resources/staffer_ratings", c -> {
            Map<String, Object> b = business(c.pi("business_id"));
            List<Map<String, Object>> reviews = reviewsOf(num(b.get("id")));
            return m("data", list(b.get("staff")).stream().map(QuameraServer::map).map(st -> {
                OptionalDouble rank = reviews.stream().filter(r -> list(r.get("staff")).stream().anyMatch(x -> num(map(x).get("id")) == num(st.get("id"))))
                        .mapToLong(r -> num(r.get("rank"))).average();
                return rank.isPresent() ? m("id", st.get("id"), "rating", Math.round(rank.getAsDouble() * 10) / 10.0) : null;
            }).filter(Objects::nonNull).collect(Collectors.toList()));
        });
        // the next free times of each asked variant (business details), day by day from today, [limit] at most
        on("GET", "{business_id}/service-variants/next-slots", c -> {
            Map<String, Object> b = business(c.pi("business_id"));
            long limit = num(c.q.getOrDefault("limit", "10"));
            List<Object> out = new ArrayList<>();
            for (String id : c.q.getOrDefault("service_variant_ids", "").split(",")) {
                if (id.isBlank()) continue;
                Map<String, Object>[] sv = variant(b, id.trim());
                Map<String, Object> days = new LinkedHashMap<>();
                long left = limit;
                for (LocalDate d = LocalDate.now(); left > 0 && d.isBefore(LocalDate.now().plusDays(30)); d = d.plusDays(1)) {
                    TreeSet<String> free = new TreeSet<>();
                    for (Object st : staffFor(b, sv[0])) free.addAll(freeSlots(b, sv[1], st, d, null));
                    List<Object> slots = free.stream().limit(left).map(t -> m("time", t)).collect(Collectors.toList());
                    if (!slots.isEmpty()) days.put(d.toString(), slots);
                    left -= slots.size();
                }
                out.add(m("id", sv[1].get("id"), "timeslots", days));
            }
            return m("data", out);
        });
        // the answer to the tip-after-booking offer, kept with the customer
        on("POST", "appointment/tipping_experiment", c -> {
            if (!List.of("ACCEPT", "NOT_NOW").contains(str(c.b().get("answer")))) throw new Fail(400, "invalid", "answer");
            c.user().put("tip_after_booking_answer", c.b().get("answer"));
            return null;
        });
        on("GET", "drafts/provider_feature_checklist/{business_id}", c -> { business(c.pi("business_id")); return m("simplified_booking_feature_checklist", m()); });
        on("GET", "me/appointments/{uid}/compatibility", c -> { bookingByUid(c); return m("is_compatible", true, "appointment_features", List.of()); });

        // drafts: an appointment being put together, scheduled into the bookings at the end
        on("POST", "drafts/create", c -> {
            Map<String, Object> b = business((int) num(c.b().get("business_id")));
            Map<String, Object> v = variant(b, c.b().get("service_variant_id"))[1];
            Object from = c.b().get("booked_from");
            return newDraft(c, b, null, List.of(m("variant_id", v.get("id"), "staffer_id", c.b().get("staffer_id"))),
                    from == null ? null : LocalDateTime.parse(str(from).substring(0, 16)));
        });
        on("POST", "drafts/book_again", c -> {
            Map<String, Object> bk = find("bookings", x -> num(x.get("appointment_id")) == num(c.b().get("appointment_id")) && num(x.get("user_id")) == num(c.user().get("id")));
            if (bk == null) throw new Fail(404, "not_found", "appointment_id");
            return newDraft(c, business((int) num(bk.get("business_id"))), null, list(bk.get("subbookings")).stream()
                    .map(s -> m("variant_id", map(s).get("variant_id"), "staffer_id", map(s).get("staffer_id"))).collect(Collectors.toList()), null);
        });
        // a draft of the services an inspiration-photo match recommended (the first variant of each)
        on("POST", "drafts/from_appointment_recommendation", c -> {
            Map<String, Object> r = find("inspo_recommendations", x -> str(x.get("id")).equals(str(c.b().get("appointment_recommendation_id"))) && num(x.get("user_id")) == num(c.user().get("id")));
            if (r == null) throw new Fail(404, "not_found", "appointment_recommendation_id");
            return newDraft(c, business((int) num(r.get("business_id"))), null, list(r.get("variant_ids")).stream().map(v -> m("variant_id", v, "staffer_id", null)).collect(Collectors.toList()), null);
        });
        on("POST", "drafts/edit_appointment", c -> {
            Map<String, Object> bk = find("bookings", x -> num(x.get("appointment_uid")) == num(c.b().get("appointment_id")) && num(x.get("user_id")) == num(c.user().get("id")));
            if (bk == null || !upcoming(bk)) throw new Fail(400, "cannot_edit", "appointment_id");
            return newDraft(c, business((int) num(bk.get("business_id"))), bk, list(bk.get("subbookings")).stream()
                    .map(s -> m("variant_id", map(s).get("variant_id"), "staffer_id", map(s).get("staffer_id"))).collect(Collectors.toList()),
                    LocalDateTime.parse(str(bk.get("booked_from"))));
        });
        on("POST", "drafts/{id}/timeslots", c -> {
            Map<String, Object> d = draft(c), b = business((int) num(d.get("business_id")));
            Map<String, Object> out = new LinkedHashMap<>();
            for (LocalDate day = LocalDate.parse(str(c.b().get("start"))); !day.isAfter(LocalDate.parse(str(c.b().get("end")))); day = day.plusDays(1))
                out.put(day.toString(), draftSlots(b, d, day).stream().map(t -> m("t", t)).collect(Collectors.toList()));
            return m("timeslots", out);
        });
        on("POST", "drafts/{id}/calendar", c -> {
            Map<String, Object> d = draft(c), b = business((int) num(d.get("business_id")));
            Map<String, Object> out = new LinkedHashMap<>();
            for (LocalDate day = LocalDate.parse(str(c.b().get("start"))); !day.isAfter(LocalDate.parse(str(c.b().get("end")))); day = day.plusDays(1)) {
                int n = day.isBefore(LocalDate.now()) ? 0 : draftSlots(b, d, day).size();
                out.put(day.toString(), m("working", n > 0, "slots_marker", n == 0 ? null : n < 4 ? "a-few" : n < 10 ? "a-bit" : "a-lot"));
            }
            return m("calendar", out);
        });
        on("POST", "drafts/{id}/staffers", c -> {
            Map<String, Object> d = draft(c), b = business((int) num(d.get("business_id")));
            Map<String, Object> sb = draftItem(d, c.b().get("subbooking_id"));
            Map<String, Object> s = variant(b, sb.get("variant_id"))[0];
            return m("staffers", staffFor(b, s).stream().map(id -> m("staffer", draftStaffer(staffer(b, id)))).collect(Collectors.toList()));
        });
        on("POST", "drafts/{id}/change_timeslot", c -> {
            Map<String, Object> d = draftAt(c), slot = map(c.b().get("slot"));
            placeDraft(d, LocalDate.parse(str(slot.get("date"))).atTime(LocalTime.parse(str(slot.get("time")))));
            return m("appointment", draftJson(d));
        });
        on("POST", "drafts/{id}/set_first_available_time_slot", c -> {
            Map<String, Object> d = draftAt(c), b = business((int) num(d.get("business_id")));
            for (LocalDate day = LocalDate.parse(str(c.b().getOrDefault("date", LocalDate.now().toString()))), end = day.plusDays(90); !day.isAfter(end); day = day.plusDays(1)) {
                List<String> slots = draftSlots(b, d, day);
                if (!slots.isEmpty()) { placeDraft(d, day.atTime(LocalTime.parse(slots.get(0)))); return m("appointment", draftJson(d)); }
            }
            throw new Fail(400, "no_time_slots", "date");
        });
        on("POST", "drafts/{id}/change_staffer", c -> {
            Map<String, Object> d = draftAt(c);
            draftItem(d, c.b().get("subbooking_id")).put("chosen_staffer", c.b().get("staffer_id"));
            if (d.get("booked_from") != null) placeDraft(d, LocalDateTime.parse(str(d.get("booked_from"))));
            return m("appointment", draftJson(d));
        });
        // another service joins the draft after its items; a draft with a time keeps it, the items placed again from it
        on("POST", "drafts/{id}/add_service", c -> {
            Map<String, Object> d = draftAt(c), b = business((int) num(d.get("business_id"))), before = copyDraft(d);
            list(d.get("subbookings")).add(m("id", "sb-" + nextId(), "variant_id", variant(b, c.b().get("service_variant_id"))[1].get("id"), "chosen_staffer", null));
            return changedDraft(b, d, before);
        });
        on("POST", "drafts/{id}/remove_draft_item", c -> {
            Map<String, Object> d = draftAt(c), b = business((int) num(d.get("business_id"))), before = copyDraft(d);
            if (list(d.get("subbookings")).size() < 2) throw new Fail(400, "last_item", "subbooking_id");
            list(d.get("subbookings")).remove(draftItem(d, c.b().get("subbooking_id")));
            return changedDraft(b, d, before);
        });
        // an add-on of the item's service, in the quantity asked (0 takes it off); its time lengthens the item
        on("POST", "drafts/{id}/set_addon", c -> {
            Map<String, Object> d = draftAt(c), b = business((int) num(d.get("business_id"))), before = copyDraft(d), sb = draftItem(d, c.b().get("subbooking_id"));
            Object service = variant(b, sb.get("variant_id"))[0].get("id");
            Map<String, Object> addon = find("addons", a -> num(a.get("id")) == num(c.b().get("addon_id")) && num(a.get("service_id")) == num(service));
            if (addon == null) throw new Fail(404, "not_found", "addon_id");
            long quantity = num(c.b().get("quantity"));
            if (quantity < 0 || quantity > num(addon.getOrDefault("max_allowed_quantity", 1))) throw new Fail(400, "invalid", "quantity");
            Map<String, Object> chosen = new LinkedHashMap<>(map(sb.getOrDefault("addons", m())));
            if (quantity == 0) chosen.remove(str(addon.get("id"))); else chosen.put(str(addon.get("id")), quantity);
            sb.put("addons", chosen);
            return changedDraft(b, d, before);
        });
        on("POST", "drafts/{id}/add_customer_note", c -> {
            Map<String, Object> d = draftAt(c);
            d.put("customer_note", c.b().get("customer_note"));
            return m("appointment", draftJson(d));
        });
        on("GET", "drafts/{id}/service_questions", c -> {
            Map<String, Object> d = draft(c);
            return m("version", str(d.get("version")), "service_questions", d.getOrDefault("service_questions", List.of()));
        });
        on("PUT", "drafts/{id}/service_questions", c -> {
            Map<String, Object> d = draftAt(c);
            List<Object> asked = list(d.get("service_questions"));
            for (Object o : list(c.b().get("service_questions")))
                asked.stream().map(QuameraServer::map).filter(q -> str(q.get("question")).equals(str(map(o).get("question"))))
                        .forEach(q -> q.put("answer", map(o).get("answer")));
            return m("version", str(d.get("version")), "service_questions", asked);
        });
        on("POST", "drafts/{id}/add_customer_address", c -> {
            Map<String, Object> d = draftAt(c), a = new LinkedHashMap<>(c.b());
            a.remove("version");
            d.put("customer_address", a);
            return m("appointment", draftJson(d));
        });
        on("GET", "drafts/{id}/confirmation", c -> {
            Map<String, Object> d = draft(c), b = business((int) num(d.get("business_id"))), a = draftJson(d);
            if (d.get("booked_from") == null) throw new Fail(400, "timeslot_required", "booked_from");
            LocalDateTime from = LocalDateTime.parse(str(d.get("booked_from")));
            return m("header", b.get("name"), "business_info", businessShort(b).get("full_address"), "raw_date", from.toLocalDate().toString(),
                    "raw_time", from.toLocalTime().toString(), "service_summary", list(a.get("subbookings")).stream().map(QuameraServer::map).map(s -> m(
                            "name", map(s.get("service")).get("name"), "price", map(s.get("service")).get("price"),
                            "staffer_info", s.get("staffer") == null ? null : map(s.get("staffer")).get("name"),
                            "booked_from", str(s.get("booked_from")).substring(11), "booked_till", str(s.get("booked_till")).substring(11))).collect(Collectors.toList()),
                    "total_summary", m("name", "Total", "price", a.get("total")));
        });
        on("POST", "drafts/{id}/schedule", c -> {
            Map<String, Object> d = draft(c), u = c.user(), b = business((int) num(d.get("business_id")));
            if (d.get("booked_from") == null) throw new Fail(400, "timeslot_required", "booked_from");
            Object uid = d.get("appointment_uid");
            List<Object> subs = new ArrayList<>();
            for (Object o : list(d.get("subbookings"))) {
                Map<String, Object> sb = map(o);
                LocalDateTime from = LocalDateTime.parse(str(sb.get("booked_from"))), till = LocalDateTime.parse(str(sb.get("booked_till")));
                if (!free(b, sb.get("staffer_id"), from, till, uid)) throw new Fail(400, "schedule_time_slot_conflict", "booked_from");
                subs.add(m("id", nextId(), "variant_id", sb.get("variant_id"), "staffer_id", sb.get("staffer_id"), "booked_from", from.toString(), "booked_till", till.toString()));
            }
            Map<String, Object> bk = uid == null ? null : find("bookings", x -> num(x.get("appointment_uid")) == num(uid));
            if (bk == null) {
                long id = nextId();
                // at a business that asks a deposit the new visit waits for it ("O", pending payment) until me/payments/make_payment pays it
                Object status = map(db.getOrDefault("prepayment_businesses", m())).containsKey(str(b.get("id"))) ? "O" : b.getOrDefault("booking_status", "A");
                bk = m("appointment_uid", id, "appointment_id", id, "user_id", u.get("id"), "business_id", b.get("id"), "status", status, "_version", 0L);
                add("bookings", bk);
            }
            bk.putAll(m("subbookings", subs, "booked_from", d.get("booked_from"), "booked_till", d.get("booked_till"), "customer_note", d.get("customer_note"),
                    "service_questions", d.get("service_questions")));
            bk.put("_version", num(bk.get("_version")) + 1);
            list(db.get("drafts")).remove(d);
            // the answer is the scheduled appointment: its id is the visit's numeric id
            d.putAll(m("id", str(bk.get("appointment_id")), "status", bk.get("status"), "appointment_uid", bk.get("appointment_uid")));
            return m("appointment", draftJson(d));
        });
    }

    static Map<String, Object> newDraft(Ctx c, Map<String, Object> b, Map<String, Object> editing, List<Map<String, Object>> items, LocalDateTime at) {
        Map<String, Object> d = m("id", "draft-" + nextId(), "version", 1L, "user_id", c.user().get("id"), "business_id", b.get("id"), "status", "X",
                "appointment_uid", editing == null ? null : editing.get("appointment_uid"), "customer_note", editing == null ? null : editing.get("customer_note"));
        d.put("subbookings", items.stream().map(i -> m("id", "sb-" + nextId(), "variant_id", i.get("variant_id"),
                "chosen_staffer", i.get("staffer_id") != null && num(i.get("staffer_id")) > 0 ? i.get("staffer_id") : null)).collect(Collectors.toList()));
        askQuestions(b, d);
        add("drafts", d);
        if (at != null) placeDraft(d, at);
        return m("appointment", draftJson(d));
    }

    /** The draft's booking questions: those of its items' services (booking_service_questions), each with the answer given before. */
    static void askQuestions(Map<String, Object> b, Map<String, Object> d) {
        Map<String, Object> questions = map(db.getOrDefault("booking_service_questions", m()));
        List<Map<String, Object>> before = list(d.get("service_questions")).stream().map(QuameraServer::map).collect(Collectors.toList());
        d.put("service_questions", list(d.get("subbookings")).stream().map(i -> str(variant(b, map(i).get("variant_id"))[0].get("id"))).distinct()
                .flatMap(id -> list(questions.get(id)).stream())
                .map(q -> before.stream().filter(x -> q.equals(x.get("question"))).findFirst().orElse(m("question", q, "answer", null))).collect(Collectors.toList()));
    }

    static Map<String, Object> draft(Ctx c) {
        Map<String, Object> d = find("drafts", x -> str(x.get("id")).equals(c.p("id")) && num(x.get("user_id")) == num(c.user().get("id")));
        if (d == null) throw new Fail(404, "draft_not_found", "draft_id");
        return d;
    }

    /** The draft for a change: the caller's version must be the current one. */
    static Map<String, Object> draftAt(Ctx c) {
        Map<String, Object> d = draft(c);
        if (c.b().get("version") != null && num(c.b().get("version")) != num(d.get("version"))) throw new Fail(409, "version_mismatch", "version");
        d.put("version", num(d.get("version")) + 1);
        return d;
    }

    static Map<String, Object> draftItem(Map<String, Object> d, Object id) {
        return list(d.get("subbookings")).stream().map(QuameraServer::map).filter(s -> str(s.get("id")).equals(str(id))).findFirst()
                .orElseThrow(() -> new Fail(404, "not_found", "subbooking_id"));
    }

    /** Start times of the day at which every item of the draft fits, one after another. */
    static List<String> draftSlots(Map<String, Object> b, Map<String, Object> d, LocalDate day) {
        Map<String, Object> first = map(list(d.get("subbookings")).get(0));
        Map<String, Object>[] sv = variant(b, first.get("variant_id"));
        TreeSet<String> out = new TreeSet<>();
        for (Object st : first.get("chosen_staffer") != null ? List.of(first.get("chosen_staffer")) : staffFor(b, sv[0])) out.addAll(freeSlots(b, sv[1], st, day, null));
        return out.stream().filter(t -> fits(b, d, day.atTime(LocalTime.parse(t)))).collect(Collectors.toList());
    }

    static boolean fits(Map<String, Object> b, Map<String, Object> d, LocalDateTime at) {
        try { placeDraft(copyDraft(d), at); return true; } catch (Fail f) { return false; }
    }

    static Map<String, Object> copyDraft(Map<String, Object> d) {
        Map<String, Object> r = new LinkedHashMap<>(d);
        r.put("subbookings", list(d.get("subbookings")).stream().map(s -> new LinkedHashMap<>(map(s))).collect(Collectors.toList()));
        return r;
    }

    /** Puts the draft's items back to back from [at], each with its chosen staffer or the first free one. */
    static void placeDraft(Map<String, Object> d, LocalDateTime at) {
        Map<String, Object> b = business((int) num(d.get("business_id")));
        LocalDateTime cursor = at;
        for (Object o : list(d.get("subbookings"))) {
            Map<String, Object> sb = map(o);
            Map<String, Object>[] sv = variant(b, sb.get("variant_id"));
            LocalDateTime from = cursor, till = from.plusMinutes(num(sv[1].getOrDefault("duration", 30)) + addons(sb).stream().mapToLong(a -> num(a.get("duration")) * num(a.get("quantity"))).sum());
            Object st = sb.get("chosen_staffer");
            if (st == null) st = staffFor(b, sv[0]).stream().filter(s -> free(b, s, from, till, d.get("appointment_uid"))).findFirst().orElse(null);
            if (st == null || !free(b, st, from, till, d.get("appointment_uid"))) throw new Fail(400, "timeslot_unavailable", "slot");
            sb.putAll(m("staffer_id", st, "booked_from", from.toString(), "booked_till", till.toString()));
            cursor = till;
        }
        d.put("booked_from", at.toString());
        d.put("booked_till", cursor.toString());
    }

    /** The add-ons chosen for a draft item (set_addon): the seed's add-on with the quantity. */
    static List<Map<String, Object>> addons(Map<String, Object> sb) {
        return map(sb.getOrDefault("addons", m())).entrySet().stream().map(e -> {
            Map<String, Object> a = new LinkedHashMap<>(byId("addons", e.getKey()));
            a.put("quantity", e.getValue());
            return a;
        }).collect(Collectors.toList());
    }

    /**
     * After a change of the draft's items: a draft with a time has its items placed again from it (the items as [before]
     * when they no longer fit there), and its questions follow them.
     */
    static Map<String, Object> changedDraft(Map<String, Object> b, Map<String, Object> d, Map<String, Object> before) {
        if (d.get("booked_from") != null && !fits(b, d, LocalDateTime.parse(str(d.get("booked_from"))))) {
            d.put("subbookings", before.get("subbookings"));
            throw new Fail(400, "timeslot_unavailable", "slot");
        }
        if (d.get("booked_from") != null) placeDraft(d, LocalDateTime.parse(str(d.get("booked_from"))));
        askQuestions(b, d);
        return m("appointment", draftJson(d));
    }

    static Map<String, Object> draftStaffer(Map<String, Object> st) {
        return st == null ? null : m("id", st.get("id"), "name", st.get("name"), "photo_url", st.get("photo_url"));
    }

    /** A draft as booking.networking.response.appointment.Appointment. */
    static Map<String, Object> draftJson(Map<String, Object> d) {
        Map<String, Object> b = business((int) num(d.get("business_id")));
        double total = 0;
        long minutes = 0;
        List<Object> subs = new ArrayList<>();
        for (Object o : list(d.get("subbookings"))) {
            Map<String, Object> sb = map(o);
            Map<String, Object>[] sv = variant(b, sb.get("variant_id"));
            List<Map<String, Object>> addons = addons(sb);
            double addonsPrice = addons.stream().mapToDouble(a -> ((Number) a.get("price")).doubleValue() * num(a.get("quantity"))).sum();
            total += ((Number) sv[1].getOrDefault("price", 0)).doubleValue() + addonsPrice;
            minutes += num(sv[1].getOrDefault("duration", 30)) + addons.stream().mapToLong(a -> num(a.get("duration")) * num(a.get("quantity"))).sum();
            subs.add(m("id", sb.get("id"), "booked_from", sb.get("booked_from"), "booked_till", sb.get("booked_till"),
                    "service", m("id", sv[0].get("id"), "name", sv[0].get("name"), "price", sv[1].get("service_price"),
                            "is_traveling_service", Boolean.TRUE.equals(sv[0].get("is_traveling_service"))),
                    "staffer", draftStaffer(staffer(b, sb.get("staffer_id"))), "addons", addons,
                    "addons_total_price", addons.isEmpty() ? null : String.format(Locale.ROOT, "$%.2f", addonsPrice)));
        }
        Map<String, Object> images = map(b.getOrDefault("images", m()));
        Object logo = list(images.get("logo")).stream().map(x -> map(x).get("image")).findFirst().orElse(null);
        return m("id", d.get("id"), "version", str(d.get("version")), "appointment_version", d.get("version"), "status", d.get("status"),
                "booked_from", d.get("booked_from"), "booked_till", d.get("booked_till"), "customer_note", d.get("customer_note"),
                "business", m("id", b.get("id"), "name", b.get("name"), "address", businessShort(b).get("full_address"), "logo_url", logo),
                "subbookings", subs, "total", String.format(Locale.ROOT, "$%.2f", total), "duration", minutes + " min", "core_id", d.get("appointment_uid"),
                "has_service_questions", !list(d.get("service_questions")).isEmpty(),
                "mobile_details", d.get("customer_address") == null ? null : m("customer_address", d.get("customer_address")));
    }

    static Map<String, Object> bci(Ctx c) {
        Map<String, Object> u = c.user(), b = business(c.pi("id"));
        Map<String, Object> r = find("business_customer_infos", x -> num(x.get("user_id")) == num(u.get("id")) && num(x.get("business_id")) == num(b.get("id")));
        if (r == null) { r = m("user_id", u.get("id"), "business_id", b.get("id")); add("business_customer_infos", r); }
        return r;
    }

    // ---------------------------------------------------------------- business

    /** Business part: bookmarks list, packages, add-ons, photos and likes, policies, contact info, reports, b-listing. */
    static void register_business() {
        on("GET", "me/bookmarks", c -> {
            Map<String, Object> u = c.user();
            List<Object> hits = list(u.get("bookmarks")).stream().map(id -> businessJson(business((int) num(id)), u)).collect(Collectors.toList());
            return page("businesses", hits, c, "businesses_page", "businesses_per_page");
        });
        on("GET", "me/businesses/{id}/packages", c -> {
            business(c.pi("id"));
            List<Map<String, Object>> all = coll("packages").stream().filter(p -> num(p.get("business_id")) == c.pi("id")).collect(Collectors.toList());
            Map<String, Object> r = page("results", all, c, "page", "per_page");
            return m("count", all.size(), "results", r.get("results"));
        });
        on("GET", "me/businesses/{business_id}/packages/{package_id}", c -> {
            Map<String, Object> p = byId("packages", c.p("package_id"));
            if (num(p.get("business_id")) != c.pi("business_id")) throw new Fail(404, "not_found", "package_id");
            return p;
        });
        on("GET", "me/businesses/{business_id}/services/{service_id}/addons", c -> {
            Map<String, Object> s = services(business(c.pi("business_id"))).stream().filter(x -> num(x.get("id")) == c.pi("service_id"))
                    .findFirst().orElseThrow(() -> new Fail(404, "not_found", "service_id"));
            return m("data", coll("addons").stream().filter(a -> num(a.get("service_id")) == num(s.get("id"))).collect(Collectors.toList()));
        });
        on("GET", "images", c -> {
            Map<String, Object> u = c.userOrNull();
            List<Object> hits = coll("images").stream()
                    .filter(i -> !c.q.containsKey("image_id") || num(i.get("image_id")) == num(c.q.get("image_id")))
                    .filter(i -> !c.q.containsKey("business_id") || num(i.get("business_id")) == num(c.q.get("business_id")))
                    .filter(i -> !c.q.containsKey("category") || str(i.get("category")).equals(c.q.get("category")))
                    .map(i -> imageJson(i, u)).collect(Collectors.toList());
            return page("images", hits, c, "page", "images_per_page");
        });
        on("POST", "images_like/{id}", c -> { Map<String, Object> u = c.user(); List<Object> likes = list(imageById(c.pi("id")).computeIfAbsent("liked_by", k -> new ArrayList<>())); likes.remove(u.get("id")); likes.add(u.get("id")); return null; });
        on("DELETE", "images_like/{id}", c -> { Map<String, Object> u = c.user(); list(imageById(c.pi("id")).get("liked_by")).remove(u.get("id")); return null; });
        on("GET", "businesses/{id}/safety_rules", c -> {
            business(c.pi("id"));
            Map<String, Object> p = find("business_policies", x -> num(x.get("business_id")) == c.pi("id"));
            return p == null ? m("rules", List.of()) : m("booking_note_text", p.get("booking_note_text"), "safety_note_text", p.get("safety_note_text"), "rules", list(p.get("rules")));
        });
        on("GET", "businesses/{id}/data_privacy", c -> {
            business(c.pi("id"));
            Map<String, Object> p = find("business_policies", x -> num(x.get("business_id")) == c.pi("id"));
            return p == null ? m() : m("type", p.get("data_privacy_type"), "redirect_url", p.get("data_privacy_url"));
        });
        on("POST", "businesses/contact_info", c -> {
            int id = (int) num(c.b().get("business_id"));
            business(id);
            Map<String, Object> p = find("business_policies", x -> num(x.get("business_id")) == id);
            return m("email", p == null ? null : p.get("email"));
        });
        on("GET", "report_inappropriate_content/v2", c -> m("reasons", db.getOrDefault("report_reasons", List.of())));
        on("POST", "report_inappropriate_content/v2", c -> { Map<String, Object> r = new LinkedHashMap<>(c.b()); r.put("user_id", c.user().get("id")); add("content_reports", r); return null; });
        on("POST", "b_listing/{id}/claim", c -> { business(c.pi("id")); Map<String, Object> r = new LinkedHashMap<>(c.b()); r.put("business_id", (long) c.pi("id")); add("b_listing_claims", r); return null; });
        on("POST", "b_listing/{id}/invite", c -> { business(c.pi("id")); add("b_listing_invites", m("business_id", (long) c.pi("id"), "user_id", c.user().get("id"))); return null; });
        // The photo-matching service can't be had: this stand-in recommends the services that share the treatment of the business's first treated service.
        on("POST", "businesses/{id}/appointment_recommendations/from_inspo_photos", c -> {
            Map<String, Object> b = business(c.pi("id")), u = c.user();
            Object treatment = services(b).stream().map(s -> s.get("treatment")).filter(Objects::nonNull).map(t -> map(t).get("id")).findFirst().orElse(null);
            if (treatment == null) return m();
            List<Object> picks = services(b).stream().filter(s -> s.get("treatment") != null && num(map(s.get("treatment")).get("id")) == num(treatment))
                    .map(s -> m("id", s.get("id"), "name", s.get("name"), "addons", List.of(), "variants", list(s.get("variants")).stream().map(QuameraServer::map)
                            .map(v -> m("id", v.get("id"), "name", s.get("name"), "price", v.get("service_price"), "duration", v.get("duration") + " min")).collect(Collectors.toList())))
                    .collect(Collectors.toList());
            String id = UUID.randomUUID().toString();
            add("inspo_recommendations", m("id", id, "business_id", b.get("id"), "user_id", u.get("id"),
                    "variant_ids", picks.stream().map(x -> map(list(map(x).get("variants")).get(0)).get("id")).collect(Collectors.toList())));
            return m("id", id, "inspo_photos", List.of("https://img.example/inspo/" + id + ".jpg"), "current_photos", List.of(), "recommended_treatment", m("services", picks));
        });
        on("POST", "businesses/{id}/appointment_recommendations/{recommendation_id}/link_appointment", c -> {
            Map<String, Object> r = find("inspo_recommendations", x -> str(x.get("id")).equals(c.p("recommendation_id")));
            if (r == null) throw new Fail(404, "not_found", "recommendation_id");
            r.put("linked", c.b());
            return null;
        });
        // the photos of the business's services, each with its service, a page at a time
        on("GET", "businesses/{id}/service_photos", c -> {
            List<Object> photos = services(business(c.pi("id"))).stream().flatMap(sv -> list(sv.get("photos")).stream()
                    .map(ph -> (Object) m("id", map(ph).get("id"), "url", map(ph).get("url"), "service", m("id", sv.get("id"), "name", sv.get("name"))))).collect(Collectors.toList());
            return page("photos", photos, c, "page", "per_page");
        });
        // a staffer the customer bookmarks (business details); businesses/{id}/ then marks them
        on("PUT", "me/resource_bookmarks/{id}", c -> {
            if (coll("businesses").stream().noneMatch(b -> staffer(b, c.pi("id")) != null)) throw new Fail(404, "not_found", "id");
            List<Object> rb = list(c.user().computeIfAbsent("resource_bookmarks", k -> new ArrayList<>()));
            if (rb.stream().noneMatch(x -> num(x) == c.pi("id"))) rb.add((long) c.pi("id"));
            return null;
        });
        on("DELETE", "me/resource_bookmarks/{id}", c -> { list(c.user().get("resource_bookmarks")).removeIf(x -> num(x) == c.pi("id")); return null; });
        // the lowest-price notice (omnibus) the business details show before a discounted price
        on("GET", "omnibus_consent_content", c -> db.getOrDefault("omnibus_consent_content", m()));
        on("POST", "change_venue_details_request", c -> { add("venue_change_requests", new LinkedHashMap<>(c.b())); return null; });
    }

    static Map<String, Object> imageById(int id) {
        Map<String, Object> i = find("images", x -> num(x.get("image_id")) == id);
        if (i == null) throw new Fail(404, "not_found", "image_id");
        return i;
    }

    /** lib.data.business.BusinessImage: likes counted from who liked it. */
    static Map<String, Object> imageJson(Map<String, Object> i, Map<String, Object> user) {
        List<Object> likes = list(i.get("liked_by"));
        return m("image_id", i.get("image_id"), "image", i.get("image"), "description", i.get("description"), "category", i.get("category"),
                "likes_count", likes.size(), "comments_count", 0, "liked", user != null && likes.contains(user.get("id")),
                "business", businessShort(business((int) num(i.get("business_id")))));
    }

    // ---------------------------------------------------------------- discovery

    /** Search "where": street/city/zip hints over the seeded places, and a hint resolved to its location and point. */
    static void register_discovery() {
        on("GET", "search/street_hints", c -> {
            String query = c.q.getOrDefault("query", "").toLowerCase(Locale.ROOT);
            boolean onlyCity = num(c.q.getOrDefault("only_city", "0")) == 1, onlyZip = num(c.q.getOrDefault("only_zip", "0")) == 1;
            return m("hints", coll("locations").stream()
                    .filter(l -> !onlyCity || "city".equals(l.get("type")))
                    .filter(l -> !onlyZip || l.get("zipcode") != null)
                    .filter(l -> str(l.get("label")).toLowerCase(Locale.ROOT).contains(query) || str(l.getOrDefault("zipcode", "")).startsWith(query))
                    .map(l -> m("hint", l.get("name"), "location_id", str(l.get("id")), "label", l.get("label"), "formatted_address", l.get("label")))
                    .collect(Collectors.toList()));
        });
        on("GET", "search/street_hints/resolve", c -> {
            Map<String, Object> l = c.q.get("location_id") != null ? byId("locations", c.q.get("location_id"))
                    : find("locations", x -> str(x.get("label")).toLowerCase(Locale.ROOT).contains(c.q.getOrDefault("query", "-").toLowerCase(Locale.ROOT)));
            if (l == null) throw new Fail(404, "not_found", "query");
            return m("location", m("id", l.get("id"), "name", l.get("name")), "full_label", l.get("label"),
                    "match", m("latitude", l.get("latitude"), "longitude", l.get("longitude"), "bounding_box", l.get("bounding_box"),
                            "pass_location_geo_to_search", !"city".equals(l.get("type"))));
        });
        // Results: the requested categories and their subcategories that the matching businesses are listed under.
        on("POST", "businesses/faceting_category", c -> {
            List<Object> asked = list(c.b().get("category"));
            String query = str(c.b().getOrDefault("query", "")).toLowerCase(Locale.ROOT);
            Set<Long> used = new HashSet<>();
            coll("businesses").stream().filter(b -> str(b.get("name")).toLowerCase(Locale.ROOT).contains(query))
                    .forEach(b -> list(b.get("categories")).forEach(x -> used.add(num(x))));
            return m("aggregated_categories", coll("categories").stream()
                    .filter(k -> used.contains(num(k.get("id"))))
                    .filter(k -> asked.isEmpty() || asked.stream().anyMatch(a -> num(a) == num(k.get("id")) || num(a) == num(k.get("parent"))))
                    .map(k -> m("category_id", k.get("id"), "name", k.get("name"))).collect(Collectors.toList()));
        });
        // "Selected for you": businesses in the asked categories (all when none), each with its services.
        on("GET", "my_quamera/recommended_new", c -> {
            List<String> cats = c.q.getOrDefault("categories_ids", "").isEmpty() ? List.of() : List.of(c.q.get("categories_ids").split(","));
            return m("businesses", coll("businesses").stream()
                    .filter(b -> cats.isEmpty() || cats.contains(str(num(b.get("primary_category"))))
                            || list(b.get("categories")).stream().anyMatch(x -> cats.contains(str(num(x)))))
                    .map(b -> { Map<String, Object> r = businessJson(b, c.userOrNull()); r.put("treatment_services", services(b)); return r; })
                    .collect(Collectors.toList()));
        });
        // A business network (chain) deep link: the ids of its businesses.
        on("GET", "business_network/{name}", c -> m("business_ids", byName("business_networks", c.p("name")).get("business_ids")));
    }

    static Map<String, Object> byName(String coll, String name) {
        Map<String, Object> r = find(coll, x -> name.equals(x.get("name")));
        if (r == null) throw new Fail(404, "not_found", "name");
        return r;
    }

    /** Search by location_id: whether the business is in that seeded place, a city or a street of it (whatever the house number). */
    static boolean inPlace(Map<String, Object> b, Map<String, Object> place) {
        Map<String, Object> at = map(b.getOrDefault("location", m()));
        return str(place.get("city")).equalsIgnoreCase(str(at.get("city")))
                && (place.get("street") == null || at.get("address") != null && streetName(str(place.get("street"))).equals(streetName(str(at.get("address")))));
    }

    /** Map search: whether the business lies in the viewport "neLat,neLon,swLat,swLon". */
    static boolean inViewport(Map<String, Object> b, String viewport) {
        double[] v = Arrays.stream(viewport.split(",")).mapToDouble(Double::parseDouble).toArray();
        Map<String, Object> at = map(map(b.getOrDefault("location", m())).getOrDefault("coordinate", m()));
        if (at.get("latitude") == null || at.get("longitude") == null) return false;
        double lat = ((Number) at.get("latitude")).doubleValue(), lon = ((Number) at.get("longitude")).doubleValue();
        return lat <= v[0] && lon <= v[1] && lat >= v[2] && lon >= v[3];
    }

    // ---------------------------------------------------------------- engagement

    /** Forms (consents) a business asks the user to fill, family and friends members, polls. */
    static void register_engagement() {
        list(db.computeIfAbsent("bookings", k -> new ArrayList<>())).addAll(list(db.remove("engagement_seed_bookings")));
        on("GET", "me/consents", c -> {
            List<Map<String, Object>> mine = consentsOf(c.user());
            Map<String, Object> r = page("consents", mine, c, "page", "per_page");
            r.put("count", mine.size());
            return r;
        });
        on("GET", "me/consents/{uuid}", c -> m("consent", consent(c)));
        on("PUT", "me/consents/{uuid}", c -> {
            Map<String, Object> form = consent(c);
            if (form.get("signed") != null) throw new Fail(400, "already_signed", "uuid");
            form.put("form_fields", c.b().getOrDefault("form_fields", form.get("form_fields")));
            form.put("updated", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            return m("consent", form);
        });
        on("POST", "me/consents/{uuid}/sign", c -> {
            Map<String, Object> form = consent(c);
            if (c.body == null) throw new Fail(400, "required", "signature");
            form.put("signed", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString());
            form.put("signature", "https://img.example/consents/" + form.get("uuid") + "/signature.png");
            return m("consent", form);
        });
        on("POST", "me/consents/{uuid}/send_email", c -> {
            Map<String, Object> form = consent(c);
            add("sent_emails", m("to", c.user().get("email"), "consent", form.get("uuid")));
            return null;
        });

        // What the customer did with a pop-up (e.g. forms to fill): used or rejected.
        on("PUT", "pop_up_notification/{id}/{action}/action", c -> {
            if (!List.of("used", "rejected").contains(c.p("action"))) throw new Fail(400, "invalid", "action");
            add("pop_up_actions", m("id", c.pi("id"), "action", c.p("action"), "user_id", c.user().get("id")));
            return null;
        });

        // A meet-me-again pop-up's pattern: the next visit on the past visit's weekday and time, four weeks on.
        on("POST", "check_pattern/{pattern}", c -> {
            Map<String, Object> bk = find("bookings", x -> ("pattern-" + x.get("appointment_uid")).equals(c.p("pattern")) && num(x.get("user_id")) == num(c.user().get("id")));
            if (bk == null) throw new Fail(404, "not_found", "pattern");
            LocalDateTime next = LocalDateTime.parse(str(bk.get("booked_from")));
            while (!next.isAfter(LocalDateTime.now())) next = next.plusWeeks(4);
            return m("pattern_date", next.toString());
        });

        // The home's galleries narrowed to one category: each keeps the businesses of that category (or a subcategory of it).
        on("GET", "my_quamera/category_galleries", c -> {
            long category = num(c.q.get("category_id"));
            Map<String, Object> u = c.userOrNull();
            List<Object> galleries = new ArrayList<>();
            for (Map<String, Object> g : coll("galleries")) {
                List<Object> theirs = list(g.get("business_ids")).stream().map(id -> business((int) num(id)))
                        .filter(b -> list(b.get("categories")).stream().anyMatch(x -> num(x) == category
                                || coll("categories").stream().anyMatch(k -> num(k.get("id")) == num(x) && num(k.get("parent")) == category)))
                        .map(b -> businessJson(b, u)).collect(Collectors.toList());
                if (!theirs.isEmpty()) galleries.add(m("label", g.get("label"), "type", g.get("type"), "businesses", theirs));
            }
            return m("galleries", galleries);
        });

        on("GET", "me/family_and_friends/members", c -> familyJson(c.user()));
        on("POST", "me/family_and_friends/members", c -> {
            Map<String, Object> member = memberFields(c.b(), new LinkedHashMap<>());
            if (member.get("relationship_type") == null) throw new Fail(400, "required", "relationship_type");
            member.put("id", nextId());
            member.put("parent_id", c.user().get("id"));
            add("family_members", member);
            return familyJson(c.user());
        });
        on("PUT", "me/family_and_friends/members/{id}", c -> {
            Map<String, Object> member = memberFields(c.b(), member(c, c.pi("id")));
            // a member still invited gets a new invitation at the changed phone or e-mail
            if (Boolean.TRUE.equals(member.get("invited")))
                add("family_invitations", m("key", "ff-invite-" + nextId(), "member_id", member.get("id"), "status", "pending", "cell_phone", member.get("cell_phone"), "email", member.get("email")));
            return familyJson(c.user());
        });
        on("PUT", "me/family_and_friends/unlink", c -> {
            list(db.get("family_members")).remove(member(c, (int) num(c.b().get("member"))));
            return familyJson(c.user());
        });
        on("PUT", "me/family_and_friends/members/photo/{id}", c -> {
            member(c, c.pi("id")).put("photo", m("id", c.pi("id"), "url", "https://img.example/members/" + c.p("id") + ".jpg"));
            return null;
        });
        on("DELETE", "me/family_and_friends/members/photo/{id}", c -> { member(c, c.pi("id")).remove("photo"); return null; });
        on("POST", "me/family_and_friends/members/invitations/{action}", c -> {
            Map<String, Object> inv = invitation(c);
            if (!List.of("accept", "reject").contains(c.p("action"))) throw new Fail(400, "invalid", "action");
            if (!"pending".equals(inv.get("status"))) throw new Fail(400, "invitation_used", "key");
            inv.put("status", c.p("action"));
            Map<String, Object> member = byId("family_members", inv.get("member_id"));
            if ("accept".equals(c.p("action"))) { member.put("invited", false); member.put("user_id", c.user().get("id")); }
            return null;
        });
        on("POST", "me/family_and_friends/members/match_user_invitation", c -> { invitation(c).put("user_id", c.user().get("id")); return null; });
        on("GET", "me/family_and_friends/members/{id}/appointments", c -> {
            member(c, c.pi("id"));
            boolean active = !"inactive".equals(c.q.get("state"));
            return page("bookings", bookingsOf(c.user()).stream().filter(bk -> num(bk.get("family_member_id")) == c.pi("id") && (c.q.get("state") == null || upcoming(bk) == active))
                    .map(QuameraServer::bookingJson).collect(Collectors.toList()), c, "page", "per_page");
        });

        on("GET", "me/poll", c -> {
            Map<String, Object> poll = find("polls", p -> str(p.get("name")).equals(c.q.get("poll_name")));
            if (poll == null) throw new Fail(404, "not_found", "poll_name");
            return m("description", poll.get("description"), "choices", poll.get("choices"));
        });
        on("POST", "me/poll", c -> {
            Map<String, Object> answer = c.b();
            if (num(answer.get("choice_id")) == 0) throw new Fail(400, "required", "choice_id");
            answer.put("user_id", c.user().get("id"));
            add("poll_answers", answer);
            return null;
        });

        // The seed's banner for a surface of the app (the appointments list).
        on("GET", "me/promotional_banners", c -> {
            c.user();
            return m("banner", coll("promotional_banners").stream().filter(bn -> str(bn.get("surface")).equals(c.q.get("surface"))).findFirst().orElse(null));
        });

        // The devices registered for push (PUT/DELETE me/notifications/android/{id}/ in the base).
        on("GET", "me/notifications/android", c -> m("registration_ids", c.user().containsKey("push_device") ? List.of(c.user().get("push_device")) : List.of()));

        // The consent SDK's settings (stubs/usercentrics): the services its banner lists, by template id and name.
        on("GET", "consent-settings/{settingsId}", c -> {
            Map<String, Object> settings = find("consent_settings", x -> str(x.get("id")).equals(c.p("settingsId")));
            if (settings == null) throw new Fail(404, "not_found", "settingsId");
            return m("services", settings.get("services"));
        });
    }

    static List<Map<String, Object>> consentsOf(Map<String, Object> user) {
        return coll("consents").stream().filter(x -> num(x.get("customer")) == num(user.get("id"))).collect(Collectors.toList());
    }

    /** The user's form by uuid; a form sent by link may also be opened with its secret. */
    static Map<String, Object> consent(Ctx c) {
        Map<String, Object> form = find("consents", x -> c.p("uuid").equals(x.get("uuid")));
        Map<String, Object> u = c.userOrNull();
        boolean mine = form != null && u != null && num(form.get("customer")) == num(u.get("id"));
        if (form == null || !mine && (c.q.get("secret") == null || !c.q.get("secret").equals(form.get("secret")))) throw new Fail(404, "not_found", "uuid");
        return form;
    }

    static final List<String> MEMBER_FIELDS = List.of("relationship_type", "first_name", "last_name", "birthday", "email", "cell_phone",
            "pet_type", "breed", "weight", "manufacturer", "model", "year", "registration_number", "vin_number", "additional_info");

    static Map<String, Object> memberFields(Map<String, Object> body, Map<String, Object> member) {
        for (String k : MEMBER_FIELDS) if (body.containsKey(k)) member.put(k, body.get(k));
        return member;
    }

    static Map<String, Object> member(Ctx c, int id) {
        Map<String, Object> member = byId("family_members", id);
        if (num(member.get("parent_id")) != num(c.user().get("id"))) throw new Fail(404, "not_found", "member_id");
        return member;
    }

    static Map<String, Object> invitation(Ctx c) {
        Map<String, Object> inv = find("family_invitations", x -> str(x.get("key")).equals(str(c.b().get("key"))));
        if (inv == null) throw new Fail(404, "not_found", "key");
        return inv;
    }

    /** The user's pop-ups not yet used or rejected; one sent with a push waits until its push is opened (notification_id). */
    static List<Map<String, Object>> popUpsOf(Map<String, Object> user, String pushId) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> x : coll("pop_up_notifications")) {
            boolean answered = coll("pop_up_actions").stream().anyMatch(a -> num(a.get("id")) == num(x.get("id")));
            if (num(x.get("user_id")) != num(user.get("id")) || answered || Boolean.TRUE.equals(x.get("push")) && !String.valueOf(num(x.get("id"))).equals(pushId)) continue;
            Map<String, Object> j = new LinkedHashMap<>(x);
            j.keySet().removeAll(List.of("id", "user_id", "push"));
            // meet me again: the service, staffer and business of the user's past visit
            if (x.get("meet_me_again") != null) {
                Map<String, Object> mma = new LinkedHashMap<>(map(x.get("meet_me_again")));
                Map<String, Object> bk = find("bookings", v -> num(v.get("appointment_uid")) == num(mma.get("appointment_uid")));
                Map<String, Object> b = business((int) num(bk.get("business_id"))), sb = map(list(bk.get("subbookings")).get(0));
                Map<String, Object>[] sv = variant(b, sb.get("variant_id"));
                mma.putAll(m("id", x.get("id"), "appointment_id", bk.get("appointment_uid"), "business", businessShort(b), "service_variant", serviceJson(sv[0], sv[1]),
                        "resource", resourceJson(staffer(b, sb.get("staffer_id"))), "pattern_hash", "pattern-" + bk.get("appointment_uid")));
                j.put("meet_me_again", mma);
            }
            r.add(j);
        }
        return r;
    }

    static Map<String, Object> familyJson(Map<String, Object> user) {
        List<Object> members = new ArrayList<>(), invited = new ArrayList<>();
        for (Map<String, Object> x : coll("family_members")) {
            // A family the user joined shows its parent.
            if (num(x.get("user_id")) == num(user.get("id")) && !Boolean.TRUE.equals(x.get("invited")))
                members.add(m("id", x.get("parent_id"), "full_name", x.get("parent_full_name"), "relationship_type", x.get("relationship_type"),
                        "is_parent", true, "confirmed_member", true));
            if (num(x.get("parent_id")) != num(user.get("id"))) continue;
            Map<String, Object> j = new LinkedHashMap<>(x);
            j.put("full_name", (str(x.getOrDefault("first_name", "")) + " " + str(x.getOrDefault("last_name", ""))).trim());
            boolean pending = Boolean.TRUE.equals(x.get("invited"));
            // an invited member's own account holds their details: the parent can only invite them again
            j.put("can_be_edited", !pending);
            j.put("can_be_reinvited", pending);
            j.put("confirmed_member", !pending);
            (pending ? invited : members).add(j);
        }
        return m("members", members, "invited", invited);
    }

    // ---------------------------------------------------------------- messaging

    static void register_messaging() {
        // What a survey's respondents sent back (workspaces/{key}/surveys/{id}/responses takes them in).
        on("GET", "workspaces/{key}/surveys/{id}/responses", c -> m("responses", coll("survey_responses").stream()
                .filter(r -> c.p("id").equals(r.get("survey_id"))).collect(Collectors.toList())));
    }

    // ---------------------------------------------------------------- payments

    static void register_payments() {
        // payment history and receipts
        on("GET", "me/transactions", c -> {
            String st = c.q.getOrDefault("status_type", "all");
            List<Object> hits = transactionsOf(c.user()).stream().filter(t -> switch (st) {
                case "call_for_payment_actions", "call_for_payment" -> "call_for_payment".equals(receiptOf(t).get("status_type"));
                case "nav_payment_history" -> !"call_for_payment".equals(receiptOf(t).get("status_type"));
                default -> true;
            }).collect(Collectors.toList());
            Map<String, Object> r = page("transactions", hits, c, "page", "per_page");
            r.put("count", r.remove("transactions_count"));
            return r;
        });
        on("GET", "me/transactions/{id}", c -> m("transaction", transaction(c)));
        on("GET", "me/transactions/{id}/last_receipt", c -> m("finalized", true, "receipt", receiptOf(transaction(c))));
        // payment options: the user's saved cards plus the wallets the seed offers
        on("GET", "me/payments/payment_options", c -> m("payment_options", paymentOptions(c.user())));
        on("GET", "me/businesses/{business_id}/payment_options", c -> {
            business(c.pi("business_id"));
            return m("external_partners", db.get("external_partners"));
        });

        // standalone tip for a staffer after a finished visit
        on("GET", "me/payments/standalone_tip/config", c -> {
            Map<String, Object> u = c.user();
            Map<String, Object> bk = find("bookings", x -> num(x.get("appointment_id")) == num(c.q.get("appointment_id")) && num(x.get("user_id")) == num(u.get("id")));
            if (bk == null) throw new Fail(404, "not_found", "appointment_id");
            Map<String, Object> b = business((int) num(bk.get("business_id")));
            Map<String, Object> st = staffer(b, c.q.get("staffer_id"));
            if (st == null) throw new Fail(404, "not_found", "staffer_id");
            Map<String, Object> sb = subbookingJson(b, map(list(bk.get("subbookings")).get(0)));
            return m("business", m("name", b.get("name"), "avatar_url", b.get("thumbnail_photo")),
                    "staffer", m("name", st.get("name"), "photo", st.get("photo_url")),
                    "appointment", m("id", bk.get("appointment_id"), "service_name", map(sb.get("service")).get("name"), "service_price", sb.get("service_price"), "appointment_date", bk.get("booked_from")),
                    "tip_rates", db.get("tip_rates"), "tip_config", db.get("tip_config"));
        });
        on("POST", "me/payments/standalone_tip", c -> {
            Map<String, Object> u = c.user(), b = c.b(), pm = map(b.get("payment_method"));
            long amount = num(b.get("amount"));
            Map<String, Object> bounds = map(db.get("tip_config"));
            if (amount < num(bounds.get("min_value")) || amount > num(bounds.get("max_value"))) throw new Fail(400, "invalid", "amount");
            if (pm == null) throw new Fail(400, "required", "payment_method");
            if ("card".equals(pm.get("type")) && cards(u).stream().noneMatch(x -> x.get("id").equals(pm.get("tokenized_pm_id")) && "V".equals(x.get("internal_status"))))
                throw new Fail(400, "invalid", "payment_method");
            String basket = "tip-" + nextId();
            add("tips", m("tip_basket_id", basket, "user_id", u.get("id"), "appointment_id", b.get("appointment_id"), "staffer_id", b.get("staffer_id"),
                    "amount", amount, "payment_method", pm, "status", "success"));
            return m("tip_basket_id", basket, "basket_payment_id", basket + "-p", "amount", amount, "status", "success");
        });

        on("GET", "me/payments/baskets/{basket_id}/latest_payment_status", c -> {
            Map<String, Object> u = c.user(), paid = find("tips", x -> c.p("basket_id").equals(x.get("tip_basket_id")) && num(x.get("user_id")) == num(u.get("id")));
            if (paid == null) paid = find("baskets", x -> c.p("basket_id").equals(x.get("id")) && num(x.get("user_id")) == num(u.get("id")));
            if (paid == null) throw new Fail(404, "not_found", "basket_id");
            // a checkout basket: the status of its latest payment
            if (paid.get("payments") != null) return m("status", list(paid.get("payments")).isEmpty() ? null : map(list(paid.get("payments")).get(list(paid.get("payments")).size() - 1)).get("status"));
            // a BLIK payment waits for the user's approval in the bank app: the stand-in bank approves it when the app asks
            if ("pending".equals(paid.get("status"))) settle(paid);
            return m("status", paid.get("status"));
        });

        // paying while booking: the draft's basket priced (the deposit its business asks), then the scheduled visit paid with the chosen method
        on("POST", "me/payments/calc", c -> {
            Map<String, Object> u = c.user(), d = find("drafts", x -> str(x.get("id")).equals(str(c.b().get("draft_id"))) && num(x.get("user_id")) == num(u.get("id")));
            if (d == null) throw new Fail(404, "draft_not_found", "draft_id");
            double deposit = depositOf(business((int) num(d.get("business_id"))));
            return m("appointment", m("total", draftJson(d).get("total")),
                    "appointment_payment", m("prepayment", deposit, "prepayment_tax", 0.0, "prepayment_total", String.format(Locale.ROOT, "%.2f", deposit)));
        });
        on("POST", "me/payments/make_payment", c -> {
            Map<String, Object> u = c.user(), b = c.b(), pm = map(b.get("payment_method"));
            Map<String, Object> bk = find("bookings", x -> num(x.get("appointment_id")) == num(b.get("appointment_id")) && num(x.get("user_id")) == num(u.get("id")));
            if (bk == null) throw new Fail(404, "not_found", "appointment_id");
            if (!"O".equals(bk.get("status"))) throw new Fail(400, "not_awaiting_payment", "appointment_id");
            if (pm == null) throw new Fail(400, "required", "payment_method");
            boolean byCard = "card".equals(pm.get("type")), byBlik = "blik".equals(pm.get("type"));
            // For a Google Pay payment, only the token's presence is checked. Nothing inside it is
            // read or sent to a payment processor, although Google Pay hands the app encrypted
            // payment data that a processor would decrypt and charge.
            if (byCard ? cards(u).stream().noneMatch(x -> x.get("id").equals(pm.get("tokenized_pm_id")) && "V".equals(x.get("internal_status")))
                    : !List.of("google_pay", "blik").contains(str(pm.get("type"))) || pm.get("token") == null) throw new Fail(400, "invalid", "payment_method");
            // a BLIK code is issued by the user's bank (blik_codes) and good for one payment
            Map<String, Object> code = byBlik ? find("blik_codes", x -> x.get("code").equals(pm.get("token")) && x.get("used_for") == null) : null;
            if (byBlik && code == null) throw new Fail(400, "invalid_blik_code", "payment_method");
            String basket = "basket-" + nextId();
            if (byBlik) code.put("used_for", basket);
            Map<String, Object> paid = m("id", basket, "user_id", u.get("id"), "appointment_uid", bk.get("appointment_uid"),
                    "paid_with", byCard ? "Card" : byBlik ? "BLIK" : "Google Pay", "status", "pending", "created", LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString());
            add("baskets", paid);
            if (!byBlik) settle(paid);
            return m("basket_id", basket);
        });

        // cancellation-fee guarantees moved to another card before a card is removed
        on("GET", "me/no_show_protection/cancellation_fees/rebind_targets", c -> m("payment_methods",
                cards(c.user()).stream().filter(x -> !x.get("id").equals(c.q.get("from_payment_method_id")) && "V".equals(x.get("internal_status"))).collect(Collectors.toList())));
        on("POST", "me/no_show_protection/cancellation_fees/rebind", c -> {
            Map<String, Object> u = c.user(), b = c.b();
            if (cards(u).stream().noneMatch(x -> x.get("id").equals(b.get("to_payment_method_id")) && "V".equals(x.get("internal_status")))) throw new Fail(400, "invalid", "to_payment_method_id");
            coll("cancellation_fee_bindings").stream().filter(x -> num(x.get("user_id")) == num(u.get("id")) && str(b.get("from_payment_method_id")).equals(x.get("payment_method")))
                    .forEach(x -> x.put("payment_method", b.get("to_payment_method_id")));
            return null;
        });

        // a gift card sent as a link: the first signed-in user to claim it gets it in the wallet
        on("POST", "me/claim_voucher/{hash}", c -> {
            Map<String, Object> u = c.user(), claim = find("voucher_claims", x -> c.p("hash").equals(x.get("hash")));
            if (claim == null) throw new Fail(404, "not_found", "hash");
            if (claim.get("claimed_by") != null) throw new Fail(400, "already_claimed", "hash");
            claim.put("claimed_by", u.get("id"));
            Map<String, Object> v = new LinkedHashMap<>(map(claim.get("voucher")));
            v.put("id", nextId());
            v.put("user_id", u.get("id"));
            add("vouchers", v);
            return null;
        });

        // app-wide gift cards: a code typed at checkout is checked against the issued cards
        on("POST", "gift_cards/validate", c -> {
            c.user();
            String code = str(c.b().get("quamera_gift_card_code"));
            Map<String, Object> card = find("quamera_gift_cards", x -> x.get("code").equals(code));
            if (card == null) throw new Fail(400, "invalid_code", "quamera_gift_card_code");
            if (!"A".equals(card.get("status")) || num(card.get("current_balance")) <= 0) throw new Fail(400, "not_active", "quamera_gift_card_code");
            return m("is_valid", true, "card_details", card);
        });

        on("GET", "gift_cards/details/{gift_card_id}", c -> {
            Map<String, Object> u = c.user(), card = find("quamera_gift_cards", x -> c.p("gift_card_id").equals(x.get("id")) && num(x.get("user_id")) == num(u.get("id")));
            if (card == null) throw new Fail(404, "not_found", "gift_card_id");
            return m("gift_card_details", card, "terms_and_conditions_link", db.get("quamera_gift_card_terms_url"));
        });

        on("GET", "gift_card_config", c -> db.get("quamera_gift_card_config"));

        // buying an app-wide gift card: a draft first, then paid with a saved card; the payment is a balance transaction
        on("POST", "gift_cards/create", c -> {
            Map<String, Object> u = c.user(), b = c.b(), cfg = map(db.get("quamera_gift_card_config"));
            long value = num(b.get("initial_value"));
            if (value < num(cfg.get("min_value")) || value > num(cfg.get("max_value"))) throw new Fail(400, "invalid", "initial_value");
            String id = "qgc-" + nextId();
            add("quamera_gift_cards", m("id", id, "user_id", u.get("id"), "status", "D", "initial_value", (double) value, "current_balance", (double) value, "item_price", (double) value,
                    "valid_till", LocalDate.now().plusMonths(12).toString(), "sender_name", b.get("sender_name"), "recipient_name", b.get("recipient_name"), "private_message", b.get("private_message")));
            return m("gift_card", id);
        });
        on("POST", "gift_cards/purchase/{gift_card_id}", c -> {
            Map<String, Object> u = c.user(), b = c.b();
            Map<String, Object> card = find("quamera_gift_cards", x -> c.p("gift_card_id").equals(x.get("id")) && num(x.get("user_id")) == num(u.get("id")));
            if (card == null) throw new Fail(404, "not_found", "gift_card_id");
            if (!"D".equals(card.get("status"))) throw new Fail(400, "already_paid", "gift_card_id");
            boolean byCard = b.get("tokenized_pm_id") != null;
            if (byCard && cards(u).stream().noneMatch(x -> x.get("id").equals(b.get("tokenized_pm_id")) && "V".equals(x.get("internal_status")))) throw new Fail(400, "invalid", "tokenized_pm_id");
            if (!byCard && b.get("token") == null) throw new Fail(400, "required", "tokenized_pm_id");
            card.put("status", "A");
            card.put("code", "QGC" + String.format("%09d", nextId()));
            String tid = "bt-" + nextId();
            add("balance_transactions", m("id", tid, "user_id", u.get("id"), "gift_card", card.get("id"), "status", "success"));
            return m("balance_transaction_id", tid);
        });
        on("GET", "gift_cards/list", c -> {
            Map<String, Object> u = c.user();
            return m("results", coll("quamera_gift_cards").stream().filter(x -> num(x.get("user_id")) == num(u.get("id")) && !"D".equals(x.get("status"))).collect(Collectors.toList()));
        });
        on("GET", "me/payments/balance_transaction/{id}", c -> {
            Map<String, Object> u = c.user(), t = find("balance_transactions", x -> c.p("id").equals(x.get("id")) && num(x.get("user_id")) == num(u.get("id")));
            if (t == null) throw new Fail(404, "not_found", "id");
            return m("status", t.get("status"));
        });

        // referral: one link per user, made on first request
        on("GET", "me/referral", c -> {
            Map<String, Object> u = c.user(), ref = map(db.get("referral"));
            u.computeIfAbsent("referral_code", k -> "JANE" + nextId());
            return m("reflink", ref.get("link_base") + str(u.get("referral_code")), "terms", ref.get("terms"));
        });

        // loyalty cards of the user, and a programme's terms
        on("GET", "customers/{country}/loyalty-cards", c -> {
            Map<String, Object> u = c.user();
            List<Object> cards = coll("loyalty_cards").stream().filter(x -> num(x.get("user_id")) == num(u.get("id"))).map(x -> {
                Map<String, Object> r = new LinkedHashMap<>(x);
                Map<String, Object> b = business((int) num(x.get("business_id")));
                r.put("business", m("name", b.get("name"), "logo_url", b.get("thumbnail_photo"), "address", businessShort(b).get("full_address")));
                return (Object) r;
            }).collect(Collectors.toList());
            return m("data", cards, "count", cards.size(), "page", 1, "per_page", cards.size());
        });
        on("GET", "customers/{country}/loyalty-card-programs/{id}/terms", c -> {
            Map<String, Object> p = find("loyalty_card_programs", x -> c.p("id").equals(x.get("id")));
            if (p == null) throw new Fail(404, "not_found", "id");
            return m("terms", p.get("terms"));
        });
        // club waitlist: shown until the user joins it or dismisses it
        on("GET", "me/booksyclub/waitlist", c -> {
            Map<String, Object> u = c.user();
            boolean on = Boolean.TRUE.equals(u.get("club_waitlist")), dismissed = Boolean.TRUE.equals(u.get("club_dismissed"));
            return m("on_waitlist", on, "should_show", !dismissed, "has_dismissed", dismissed);
        });
        on("POST", "me/booksyclub/waitlist", c -> { c.user().put("club_waitlist", true); return null; });
        on("POST", "me/booksyclub/dismiss", c -> { c.user().put("club_dismissed", true); return null; });
        // buying a business gift card online with a saved card: the voucher goes to the wallet, the payment to the history
        on("POST", "businesses/{id}/voucher_checkout", c -> {
            Map<String, Object> u = c.user(), b = c.b(), biz = business(c.pi("id"));
            Map<String, Object> t = list(biz.get("voucher_templates")).stream().map(QuameraServer::map)
                    .filter(x -> num(x.get("id")) == num(b.get("voucher_template_id"))).findFirst().orElseThrow(() -> new Fail(404, "not_found", "voucher_template_id"));
            Map<String, Object> card = cards(u).stream().filter(x -> num(x.get("payment_method_id")) == num(b.get("payment_method")) && b.get("payment_method") != null)
                    .findFirst().orElse(null);
            if (card == null && b.get("external_payment_method") == null) throw new Fail(400, "required", "payment_method");
            if (card != null && !"V".equals(card.get("internal_status"))) throw new Fail(400, "invalid", "payment_method");
            long id = nextId(), tid = nextId();
            String price = String.format(Locale.US, "$%.2f", ((Number) t.get("item_price")).doubleValue());
            add("vouchers", m("id", id, "user_id", u.get("id"), "business_id", biz.get("id"), "name", t.get("name"), "value", t.get("value"),
                    "current_balance", t.get("value"), "item_price", t.get("item_price"), "status", "A", "code", "GC-" + id, "description", t.get("description"),
                    "background_image_url", t.get("background_image_url"), "services", t.getOrDefault("services", List.of()), "valid_from", LocalDate.now().toString(),
                    "valid_till", LocalDate.now().plusMonths(num(t.getOrDefault("valid_months", 12))).toString()));
            String now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString();
            add("transactions", m("id", tid, "user_id", u.get("id"), "business_name", biz.get("name"), "total", price, "transaction_type", "P", "created", now,
                    "rows", List.of(m("name_line_1", t.get("name"), "item_price", t.get("item_price"), "quantity", 1)),
                    "receipts", List.of(m("id", nextId(), "status_type", "success", "short_status", "success", "created", now, "receipt_number", "R-" + tid,
                            "payment_type", m("code", card != null ? "pay_by_app" : "google_pay", "label", card != null ? "Card" : "Google Pay"), "total", price, "already_paid", price))));
            return m("transaction_id", tid, "voucher_code", "GC-" + id);
        });
        on("GET", "me/businesses/{id}/voucher_additional_info", c -> {
            Map<String, Object> biz = business(c.pi("id"));
            return m("payment_details", biz.getOrDefault("voucher_payment_details", "Pay at " + biz.get("name") + " when you collect the card."));
        });
        // paying (or declining) a checkout the business sent: the pay-by-app row is settled with a saved card
        on("POST", "me/transactions/{id}/action", c -> {
            Map<String, Object> t = transaction(c), b = c.b(), r = receiptOf(t);
            if (!"call_for_payment".equals(r.get("status_type"))) throw new Fail(400, "not_awaiting_payment", "id");
            switch (str(b.get("action"))) {
                case "make_payment" -> {
                    Map<String, Object> card = cards(c.user()).stream().filter(x -> num(x.get("payment_method_id")) == num(b.get("payment_method")) && b.get("payment_method") != null)
                            .findFirst().orElse(null);
                    if (card == null && b.get("external_payment_method") == null) throw new Fail(400, "required", "payment_method");
                    if (card != null && !"V".equals(card.get("internal_status"))) throw new Fail(400, "invalid", "payment_method");
                    // the card's issuer asks for authentication (3-D Secure): the payment waits for it, and the checkout
                    // carries the client secret of the payment to confirm once the card is checked
                    if (card != null && list(db.get("cards_requiring_authentication")).contains(card.get("id"))) {
                        // The client secret is made up from nextId, and no payment intent is
                        // created with Stripe behind it. A Stripe client secret, by contrast, is
                        // issued by Stripe for a payment intent it holds, and the card is
                        // authenticated against that.
                        t.put("three_d_data", m("client_secret", "pi_" + nextId() + "_secret"));
                        return m("transaction", t);
                    }
                    r.putAll(m("status_type", "success", "short_status", "success", "payment_type", m("code", "pay_by_app", "label", "Card"), "already_paid", r.get("total")));
                }
                case "cancel_payment" -> r.putAll(m("status_type", "canceled", "short_status", "canceled"));
                default -> throw new Fail(400, "invalid", "action");
            }
            return m("transaction", t);
        });
        // paying for a visit in the app (Quamera Pay): a dry run prices it, the payment settles it with a saved card
        // the attention getter before paying in the app: the seed's text while the visit is open to Quamera Pay, nothing otherwise
        // a business's Quamera Pay or Klarna badge asks for its modal by name: the seed's modal of that name, for anyone
        on("GET", "attention_getters/quamera_pay", c -> {
            if (c.q.containsKey("name")) {
                Map<String, Object> modal = map(map(db.get("quamera_pay_badge_modals")).get(c.q.get("name")));
                return modal == null ? m() : m("attention_getter", m("name", c.q.get("name"), "step", c.q.get("step")), "content", modal.get("content"),
                        "metadata", m("analytics", m("modal_type", modal.get("modal_type"))));
            }
            Map<String, Object> u = c.user(), bk = find("bookings", x -> num(x.get("appointment_uid")) == num(c.q.get("appointment_id")) && num(x.get("user_id")) == num(u.get("id")));
            Map<String, Object> open = bk == null ? null : map(quameraPayInfo(bk).get("quamera_pay"));
            if (open == null) return m();
            return m("attention_getter", m("name", "quamera_pay_modal", "step", c.q.get("step")), "content", db.get("quamera_pay_attention_getter"),
                    "metadata", m("quamera_pay", open, "analytics", m("modal_type", "introduction", "modal_type_version", "1")));
        });
        on("POST", "me/appointments/{uid}/quamera_pay/dry_run", c -> quameraPay(c, false));
        on("POST", "me/appointments/{uid}/quamera_pay", c -> quameraPay(c, true));
        on("POST", "me/transactions/{id}/send_receipt", c -> {
            Object email = c.b().get("email");
            if (email == null || str(email).isBlank()) throw new Fail(400, "required", "email");
            list(transaction(c).computeIfAbsent("receipts_sent_to", k -> new ArrayList<>())).add(email);
            return null;
        });

        // Baskets: what the customer pays a business, a checkout the business sent (items, payments) or a booking's
        // deposit (me/payments/make_payment); listed newest first, each with its payments and what is left to pay.
        on("GET", "me/payments/baskets", c -> {
            Map<String, Object> u = c.user();
            List<Object> mine = coll("baskets").stream().filter(x -> num(x.get("user_id")) == num(u.get("id")))
                    .sorted(Comparator.comparing(x -> str(x.get("created")), Comparator.nullsLast(Comparator.reverseOrder()))).map(x -> (Object) basketJson(x, false)).collect(Collectors.toList());
            return m("results", page("results", mine, c, "page", "per_page").get("results"), "total", mine.size());
        });
        on("GET", "me/payments/baskets/{id}", c -> m("result", basketJson(basket(c, c.p("id")), true)));
        on("GET", "me/payments/baskets/{basket_id}/analytics", c -> m("appointment_id", basket(c, c.p("basket_id")).get("appointment_uid")));
        // the client secret of the basket's payment that waits for the card's authentication (3-D Secure)
        on("GET", "me/payments/baskets/{basket_id}/client_secret", c -> m("client_secret", basketPayments(basket(c, c.p("basket_id"))).stream()
                .filter(x -> "action_required".equals(x.get("status"))).map(x -> x.get("client_secret")).findFirst().orElseThrow(() -> new Fail(404, "not_found", "basket_id"))));
        // a tip for the staffer on a checkout: the seed's rates of its items' total, or an amount (cents) within tip_config
        on("GET", "me/payments/baskets/{basket_id}/tips", c -> m("result", m("tip_choices", tipChoices(basket(c, c.p("basket_id"))))));
        on("PUT", "me/payments/baskets/{basket_id}/tips", c -> {
            Map<String, Object> bk = basket(c, c.p("basket_id")), bounds = map(db.get("tip_config"));
            long amount = num(c.b().get("amount"));
            if (bk.get("items") == null || due(bk) == 0) throw new Fail(400, "already_paid", "basket_id");
            if (amount != 0 && (amount < num(bounds.get("min_value")) || amount > num(bounds.get("max_value")))) throw new Fail(400, "invalid", "amount");
            bk.put("tip", amount);
            return m("result", m("tip_choices", tipChoices(bk)));
        });
        // paying a checkout's waiting payment what is left, with a saved card or a wallet; a card whose issuer asks for
        // authentication leaves it waiting for that (client_secret)
        on("POST", "me/payments/basket_payment/{basket_payment_id}/make_payment", c -> {
            Map<String, Object> u = c.user(), b = c.b(), bk = basketOfPayment(c), pay = basketPayments(bk).stream().filter(x -> c.p("basket_payment_id").equals(x.get("id"))).findFirst().get();
            if (!"pending".equals(pay.get("status"))) throw new Fail(400, "not_awaiting_payment", "basket_payment_id");
            Map<String, Object> card = cards(u).stream().filter(x -> x.get("id").equals(b.get("tokenized_payment_method_id"))).findFirst().orElse(null);
            if (card == null && b.get("external_payment_method") == null) throw new Fail(400, "required", "tokenized_payment_method_id");
            if (card != null && !"V".equals(card.get("internal_status"))) throw new Fail(400, "invalid", "tokenized_payment_method_id");
            pay.putAll(m("amount", due(bk), "paid_with", card != null ? "Card" : str(map(b.get("external_payment_method")).get("partner")),
                    "created", LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString()));
            // As in me/transactions/{id}/action, the secret is made up here, and no payment intent
            // exists with Stripe for it.
            if (card != null && list(db.get("cards_requiring_authentication")).contains(card.get("id"))) pay.putAll(m("status", "action_required", "client_secret", "pi_" + nextId() + "_secret"));
            else pay.put("status", "success");
            return m("basket_payment", basketPaymentJson(pay));
        });
        on("POST", "me/payments/basket_payment/{basket_payment_id}/cancel", c -> {
            Map<String, Object> pay = basketPayments(basketOfPayment(c)).stream().filter(x -> c.p("basket_payment_id").equals(x.get("id"))).findFirst().get();
            boolean open = List.of("pending", "action_required").contains(str(pay.get("status")));
            if (open) pay.put("status", "canceled");
            return m("result", open);
        });

        // a card added on the card form (the older payments screens): kept as a saved card, the first one the default
        on("POST", "me/payment_methods", c -> {
            Map<String, Object> u = c.user(), cc = map(c.b().get("credit_card"));
            // Only a length of at least 12 digits is checked, after non-digits are stripped. There
            // is no Luhn checksum, which every number a card network issues passes, and no payment
            // provider is asked to tokenize the card.
            if (cc == null || str(cc.get("card_number")) == null || str(cc.get("card_number")).replaceAll("\\D", "").length() < 12) throw new Fail(400, "invalid", "credit_card");
            String number = str(cc.get("card_number")).replaceAll("\\D", "");
            boolean first = cards(u).isEmpty(), makeDefault = first || Boolean.TRUE.equals(c.b().get("default"));
            if (makeDefault) cards(u).forEach(x -> x.put("default", false));
            long id = nextId();
            // The brand comes from the first digit alone. Every number starting with 3 counts as
            // amex, although JCB and Diners Club numbers also start with 3, and Mastercard's
            // 2-series numbers get "card".
            add("payment_methods", m("id", "pm_" + id, "payment_method_id", id, "user_id", u.get("id"), "default", makeDefault, "internal_status", "V",
                    "details", m("last_digits", number.substring(number.length() - 4), "cardholder_name", cc.get("card_holder"), "expiry_month", cc.get("expiration_month"),
                            "expiry_year", cc.get("expiration_year"), "brand", number.startsWith("4") ? "visa" : number.startsWith("5") ? "mastercard" : number.startsWith("3") ? "amex" : "card")));
            return null;
        });
        on("DELETE", "me/payment_methods/{id}", c -> {
            Map<String, Object> card = cards(c.user()).stream().filter(x -> num(x.get("payment_method_id")) == c.pi("id")).findFirst().orElseThrow(() -> new Fail(404, "not_found", "id"));
            if (coll("cancellation_fee_bindings").stream().anyMatch(x -> card.get("id").equals(x.get("payment_method")))) throw new Fail(400, "active_cancellation_fee", "id");
            list(db.get("payment_methods")).remove(card);
            return null;
        });

        // Quamera Club: points for the member's finished visits and the welcome bonus (the seed's club), spent on its
        // rewards, each an app-wide gift card; enrolment is kept on the customer.
        on("GET", "club/{user_id}/enrollment", c -> m("status", clubMember(c).containsKey("club_enrolled") ? "enrolled" : "eligible"));
        on("PUT", "club/{user_id}/enrollment", c -> {
            boolean isNew = clubMember(c).putIfAbsent("club_enrolled", LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString()) == null;
            return m("is_new_enrollment", isNew, "welcome_bonus_points", isNew ? club().get("welcome_bonus_points") : null);
        });
        on("GET", "club/{user_id}/me", c -> {
            Map<String, Object> u = clubEnrolled(c);
            long points = clubPoints(u);
            List<Map<String, Object>> rewards = list(club().get("rewards")).stream().map(QuameraServer::map).sorted(Comparator.comparingLong(r -> num(r.get("points")))).collect(Collectors.toList());
            Map<String, Object> reached = rewards.stream().filter(r -> num(r.get("points")) <= points).reduce((a, z) -> z).orElse(null);
            Map<String, Object> next = rewards.stream().filter(r -> num(r.get("points")) > points).findFirst().orElse(null);
            return m("user_id", u.get("id"), "points_balance", points,
                    "current_reward", reached == null ? null : m("points", reached.get("points"), "price_value", money(((Number) reached.get("value")).doubleValue()), "points_after_redeem", points - num(reached.get("points"))),
                    "next_reward", next == null ? null : m("points", next.get("points"), "price_value", money(((Number) next.get("value")).doubleValue()), "points_left_to_earn", num(next.get("points")) - points),
                    "milestone_bar", m("fill_value_percent", next == null ? 100 : points * 100 / num(next.get("points"))),
                    "tos_url", club().get("tos_url"), "faq_url", club().get("faq_url"), "is_reward_redemption_available", reached != null);
        });
        on("GET", "club/{user_id}/promotions", c -> m("user_id", clubEnrolled(c).get("id"), "promotions", club().getOrDefault("promotions", List.of())));
        on("POST", "club/{user_id}/redemptions", c -> {
            Map<String, Object> u = clubEnrolled(c);
            long points = num(c.b().get("points"));
            Map<String, Object> reward = list(club().get("rewards")).stream().map(QuameraServer::map).filter(r -> num(r.get("points")) == points).findFirst()
                    .orElseThrow(() -> new Fail(400, "invalid", "points"));
            if (clubPoints(u) < points) throw new Fail(400, "not_enough_points", "points");
            double value = ((Number) reward.get("value")).doubleValue();
            String card = "qgc-" + nextId(), now = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString(), validTill = LocalDate.now().plusMonths(12).toString();
            add("quamera_gift_cards", m("id", card, "user_id", u.get("id"), "code", "QGC" + String.format("%09d", nextId()), "status", "A", "initial_value", value,
                    "current_balance", value, "item_price", 0.0, "valid_till", validTill, "sender_name", "Quamera Club"));
            Map<String, Object> r = m("redemption_id", "cr-" + nextId(), "status", "completed", "points_used", points, "reward_value", money(value),
                    "gift_card", m("external_id", card, "valid_till", validTill), "created_at", now);
            list(u.computeIfAbsent("club_redemptions", k -> new ArrayList<>())).add(r);
            return r;
        });

        // app-wide gift cards: the nudge to buy one, shown while the customer has none; the buy form's notes from the seed
        on("GET", "attention_getter", c -> {
            Map<String, Object> u = c.user();
            if (coll("quamera_gift_cards").stream().anyMatch(x -> num(x.get("user_id")) == num(u.get("id")) && !"D".equals(x.get("status")))) return m();
            return m("attention_getter", m("name", "quamera_gift_cards"), "content", db.get("quamera_gift_cards_attention_getter"));
        });
        on("GET", "gift_card_additional_infos", c -> db.getOrDefault("quamera_gift_card_hints", m()));
    }

    static String money(double value) {
        Map<String, Object> cfg = map(db.get("config"));
        return String.format(Locale.ROOT, "%s%.2f", map(map(cfg.get("currency")).get(str(cfg.get("default_currency")))).get("symbol"), value);
    }

    static Map<String, Object> basket(Ctx c, String id) {
        Map<String, Object> u = c.user(), bk = find("baskets", x -> id.equals(x.get("id")) && num(x.get("user_id")) == num(u.get("id")));
        if (bk == null) throw new Fail(404, "not_found", "basket_id");
        return bk;
    }

    /** The caller's checkout basket holding payment {basket_payment_id}. */
    static Map<String, Object> basketOfPayment(Ctx c) {
        Map<String, Object> u = c.user(), bk = find("baskets", x -> num(x.get("user_id")) == num(u.get("id")) && x.get("payments") != null
                && list(x.get("payments")).stream().anyMatch(p -> c.p("basket_payment_id").equals(map(p).get("id"))));
        if (bk == null) throw new Fail(404, "not_found", "basket_payment_id");
        return bk;
    }

    /** A checkout's payments; a deposit basket has one, its own. */
    static List<Map<String, Object>> basketPayments(Map<String, Object> bk) {
        if (bk.get("payments") != null) return list(bk.get("payments")).stream().map(QuameraServer::map).collect(Collectors.toList());
        return List.of(m("id", bk.get("id") + "-p", "status", bk.get("status"), "paid_with", bk.get("paid_with"), "created", bk.get("created"),
                "amount", Math.round(depositOf(business((int) num(find("bookings", x -> num(x.get("appointment_uid")) == num(bk.get("appointment_uid"))).get("business_id")))) * 100)));
    }

    static Map<String, Object> amountJson(long cents) { return m("amount", cents, "amount_formatted", money(cents / 100.0)); }

    static Map<String, Object> basketPaymentJson(Map<String, Object> p) {
        return m("id", p.get("id"), "status", p.get("status"), "payment_type", p.get("paid_with") == null ? null : m("code", "pay_by_app", "label", p.get("paid_with")),
                "amount_formatted", p.get("amount") == null ? null : money(num(p.get("amount")) / 100.0), "created", p.get("created"),
                "action_required_details", p.get("client_secret") == null ? null : m("client_secret", p.get("client_secret")));
    }

    /** lib.data.cust.pos.basket.Basket, with the details (items, totals, payments) for one basket. */
    static Map<String, Object> basketJson(Map<String, Object> bk, boolean details) {
        Map<String, Object> booking = bk.get("appointment_uid") == null ? null : find("bookings", x -> num(x.get("appointment_uid")) == num(bk.get("appointment_uid")));
        Map<String, Object> biz = business((int) num(bk.get("business_id") != null ? bk.get("business_id") : booking.get("business_id")));
        List<Map<String, Object>> payments = basketPayments(bk);
        List<Map<String, Object>> items = bk.get("items") != null ? list(bk.get("items")).stream().map(QuameraServer::map).collect(Collectors.toList())
                : List.of(m("name", "Deposit", "price", depositOf(biz), "quantity", 1L));
        long subtotal = cents(items), tip = num(bk.get("tip")), paid = subtotal + tip - due(bk);
        Map<String, Object> last = payments.isEmpty() ? m() : payments.get(payments.size() - 1);
        Map<String, Object> r = m("id", bk.get("id"), "created", bk.get("created"), "business_details", m("name", biz.get("name"), "address", businessShort(biz).get("full_address")),
                "payments_summary", m("total", amountJson(subtotal + tip), "payment_type", basketPaymentJson(last).get("payment_type"),
                        "status", m("code", last.get("status"), "label", last.get("status")), "already_paid", amountJson(paid), "remaining", amountJson(subtotal + tip - paid)));
        if (details) r.putAll(m("basket_number", "B-" + bk.get("id"), "send_receipt_email_allowed", true,
                "items", items.stream().map(i -> m("name_line_1", i.get("name"), "quantity", i.get("quantity"),
                        "total_formatted", money(((Number) i.get("price")).doubleValue() * num(i.get("quantity"))))).collect(Collectors.toList()),
                "total_elements", List.of(m("label", "Subtotal", "type", "subtotal", "amount", amountJson(subtotal)), m("label", "Tip", "type", "tips", "amount", amountJson(tip))),
                "payments", payments.stream().map(QuameraServer::basketPaymentJson).collect(Collectors.toList())));
        return r;
    }

    /** Items' total in cents: price times quantity. */
    static long cents(List<?> items) {
        return items.stream().map(QuameraServer::map).mapToLong(i -> Math.round(((Number) i.get("price")).doubleValue() * 100) * num(i.get("quantity"))).sum();
    }

    /** What is left to pay of a checkout (items and tip, less its successful payments), in cents; a deposit basket is due until paid. */
    static long due(Map<String, Object> bk) {
        List<Map<String, Object>> payments = basketPayments(bk);
        long total = bk.get("items") == null ? num(payments.get(0).get("amount")) : cents(list(bk.get("items"))) + num(bk.get("tip"));
        return total - payments.stream().filter(p -> "success".equals(p.get("status"))).mapToLong(p -> num(p.get("amount"))).sum();
    }

    /** No tip, then each of the seed's tip rates of the checkout's items; the chosen one selected. */
    static List<Object> tipChoices(Map<String, Object> bk) {
        long subtotal = cents(list(bk.get("items")));
        List<Object> out = new ArrayList<>();
        out.add(m("type", "amount", "amount", money(0), "amount_unformatted", 0, "label", "No tip", "selected", num(bk.get("tip")) == 0));
        for (Object rate : list(db.get("tip_rates"))) {
            long cents = subtotal * num(map(rate).get("percentage")) / 100;
            out.add(m("type", "percent", "amount", money(cents / 100.0), "amount_unformatted", cents, "label", num(map(rate).get("percentage")) + "%", "selected", num(bk.get("tip")) == cents && cents > 0));
        }
        return out;
    }

    static Map<String, Object> club() { return map(db.getOrDefault("club", m())); }

    /** The caller, who must be the club member the path names. */
    static Map<String, Object> clubMember(Ctx c) {
        Map<String, Object> u = c.user();
        if (num(u.get("id")) != c.pi("user_id")) throw new Fail(403, "forbidden", "user_id");
        return u;
    }

    static Map<String, Object> clubEnrolled(Ctx c) {
        Map<String, Object> u = clubMember(c);
        if (!u.containsKey("club_enrolled")) throw new Fail(404, "not_enrolled", "user_id");
        return u;
    }

    /** The welcome bonus, plus points for each finished visit, less the points spent. */
    static long clubPoints(Map<String, Object> u) {
        long visits = bookingsOf(u).stream().filter(bk -> !upcoming(bk) && !"C".equals(bk.get("status"))).count();
        return num(club().get("welcome_bonus_points")) + visits * num(club().get("points_per_visit"))
                - list(u.get("club_redemptions")).stream().mapToLong(r -> num(map(r).get("points_used"))).sum();
    }

    static List<Map<String, Object>> transactionsOf(Map<String, Object> u) {
        return coll("transactions").stream().filter(t -> num(t.get("user_id")) == num(u.get("id")))
                .sorted(Comparator.comparing(t -> str(t.get("created")), Comparator.reverseOrder())).collect(Collectors.toList());
    }

    static Map<String, Object> transaction(Ctx c) {
        Map<String, Object> t = byId("transactions", c.p("id"));
        if (num(t.get("user_id")) != num(c.user().get("id"))) throw new Fail(404, "not_found", "id");
        return t;
    }

    static Map<String, Object> receiptOf(Map<String, Object> t) {
        List<Object> rs = list(t.get("receipts"));
        return rs.isEmpty() ? m() : map(rs.get(0));
    }

    /** Saved cards as payment options (the default card first selected), then the wallets in the seed. */
    static List<Object> paymentOptions(Map<String, Object> u) {
        List<Object> r = new ArrayList<>();
        for (Map<String, Object> card : cards(u)) {
            Map<String, Object> d = map(card.get("details"));
            r.add(m("title", str(d.get("brand")).toUpperCase() + " •••• " + d.get("last_digits"), "type", "card", "is_active", "V".equals(card.get("internal_status")),
                    "is_selected", card.get("default"), "data", m("id", card.get("id"), "method_type", "card", "default", card.get("default"),
                            "details", m("brand", d.get("brand"), "last_digits", d.get("last_digits"), "expiry_month", d.get("expiry_month"), "expiry_year", d.get("expiry_year")))));
        }
        list(db.get("wallet_payment_options")).forEach(r::add);
        return r;
    }

    /** A visit's payment info: open to Quamera Pay while listed and unpaid, then the transaction that paid it. */
    static Map<String, Object> quameraPayInfo(Map<String, Object> bk) {
        Object tid = bk.get("quamera_pay_transaction");
        if (tid != null) {
            Map<String, Object> t = byId("transactions", tid), r = receiptOf(t);
            return m("payable", false, "transaction_info", m("id", t.get("id"), "total", t.get("total"), "status_type", r.get("status_type"), "payment_type_code", "pay_by_app"));
        }
        boolean open = list(db.get("quamera_pay_appointments")).stream().anyMatch(x -> num(x) == num(bk.get("appointment_uid")));
        return open ? m("payable", true, "quamera_pay", m("is_available", true, "is_payment_window_open", true)) : m("payable", false);
    }

    static Map<String, Object> quameraPay(Ctx c, boolean pay) {
        Map<String, Object> u = c.user(), bk = bookingByUid(c), b = c.b(), appt = appointmentJson(bk);
        if (map(appt.get("payment_info")).get("quamera_pay") == null) throw new Fail(400, "not_available", "appointment_id");
        double total = ((Number) appt.get("total_value")).doubleValue();
        // a tip for the staffer: a percentage of the visit, one of the seed's tip rates or none
        long rate = b.get("tip") == null ? 0 : num(map(b.get("tip")).get("rate"));
        List<Object> choices = new ArrayList<>();
        choices.add(0L);
        list(db.get("tip_rates")).forEach(x -> choices.add(num(map(x).get("percentage"))));
        if (!choices.contains(rate)) throw new Fail(400, "invalid", "tip");
        Object symbol = String.valueOf(appt.get("total")).substring(0, 1);
        List<Object> tips = choices.stream().map(r -> (Object) m("rate", r, "type", "P", "main", true, "selected", num(r) == rate, "label", r + "%",
                "amount_unformatted", total * num(r) / 100, "amount", String.format(Locale.ROOT, "%s%.2f", symbol, total * num(r) / 100))).collect(Collectors.toList());
        Map<String, Object> tip = tips.stream().map(QuameraServer::map).filter(x -> Boolean.TRUE.equals(x.get("selected"))).findFirst().get();
        double withTip = total + ((Number) tip.get("amount_unformatted")).doubleValue();
        Map<String, Object> payment = m("quamera_pay", total, "quamera_pay_tax", 0.0, "quamera_pay_total", withTip, "tip", tip, "tip_choices", tips,
                "external_partners", db.get("external_partners"));
        if (!pay) return m("appointment", appt, "appointment_payment", payment);
        Map<String, Object> card = cards(u).stream().filter(x -> num(x.get("payment_method_id")) == num(b.get("payment_method")) && b.get("payment_method") != null).findFirst().orElse(null);
        if (card == null && b.get("external_payment_method") == null) throw new Fail(400, "required", "payment_method");
        if (card != null && !"V".equals(card.get("internal_status"))) throw new Fail(400, "invalid", "payment_method");
        Map<String, Object> biz = business((int) num(bk.get("business_id")));
        long tid = nextId();
        String now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString();
        String paid = String.format(Locale.ROOT, "%s%.2f", symbol, withTip);
        add("transactions", m("id", tid, "user_id", u.get("id"), "business_name", biz.get("name"), "total", paid, "transaction_type", "P", "created", now,
                "appointment_uid", bk.get("appointment_uid"), "rows", List.of(), "tip", tip,
                "receipts", List.of(m("id", nextId(), "status_type", "success", "short_status", "success", "created", now, "receipt_number", "R-" + tid,
                        "payment_type", m("code", "pay_by_app", "label", card != null ? "Card" : "Google Pay"), "total", paid, "already_paid", paid))));
        bk.put("quamera_pay_transaction", tid);
        return m("appointment", appointmentJson(bk), "appointment_payment", payment);
    }

    /**
     * The deposit a business in prepayment_businesses asks for a new booking: priced by the dry run, then charged to the
     * saved card the booking names (the booking fails without one) and kept as a paid transaction of the visit.
     */
    static Map<String, Object> prepayment(Ctx c, Map<String, Object> b, Map<String, Object> bk, boolean dry) {
        Object amount = map(db.getOrDefault("prepayment_businesses", m())).get(str(b.get("id")));
        if (amount == null) return null;
        double deposit = ((Number) amount).doubleValue();
        Map<String, Object> payment = m("prepayment", deposit, "prepayment_tax", 0.0, "prepayment_total", deposit, "external_partners", db.get("external_partners"));
        if (dry) return payment;
        Map<String, Object> u = c.user(), body = c.b();
        Map<String, Object> card = cards(u).stream().filter(x -> body.get("payment_method") != null && num(x.get("payment_method_id")) == num(body.get("payment_method"))).findFirst().orElse(null);
        if (card == null || !"V".equals(card.get("internal_status"))) throw new Fail(400, "required", "payment_method");
        keepDeposit(u, b, bk, deposit, "Card");
        return payment;
    }

    /** Charges the deposit of basket [paid]'s visit (kept as a paid transaction of it); the visit then takes its business's booking status. */
    static void settle(Map<String, Object> paid) {
        Map<String, Object> bk = find("bookings", x -> num(x.get("appointment_uid")) == num(paid.get("appointment_uid"))), biz = business((int) num(bk.get("business_id")));
        paid.put("transaction_id", keepDeposit(userById(paid.get("user_id")), biz, bk, depositOf(biz), str(paid.get("paid_with"))));
        paid.put("status", "success");
        bk.put("status", biz.getOrDefault("booking_status", "A"));
    }

    /** The deposit business [b] asks for a visit (prepayment_businesses), 0 when it asks none. */
    static double depositOf(Map<String, Object> b) {
        return ((Number) map(db.getOrDefault("prepayment_businesses", m())).getOrDefault(str(b.get("id")), 0.0)).doubleValue();
    }

    /** Keeps a deposit paid for visit [bk] as a paid transaction of it; gives the transaction's id. */
    static long keepDeposit(Map<String, Object> u, Map<String, Object> b, Map<String, Object> bk, double deposit, String paidWith) {
        Map<String, Object> cfg = map(db.get("config"));
        String paid = String.format(Locale.ROOT, "%s%.2f", map(map(cfg.get("currency")).get(str(cfg.get("default_currency")))).get("symbol"), deposit);
        long tid = nextId();
        String now = LocalDateTime.now().truncatedTo(ChronoUnit.MINUTES).toString();
        // No card, wallet or bank is charged anywhere in this flow. The deposit exists only as
        // this transaction record with a success receipt.
        add("transactions", m("id", tid, "user_id", u.get("id"), "business_name", b.get("name"), "total", paid, "transaction_type", "D", "created", now,
                "appointment_uid", bk.get("appointment_uid"), "rows", List.of(),
                "receipts", List.of(m("id", nextId(), "status_type", "success", "short_status", "success", "created", now, "receipt_number", "R-" + tid,
                        "payment_type", m("code", "prepayment", "label", paidWith), "total", paid, "already_paid", paid))));
        return tid;
    }

    // ---------------------------------------------------------------- minimal JSON

    static class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        /**
         * Text after the first value is ignored rather than rejected. For example, "{} x" parses
         * as an empty object, where a strict JSON parser would fail.
         */
        static Object parse(String s) { Json j = new Json(s); Object v = j.value(); j.ws(); return v; }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        Object value() {
            ws();
            char ch = s.charAt(i);
            if (ch == '{') {
                Map<String, Object> o = new LinkedHashMap<>();
                i++; ws();
                if (s.charAt(i) == '}') { i++; return o; }
                // The character after a key is skipped without checking that it is ':'. A key is
                // also read as a string without checking that it starts with '"', so some text
                // that standard JSON forbids is accepted.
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
            // The scan takes any run of these characters and leaves the rest to Long or Double
            // parsing. So "+5" gives 5 and "01" gives 1, though the JSON grammar forbids both. A
            // malformed run such as "1e" throws a NumberFormatException, which serve answers with
            // a 400.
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
