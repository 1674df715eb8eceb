/*
 * Backend stand-in, the visa part: the visa check and the requirement (RIC) lookup computed from a
 * small table of rules between nationalities and destinations; the countries visas are sold for;
 * each organization's visa products (a few products as data) filtered by the search; a product's
 * form (its pods); packages and their applications (the applicants' forms, saved, validated and
 * checked); trip dates and the date a visa can be ready; tracking alerts; uploads of the passport
 * image, the photo and the documents through presigned URLs on this server (ProfileRoutes stores
 * what is PUT); and the AI checks of those images, computed from each uploaded file's format,
 * dimensions and proportions against the product's photo requirements.
 *
 * A package goes in the cart through CartRoutes, which asks this area (CartRoutes.PRODUCTS) whether
 * the package may; a traveler profile's import-application reads its applicant from here
 * (ProfileRoutes.applicationSource).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

public final class VisaRoutes {
    /** The error codes the app knows for this area (ErrorCodeList). */
    public static final String PASSPORT_EXPIRY = "VLD2000002", ENTRY_BEFORE_TODAY = "VLD3000005", EXIT_BEFORE_ENTRY = "VLD3000006",
            NOT_ENOUGH_PROCESS_TIME = "ERR009002", VISA_NOT_SUPPORTED = "ERR07003", MIN_DATE_FIND_VISA = "ERR09003",
            MULTIPLE_DEVICE_PROCESS = "ERR08004", NOT_FOUND = "ERR00004", REQUIRED = "VLD1000001";
    /** The AI services (AiServiceType) and their outcomes (StatusAiValidation). */
    public static final String AI_PASSPORT_IMAGE = "901029", AI_PHOTO = "909001", AI_SUNGLASSES = "d909001", AI_SAME_PERSON = "c10001",
            SUCCESS = "SUCCESS", FAILURE = "FAILURE";
    /** Pods with a role here: the passport's fields, its image, the photo. */
    public static final int POD_PASSPORT_NUMBER = 901001, POD_SURNAME = 901002, POD_GIVEN_NAME = 901003, POD_BIRTH_DATE = 901004,
            POD_NATIONALITY = 901005, POD_GENDER = 901006, POD_EXPIRY = 901007, POD_PASSPORT_IMAGE = 901028, POD_PHOTO = 909001;
    /** A passport must stay valid this many months after the trip's exit date. */
    public static final int PASSPORT_MONTHS_AFTER_EXIT = 6;

    /** Nationality > destination -> the requirement as the visa check reports it. */
    public static final Map<String, String> RULES = new LinkedHashMap<>();
    /** Product id -> the product as the app's VisaProduct reads it. */
    public static final Map<Integer, JsonObject> PRODUCTS = new LinkedHashMap<>();
    /** Product id -> the organizations that sell it; a product missing here is sold by every one. */
    public static final Map<Integer, Set<Integer>> PRODUCT_ORGS = new LinkedHashMap<>();
    /** Product id -> its photo requirements. */
    public static final Map<Integer, PhotoRule> PHOTO_RULES = new LinkedHashMap<>();
    public static final Map<Integer, Package> PACKAGES = new LinkedHashMap<>();
    /** Application id -> service type -> the last AI result for it. */
    public static final Map<Integer, Map<String, JsonObject>> AI_RESULTS = new LinkedHashMap<>();
    /** The stand-in's clock for today's date (a test may move it). */
    public static LocalDate today;
    private static int nextId;

    /** What a product asks of the applicant's photo. */
    public static final class PhotoRule {
        public final double widthMm, heightMm;
        public final int minWidthPx, minHeightPx;

        public PhotoRule(double widthMm, double heightMm, int minWidthPx, int minHeightPx) {
            this.widthMm = widthMm;
            this.heightMm = heightMm;
            this.minWidthPx = minWidthPx;
            this.minHeightPx = minHeightPx;
        }

        public double ratio() { return widthMm / heightMm; }
    }

    /** One visa package: the trip's config and its applications. */
    public static final class Package {
        public final int id, orgId;
        public final String ownerId;
        public String status = "open";
        public JsonObject config = new JsonObject();
        public boolean tracking;
        public final List<JsonObject> apps = new ArrayList<>();
        public String updatedAt = now();

        Package(int id, String ownerId, int orgId) {
            this.id = id;
            this.ownerId = ownerId;
            this.orgId = orgId;
        }
    }

    static {
        reset();
    }

    /** Back to the seed: the rules and products below, no packages, today's date. */
    public static synchronized void reset() {
        RULES.clear();
        PRODUCTS.clear();
        PRODUCT_ORGS.clear();
        PHOTO_RULES.clear();
        PACKAGES.clear();
        AI_RESULTS.clear();
        nextId = 7000;
        today = LocalDate.now(ZoneOffset.UTC);
        String[][] rules = {
            {"USA", "VNM", "e-visa"}, {"USA", "CHN", "visa required"}, {"USA", "JPN", "90"}, {"USA", "GBR", "180"},
            {"USA", "FRA", "90"}, {"USA", "DEU", "90"}, {"USA", "AUS", "e-visa"},
            {"VNM", "USA", "visa required"}, {"VNM", "CHN", "visa required"}, {"VNM", "JPN", "visa required"},
            {"VNM", "GBR", "visa required"}, {"VNM", "FRA", "visa required"}, {"VNM", "DEU", "visa required"},
            {"VNM", "AUS", "visa required"},
            {"CHN", "VNM", "e-visa"}, {"CHN", "USA", "visa required"}, {"CHN", "JPN", "visa required"},
            {"JPN", "VNM", "45"}, {"JPN", "USA", "90"}, {"JPN", "CHN", "visa-free"},
            {"GBR", "VNM", "45"}, {"FRA", "VNM", "45"}, {"DEU", "VNM", "45"}, {"AUS", "VNM", "e-visa"},
        };
        for (String[] r : rules) RULES.put(r[0] + ">" + r[1], r[2]);
        String all = "USA,CHN,JPN,GBR,FRA,DEU,AUS";
        product(101, "VNM", all, "evisa", "evisa", "tourist", "1M", "single_entry", "3d", 25, 20, 4, 6, 400, 600, false);
        product(102, "VNM", all, "evisa", "evisa", "tourist", "3M", "multiple_entries", "5d", 50, 25, 4, 6, 400, 600, false);
        product(103, "VNM", all, "regular", "regular", "business", "3M", "multiple_entries", "7-10d", 120, 45, 4, 6, 400, 600, true);
        PRODUCT_ORGS.put(103, new LinkedHashSet<>(List.of(100)));
        product(201, "CHN", "USA,VNM", "regular", "regular", "tourist", "1y", "multiple_entries", "4d", 140, 60, 33, 48, 354, 472, true);
        product(301, "JPN", "VNM,CHN", "regular", "regular", "tourist", "3M", "single_entry", "5-7d", 30, 40, 35, 45, 413, 531, true);
        product(401, "USA", "VNM,CHN", "regular", "regular", "tourist", "1y", "multiple_entries", "3-4w", 185, 80, 51, 51, 600, 600, true);
        product(501, "AUS", "USA", "evisa", "eta", "tourist", "1y", "multiple_entries", "1d", 20, 10, 35, 45, 413, 531, false);
    }

    private static void product(int id, String country, String nationalities, String issueMethod, String tag, String purpose,
                                String validity, String entries, String processing, double visaPrice, double serviceFee,
                                double photoWmm, double photoHmm, int minW, int minH, boolean documents) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("category", "visa");
        p.addProperty("nationality", nationalities);
        p.addProperty("issue_method", issueMethod);
        p.addProperty("visa_validity", validity);
        p.addProperty("visa_number_of_entries", entries);
        p.addProperty("visa_processing_time", processing);
        p.addProperty("purpose", purpose);
        JsonObject price = new JsonObject();
        price.addProperty("amount", visaPrice + serviceFee);
        price.addProperty("currency", "USD");
        price.addProperty("visa_price", visaPrice);
        price.addProperty("title", purpose + "_visa");
        JsonObject fees = new JsonObject();
        fees.addProperty("service_fee", serviceFee);
        price.add("additional_fee", fees);
        p.add("price", price);
        JsonObject attributes = new JsonObject();
        attributes.addProperty("number_of_entries", entries);
        attributes.addProperty("processing_time", processing);
        attributes.addProperty("validity", validity);
        p.add("attributes", attributes);
        p.add("extended_services", new JsonArray());
        p.addProperty("visa_country", country);
        p.add("constraint", new JsonArray());
        p.addProperty("receive_method", issueMethod.equals("evisa") ? "email" : "mail");
        p.addProperty("submit_method", issueMethod.equals("evisa") ? "online" : "consulate");
        p.addProperty("process_type", issueMethod);
        p.addProperty("tag", tag);
        p.addProperty("documents", documents);
        PRODUCTS.put(id, p);
        PHOTO_RULES.put(id, new PhotoRule(photoWmm, photoHmm, minW, minH));
    }

    /** The product as sent to the app (without the stand-in's own fields). */
    public static synchronized JsonObject productJson(int id) {
        JsonObject p = PRODUCTS.get(id);
        if (p == null) return null;
        JsonObject out = p.deepCopy();
        out.remove("documents");
        return out;
    }

    // ---------------------------------------------------------------- rules

    /** The visa check's answer for a nationality and a destination. */
    public static synchronized String requirement(String nationality, String destination) {
        if (nationality == null || destination == null) return "not found";
        if (nationality.equalsIgnoreCase(destination)) return "visa-free";
        String r = RULES.get(nationality.toUpperCase(Locale.ROOT) + ">" + destination.toUpperCase(Locale.ROOT));
        return r == null ? "not found" : r;
    }

    /**
     * The RIC status in the app's words (ImmigrationStatusResponse reads "<status>_immigration_status"):
     * allowed (with the stay), visa_required (the document needed: a visa, or an e-visa), not_found.
     */
    private static Map<String, Object> ric(String nationality, String residence, String destination) {
        String req = requirement(nationality, destination);
        String status;
        int stay = 0;
        String document = null;
        if (req.matches("\\d+")) {
            status = "allowed";
            stay = Integer.parseInt(req);
            document = "passport";
        } else if (req.equals("visa-free")) {
            status = "allowed";
            stay = 90;
            document = "passport";
        } else if (req.equals("e-visa")) {
            status = "visa_required";
            document = "evisa";
        } else if (req.equals("visa required")) {
            status = "visa_required";
            document = "visa";
        } else {
            status = "not_found";
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("nationality", nationality);
        m.put("region_of_residence", residence);
        m.put("destination", destination);
        m.put("document", document);
        m.put("status", status);
        m.put("length_of_stay", stay);
        return m;
    }

    // ---------------------------------------------------------------- products and forms

    private static boolean sells(int orgId, int productId) {
        Set<Integer> orgs = PRODUCT_ORGS.get(productId);
        return orgs == null || orgs.contains(orgId);
    }

    /** Days a validity code ("1M", "3M", "1y", "90d") covers. */
    static int validityDays(String code) {
        if (code == null || code.length() < 2) return 0;
        int n = Integer.parseInt(code.substring(0, code.length() - 1));
        switch (code.charAt(code.length() - 1)) {
            case 'y': return n * 365;
            case 'M': return n * 30;
            case 'w': return n * 7;
            case 'd': return n;
            default: return 0;
        }
    }

    /**
     * When a visa with this processing code ("3d", "7-10d", "3-4w", "12h") can be ready: the upper
     * end of the range from now, days counted as business days.
     */
    static ZonedDateTime readyTime(String processing) {
        ZonedDateTime t = today.atStartOfDay(ZoneOffset.UTC).plusHours(ZonedDateTime.now(ZoneOffset.UTC).getHour());
        if (processing == null || processing.length() < 2) return t;
        char unit = processing.charAt(processing.length() - 1);
        String num = processing.substring(0, processing.length() - 1);
        int n = Integer.parseInt(num.contains("-") ? num.substring(num.indexOf('-') + 1) : num);
        switch (unit) {
            case 'h': return t.plusHours(n);
            case 'w': return t.plusWeeks(n);
            case 'M': return t.plusMonths(n);
            case 'y': return t.plusYears(n);
            default:
                for (int added = 0; added < n; ) {
                    t = t.plusDays(1);
                    if (t.getDayOfWeek() != DayOfWeek.SATURDAY && t.getDayOfWeek() != DayOfWeek.SUNDAY) added++;
                }
                return t;
        }
    }

    private static JsonObject pod(int id, String name, String typeFe, String category, String sub, int order, boolean optional) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.addProperty("title", name);
        p.addProperty("type_fe", typeFe);
        p.addProperty("type", "string");
        p.addProperty("category", category);
        p.addProperty("sub_category", sub);
        p.addProperty("optional", optional);
        p.addProperty("order", order);
        JsonObject value = new JsonObject();
        value.add("fe", JsonNull.INSTANCE);
        p.add("value", value);
        return p;
    }

    private static JsonObject options(JsonObject pod, String... options) {
        JsonArray a = new JsonArray();
        for (String o : options) a.add(o);
        pod.add("option_list", a);
        return pod;
    }

    private static JsonObject with(JsonObject pod, String key, Object value) {
        if (value instanceof Boolean) pod.addProperty(key, (Boolean) value);
        else if (value instanceof Number) pod.addProperty(key, (Number) value);
        else pod.addProperty(key, String.valueOf(value));
        return pod;
    }

    private static JsonObject range(String unit, String value) {
        JsonObject r = new JsonObject();
        // Counted from today (the app's SpecialCase current_date).
        r.addProperty("field", "current_date");
        r.addProperty("operation", "+");
        r.addProperty("unit", unit);
        r.addProperty("value", value);
        return r;
    }

    /** The product's form: passport, photo, travel and personal details, and its documents. */
    public static synchronized List<JsonObject> schema(int productId) {
        JsonObject product = PRODUCTS.get(productId);
        List<JsonObject> pods = new ArrayList<>();
        if (product == null) return pods;
        String p = "passport", core = "core_info";
        pods.add(with(pod(POD_PASSPORT_NUMBER, "passport_number", "input_alphabet_number", p, core, 1, false), "pattern", "^[A-Z0-9]{6,9}$"));
        pods.add(with(pod(POD_SURNAME, "surname", "input_alphabet", p, core, 2, false), "is_upper", true));
        pods.add(with(pod(POD_GIVEN_NAME, "given_name", "input_alphabet", p, core, 3, false), "is_upper", true));
        JsonObject birth = pod(POD_BIRTH_DATE, "date_of_birth", "picker_date", p, core, 4, false);
        birth.add("range_to", range("d", "0"));
        pods.add(birth);
        pods.add(options(pod(POD_NATIONALITY, "nationality", "select_country", p, core, 5, false),
                product.get("nationality").getAsString().split(",")));
        pods.add(options(pod(POD_GENDER, "gender", "list", p, core, 6, false), "M", "F"));
        JsonObject expiry = pod(POD_EXPIRY, "expiration_date", "picker_date", p, core, 7, false);
        expiry.add("range_from", range("d", "0"));
        pods.add(expiry);
        // The passport's image is the first of its documents (the visa card lists it first of the items to prepare).
        pods.add(with(pod(POD_PASSPORT_IMAGE, "passport", "upload_file", p, "document", 8, false), "ui", "noshow"));
        pods.add(pod(901008, "issue_date", "picker_date", p, "document", 9, true));
        pods.add(pod(901009, "country_of_birth", "select_country", p, "document", 10, true));
        pods.add(pod(901010, "issuing_authority", "input", p, "document", 11, true));
        // The photo is a step of its own (the steps leave out the categories of pods shown nowhere).
        pods.add(pod(POD_PHOTO, "visa_photo", "upload_file", "photo", "visa_photo", 20, false));
        String t = "travel";
        pods.add(options(pod(903001, "purpose", "list", t, core, 30, false), "tourist", "business"));
        pods.add(pod(903002, "address", "input_paragraph", t, core, 31, false));
        pods.add(with(pod(903003, "enter,exit", "switch_", t, core, 32, true), "type", "boolean"));
        String per = "personal";
        pods.add(with(pod(904001, "occupation", "input", per, core, 40, false), "profile", "personal_info:occupation"));
        pods.add(with(options(pod(904002, "marital_status", "list", per, core, 41, false), "single", "married", "divorced", "widowed"),
                "profile", "personal_info:marital_status"));
        pods.add(with(pod(904003, "phone", "input_phone", per, core, 42, false), "pattern", "^\\+?[0-9]{8,15}$"));
        pods.add(with(pod(904004, "email_address", "input_email", per, core, 43, false), "pattern", "^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$"));
        if (product.get("documents").getAsBoolean()) {
            String d = "support_document";
            pods.add(with(pod(905001, "copy_of_document", "upload_file", d, "copy_of_document", 50, false), "help", "copy_of_document"));
            pods.add(with(pod(905002, "original_document", "upload_file", d, "original_document", 51, true), "help", "original_document"));
        }
        return pods;
    }

    // ---------------------------------------------------------------- packages and applications

    private static int intParam(Backend.Call call, String name) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** The signed-in user's package named by the path, or null. */
    private static Package owned(AccountRoutes.User u, Backend.Call call) {
        Package p = PACKAGES.get(intParam(call, "packageId"));
        return p != null && p.ownerId.equals(u.id) ? p : null;
    }

    private static JsonObject app(Package p, int appId) {
        for (JsonObject a : p.apps) if (a.get("id").getAsInt() == appId) return a;
        return null;
    }

    private static Integer productId(Package p) {
        JsonElement e = p.config.get("visa_product_id");
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    /** A pod's value (its "fe"), or null. */
    public static JsonElement value(JsonObject pod) {
        JsonElement v = pod.get("value");
        if (v == null || !v.isJsonObject()) return null;
        JsonElement fe = v.getAsJsonObject().get("fe");
        return fe == null || fe.isJsonNull() ? null : fe;
    }

    private static String text(JsonObject pod) {
        JsonElement v = value(pod);
        if (v == null) return null;
        if (v.isJsonPrimitive()) return v.getAsString();
        return v.toString();
    }

    private static JsonObject podById(List<JsonElement> pods, int id) {
        for (JsonElement e : pods) {
            if (e.isJsonObject() && e.getAsJsonObject().has("id") && !e.getAsJsonObject().get("id").isJsonNull()
                    && e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static List<JsonElement> pods(JsonObject app) {
        List<JsonElement> out = new ArrayList<>();
        if (app.has("input_pods") && app.get("input_pods").isJsonArray()) app.getAsJsonArray("input_pods").forEach(out::add);
        return out;
    }

    /** Copies the values of the sent pods onto the application's pods with the same id. */
    private static void mergeValues(JsonObject app, JsonArray sent) {
        if (sent == null) return;
        List<JsonElement> mine = pods(app);
        for (JsonElement e : sent) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("id") || e.getAsJsonObject().get("id").isJsonNull()) continue;
            JsonObject target = podById(mine, e.getAsJsonObject().get("id").getAsInt());
            if (target == null) continue;
            JsonElement v = e.getAsJsonObject().get("value");
            target.add("value", v == null || v.isJsonNull() ? target.get("value") : v.deepCopy());
        }
        JsonObject surname = podById(mine, POD_SURNAME), given = podById(mine, POD_GIVEN_NAME);
        app.addProperty("surname", surname == null ? null : text(surname));
        app.addProperty("given_name", given == null ? null : text(given));
    }

    private static JsonObject newApp(Package p, JsonArray sentPods) {
        Integer pid = productId(p);
        JsonObject app = new JsonObject();
        app.addProperty("id", nextId++);
        app.addProperty("package_id", p.id);
        app.addProperty("state", "open");
        JsonObject product = pid == null ? null : productJson(pid);
        JsonObject info = new JsonObject();
        info.add("visa_product_details", product);
        app.add("visa_info", info);
        app.add("visa_product_details", product == null ? null : product.deepCopy());
        app.add("extended_services", new JsonArray());
        JsonArray pods = new JsonArray();
        if (pid != null) for (JsonObject pod : schema(pid)) pods.add(pod);
        app.add("input_pods", pods);
        mergeValues(app, sentPods);
        return app;
    }

    /**
     * A package of the user's for a product and a trip, as the app builds one (POST packages, then
     * the config), for a test or the start to begin from.
     */
    public static synchronized Package addPackage(AccountRoutes.User u, int productId, String destination, String nationality,
                                                  LocalDate entry, LocalDate exit) {
        Package p = new Package(nextId++, u.id, u.orgId);
        p.config.addProperty("destination", destination);
        p.config.addProperty("visa_product_id", productId);
        p.config.addProperty("region_of_residence", nationality);
        p.config.addProperty("nationality", nationality);
        p.config.addProperty("entry_date", entry.toString());
        p.config.addProperty("exit_date", exit.toString());
        PACKAGES.put(p.id, p);
        return p;
    }

    /** Adds an application with the product's form, its pods' values given by pod id. */
    public static synchronized JsonObject addApplication(Package p, Map<Integer, String> values) {
        JsonArray sent = new JsonArray();
        for (Map.Entry<Integer, String> e : values.entrySet()) {
            JsonObject pod = new JsonObject();
            pod.addProperty("id", e.getKey());
            JsonObject value = new JsonObject();
            value.addProperty("fe", e.getValue());
            pod.add("value", value);
            sent.add(pod);
        }
        JsonObject a = newApp(p, sent);
        p.apps.add(a);
        return a;
    }

    /** The text value of an application's pod, or null. */
    public static synchronized String podValue(JsonObject app, int podId) {
        JsonObject pod = podById(pods(app), podId);
        return pod == null ? null : text(pod);
    }

    /** The package as the app's VisaStatusResponse reads it. */
    public static synchronized JsonObject packageJson(Package p) {
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("status", p.status);
        o.addProperty("user_id", p.ownerId);
        o.addProperty("org_id", p.orgId);
        o.addProperty("updated_at", p.updatedAt);
        JsonArray apps = new JsonArray();
        for (JsonObject a : p.apps) apps.add(a.deepCopy());
        o.add("applications", apps);
        o.addProperty("num_of_applications", p.apps.size());
        JsonObject config = p.config.deepCopy();
        Integer pid = productId(p);
        JsonObject product = pid == null ? null : productJson(pid);
        if (product != null) config.add("visa_product", product);
        o.add("config", config);
        o.addProperty("tracking_notification", p.tracking);
        if (product != null) {
            JsonObject price = product.getAsJsonObject("price");
            o.add("last_visa_price", price.deepCopy());
            double unit = price.get("amount").getAsDouble();
            JsonObject summary = new JsonObject();
            summary.addProperty("currency", price.get("currency").getAsString());
            summary.addProperty("quantity", p.apps.size());
            summary.addProperty("shipping_price", 0f);
            summary.add("visa_price", price.deepCopy());
            summary.addProperty("unit_price", (float) unit);
            summary.addProperty("sub_total", (float) (unit * p.apps.size()));
            summary.addProperty("total", (float) (unit * p.apps.size()));
            o.add("summary", summary);
        }
        JsonObject cart = CartRoutes.cartOf("VISA", String.valueOf(p.id));
        if (cart != null) o.add("cart", cart);
        if (cart != null) o.add("current_cart", CartRoutes.currentCartOf("VISA", String.valueOf(p.id)));
        return o;
    }

    /** The applicant of an application: its names and passport, as a traveler profile imports them. */
    public static synchronized JsonObject applicant(int packageId, int appId) {
        Package p = PACKAGES.get(packageId);
        JsonObject a = p == null ? null : app(p, appId);
        if (a == null) return null;
        List<JsonElement> pods = pods(a);
        JsonObject out = new JsonObject();
        out.addProperty("given_name", text(orEmpty(podById(pods, POD_GIVEN_NAME))));
        out.addProperty("surname", text(orEmpty(podById(pods, POD_SURNAME))));
        JsonObject occupation = podById(pods, 904001), marital = podById(pods, 904002);
        if (occupation != null && text(occupation) != null) out.addProperty("occupation", text(occupation));
        if (marital != null && text(marital) != null) out.addProperty("marital_status", text(marital));
        JsonObject passport = new JsonObject();
        passport.addProperty("passport_number", text(orEmpty(podById(pods, POD_PASSPORT_NUMBER))));
        passport.addProperty("surname", text(orEmpty(podById(pods, POD_SURNAME))));
        passport.addProperty("given_name", text(orEmpty(podById(pods, POD_GIVEN_NAME))));
        passport.addProperty("nationality", text(orEmpty(podById(pods, POD_NATIONALITY))));
        passport.addProperty("gender", text(orEmpty(podById(pods, POD_GENDER))));
        passport.addProperty("date_of_birth", text(orEmpty(podById(pods, POD_BIRTH_DATE))));
        passport.addProperty("expired_date", text(orEmpty(podById(pods, POD_EXPIRY))));
        passport.addProperty("is_primary", false);
        out.add("passport", passport);
        return out;
    }

    private static JsonObject orEmpty(JsonObject o) {
        return o == null ? new JsonObject() : o;
    }

    /** A yyyy-MM-dd date, or the date part of an ISO date-time, or null. */
    static LocalDate date(String s) {
        if (s == null || s.length() < 10) return null;
        try {
            return LocalDate.parse(s.substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String now() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
    }

    /**
     * The server's check of one application before the package goes on: every required pod has a
     * value, the nationality is one the product serves, the passport outlives the trip by
     * PASSPORT_MONTHS_AFTER_EXIT months, and the trip's dates are in order.
     */
    public static synchronized Map<String, Object> validate(Package p, JsonObject a) {
        List<JsonElement> pods = pods(a);
        for (JsonElement e : pods) {
            JsonObject pod = e.getAsJsonObject();
            boolean optional = pod.has("optional") && pod.get("optional").getAsBoolean();
            String v = text(pod);
            if (!optional && (v == null || v.isBlank())) {
                return invalid(REQUIRED, pod.get("name").getAsString() + " is required.", pod.get("id").getAsInt());
            }
        }
        Integer pid = productId(p);
        JsonObject product = pid == null ? null : PRODUCTS.get(pid);
        String nationality = text(orEmpty(podById(pods, POD_NATIONALITY)));
        if (product != null && nationality != null
                && !Arrays.asList(product.get("nationality").getAsString().split(",")).contains(nationality)) {
            return invalid(VISA_NOT_SUPPORTED, "This visa is not offered to holders of a " + nationality + " passport.", POD_NATIONALITY);
        }
        LocalDate entry = date(string(p.config, "entry_date")), exit = date(string(p.config, "exit_date"));
        if (entry != null && entry.isBefore(today)) return invalid(ENTRY_BEFORE_TODAY, "The entry date has passed.", null);
        if (entry != null && exit != null && exit.isBefore(entry)) return invalid(EXIT_BEFORE_ENTRY, "The exit date is before the entry date.", null);
        LocalDate expiry = date(text(orEmpty(podById(pods, POD_EXPIRY))));
        LocalDate until = (exit != null ? exit : today).plusMonths(PASSPORT_MONTHS_AFTER_EXIT);
        if (expiry != null && expiry.isBefore(until)) {
            return invalid(PASSPORT_EXPIRY, "The passport must be valid at least " + PASSPORT_MONTHS_AFTER_EXIT + " months after the trip.", POD_EXPIRY);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("valid", true);
        result.put("message", "");
        result.put("error", null);
        return Map.of("validation_result", result);
    }

    private static Map<String, Object> invalid(String code, String message, Integer podId) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error_code", code);
        error.put("error_message", message);
        error.put("pod_id", podId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("valid", false);
        result.put("message", message);
        result.put("error", error);
        return Map.of("validation_result", result);
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    // ---------------------------------------------------------------- AI checks of uploaded images

    /** An uploaded image: its format (from its first bytes) and its pixels, or null. */
    public static final class Image {
        public final String format;
        public final BufferedImage pixels;

        Image(String format, BufferedImage pixels) {
            this.format = format;
            this.pixels = pixels;
        }
    }

    /** The image stored under an upload URL on this server (or its key), or null when none was PUT there. */
    public static Image image(String url) {
        if (url == null) return null;
        String key = url.substring(url.lastIndexOf('/') + 1);
        ProfileRoutes.Upload up;
        synchronized (ProfileRoutes.class) {
            up = ProfileRoutes.UPLOADS.get(key);
        }
        if (up == null || up.bytes == null || up.bytes.length < 4) return null;
        byte[] b = up.bytes;
        String format = (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8 ? "jpeg"
                : (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G' ? "png" : "other";
        try {
            return new Image(format, ImageIO.read(new ByteArrayInputStream(b)));
        } catch (Exception e) {
            return new Image(format, null);
        }
    }

    /** The passport's data page is 125 x 88 mm (ISO/IEC 7810 ID-3). */
    public static final double PASSPORT_RATIO = 125.0 / 88.0;
    /** How far an image's proportions may stray from the required ones. */
    public static final double RATIO_TOLERANCE = 0.05;

    private static JsonObject outputs(String status, String reason, double confidence, JsonElement details) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("reason", reason);
        o.addProperty("confidence", (float) confidence);
        o.add("details", details == null ? JsonNull.INSTANCE : details);
        return o;
    }

    /** What is wrong with an image against a format, a minimum size and proportions (empty when nothing). */
    static List<String> problems(Image img, int minW, int minH, double ratio) {
        List<String> out = new ArrayList<>();
        if (img == null) {
            out.add("no image was uploaded");
            return out;
        }
        if (!img.format.equals("jpeg") && !img.format.equals("png")) out.add("the file is not a JPEG or PNG image");
        if (img.pixels == null) {
            out.add("the image cannot be read");
            return out;
        }
        int w = img.pixels.getWidth(), h = img.pixels.getHeight();
        if (w < minW || h < minH) out.add("the image is " + w + "x" + h + " pixels, smaller than " + minW + "x" + minH);
        double r = (double) w / h;
        if (Math.abs(r - ratio) / ratio > RATIO_TOLERANCE) {
            out.add(String.format(Locale.ROOT, "the proportions are %.3f, not %.3f", r, ratio));
        }
        return out;
    }

    /** Mean luminance (0-1) of a region given in fractions of the image. */
    private static double luminance(BufferedImage img, double x0, double y0, double x1, double y1) {
        int w = img.getWidth(), h = img.getHeight();
        double sum = 0;
        int n = 0;
        for (int y = (int) (y0 * h); y < (int) (y1 * h); y++) {
            for (int x = (int) (x0 * w); x < (int) (x1 * w); x++) {
                int rgb = img.getRGB(x, y);
                sum += (0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff)) / 255.0;
                n++;
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    /** Runs one AI service on the images and keeps its result for the application. */
    public static synchronized JsonObject runAi(Package p, JsonObject a, String service, List<String> urls) {
        Integer pid = productId(p);
        PhotoRule rule = pid == null ? null : PHOTO_RULES.get(pid);
        JsonObject out;
        Image first = urls.isEmpty() ? null : image(urls.get(0));
        if (AI_PASSPORT_IMAGE.equals(service)) {
            // The image registered for the check is the application's passport image from now on.
            if (first != null) {
                JsonArray registered = new JsonArray();
                registered.add(urls.get(0));
                setFirst(podById(pods(a), POD_PASSPORT_IMAGE), registered);
            }
            List<String> bad = problems(first, 600, 400, PASSPORT_RATIO);
            out = outputs(bad.isEmpty() ? SUCCESS : FAILURE, String.join("; ", bad), bad.isEmpty() ? 0.95 : 0.9, null);
        } else if (AI_PHOTO.equals(service)) {
            List<String> bad = rule == null ? List.of("the product has no photo requirements")
                    : problems(first, rule.minWidthPx, rule.minHeightPx, rule.ratio());
            out = outputs(bad.isEmpty() ? SUCCESS : FAILURE, String.join("; ", bad), bad.isEmpty() ? 0.95 : 0.9, null);
        } else if (AI_SUNGLASSES.equals(service)) {
            // The eye band (a third of the way down, across the middle) much darker than the face
            // below it reads as sunglasses.
            boolean readable = first != null && first.pixels != null;
            double eyes = readable ? luminance(first.pixels, 0.25, 0.30, 0.75, 0.45) : 0;
            double face = readable ? luminance(first.pixels, 0.25, 0.50, 0.75, 0.70) : 0;
            boolean sunglasses = readable && face > 0 && eyes < face * 0.35;
            JsonObject details = new JsonObject();
            JsonObject value = new JsonObject();
            value.addProperty("Value", sunglasses);
            value.addProperty("Confidence", readable ? 90f : 0f);
            details.add("Sunglasses", value);
            out = outputs(readable ? (sunglasses ? FAILURE : SUCCESS) : FAILURE, readable ? "" : "the image cannot be read", 0.9, details);
        } else if (AI_SAME_PERSON.equals(service)) {
            Image second = urls.size() > 1 ? image(urls.get(1)) : null;
            boolean both = first != null && first.pixels != null && second != null && second.pixels != null;
            out = outputs(both ? SUCCESS : FAILURE, both ? "" : "both the photo and the passport image are needed", both ? 0.8 : 0.9, null);
        } else {
            return null;
        }
        JsonObject r = new JsonObject();
        r.addProperty("application_id", a.get("id").getAsInt());
        r.add("outputs", out);
        r.addProperty("request_id", "ai-" + (nextId++));
        r.addProperty("request_ts", now());
        r.addProperty("result_ts", now());
        r.addProperty("service_type", service);
        AI_RESULTS.computeIfAbsent(a.get("id").getAsInt(), k -> new LinkedHashMap<>()).put(service, r);
        return r;
    }

    // ---------------------------------------------------------------- routes

    private interface PackageHandler {
        Object handle(Backend.Call call, AccountRoutes.User u, Package p) throws Exception;
    }

    private interface AppHandler {
        Object handle(Backend.Call call, AccountRoutes.User u, Package p, JsonObject a) throws Exception;
    }

    private static Backend.Handler pkg(PackageHandler h) {
        return call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            synchronized (VisaRoutes.class) {
                if (!String.valueOf(u.orgId).equals(call.param("orgId"))) return AccountRoutes.fail(403, NOT_FOUND, "not your organization", null);
                Package p = owned(u, call);
                return p == null ? AccountRoutes.fail(404, NOT_FOUND, "package " + call.param("packageId") + " not found", null) : h.handle(call, u, p);
            }
        };
    }

    private static Backend.Handler app(AppHandler h) {
        return pkg((call, u, p) -> {
            JsonObject a = app(p, intParam(call, "applicationId"));
            return a == null ? AccountRoutes.fail(404, NOT_FOUND, "application " + call.param("applicationId") + " not found", null) : h.handle(call, u, p, a);
        });
    }

    private static Backend.Handler org(Backend.Handler h) {
        return call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            if (!String.valueOf(u.orgId).equals(call.param("orgId"))) return AccountRoutes.fail(403, NOT_FOUND, "not your organization", null);
            synchronized (VisaRoutes.class) {
                return h.handle(call);
            }
        };
    }

    private static Backend.Reply refuseIfLocked(Package p) {
        return CartRoutes.item("VISA", String.valueOf(p.id)) != null || !p.status.equals("open")
                ? AccountRoutes.fail(409, MULTIPLE_DEVICE_PROCESS, "The package is in the cart or submitted; it cannot change.", null) : null;
    }

    private static Map<String, Object> ok() {
        return Map.of("success", true);
    }

    private static Map<String, Object> updated(Package p, JsonObject a) {
        p.updatedAt = now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", a.deepCopy());
        m.put("package_status", p.status);
        m.put("success", true);
        return m;
    }

    static void register(Backend b) {
        ProfileRoutes.applicationSource = VisaRoutes::applicant;

        b.route("POST", "v1/pkg/visa-check", call -> {
            JsonObject req = call.json();
            String from = string(req, "from_country");
            if (from == null || from.isBlank()) return AccountRoutes.fail(400, REQUIRED, "from_country is required", null);
            JsonArray to = req.has("to_country") && req.get("to_country").isJsonArray() ? req.getAsJsonArray("to_country") : new JsonArray();
            List<Map<String, Object>> data = new ArrayList<>();
            for (JsonElement d : to) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("from_country_alpha3", from);
                m.put("to_country_alpha3", d.getAsString());
                m.put("requirement", requirement(from, d.getAsString()));
                data.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", data);
            m.put("status", true);
            return m;
        });
        b.route("GET", "v1/pkg/available-countries", call -> {
            Set<String> sold = new LinkedHashSet<>();
            synchronized (VisaRoutes.class) {
                for (JsonObject p : PRODUCTS.values()) sold.add(p.get("visa_country").getAsString());
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : AccountRoutes.COUNTRIES) if (sold.contains(String.valueOf(c.get("iso_alpha3")))) out.add(c);
            return Map.of("data", out);
        });
        b.route("GET", "v1/pkg/ric", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            String nationality = call.query.get("nationality"), destination = call.query.get("destination");
            if (nationality == null || destination == null) return AccountRoutes.fail(400, REQUIRED, "nationality and destination are required", null);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", List.of(ric(nationality, call.query.get("region_of_residence"), destination)));
            m.put("success", true);
            return m;
        });
        b.route("GET", "v1/pkg/orgs/{orgId}/visa-products", org(call -> {
            int orgId = Integer.parseInt(call.param("orgId"));
            String country = call.query.get("country"), nationality = call.query.get("nationality");
            LocalDate entry = date(call.query.get("entry_date")), exit = date(call.query.get("exit_date"));
            // The error's data is the earliest entry date (UTC), which the app puts in its message.
            if (entry != null && entry.isBefore(today)) return AccountRoutes.fail(400, MIN_DATE_FIND_VISA, "The entry date has passed.", today + "T00:00:00Z");
            if (entry != null && exit != null && exit.isBefore(entry)) return AccountRoutes.fail(400, EXIT_BEFORE_ENTRY, "The exit date is before the entry date.", null);
            long stay = entry != null && exit != null ? ChronoUnit.DAYS.between(entry, exit) + 1 : 0;
            List<JsonObject> out = new ArrayList<>();
            for (Map.Entry<Integer, JsonObject> e : PRODUCTS.entrySet()) {
                JsonObject p = e.getValue();
                if (!sells(orgId, e.getKey())) continue;
                if (country != null && !country.isEmpty() && !country.equalsIgnoreCase(p.get("visa_country").getAsString())) continue;
                if (nationality != null && !nationality.isEmpty()
                        && !Arrays.asList(p.get("nationality").getAsString().split(",")).contains(nationality)) continue;
                if (stay > validityDays(p.get("visa_validity").getAsString())) continue;
                out.add(productJson(e.getKey()));
            }
            out.sort(Comparator.comparingDouble(p -> p.getAsJsonObject("price").get("amount").getAsDouble()));
            return Map.of("data", out);
        }));
        b.route("GET", "v1/pkg/orgs/{orgId}/visa-product-schema", org(call -> {
            int id;
            try {
                id = Integer.parseInt(call.query.get("visa_product_id"));
            } catch (NumberFormatException e) {
                return AccountRoutes.fail(400, REQUIRED, "visa_product_id is required", null);
            }
            if (!PRODUCTS.containsKey(id) || !sells(Integer.parseInt(call.param("orgId")), id)) {
                return AccountRoutes.fail(404, NOT_FOUND, "visa product " + id + " not found", null);
            }
            // sub_category may repeat (sub_category=a&sub_category=b) or list several with commas.
            Set<String> subs = new LinkedHashSet<>();
            for (String q : call.queryAll("sub_category")) subs.addAll(Arrays.asList(q.split(",")));
            List<JsonObject> pods = new ArrayList<>();
            for (JsonObject pod : schema(id)) if (subs.isEmpty() || subs.contains(pod.get("sub_category").getAsString())) pods.add(pod);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", null);
            m.put("message", null);
            m.put("data", null);
            m.put("pods", pods);
            return m;
        }));
        b.route("GET", "v1/pkg/available-trip-dates", call -> {
            String processing = call.query.get("processing_time");
            try {
                ZonedDateTime ready = readyTime(processing);
                DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("ready_time", ready.format(f));
                m.put("ready_time_buffer", ready.plusDays(2).format(f));
                m.put("success", true);
                return m;
            } catch (RuntimeException e) {
                return AccountRoutes.fail(400, REQUIRED, "processing_time not understood: " + processing, null);
            }
        });

        b.route("POST", "v1/pkg/orgs/{orgId}/packages", org(call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            Package p = new Package(nextId++, u.id, u.orgId);
            PACKAGES.put(p.id, p);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("package_id", p.id);
            m.put("data", Map.of("package_id", p.id));
            return m;
        }));
        b.route("POST", "v1/pkg/orgs/{orgId}/packages/{packageId}", pkg((call, u, p) -> {
            JsonObject req = call.json();
            if (req.has("config") && req.get("config").isJsonObject()) {
                Backend.Reply locked = refuseIfLocked(p);
                if (locked != null) return locked;
                JsonObject config = req.getAsJsonObject("config").deepCopy();
                JsonElement pid = config.get("visa_product_id");
                if (pid == null || pid.isJsonNull() || !PRODUCTS.containsKey(pid.getAsInt()) || !sells(p.orgId, pid.getAsInt())) {
                    return AccountRoutes.fail(400, VISA_NOT_SUPPORTED, "The package names no visa product this organization sells.", null);
                }
                config.remove("visa_product");
                p.config = config;
            }
            if (req.has("track_notification") && !req.get("track_notification").isJsonNull()) p.tracking = req.get("track_notification").getAsBoolean();
            p.updatedAt = now();
            return ok();
        }));
        b.route("GET", "v1/pkg/orgs/{orgId}/packages/{packageId}", pkg((call, u, p) -> Map.of("data", packageJson(p))));
        b.route("DELETE", "v1/pkg/orgs/{orgId}/packages/{packageId}", pkg((call, u, p) -> {
            if (p.status.equals("open")) CartRoutes.dropFromOpenCart("VISA", String.valueOf(p.id));
            Backend.Reply locked = refuseIfLocked(p);
            if (locked != null) return locked;
            PACKAGES.remove(p.id);
            for (JsonObject a : p.apps) AI_RESULTS.remove(a.get("id").getAsInt());
            return ok();
        }));
        b.route("POST", "v1/pkg/orgs/{orgId}/packages/{packageId}/new-app", pkg((call, u, p) -> {
            Backend.Reply locked = refuseIfLocked(p);
            if (locked != null) return locked;
            JsonObject req = call.json();
            if (productId(p) == null && req.has("visa_product_id") && !req.get("visa_product_id").isJsonNull()) {
                p.config.addProperty("visa_product_id", req.get("visa_product_id").getAsInt());
            }
            if (productId(p) == null) return AccountRoutes.fail(400, VISA_NOT_SUPPORTED, "The package has no visa product yet.", null);
            JsonObject a = newApp(p, req.has("input_pods") && req.get("input_pods").isJsonArray() ? req.getAsJsonArray("input_pods") : null);
            p.apps.add(a);
            p.updatedAt = now();
            return a.deepCopy();
        }));
        b.route("GET", "v1/pkg/orgs/{orgId}/packages/{packageId}/apps", pkg((call, u, p) -> {
            String status = call.query.get("status");
            int limit = call.query.containsKey("limit") ? Integer.parseInt(call.query.get("limit")) : Integer.MAX_VALUE;
            int offset = call.query.containsKey("offset") ? Integer.parseInt(call.query.get("offset")) : 0;
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : p.apps) if (status == null || status.equals(string(a, "state"))) out.add(a.deepCopy());
            out = out.subList(Math.min(offset, out.size()), Math.min(out.size(), offset + Math.max(limit, 0)));
            return Map.of("data", out);
        }));
        b.route("POST", "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/update-input-pods", app((call, u, p, a) -> {
            Backend.Reply locked = refuseIfLocked(p);
            if (locked != null) return locked;
            JsonObject req = call.json();
            mergeValues(a, req.has("input_pods") && req.get("input_pods").isJsonArray() ? req.getAsJsonArray("input_pods") : null);
            return updated(p, a);
        }));
        b.route("DELETE", "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}", app((call, u, p, a) -> {
            Backend.Reply locked = refuseIfLocked(p);
            if (locked != null) return locked;
            p.apps.remove(a);
            AI_RESULTS.remove(a.get("id").getAsInt());
            p.updatedAt = now();
            return ok();
        }));
        b.route("GET", "v1/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/validation", app((call, u, p, a) -> validate(p, a)));
        b.route("GET", "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/pp-photo-requirements", app((call, u, p, a) -> {
            PhotoRule rule = PHOTO_RULES.get(productId(p));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ratio", rule == null ? null : (float) rule.ratio());
            m.put("width_mm", rule == null ? null : rule.widthMm);
            m.put("height_mm", rule == null ? null : rule.heightMm);
            m.put("min_width_px", rule == null ? null : rule.minWidthPx);
            m.put("min_height_px", rule == null ? null : rule.minHeightPx);
            return m;
        }));
        b.route("POST", "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/generate-upload-url",
                app((call, u, p, a) -> ProfileRoutes.presign(call)));
        b.route("POST", "v1/pkg/orgs/{orgId}/packages/{packageId}/apps/{applicationId}/passport-image", app((call, u, p, a) -> {
            Backend.Reply locked = refuseIfLocked(p);
            if (locked != null) return locked;
            JsonObject req = call.json();
            List<JsonElement> pods = pods(a);
            JsonObject imagePod = podById(pods, POD_PASSPORT_IMAGE), photoPod = podById(pods, POD_PHOTO);
            setFirst(imagePod, req.get("passport_images"));
            setFirst(photoPod, req.get("passport_photo"));
            return updated(p, a);
        }));
        b.route("POST", "v1/pkg/orgs/{orgId}/packages/{packageId}/update-trip-dates", pkg((call, u, p) -> {
            Backend.Reply locked = refuseIfLocked(p);
            if (locked != null) return locked;
            JsonObject req = call.json();
            LocalDate entry = date(string(req, "entry_date")), exit = date(string(req, "exit_date"));
            if (entry == null || exit == null) return AccountRoutes.fail(400, REQUIRED, "entry_date and exit_date are required", null);
            if (entry.isBefore(today)) return AccountRoutes.fail(400, ENTRY_BEFORE_TODAY, "The entry date has passed.", null);
            if (exit.isBefore(entry)) return AccountRoutes.fail(400, EXIT_BEFORE_ENTRY, "The exit date is before the entry date.", null);
            String processing = string(req, "visa_processing_time");
            if (processing == null) {
                JsonObject product = PRODUCTS.get(productId(p));
                processing = product == null ? null : product.get("visa_processing_time").getAsString();
            }
            if (processing != null && entry.isBefore(readyTime(processing).toLocalDate())) {
                return AccountRoutes.fail(400, NOT_ENOUGH_PROCESS_TIME, "The visa cannot be ready before the entry date.",
                        readyTime(processing).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'")));
            }
            p.config.addProperty("entry_date", entry.toString());
            p.config.addProperty("exit_date", exit.toString());
            p.updatedAt = now();
            return ok();
        }));
        b.route("POST", "v1/pkg/orgs/{orgId}/packages/{packageId}/tracking-notifications", pkg((call, u, p) -> {
            JsonObject req = call.json();
            p.tracking = req.has("tracking_notification") && req.get("tracking_notification").getAsBoolean();
            p.updatedAt = now();
            return ok();
        }));
        b.route("POST", "v1/atlas/orgs/{orgId}/packages/{packageId}/apps/{applicationId}", app((call, u, p, a) -> {
            JsonObject req = call.json();
            String service = string(req, "service_type");
            List<String> urls = new ArrayList<>();
            if (req.has("images") && req.get("images").isJsonArray()) for (JsonElement e : req.getAsJsonArray("images")) urls.add(e.getAsString());
            JsonObject r = runAi(p, a, service, urls);
            return r == null ? AccountRoutes.fail(400, REQUIRED, "unknown service_type " + service, null) : r;
        }));
        b.route("POST", "v1/atlas/orgs/{orgId}/packages/{packageId}/ai_results", pkg((call, u, p) -> {
            JsonObject req = call.json();
            List<JsonObject> out = new ArrayList<>();
            if (req.has("applications") && req.get("applications").isJsonArray()) {
                for (JsonElement id : req.getAsJsonArray("applications")) {
                    if (app(p, id.getAsInt()) == null) continue;
                    Map<String, JsonObject> results = AI_RESULTS.get(id.getAsInt());
                    if (results != null) for (JsonObject r : results.values()) out.add(r.deepCopy());
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", out);
            m.put("success", true);
            return m;
        }));
        // A package goes in the cart (CartRoutes' route) when it has applications that all pass
        // the server's check and it is not in the cart already; the item carries the package.
        CartRoutes.PRODUCTS.put("VISA", (u, id) -> {
            synchronized (VisaRoutes.class) {
                Package p;
                try {
                    p = PACKAGES.get(Integer.parseInt(String.valueOf(id)));
                } catch (NumberFormatException e) {
                    p = null;
                }
                if (p == null || !p.ownerId.equals(u.id)) return AccountRoutes.fail(404, NOT_FOUND, "package " + id + " not found", null);
                if (CartRoutes.item("VISA", id) != null) return AccountRoutes.fail(409, MULTIPLE_DEVICE_PROCESS, "The package is already in the cart.", null);
                if (p.apps.isEmpty()) return AccountRoutes.fail(400, REQUIRED, "The package has no application.", null);
                for (JsonObject a : p.apps) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> result = (Map<String, Object>) validate(p, a).get("validation_result");
                    if (!Boolean.TRUE.equals(result.get("valid"))) {
                        @SuppressWarnings("unchecked")
                        Map<String, Object> error = (Map<String, Object>) result.get("error");
                        return AccountRoutes.fail(400, String.valueOf(error.get("error_code")), String.valueOf(error.get("error_message")), null);
                    }
                }
                p.updatedAt = now();
                return packageJson(p);
            }
        });
    }

    /** Sets a pod's value to the first URL of a list the request sent (when it sent one). */
    private static void setFirst(JsonObject pod, JsonElement list) {
        if (pod == null || list == null || !list.isJsonArray() || list.getAsJsonArray().isEmpty()) return;
        String url = list.getAsJsonArray().get(0).getAsString();
        if (url.isEmpty()) return;
        JsonObject value = new JsonObject();
        value.addProperty("fe", url);
        pod.add("value", value);
    }
}
