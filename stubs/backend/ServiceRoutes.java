/*
 * Backend stand-in, the travel services (airport fast lane and passport services): a small catalogue
 * of services per airport (and the passport services), the questions asked before a search (per
 * service type, then the screening questions: a personal set, and a business set for corporate
 * users), the tasks an airport offers, the search (the catalogue filtered by the answers and priced
 * from them), and the orders: an order of a service with one task per task of the service, the first
 * task's form the pods of each (a later task's form empty); the order's config, each task saved as
 * sent, uploads for a task's images, the documents a service asks for, a paid order's receipt (a PDF
 * it makes), and the user's orders.
 *
 * A service order goes in the cart through CartRoutes (product type AIRPORT_SERVICES): this class
 * tells it which orders may go in, reads them for the cart's lists and is told when one is paid for.
 * A task's passport goes to a traveler's passports through ProfileRoutes' passport import.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ServiceRoutes {
    public static final String FASTLANE = "fastlane", PASSPORT = "passport";
    /** The product type a service order has in the cart (the order review's AddToCartRequest). */
    public static final String PRODUCT_TYPE = "AIRPORT_SERVICES";
    /** Why a passport renewal is refused (a localization key the app shows). */
    public static final String DAMAGED_PASSPORT = "damaged_passport_apply_new";

    /** One service of the catalogue. */
    public static final class Service {
        public final int id;
        public final String type, country, airport, terminal, processingTime, documentType, receiveMethod, submitMethod;
        public final List<String> tasks;
        public final double price;

        Service(int id, String type, String country, String airport, List<String> tasks, String terminal, String processingTime,
                String documentType, String receiveMethod, String submitMethod, double price) {
            this.id = id;
            this.type = type;
            this.country = country;
            this.airport = airport;
            this.tasks = tasks;
            this.terminal = terminal;
            this.processingTime = processingTime;
            this.documentType = documentType;
            this.receiveMethod = receiveMethod;
            this.submitMethod = submitMethod;
            this.price = price;
        }
    }

    /** One order: its service (as priced when found), config and tasks. */
    public static final class Order {
        public final int id;
        public final String userId, createdAt;
        public final Service service;
        public final JsonObject priced;
        public String status = "open", updatedAt;
        public JsonObject config;
        public final List<JsonObject> tasks = new ArrayList<>();

        Order(int id, String userId, Service service, JsonObject priced) {
            this.id = id;
            this.userId = userId;
            this.service = service;
            this.priced = priced;
            this.createdAt = this.updatedAt = CartRoutes.now();
        }
    }

    public static final List<Service> CATALOGUE = List.of(
        new Service(501, FASTLANE, "USA", "SFO", List.of("enter"), "international_terminal", "1h", null, "email", null, 45),
        new Service(502, FASTLANE, "USA", "SFO", List.of("exit"), "international_terminal", "1h", null, "email", null, 40),
        new Service(503, FASTLANE, "USA", "SFO", List.of("enter", "exit"), "international_terminal", "2h", null, "email", null, 75),
        new Service(504, FASTLANE, "USA", "JFK", List.of("enter"), "terminal_4", "2h", null, "email", null, 55),
        new Service(505, FASTLANE, "VNM", "SGN", List.of("enter"), "international_terminal", "1h", null, "email", null, 25),
        new Service(506, FASTLANE, "VNM", "SGN", List.of("exit"), "international_terminal", "1h", null, "email", null, 20),
        new Service(601, PASSPORT, "USA", null, List.of("renewal"), null, "6-8w", "passport_book", "mail", "mail", 120),
        new Service(602, PASSPORT, "USA", null, List.of("renewal"), null, "2-3w", "passport_book", "mail", "mail", 260),
        new Service(603, PASSPORT, "USA", null, List.of("new"), null, "4-6w", "passport_book", "mail", "user_in_person", 150),
        new Service(604, PASSPORT, "USA", null, List.of("renewal"), null, "6-8w", "passport_card", "mail", "mail", 60));

    /** Order id -> order. */
    public static final Map<Integer, Order> ORDERS = new LinkedHashMap<>();
    /** User id -> the answers of the user's last search, which its results were priced from. */
    private static final Map<String, Map<String, String>> SEARCHED = new LinkedHashMap<>();
    private static int nextId;

    static {
        reset();
    }

    /** Back to no orders. */
    public static synchronized void reset() {
        ORDERS.clear();
        SEARCHED.clear();
        nextId = 7000;
    }

    // ---- pods ----

    static JsonObject pod(int id, String name, String typeFe, String category, int order, boolean optional) {
        JsonObject p = new JsonObject();
        p.addProperty("id", id);
        p.addProperty("name", name);
        p.addProperty("title", name);
        p.addProperty("type_fe", typeFe);
        p.addProperty("type", "string");
        p.addProperty("category", category);
        p.addProperty("sub_category", category + "_info");
        p.addProperty("optional", optional);
        p.addProperty("order", order);
        JsonObject value = new JsonObject();
        value.add("fe", JsonNull.INSTANCE);
        p.add("value", value);
        return p;
    }

    private static JsonObject with(JsonObject pod, String key, Object value) {
        if (value instanceof Boolean) pod.addProperty(key, (Boolean) value);
        else if (value instanceof Number) pod.addProperty(key, (Number) value);
        else if (value instanceof List) {
            JsonArray a = new JsonArray();
            for (Object o : (List<?>) value) a.add(String.valueOf(o));
            pod.add(key, a);
        } else pod.addProperty(key, String.valueOf(value));
        return pod;
    }

    /** A pod's value ("value"."fe") as text, or null. */
    public static String value(JsonObject pod) {
        JsonElement v = pod == null ? null : pod.get("value");
        JsonElement fe = v != null && v.isJsonObject() ? v.getAsJsonObject().get("fe") : null;
        if (fe == null || fe.isJsonNull()) return null;
        return fe.isJsonPrimitive() ? fe.getAsString() : fe.toString();
    }

    /** The pod of the task with this id, or null. */
    public static JsonObject pod(JsonObject task, int id) {
        JsonArray pods = task.has("input_pods") && task.get("input_pods").isJsonArray() ? task.getAsJsonArray("input_pods") : new JsonArray();
        for (JsonElement e : pods) {
            JsonObject p = e.getAsJsonObject();
            if (p.has("id") && !p.get("id").isJsonNull() && p.get("id").getAsInt() == id) return p;
        }
        return null;
    }

    /** The questions asked before a search of one service type, each the body of a query entry. */
    private static List<JsonObject> queryPods(String type) {
        List<JsonObject> out = new ArrayList<>();
        if (type.equals(FASTLANE)) {
            List<String> airports = new ArrayList<>();
            for (Service s : CATALOGUE) if (s.type.equals(FASTLANE) && !airports.contains(s.airport)) airports.add(s.airport);
            // the tasks come last: the app asks for them with every other answer given
            out.add(with(pod(100100001, "airport", "select_airport", "query", 1, false), "option_list", airports));
            out.add(pod(100100003, "service_date", "picker_date", "query", 2, false));
            JsonObject travelers = with(pod(100100004, "number_of_traveler", "input_number", "query", 3, true), "default", "1");
            travelers.getAsJsonObject("value").addProperty("fe", "1");
            out.add(travelers);
            out.add(pod(100100002, "task", "list_ets_task", "query", 4, false));
        } else if (type.equals(PASSPORT)) {
            out.add(with(pod(100100005, "document_type", "list", "query", 1, false), "option_list", List.of("passport_book", "passport_card")));
            out.add(pod(100100002, "task", "list_ets_task", "query", 2, false));
        }
        return out;
    }

    /** The form of one task of an order, by the service's type and the task's type. */
    private static JsonArray taskPods(Service s, String task, boolean first) {
        JsonArray pods = new JsonArray();
        if (s.type.equals(FASTLANE)) {
            boolean enter = task.equals("enter");
            int base = enter ? 100202000 : 100203000;
            String side = enter ? "enter" : "exit";
            int order = first ? 30 : 35; // a later task's rows follow the first's
            pods.add(pod(base, side + "_date_time", "picker_datetime", "travel", order, false));
            pods.add(with(pod(base + 1, side + "_airport", "select_airport", "travel", order + 1, false), "option_list", List.of(s.airport)));
            pods.add(pod(base + 3, side + "_flight_number", "input_alphabet_number", "travel", order + 2, false));
            pods.add(pod(base + 4, side + "_timezone", "", "travel", order + 3, true));
            if (first) pods.add(pod(100201004, "number_of_traveler", "input_number", "travel", 34, false));
        }
        // an airport service asks only for the travel: the passport and personal answers are a passport service's
        if (!first || s.type.equals(FASTLANE)) return pods;
        pods.add(with(pod(101300002, "given_name", "input_alphabet", "passport", 10, false), "profile", "personal_info:given_name"));
        pods.add(with(pod(101300001, "surname", "input_alphabet", "passport", 11, false), "profile", "personal_info:surname"));
        pods.add(pod(101300000, "passport_number", "input_alphabet_number", "passport", 12, false));
        JsonObject country = pod(101100003, "passport_country", "select_country", "passport", 9, true);
        country.getAsJsonObject("value").addProperty("fe", "USA");
        pods.add(country);
        pods.add(with(with(pod(101300005, "nationality", "select_country", "passport", 13, false), "profile", "passport_book:nationality"), "default", "USA"));
        pods.add(with(pod(101300004, "date_of_birth", "picker_date", "passport", 14, false), "profile", "passport_book:date_of_birth"));
        pods.add(with(pod(101300006, "expiration_date", "picker_date", "passport", 15, false), "profile", "passport_book:expiration_date"));
        pods.add(with(pod(101200009, "phone", "input_phone", "personal", 20, false), "profile", "personal_info:phone"));
        pods.add(with(pod(101200010, "email", "input_email", "personal", 21, false), "profile", "personal_info:personal_email"));
        if (s.type.equals(PASSPORT)) {
            pods.add(pod(101200026, "street_address", "input", "personal", 22, false));
            pods.add(pod(101200025, "city", "input", "personal", 23, false));
            pods.add(pod(101200024, "state", "input", "personal", 24, false));
            pods.add(pod(101200027, "postal_code", "input", "personal", 25, false));
            pods.add(with(pod(101200023, "country", "input", "personal", 26, false), "default", "USA"));
            pods.add(pod(101200012, "height", "input_height_usa", "personal", 27, true));
            pods.add(with(pod(101200013, "hair_color", "list", "personal", 28, true), "option_list", List.of("black", "brown", "blond", "gray", "red")));
            pods.add(with(pod(101200014, "eye_color", "list", "personal", 29, true), "option_list", List.of("black", "blue", "brown", "gray", "green", "hazel")));
            pods.add(pod(101400001, "passport_photo", "upload_file", "photo", 40, false));
            pods.add(pod(101500001, "current_passport_pages", "upload_files", "document", 50, task.equals("new")));
        }
        return pods;
    }

    // ---- the catalogue as the app reads it ----

    /** A service as the app's ExtraService reads it, priced from the search's answers. */
    static JsonObject service(Service s, Map<String, String> q) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("service_type", s.type);
        o.addProperty("country", s.country);
        o.addProperty("airport", s.airport);
        o.addProperty("currency", "USD");
        o.addProperty("status", "active");
        o.addProperty("tag", s.type.equals(PASSPORT) ? s.documentType : s.terminal);
        JsonArray tasks = new JsonArray();
        for (String t : s.tasks) tasks.add(t);
        o.add("tasks", tasks);
        JsonObject a = new JsonObject();
        a.addProperty("terminal", s.terminal);
        a.addProperty("processing_time", s.processingTime);
        a.addProperty("document_type", s.documentType);
        a.addProperty("receive_method", s.receiveMethod);
        a.addProperty("submit_method", s.submitMethod);
        o.add("attributes", a);
        // the fee for a service is the catalogue's price; an infant travelling along adds its fee;
        // a trip a company pays for takes 10% off
        Map<String, Double> fees = new LinkedHashMap<>();
        fees.put("service_fee", s.price);
        if ("true".equals(q.get("with_infant"))) fees.put("infant_fee", 10.0);
        double total = 0;
        for (double f : fees.values()) total += f;
        JsonObject price = new JsonObject();
        price.addProperty("ets_id", s.id);
        price.addProperty("status", "active");
        price.addProperty("currency", "USD");
        price.addProperty("price", total);
        if ("business".equals(q.get("audience"))) price.addProperty("promotion_price", Math.round(total * 90) / 100.0);
        JsonObject fee = new JsonObject();
        for (Map.Entry<String, Double> f : fees.entrySet()) fee.addProperty(f.getKey(), f.getValue());
        price.add("additional_fee", fee);
        o.add("price", price);
        o.addProperty("created_at", "2026-01-01T00:00:00.000Z");
        return o;
    }

    /** The services the answers ask for: the type, the airport and the tasks (all of them) must match. */
    static List<Service> search(Map<String, String> q) {
        List<Service> out = new ArrayList<>();
        String type = q.getOrDefault("service_type", q.get("service"));
        String task = q.get("task");
        for (Service s : CATALOGUE) {
            if (type != null && !s.type.equals(type)) continue;
            if (s.airport != null && q.containsKey("airport") && !q.get("airport").isEmpty() && !s.airport.equals(q.get("airport"))) continue;
            if (task != null && !task.isEmpty() && !String.join(",", s.tasks).equals(task)) continue;
            if (s.documentType != null && q.containsKey("document_type") && !q.get("document_type").isEmpty() && !s.documentType.equals(q.get("document_type"))) continue;
            out.add(s);
        }
        return out;
    }

    /** The screening questions: a personal set and a business set (the app shows the one for its user). */
    private static JsonObject screening(Map<String, String> q) {
        String type = q.getOrDefault("service", q.get("service_type"));
        JsonArray questions = new JsonArray(), answers = new JsonArray();
        // every answer searches with what was already answered, under the search's names
        Map<String, String> base = new LinkedHashMap<>(q);
        base.remove("service");
        base.put("service_type", type);
        String personal, business;
        if (PASSPORT.equals(type)) {
            personal = "passport_damaged";
            business = "company_billed";
            // a damaged passport cannot be renewed: the app explains why and offers a new one
            Map<String, String> newPassport = new LinkedHashMap<>(base);
            newPassport.put("task", "new");
            answers.add(answer(Map.of(personal, true), base(newPassport), DAMAGED_PASSPORT));
            answers.add(answer(Map.of(personal, false), base(base), null));
        } else {
            personal = "with_infant";
            business = "company_billed";
            Map<String, String> infant = new LinkedHashMap<>(base);
            infant.put("with_infant", "true");
            answers.add(answer(Map.of(personal, true), base(infant), null));
            answers.add(answer(Map.of(personal, false), base(base), null));
        }
        Map<String, String> company = new LinkedHashMap<>(base);
        company.put("audience", "business");
        answers.add(answer(Map.of(business, true), base(company), null));
        answers.add(answer(Map.of(business, false), base(base), null));
        questions.add(questionSet("personal", with(pod(100900001, personal, "boolean_", "screening", 1, false), "default", false)));
        questions.add(questionSet("business", with(pod(100900002, business, "boolean_", "screening", 1, false), "default", true)));
        JsonObject body = new JsonObject();
        body.add("questions", questions);
        body.add("answers", answers);
        JsonObject entry = pod(100900000, "screening_questions", "", "screening", 1, false);
        entry.add("body", body);
        return entry;
    }

    private static JsonObject questionSet(String userType, JsonObject question) {
        JsonObject set = new JsonObject();
        JsonObject conditions = new JsonObject();
        conditions.addProperty("corporation_type", userType);
        set.add("conditions", conditions);
        JsonArray action = new JsonArray();
        action.add(question);
        set.add("action", action);
        return set;
    }

    private static JsonObject base(Map<String, String> query) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, String> e : query.entrySet()) {
            JsonArray a = new JsonArray();
            a.add(e.getValue() == null ? "" : e.getValue());
            o.add(e.getKey(), a);
        }
        return o;
    }

    private static JsonObject answer(Map<String, Boolean> condition, JsonObject query, String error) {
        JsonObject a = new JsonObject();
        JsonArray conditions = new JsonArray();
        JsonObject c = new JsonObject();
        for (Map.Entry<String, Boolean> e : condition.entrySet()) c.addProperty(e.getKey(), e.getValue());
        conditions.add(c);
        a.add("conditions", conditions);
        JsonObject action = new JsonObject();
        action.add("query", query);
        if (error != null) {
            JsonObject err = new JsonObject();
            err.addProperty("code", error);
            action.add("error", err);
        }
        a.add("action", action);
        return a;
    }

    // ---- orders ----

    /** The order as the app's ETSOrderInfo reads it (with its place in a cart and its payment, if any). */
    public static synchronized JsonObject orderJson(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", String.valueOf(o.id));
        j.addProperty("status", o.status);
        j.addProperty("user_id", o.userId);
        j.addProperty("service_id", o.service.id);
        j.add("service", o.priced.deepCopy());
        j.add("price", o.priced.get("price").deepCopy());
        JsonArray inputPods = new JsonArray();
        JsonArray tasks = new JsonArray();
        for (JsonObject t : o.tasks) {
            tasks.add(t.deepCopy());
            for (JsonElement p : t.getAsJsonArray("input_pods")) inputPods.add(p.deepCopy());
        }
        j.add("input_pods", inputPods);
        j.add("tasks", tasks);
        j.add("config", o.config == null ? JsonNull.INSTANCE : o.config.deepCopy());
        double unit = o.priced.getAsJsonObject("price").get("price").getAsDouble();
        int quantity = travelers(o);
        JsonObject summary = new JsonObject();
        summary.addProperty("currency", "USD");
        summary.addProperty("quantity", quantity);
        summary.addProperty("unit_price", unit);
        summary.addProperty("sub_total", unit * quantity);
        summary.addProperty("total", unit * quantity);
        summary.addProperty("shipping_price", 0);
        j.add("summary", summary);
        j.addProperty("created_at", o.createdAt);
        j.addProperty("updated_at", o.updatedAt);
        CartRoutes.Item item = CartRoutes.item(PRODUCT_TYPE, String.valueOf(o.id));
        if (item != null) {
            // only an order in the user's open cart is in the cart; a paid one was
            JsonObject current = CartRoutes.currentCartOf(PRODUCT_TYPE, String.valueOf(o.id));
            if (current != null) j.add("current_cart", current);
            j.add("cart", CartRoutes.cartOf(PRODUCT_TYPE, String.valueOf(o.id)));
            CartRoutes.Cart cart = CartRoutes.CARTS.get(item.cartId);
            if (cart != null && cart.payment != null) {
                JsonObject pay = new JsonObject();
                pay.addProperty("id", cart.payment.orderId);
                pay.addProperty("method", cart.payment.method);
                pay.addProperty("currency", cart.payment.currency);
                pay.addProperty("status", cart.payment.status);
                pay.addProperty("created_at", cart.payment.createdAt);
                if (CartRoutes.PAID.equals(cart.payment.status)) pay.addProperty("receipt_file", Backend.start().apiUrl() + "v1/pkg/ets/orders/" + o.id + "/receipt");
                j.add("payment", pay);
                j.addProperty("order_time", cart.payment.createdAt);
            }
        }
        return j;
    }

    /** A new order of the user for the service, its tasks' forms empty. */
    public static synchronized Order order(AccountRoutes.User u, Service s) {
        return order(u, s, Map.of());
    }

    /** A new order of the service priced from the search's answers (as its result was). */
    static synchronized Order order(AccountRoutes.User u, Service s, Map<String, String> answers) {
        Order o = new Order(nextId++, u.id, s, service(s, answers));
        for (int i = 0; i < s.tasks.size(); i++) {
            // the app shows, fills and sends an order's first task: a later task's pods are part of its form
            if (i > 0) o.tasks.get(0).getAsJsonArray("input_pods").addAll(taskPods(s, s.tasks.get(i), false));
            JsonObject t = new JsonObject();
            t.addProperty("id", o.id + "-" + (i + 1));
            t.addProperty("type", s.tasks.get(i));
            t.addProperty("status", "open");
            t.addProperty("order_id", o.id);
            t.addProperty("provider_id", "provider-" + s.country.toLowerCase(Locale.ROOT));
            t.add("input_pods", i == 0 ? taskPods(s, s.tasks.get(i), true) : new JsonArray());
            t.addProperty("created_at", o.createdAt);
            t.addProperty("updated_at", o.createdAt);
            o.tasks.add(t);
        }
        ORDERS.put(o.id, o);
        return o;
    }

    /** The service of the catalogue with this id, or null. */
    public static Service service(int id) {
        for (Service s : CATALOGUE) if (s.id == id) return s;
        return null;
    }

    /** The travelers an order is for: its number-of-travelers answer, at least one. */
    private static int travelers(Order o) {
        for (JsonObject t : o.tasks) {
            String n = value(pod(t, 100201004));
            if (n != null) {
                try {
                    return Math.max(1, (int) Double.parseDouble(n));
                } catch (NumberFormatException e) {
                    return 1;
                }
            }
        }
        return 1;
    }

    /** The passport a task holds, as the app's Passport reads it (for the import into a traveler). */
    public static synchronized JsonObject passport(String orderId) {
        Order o = ORDERS.get(Integer.parseInt(orderId));
        if (o == null || o.tasks.isEmpty()) return null;
        JsonObject t = o.tasks.get(0);
        JsonObject p = new JsonObject();
        p.addProperty("passport_number", value(pod(t, 101300000)));
        p.addProperty("nationality", value(pod(t, 101300005)));
        p.addProperty("given_name", value(pod(t, 101300002)));
        p.addProperty("surname", value(pod(t, 101300001)));
        p.addProperty("date_of_birth", value(pod(t, 101300004)));
        p.addProperty("expiration_date", value(pod(t, 101300006)));
        p.addProperty("is_primary", true);
        return p;
    }

    private static Order owned(Backend.Call call, AccountRoutes.User u) {
        Order o;
        try {
            o = ORDERS.get(Integer.parseInt(call.param("orderId")));
        } catch (NumberFormatException e) {
            return null;
        }
        return o != null && o.userId.equals(u.id) ? o : null;
    }

    /** A one-page PDF showing these lines (plain ASCII text). */
    static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 72 720 Td 18 TL");
        for (String l : lines) text.append(" (").append(l.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*");
        text.append(" ET");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private static Map<String, Object> data(Object d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("data", d);
        m.put("success", true);
        return m;
    }

    private static Backend.Reply notFound(String what) {
        return AccountRoutes.fail(404, CartRoutes.NOT_FOUND, what + " not found", null);
    }

    /** The search's answers: the query string the app puts in the path after "ets", then the query's. */
    private static Map<String, String> answers(Backend.Call call) {
        Map<String, String> q = new LinkedHashMap<>();
        String field = call.param("query");
        if (field != null && field.startsWith("?")) {
            for (String pair : field.substring(1).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) q.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        q.putAll(call.query);
        return q;
    }

    static void register(Backend b) {
        // what a product of this area is for the cart: the user's open order
        CartRoutes.PRODUCTS.put(PRODUCT_TYPE, (u, id) -> {
            synchronized (ServiceRoutes.class) {
                Order o;
                try {
                    o = ORDERS.get(Integer.parseInt(id));
                } catch (NumberFormatException e) {
                    o = null;
                }
                if (o == null || !o.userId.equals(u.id)) return notFound("order " + id);
                if (CartRoutes.item(PRODUCT_TYPE, id) != null) return AccountRoutes.fail(400, "ERR07002", "the order is already in a cart", null);
                return orderJson(o);
            }
        });
        CartRoutes.READERS.put(PRODUCT_TYPE, id -> {
            synchronized (ServiceRoutes.class) {
                Order o = ORDERS.get(Integer.parseInt(id));
                return o == null ? null : orderJson(o);
            }
        });
        CartRoutes.DRAFTS.put(PRODUCT_TYPE, u -> {
            synchronized (ServiceRoutes.class) {
                List<JsonObject> out = new ArrayList<>();
                for (Order o : ORDERS.values()) if (o.userId.equals(u.id) && o.status.equals("open")) out.add(orderJson(o));
                return out;
            }
        });
        CartRoutes.SUBMITTED.put(PRODUCT_TYPE, id -> {
            synchronized (ServiceRoutes.class) {
                Order o = ORDERS.get(Integer.parseInt(id));
                if (o != null) {
                    o.status = "paid";
                    o.updatedAt = CartRoutes.now();
                }
            }
        });
        ProfileRoutes.passportSource = ServiceRoutes::passport;

        b.route("GET", "v1/pkg/ets/service/{type}/ets_query", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            String type = call.param("type");
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonObject p : queryPods(type)) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("id", p.get("id").getAsInt());
                e.put("service", type);
                e.put("tags", type);
                e.put("name", p.get("name").getAsString());
                e.put("category", "query");
                e.put("sub_category", "query");
                e.put("body", p);
                e.put("order", p.get("order").getAsInt());
                e.put("title", p.get("name").getAsString());
                e.put("status", "active");
                out.add(e);
            }
            if (out.isEmpty()) return notFound("service type " + type);
            return data(out);
        });
        b.route("GET", "v1/pkg/ets/screening-questions", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            return data(List.of(screening(call.query)));
        });
        // the tasks the services of the answers offer, each once ("enter", "exit", "enter,exit")
        b.route("GET", "v1/pkg/ets/tasks", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            Map<String, String> q = new LinkedHashMap<>(call.query);
            q.remove("task");
            List<String> tasks = new ArrayList<>();
            for (Service s : search(q)) if (!tasks.contains(String.join(",", s.tasks))) tasks.add(String.join(",", s.tasks));
            return data(tasks);
        });
        Backend.Handler find = call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            Map<String, String> q = answers(call);
            synchronized (ServiceRoutes.class) {
                SEARCHED.put(AccountRoutes.user(call).id, q);
            }
            List<JsonObject> out = new ArrayList<>();
            for (Service s : search(q)) out.add(service(s, q));
            return data(out);
        };
        b.route("GET", "v1/pkg/ets", find);
        b.route("GET", "v1/pkg/ets{query}", find);
        b.route("GET", "v1/pkg/ets/pods", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            Service s = null;
            for (Service c : CATALOGUE) if (String.valueOf(c.id).equals(call.query.get("ets_id"))) s = c;
            if (s == null) return notFound("service " + call.query.get("ets_id"));
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement p : taskPods(s, s.tasks.get(0), true)) {
                if (p.getAsJsonObject().get("category").getAsString().equals(call.query.getOrDefault("category", "document"))) out.add(p.getAsJsonObject());
            }
            return data(out);
        });

        b.route("POST", "v1/pkg/ets/orgs/{orgId}/orders", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            if (!String.valueOf(u.orgId).equals(call.param("orgId"))) return AccountRoutes.fail(403, CartRoutes.NOT_FOUND, "not your organization", null);
            JsonObject req = call.json();
            Service s = null;
            for (Service c : CATALOGUE) if (req.has("service_id") && !req.get("service_id").isJsonNull() && c.id == req.get("service_id").getAsInt()) s = c;
            if (s == null) return notFound("service " + req.get("service_id"));
            synchronized (ServiceRoutes.class) {
                return data(orderJson(order(u, s, SEARCHED.getOrDefault(u.id, Map.of()))));
            }
        });
        b.route("GET", "v1/pkg/ets/orgs/{orgId}/orders", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            synchronized (ServiceRoutes.class) {
                List<JsonObject> out = new ArrayList<>();
                for (Order o : ORDERS.values()) {
                    if (o.userId.equals(u.id) && (!call.query.containsKey("status") || call.query.get("status").equals(o.status))) out.add(orderJson(o));
                }
                return data(out);
            }
        });
        b.route("GET", "v1/pkg/ets/orgs/{orgId}/orders/{orderId}", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            synchronized (ServiceRoutes.class) {
                Order o = owned(call, u);
                return o == null ? notFound("order " + call.param("orderId")) : data(orderJson(o));
            }
        });
        // the order's config (traveler, touched sections, saved applications) as sent
        b.route("PUT", "v1/pkg/ets/orgs/{orgId}/orders/{orderId}", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            synchronized (ServiceRoutes.class) {
                Order o = owned(call, u);
                if (o == null) return notFound("order " + call.param("orderId"));
                if (!o.status.equals("open")) return AccountRoutes.fail(400, CartRoutes.APP_PAID, "the order is paid for", null);
                JsonObject req = call.json();
                if (req.has("config") && req.get("config").isJsonObject()) o.config = req.getAsJsonObject("config");
                o.updatedAt = CartRoutes.now();
                return data(orderJson(o));
            }
        });
        b.route("DELETE", "v1/pkg/ets/orgs/{orgId}/orders/{orderId}", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            synchronized (ServiceRoutes.class) {
                Order o = owned(call, u);
                if (o == null) return notFound("order " + call.param("orderId"));
                if (!o.status.equals("open")) return AccountRoutes.fail(400, CartRoutes.APP_PAID, "the order is paid for", null);
                ORDERS.remove(o.id);
                return Map.of("success", true);
            }
        });
        // a task's answers, saved as sent (the task's pods)
        b.route("PUT", "v1/pkg/ets/orgs/{orgId}/orders/{orderId}/tasks/{taskId}", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            synchronized (ServiceRoutes.class) {
                Order o = owned(call, u);
                if (o == null) return notFound("order " + call.param("orderId"));
                if (!o.status.equals("open")) return AccountRoutes.fail(400, CartRoutes.APP_PAID, "the order is paid for", null);
                JsonObject req = call.json();
                for (JsonObject t : o.tasks) {
                    if (!t.get("id").getAsString().equals(call.param("taskId"))) continue;
                    if (req.has("input_pods") && req.get("input_pods").isJsonArray()) t.add("input_pods", req.getAsJsonArray("input_pods"));
                    t.addProperty("updated_at", o.updatedAt = CartRoutes.now());
                    return data(t);
                }
                return notFound("task " + call.param("taskId"));
            }
        });
        // a paid order's receipt, a PDF made from its payment (the link the order's payment gives)
        b.route("GET", "v1/pkg/ets/orders/{orderId}/receipt", call -> {
            synchronized (ServiceRoutes.class) {
                Order o = ORDERS.get(Integer.parseInt(call.param("orderId")));
                CartRoutes.Item item = o == null ? null : CartRoutes.item(PRODUCT_TYPE, String.valueOf(o.id));
                CartRoutes.Cart cart = item == null ? null : CartRoutes.CARTS.get(item.cartId);
                if (cart == null || cart.payment == null || !CartRoutes.PAID.equals(cart.payment.status)) return notFound("receipt of order " + call.param("orderId"));
                String what = o.service.type.equals(FASTLANE) ? "Airport fast lane " + o.service.airport : "Passport " + o.service.documentType;
                return Backend.Reply.bytes(200, "application/pdf", pdf(List.of("Receipt", "Order " + o.id, what + " (" + String.join(", ", o.service.tasks) + ")",
                        "Payment " + cart.payment.orderId + " by " + cart.payment.method, String.format(Locale.ROOT, "Paid %s %.2f", cart.payment.currency, cart.payment.total),
                        "Date " + cart.payment.updatedAt)));
            }
        });
        b.route("POST", "v1/pkg/ets/orgs/{orgId}/orders/{orderId}/tasks/{taskId}/generate-upload-url", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            synchronized (ServiceRoutes.class) {
                if (owned(call, u) == null) return notFound("order " + call.param("orderId"));
            }
            return ProfileRoutes.presign(call);
        });
    }
}
