/*
 * Backend stand-in, the traveler-profile part: each user's travelers (one of them the user's own
 * profile) with their books (addresses, emergency contacts, passports, visas held, memberships and
 * travel documents), travel history (part of the traveler), the user's company info and
 * organization, the membership providers, the airline and airport search, and presigned uploads:
 * generate-upload-url hands out a URL on this server, a PUT there stores the file and a GET serves it.
 *
 * Other areas reach the store through traveler(...)/addItem(...) and presign(call) for their own
 * upload routes; the passport and application imports take what they import from passportSource and
 * applicationSource, which the areas that hold orders and applications set.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class ProfileRoutes {
    /** The books a traveler keeps, by the path part that names them. */
    public static final String ADDRESSES = "address-book", CONTACTS = "contact-book", PASSPORTS = "passport-book",
            VISAS = "visa-book", MEMBERSHIPS = "membership";
    /** The error codes the app knows for the passport book (ErrorCodeList). */
    public static final String DOUBLE_PRIMARY_PASSPORT = "ERR01006", MORE_THAN_2_PASSPORT = "ERR01003";
    /** Passports one traveler may hold. */
    public static final int MAX_PASSPORTS = 2;

    public static final class Traveler {
        public final String id, ownerId;
        /** The traveler as the app's TravelerProfile reads it (travel history included). */
        public JsonObject profile;
        /** Whether this is the owner's own profile (POST …/my-profile). */
        public boolean mine;
        public final Map<String, List<JsonObject>> books = new LinkedHashMap<>();

        Traveler(String id, String ownerId) {
            this.id = id;
            this.ownerId = ownerId;
            for (String b : new String[] {ADDRESSES, CONTACTS, PASSPORTS, VISAS, MEMBERSHIPS}) books.put(b, new ArrayList<>());
        }
    }

    public static final class Upload {
        public final String contentType;
        public final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public static final Map<String, Traveler> TRAVELERS = new LinkedHashMap<>();
    /** User id -> company info (CorporationInfo); a user without one gets null. */
    public static final Map<String, JsonObject> CORP_INFO = new LinkedHashMap<>();
    /** Organization id -> its code, address and contact (its name is AccountRoutes.ORGANIZATIONS'). */
    public static final Map<Integer, JsonObject> ORG_DETAILS = new LinkedHashMap<>();
    /** Upload key -> the file PUT there; a presigned key waits with null until its file comes. */
    public static final Map<String, Upload> UPLOADS = new LinkedHashMap<>();
    /** What the imports bring in: an order id -> its passport; a package and application id -> the applicant (profile fields, and its passport under "passport"). */
    public static Function<String, JsonObject> passportSource;
    public static BiFunction<Integer, Integer, JsonObject> applicationSource;
    private static final List<Map<String, Object>> PROVIDERS = new ArrayList<>(), AIRLINES = new ArrayList<>(), AIRPORTS = new ArrayList<>();
    private static int nextId;

    static {
        reset();
        String[][] providers = {
            {"Marriott Bonvoy", "hotel"}, {"Hilton Honors", "hotel"}, {"IHG One Rewards", "hotel"},
            {"Amtrak Guest Rewards", "transportation"}, {"Hertz Gold Plus Rewards", "transportation"},
            {"Flying Blue", "airline"}, {"SkyMiles", "airline"},
        };
        for (String[] p : providers) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", p[0]);
            m.put("type", p[1]);
            m.put("logo", null);
            m.put("description", p[0] + " membership");
            m.put("source", "provider");
            PROVIDERS.add(m);
        }
        String[][] airlines = {
            {"VN", "HVN", "Vietnam Airlines"}, {"UA", "UAL", "United Airlines"}, {"LH", "DLH", "Lufthansa"},
            {"JL", "JAL", "Japan Airlines"}, {"AF", "AFR", "Air France"}, {"DL", "DAL", "Delta Air Lines"},
        };
        for (String[] a : airlines) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a[0]);
            m.put("iata", a[0]);
            m.put("icao", a[1]);
            m.put("fs", a[0]);
            m.put("name", a[2]);
            m.put("active", "true");
            m.put("fareTypes", List.of());
            AIRLINES.add(m);
        }
        String[][] airports = {
            {"SFO", "KSFO", "San Francisco International Airport", "San Francisco", "CA", "US", "United States", "America/Los_Angeles"},
            {"JFK", "KJFK", "John F. Kennedy International Airport", "New York", "NY", "US", "United States", "America/New_York"},
            {"SGN", "VVTS", "Tan Son Nhat International Airport", "Ho Chi Minh City", null, "VN", "Vietnam", "Asia/Ho_Chi_Minh"},
            {"HAN", "VVNB", "Noi Bai International Airport", "Hanoi", null, "VN", "Vietnam", "Asia/Ho_Chi_Minh"},
            {"NRT", "RJAA", "Narita International Airport", "Tokyo", null, "JP", "Japan", "Asia/Tokyo"},
            {"CDG", "LFPG", "Paris Charles de Gaulle Airport", "Paris", null, "FR", "France", "Europe/Paris"},
            {"FRA", "EDDF", "Frankfurt Airport", "Frankfurt", null, "DE", "Germany", "Europe/Berlin"},
            {"LHR", "EGLL", "London Heathrow Airport", "London", null, "GB", "United Kingdom", "Europe/London"},
        };
        for (String[] a : airports) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("_id", a[0]);
            m.put("iata", a[0]);
            m.put("fs", a[0]);
            m.put("icao", a[1]);
            m.put("name", a[2]);
            m.put("city", a[3]);
            m.put("state", a[4]);
            m.put("country_code", a[5]);
            m.put("country_name", a[6]);
            m.put("timezone", a[7]);
            m.put("active", "true");
            AIRPORTS.add(m);
        }
    }

    /** Back to an empty store: no travelers, no company info, no uploads; the seeded company's details (the import sources the other areas set stay). */
    public static synchronized void reset() {
        TRAVELERS.clear();
        CORP_INFO.clear();
        ORG_DETAILS.clear();
        UPLOADS.clear();
        nextId = 5000;
        JsonObject org = new JsonObject();
        org.addProperty("code", "CEX");
        org.add("address", JsonParser.parseString("{\"address\":\"1 Market Street\",\"city\":\"San Francisco\",\"state\":\"CA\",\"country\":\"USA\",\"zip_code\":\"94105\"}"));
        org.add("contact", JsonParser.parseString("{\"given_name\":\"Helen\",\"surname\":\"Ross\",\"phone\":\"+14155550100\",\"email\":\"hr@company.example\"}"));
        ORG_DETAILS.put(100, org);
    }

    /** Adds a traveler for the user (the user's own profile when mine), as POST v1/pkg/traveler would. */
    public static synchronized Traveler addTraveler(AccountRoutes.User owner, boolean mine, JsonObject profile) {
        Traveler t = new Traveler(String.valueOf(nextId++), owner.id);
        t.mine = mine;
        t.profile = stamped(profile, t);
        TRAVELERS.put(t.id, t);
        return t;
    }

    /** Adds an item to a traveler's book, with the id the store gives it. */
    public static synchronized JsonObject addItem(Traveler t, String book, JsonObject item) {
        JsonObject stored = item.deepCopy();
        stored.addProperty("id", nextId++);
        t.books.get(book).add(stored);
        return stored;
    }

    /** The user's traveler with this id, or null. */
    public static synchronized Traveler traveler(AccountRoutes.User u, String id) {
        Traveler t = TRAVELERS.get(id);
        return t != null && t.ownerId.equals(u.id) ? t : null;
    }

    /** The user's own traveler profile, or null. */
    public static synchronized Traveler myTraveler(AccountRoutes.User u) {
        for (Traveler t : TRAVELERS.values()) if (t.mine && t.ownerId.equals(u.id)) return t;
        return null;
    }

    /**
     * Answers a generate-upload-url request: {upload_url, download_url} for the file the body names
     * (file_name, content_type), both on this server; the upload URL takes one PUT.
     */
    public static synchronized Map<String, Object> presign(Backend.Call call) {
        String name = String.valueOf(string(call.json(), "file_name")).replaceAll("[^A-Za-z0-9._-]", "_");
        String key = UUID.randomUUID().toString().replace("-", "") + "-" + name;
        UPLOADS.put(key, null);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("upload_url", call.baseUrl() + "uploads/" + key);
        m.put("download_url", call.baseUrl() + "uploads/" + key);
        return m;
    }

    private static JsonObject stamped(JsonObject profile, Traveler t) {
        JsonObject p = profile.deepCopy();
        p.addProperty("id", t.id);
        p.addProperty("user_id", t.ownerId);
        if (!p.has("travel_history") || p.get("travel_history").isJsonNull()) p.add("travel_history", new JsonArray());
        return p;
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean blank(JsonObject o, String name) {
        String s = string(o, name);
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> list(List<?> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("success", true);
        return m;
    }

    private static Map<String, Object> data(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", data);
        m.put("success", true);
        return m;
    }

    private static Backend.Reply notFound(String what) {
        return AccountRoutes.fail(404, "ERR00004", what + " not found", null);
    }

    private static Backend.Reply namesMissing(JsonObject profile) {
        return blank(profile, "given_name") || blank(profile, "surname")
                ? AccountRoutes.fail(400, "VLD1000001", "Given name and surname are required.", null) : null;
    }

    private static boolean primary(JsonObject o) {
        JsonElement e = o.get("is_primary");
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** The passport book's rules: at most MAX_PASSPORTS passports, and one primary among them. */
    private static Backend.Reply passportRefused(Traveler t, JsonObject passport, JsonObject replaced) {
        List<JsonObject> book = t.books.get(PASSPORTS);
        if (replaced == null && book.size() >= MAX_PASSPORTS) {
            return AccountRoutes.fail(400, MORE_THAN_2_PASSPORT, "You cannot add more passports to this profile.", null);
        }
        if (primary(passport)) {
            for (JsonObject p : book) {
                if (p != replaced && primary(p)) return AccountRoutes.fail(400, DOUBLE_PRIMARY_PASSPORT, "Only one passport can be the primary passport.", null);
            }
        }
        return null;
    }

    private static List<Map<String, Object>> search(List<Map<String, Object>> all, String q, List<String> iata, String country, String... fields) {
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : all) {
            if (iata != null && !iata.isEmpty() && iata.stream().noneMatch(c -> c.equalsIgnoreCase(String.valueOf(row.get("iata"))))) continue;
            if (country != null && !country.isEmpty() && !country.equalsIgnoreCase(String.valueOf(row.get("country_code")))) continue;
            boolean hit = needle.isEmpty();
            for (String f : fields) hit |= row.get(f) != null && String.valueOf(row.get(f)).toLowerCase(Locale.ROOT).contains(needle);
            if (hit) out.add(row);
        }
        return out;
    }

    /** A route of a traveler's own: the caller's, signed in; answers for the traveler or refuses. */
    private interface TravelerHandler {
        Object handle(Backend.Call call, AccountRoutes.User u, Traveler t) throws Exception;
    }

    private static Backend.Handler owned(TravelerHandler h) {
        return call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            synchronized (ProfileRoutes.class) {
                Traveler t = traveler(u, call.param("profileId"));
                return t == null ? notFound("traveler " + call.param("profileId")) : h.handle(call, u, t);
            }
        };
    }

    private static JsonObject item(Traveler t, String book, String id) {
        for (JsonObject o : t.books.get(book)) if (String.valueOf(string(o, "id")).equals(id)) return o;
        return null;
    }

    /** A traveler has one default address: one stored as the default takes the flag from the others. */
    private static void oneDefaultAddress(Traveler t, String book, JsonObject address) {
        JsonElement e = address.get("is_primary_address");
        if (!book.equals(ADDRESSES) || e == null || e.isJsonNull() || !e.getAsBoolean()) return;
        for (JsonObject a : t.books.get(ADDRESSES)) if (a.has("is_primary_address")) a.addProperty("is_primary_address", false);
    }

    private static void registerBook(Backend b, String book) {
        String path = "v1/pkg/traveler/{profileId}/" + book;
        b.route("GET", path, owned((call, u, t) -> list(t.books.get(book))));
        b.route("POST", path, owned((call, u, t) -> {
            JsonObject sent = call.json();
            if (book.equals(PASSPORTS)) {
                Backend.Reply refused = passportRefused(t, sent, null);
                if (refused != null) return refused;
            }
            oneDefaultAddress(t, book, sent);
            return data(addItem(t, book, sent));
        }));
        b.route("PUT", path + "/{itemId}", owned((call, u, t) -> {
            JsonObject old = item(t, book, call.param("itemId"));
            if (old == null) return notFound(book + " item " + call.param("itemId"));
            JsonObject sent = call.json();
            if (book.equals(PASSPORTS)) {
                Backend.Reply refused = passportRefused(t, sent, old);
                if (refused != null) return refused;
            }
            oneDefaultAddress(t, book, sent);
            JsonObject stored = sent.deepCopy();
            stored.add("id", old.get("id"));
            List<JsonObject> items = t.books.get(book);
            items.set(items.indexOf(old), stored);
            return data(stored);
        }));
        b.route("DELETE", path + "/{itemId}", owned((call, u, t) -> {
            JsonObject old = item(t, book, call.param("itemId"));
            if (old == null) return notFound(book + " item " + call.param("itemId"));
            t.books.get(book).remove(old);
            return Map.of("success", true);
        }));
    }

    static void register(Backend b) {
        // profile_type my_profile gives the user's own traveler (or none yet), others the rest.
        b.route("GET", "v1/pkg/traveler", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            boolean mine = "my_profile".equals(call.query.get("profile_type"));
            List<JsonObject> out = new ArrayList<>();
            synchronized (ProfileRoutes.class) {
                for (Traveler t : TRAVELERS.values()) if (t.ownerId.equals(u.id) && t.mine == mine) out.add(t.profile);
            }
            return list(out);
        });
        b.route("POST", "v1/pkg/traveler", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            JsonObject sent = call.json();
            Backend.Reply refused = namesMissing(sent);
            return refused != null ? refused : data(addTraveler(u, false, sent).profile);
        });
        b.route("GET", "v1/pkg/traveler/{profileId}", owned((call, u, t) -> data(t.profile)));
        // The traveler as sent replaces the stored one (its travel history with it).
        b.route("PUT", "v1/pkg/traveler/{profileId}", owned((call, u, t) -> {
            JsonObject sent = call.json();
            Backend.Reply refused = namesMissing(sent);
            if (refused != null) return refused;
            t.profile = stamped(sent, t);
            return data(t.profile);
        }));
        b.route("DELETE", "v1/pkg/traveler/{profileId}", owned((call, u, t) -> {
            TRAVELERS.remove(t.id);
            return Map.of("success", true);
        }));
        // Makes this traveler the user's own profile; the one that was stops being it.
        b.route("POST", "v1/pkg/traveler/{profileId}/my-profile", owned((call, u, t) -> {
            for (Traveler other : TRAVELERS.values()) if (other.ownerId.equals(u.id)) other.mine = other == t;
            return Map.of("success", true);
        }));
        b.route("PUT", "v1/pkg/traveler/{profileId}/import-passport", owned((call, u, t) -> {
            JsonArray ids = call.json().has("order_ids") ? call.json().getAsJsonArray("order_ids") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject passport = passportSource == null ? null : passportSource.apply(id.getAsString());
                if (passport == null) return notFound("order " + id.getAsString());
                importPassport(t, passport);
            }
            return Map.of("success", true);
        }));
        b.route("PUT", "v1/pkg/traveler/{profileId}/import-application", owned((call, u, t) -> {
            JsonObject req = call.json();
            JsonObject applicant = applicationSource == null || !req.has("package_id") || !req.has("application_id") ? null
                    : applicationSource.apply(req.get("package_id").getAsInt(), req.get("application_id").getAsInt());
            if (applicant == null) return notFound("application " + string(req, "application_id"));
            for (Map.Entry<String, JsonElement> e : applicant.entrySet()) {
                if (!e.getKey().equals("passport") && !e.getValue().isJsonNull()) t.profile.add(e.getKey(), e.getValue().deepCopy());
            }
            t.profile = stamped(t.profile, t);
            if (applicant.has("passport") && applicant.get("passport").isJsonObject()) importPassport(t, applicant.getAsJsonObject("passport"));
            return Map.of("success", true);
        }));
        for (String book : new String[] {ADDRESSES, CONTACTS, PASSPORTS, VISAS, MEMBERSHIPS}) registerBook(b, book);

        b.route("GET", "v1/pkg/membership-provider", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : PROVIDERS) if (p.get("type").equals(call.query.get("type"))) out.add(p);
            return list(out);
        });
        b.route("GET", "v1/search-svc/search/airline", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            return list(search(AIRLINES, call.query.get("q"), null, null, "iata", "name"));
        });
        b.route("GET", "v1/search-svc/search/airport", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            return list(search(AIRPORTS, call.query.get("q"), call.queryAll("iata"), call.query.get("country_code"), "iata", "name", "city"));
        });

        b.route("GET", "v1/ums/auth/user/{userId}/corp-info", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null || !u.id.equals(call.param("userId"))) return AccountRoutes.unauthorized(call);
            synchronized (ProfileRoutes.class) {
                JsonObject info = CORP_INFO.get(u.id);
                return info == null ? Backend.Reply.json(200, "null") : info;
            }
        });
        // The app creates a user's company info with a PUT as well (its POST has no caller): both store it.
        b.route("POST", "v1/ums/auth/user/{userId}/corp-info", ProfileRoutes::corpInfo);
        b.route("PUT", "v1/ums/auth/user/{userId}/corp-info", ProfileRoutes::corpInfo);
        b.route("GET", "v1/ums/auth/user/{userId}/organization", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null || !u.id.equals(call.param("userId"))) return AccountRoutes.unauthorized(call);
            synchronized (ProfileRoutes.class) {
                JsonObject details = ORG_DETAILS.get(u.orgId);
                JsonObject org = details == null ? new JsonObject() : details.deepCopy();
                org.addProperty("code", orgCode(u));
                org.addProperty("name", AccountRoutes.ORGANIZATIONS.get(u.orgId));
                return org;
            }
        });

        b.route("POST", "v1/pkg/orgs/{orgId}/generate-upload-url", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            if (!String.valueOf(u.orgId).equals(call.param("orgId"))) return AccountRoutes.fail(403, "ERR00004", "not your organization", null);
            return presign(call);
        });
        // The presigned URL: one PUT stores the file, GET serves it back.
        b.route("PUT", "uploads/{key}", call -> {
            synchronized (ProfileRoutes.class) {
                if (!UPLOADS.containsKey(call.param("key")) || UPLOADS.get(call.param("key")) != null) {
                    return AccountRoutes.fail(403, "AccessDenied", "upload URL not valid", null);
                }
                String type = call.header("Content-Type");
                UPLOADS.put(call.param("key"), new Upload(type == null ? "application/octet-stream" : type, call.bytes));
                return Backend.Reply.bytes(200, "text/plain", new byte[0]);
            }
        });
        b.route("GET", "uploads/{key}", call -> {
            synchronized (ProfileRoutes.class) {
                Upload up = UPLOADS.get(call.param("key"));
                return up == null ? AccountRoutes.fail(404, "NoSuchKey", call.param("key"), null) : Backend.Reply.bytes(200, up.contentType, up.bytes);
            }
        });
    }

    private static void importPassport(Traveler t, JsonObject passport) {
        JsonObject p = passport.deepCopy();
        for (JsonObject held : t.books.get(PASSPORTS)) if (primary(held)) p.addProperty("is_primary", false);
        addItem(t, PASSPORTS, p);
    }

    /** The code of the user's organization: its details' code, else its id. */
    private static String orgCode(AccountRoutes.User u) {
        JsonObject details = ORG_DETAILS.get(u.orgId);
        return details != null && details.has("code") ? details.get("code").getAsString() : String.valueOf(u.orgId);
    }

    private static Object corpInfo(Backend.Call call) {
        AccountRoutes.User u = AccountRoutes.user(call);
        if (u == null || !u.id.equals(call.param("userId"))) return AccountRoutes.unauthorized(call);
        synchronized (ProfileRoutes.class) {
            JsonObject info = call.json();
            info.addProperty("user_id", u.id);
            info.addProperty("corporation_code", orgCode(u));
            CORP_INFO.put(u.id, info);
            return info;
        }
    }
}
