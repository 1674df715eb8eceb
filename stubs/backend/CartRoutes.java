/*
 * Backend stand-in, the cart: what each user put in the cart (a visa package, a service order) and
 * the route that puts something there, POST v1/pkg/orgs/{orgId}/cart/items, where each product
 * type's area says whether the product may go in (PRODUCTS); the cart's lists (in the cart, saved
 * drafts, submitted orders, with their counts), removing one item or all, locking an item while it is
 * edited, the checks before checkout, shipping services and shipments, address validation, the
 * summary, checkout, payment options, promotion and corporate codes, the pre-order and its payment,
 * the payment history, cancelling and paying again, and locking a paid cart (its products are then
 * submitted).
 *
 * Drafts are the products saved but not in a cart: each area lists them through DRAFTS, reads a
 * product as it is now through READERS and is told of a submitted one through SUBMITTED (this class
 * fills these for visa packages from VisaRoutes' public helpers). The payment providers (OnePay,
 * PayPal, Authorize.net, WeChat Pay) are billing services and not rebuilt: a pre-order is paid only
 * when a test says so (markPaid); the OnePay gateway's return address says whether it was
 * (returnUrl); otherwise the app's callback finds the order unpaid and it fails.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

public final class CartRoutes {
    /** The error codes the app knows (ErrorCodeList, Constants). */
    public static final String NOT_FOUND = "ERR00004", APP_PAID = "ERR08005", PRE_ORDER_WITH_NOT_CHECKOUTED = "ERR08007",
            INVALID_ADDRESS = "ERR09001", CANT_VALIDATE_ADDRESS = "ERR09002", NOT_IN_CART = "ERR07004", INVALID_CODE = "ERR08010",
            NOT_PAID = "ERR08011";
    /** The item status while its product is being edited (Constants.LOCK_STATUS). */
    public static final String LOCKED = "modify_lock";
    /** Payment statuses (PaymentHistoryType). */
    public static final String PAID = "success", PENDING = "pending", FAILED = "failed", CLOSED = "closed";
    /** The methods the payment options offer; CORPPAY only to a corporate user. */
    public static final List<String> METHODS = List.of("ONEPAY", "PAYPAL", "AUTHORIZENET", "WECHATPAY", "ZELLEPAY", "CORPPAY");
    /** Where the Zelle transfer goes, as the payment options and the payment tell it. */
    public static final String ZELLE_EMAIL = "payments@traversal.example", ZELLE_PHONE = "+14155550100";
    /** The shipping services offered for a product received by mail (id, service, price in the product's currency). */
    public static final Object[][] SHIPPING = {{1, "FedEx 2Day", 25}, {2, "FedEx Standard Overnight", 45}};

    /** One product in a user's cart. */
    public static final class Item {
        public final int id;
        public int cartId;
        public final String userId, productType, productId, createdAt;
        /** The product as its area described it when it went in (a package's VisaStatusResponse, say). */
        public final JsonObject product;
        /** Locked while the product is edited; its delivery once given. */
        public boolean locked;
        public JsonObject shipment;

        Item(int id, int cartId, String userId, String productType, String productId, String createdAt, JsonObject product) {
            this.id = id;
            this.cartId = cartId;
            this.userId = userId;
            this.productType = productType;
            this.productId = productId;
            this.createdAt = createdAt;
            this.product = product;
        }
    }

    /** One cart: open while items go in, then checked out, paying, paid and locked (or cancelled). */
    public static final class Cart {
        public final int id;
        public final String userId, createdAt;
        public String status = "open", updatedAt;
        /** The items checked out, the currency and total of the checkout. */
        public final List<Integer> selected = new ArrayList<>();
        public String currency;
        public double total;
        public Payment payment;

        Cart(int id, String userId) {
            this.id = id;
            this.userId = userId;
            this.createdAt = this.updatedAt = now();
        }
    }

    /** A pre-order's payment: pending until paid, or failed, or closed when cancelled or paid again. */
    public static final class Payment {
        public final String orderId, method, currency, createdAt;
        public final double total;
        public String status = PENDING, updatedAt;

        Payment(String orderId, String method, double total, String currency) {
            this.orderId = orderId;
            this.method = method;
            this.total = total;
            this.currency = currency;
            this.createdAt = this.updatedAt = now();
        }
    }

    /** Item id -> item. */
    public static final Map<Integer, Item> ITEMS = new LinkedHashMap<>();
    /** User id -> the id of the user's current (unpaid) cart. */
    public static final Map<String, Integer> CURRENT_CART = new LinkedHashMap<>();
    /** Cart id -> cart. */
    public static final Map<Integer, Cart> CARTS = new LinkedHashMap<>();
    /** Payment order id -> the cart it pays for. */
    public static final Map<String, Integer> ORDERS = new LinkedHashMap<>();
    /** Promotion code -> the share of the total it takes off. */
    public static final Map<String, Double> PROMOTIONS = new LinkedHashMap<>();
    /** Corporate payment code -> the organization whose users may use it. */
    public static final Map<String, Integer> CORP_CODES = new LinkedHashMap<>();
    /**
     * Product type (upper case, e.g. "VISA") -> its area's check of a product about to go in the
     * cart: given the user and the product id, an error Reply refuses it, a JsonObject describes it.
     * A type missing here is refused.
     */
    public static final Map<String, BiFunction<AccountRoutes.User, String, Object>> PRODUCTS = new LinkedHashMap<>();
    /** Product type -> the product as it is now, by id (null when gone); else the item's own copy is read. */
    public static final Map<String, Function<String, JsonObject>> READERS = new LinkedHashMap<>();
    /** Product type -> the user's saved products of that type (in the app's shape, with "id"); those not in a cart are drafts. */
    public static final Map<String, Function<AccountRoutes.User, List<JsonObject>>> DRAFTS = new LinkedHashMap<>();
    /** Product type -> told the product (by id) was submitted: its cart was paid for and locked. */
    public static final Map<String, Consumer<String>> SUBMITTED = new LinkedHashMap<>();
    private static int nextId;

    static {
        reset();
    }

    /** Back to empty carts and the seed codes (the product checks stay: their areas registered them). */
    public static synchronized void reset() {
        ITEMS.clear();
        CURRENT_CART.clear();
        CARTS.clear();
        ORDERS.clear();
        PROMOTIONS.clear();
        CORP_CODES.clear();
        PROMOTIONS.put("WELCOME10", 0.10);
        CORP_CODES.put("CORP-100", 100);
        nextId = 9000;
    }

    /** The cart item holding this product, or null. */
    public static synchronized Item item(String productType, String productId) {
        for (Item i : ITEMS.values()) {
            if (i.productType.equalsIgnoreCase(productType) && i.productId.equals(productId)) return i;
        }
        return null;
    }

    /** The cart that holds this product, as the app's AddToCartResponse reads it, or null. */
    public static synchronized JsonObject cartOf(String productType, String productId) {
        Item i = item(productType, productId);
        return i == null ? null : cartJson(i.cartId, i.userId, i.createdAt);
    }

    /** Puts a product in the user's current cart (opening one if the user has none). */
    public static synchronized Item addItem(AccountRoutes.User u, String productType, String productId, JsonObject product) {
        int cartId = currentCart(u.id).id;
        String now = now();
        Item i = new Item(nextId++, cartId, u.id, productType.toUpperCase(Locale.ROOT), productId, now, product);
        ITEMS.put(i.id, i);
        return i;
    }

    /** The user's items in the cart now. */
    public static synchronized List<Item> inCart(String userId) {
        List<Item> out = new ArrayList<>();
        Integer cartId = CURRENT_CART.get(userId);
        for (Item i : ITEMS.values()) if (cartId != null && i.cartId == cartId) out.add(i);
        return out;
    }

    /** The cart with this payment order, or null. */
    public static synchronized Cart cartOfOrder(String orderId) {
        Integer id = ORDERS.get(orderId);
        return id == null ? null : CARTS.get(id);
    }

    /** The payment provider took the money for this order (only a test says so: the providers are not rebuilt). */
    public static synchronized void markPaid(String orderId) {
        Cart c = cartOfOrder(orderId);
        if (c == null || c.payment == null) throw new IllegalArgumentException("no order " + orderId);
        c.payment.status = PAID;
        c.payment.updatedAt = c.updatedAt = now();
        c.status = "paid";
    }

    /** Where the OnePay gateway sends the app's web view back for this order: a success code only once it is paid. */
    public static synchronized String returnUrl(String orderId) {
        Cart c = cartOfOrder(orderId);
        String code = c != null && c.payment != null && PAID.equals(c.payment.status) ? "0" : "99";
        return "https://onepay.example/samplemerchant/return?vpc_TxnResponseCode=" + code + "&vpc_MerchTxnRef=" + orderId
                + "&vpc_OrderInfo=" + (c == null ? "" : c.id);
    }

    /**
     * Checks out everything in the user's cart and opens its payment with this method, as the app's
     * checkout and pre-order do (for a test or another area to start from an order).
     */
    public static Cart placeOrder(AccountRoutes.User u, String method) {
        return inOrder(() -> order(u, method));
    }

    private static Cart order(AccountRoutes.User u, String method) {
        Cart c = currentCart(u.id);
        List<Integer> ids = new ArrayList<>();
        for (Item i : inCart(u.id)) ids.add(i.id);
        JsonObject s = (JsonObject) summary(c, ids, null);
        c.selected.addAll(ids);
        c.currency = s.get("currency").getAsString();
        c.total = s.get("total").getAsDouble();
        CURRENT_CART.remove(u.id);
        String orderId = "PO" + (nextId++);
        c.payment = new Payment(orderId, method, c.total, c.currency);
        c.status = "waiting_payment";
        ORDERS.put(orderId, c.id);
        return c;
    }

    /** Locks a paid (or corporate) cart as the app does after the payment: its products are submitted. */
    public static Object lock(Cart c) {
        return inOrder(() -> lockCart(c));
    }

    private static Object lockCart(Cart c) {
        if (c.payment == null || !(c.payment.status.equals(PAID) || c.payment.method.equals("CORPPAY"))) {
            return AccountRoutes.fail(400, NOT_PAID, "The cart is not paid.", null);
        }
        c.status = "locked";
        c.updatedAt = now();
        for (Item i : ITEMS.values()) {
            Consumer<String> submitted = SUBMITTED.get(i.productType);
            if (i.cartId == c.id && submitted != null) submitted.accept(i.productId);
        }
        return ok();
    }

    private static Cart currentCart(String userId) {
        Integer cartId = CURRENT_CART.get(userId);
        if (cartId == null) {
            Cart c = new Cart(nextId++, userId);
            CARTS.put(c.id, c);
            CURRENT_CART.put(userId, c.id);
            cartId = c.id;
        }
        return CARTS.get(cartId);
    }

    private static JsonObject cartJson(int cartId, String userId, String createdAt) {
        Cart cart = CARTS.get(cartId);
        JsonObject c = new JsonObject();
        c.addProperty("id", cartId);
        c.addProperty("payment_id", cart == null || cart.payment == null ? null : cart.payment.orderId);
        c.addProperty("is_current", cartId == CURRENT_CART.getOrDefault(userId, -1));
        c.addProperty("status", cart == null ? "open" : cart.status);
        c.addProperty("user_id", userId);
        c.addProperty("created_at", createdAt);
        c.addProperty("updated_at", cart == null ? createdAt : cart.updatedAt);
        return c;
    }

    /** The product as it is now (its area's reader), with the item's delivery. */
    private static JsonObject product(Item i) {
        Function<String, JsonObject> reader = READERS.get(i.productType);
        JsonObject p = reader == null ? null : reader.apply(i.productId);
        p = p != null ? p.deepCopy() : i.product != null ? i.product.deepCopy() : new JsonObject();
        if (i.shipment != null) p.add("shipment", i.shipment.deepCopy());
        return p;
    }

    /** "visa", or the service order's own type (fastlane, passport). */
    private static String serviceType(String productType, JsonObject product) {
        if (productType.equals("VISA")) return "visa";
        JsonObject service = obj(product, "service");
        return service != null && service.has("service_type") ? service.get("service_type").getAsString() : productType.toLowerCase(Locale.ROOT);
    }

    private static String productType(String serviceType) {
        return serviceType.equals("visa") ? "VISA" : "AIRPORT_SERVICES";
    }

    /** The product's total and currency: its summary, else its price times its travelers. */
    private static double price(JsonObject product) {
        JsonObject summary = obj(product, "summary");
        if (summary != null && summary.has("total")) return summary.get("total").getAsDouble();
        JsonObject price = obj(product, "price");
        double unit = price != null && price.has("price") ? price.get("price").getAsDouble() : 0;
        return unit * Math.max(1, summary != null && summary.has("quantity") ? summary.get("quantity").getAsInt() : 1);
    }

    private static String currency(JsonObject product) {
        JsonObject summary = obj(product, "summary");
        if (summary != null && summary.has("currency")) return summary.get("currency").getAsString();
        JsonObject price = obj(product, "price");
        return price != null && price.has("currency") ? price.get("currency").getAsString() : "USD";
    }

    /** How the product reaches the user: mail, email or in_person. */
    private static String receiveMethod(JsonObject product) {
        JsonObject config = obj(product, "config");
        JsonObject source = config != null && obj(config, "visa_product") != null ? obj(config, "visa_product") : obj(obj(product, "service"), "attributes");
        return source != null && source.has("receive_method") ? source.get("receive_method").getAsString() : "email";
    }

    private static double shippingPrice(Item i) {
        return i.shipment != null && i.shipment.has("shipping_price") && !i.shipment.get("shipping_price").isJsonNull()
                ? i.shipment.get("shipping_price").getAsDouble() : 0;
    }

    /** The cart item holding a product while it is in its user's open cart, as the app reads it under "current_cart"; else null. */
    private static JsonObject currentCart(Item i) {
        if (!inOpenCart(i)) return null;
        JsonObject cartItem = new JsonObject();
        cartItem.addProperty("status", i.locked ? LOCKED : "in-cart");
        cartItem.addProperty("product_type", i.productType);
        cartItem.addProperty("cart_id", i.cartId);
        cartItem.addProperty("id", i.id);
        JsonObject current = new JsonObject();
        current.add("cart_item", cartItem);
        return current;
    }

    private static boolean inOpenCart(Item i) {
        return i.cartId == CURRENT_CART.getOrDefault(i.userId, -1);
    }

    /** The "current_cart" of a product in its user's open cart (its area's own answers carry it), or null. */
    public static synchronized JsonObject currentCartOf(String productType, String productId) {
        Item i = item(productType, productId);
        return i == null ? null : currentCart(i);
    }

    /** Takes a product out of its user's open cart if it is there (its area is deleting the product). */
    public static synchronized void dropFromOpenCart(String productType, String productId) {
        Item i = item(productType, productId);
        if (i != null && inOpenCart(i)) ITEMS.remove(i.id);
    }

    /** One entry of a group list, as the app's GetDraftItemsResponse reads it. */
    private static JsonObject entry(String productType, String productId, JsonObject product, Item i, Cart cart) {
        JsonObject data = product.deepCopy();
        if (i != null) {
            data.add("current_cart", currentCart(i));
            if (cart != null) data.add("cart", cartJson(cart.id, cart.userId, cart.createdAt));
        }
        JsonObject e = new JsonObject();
        e.addProperty("service_type", serviceType(productType, product));
        e.addProperty("service_id", Integer.parseInt(productId));
        e.addProperty("last_updated", product.has("updated_at") ? product.get("updated_at").getAsString() : null);
        e.addProperty("order_time", cart != null && cart.payment != null ? cart.payment.createdAt : null);
        e.add("data", data);
        JsonObject summary = obj(product, "summary");
        e.addProperty("number_of_traveler", product.has("num_of_applications") ? product.get("num_of_applications").getAsInt()
                : summary != null && summary.has("quantity") ? summary.get("quantity").getAsInt() : 1);
        return e;
    }

    /** The user's entries of one group: in-cart, draft or submit. */
    public static List<JsonObject> group(AccountRoutes.User u, String type) {
        return inOrder(() -> groupOf(u, type));
    }

    private static List<JsonObject> groupOf(AccountRoutes.User u, String type) {
        List<JsonObject> out = new ArrayList<>();
        if (type.equals("draft")) {
            for (Map.Entry<String, Function<AccountRoutes.User, List<JsonObject>>> d : DRAFTS.entrySet()) {
                for (JsonObject p : d.getValue().apply(u)) {
                    String id = p.get("id").getAsString();
                    if (item(d.getKey(), id) == null) out.add(entry(d.getKey(), id, p, null, null));
                }
            }
            return out;
        }
        for (Item i : ITEMS.values()) {
            if (!i.userId.equals(u.id)) continue;
            Cart c = CARTS.get(i.cartId);
            boolean current = i.cartId == CURRENT_CART.getOrDefault(u.id, -1);
            boolean submitted = c.status.equals("locked") || c.payment != null && c.payment.method.equals("ZELLEPAY") && c.payment.status.equals(PENDING);
            if (type.equals("in-cart") ? current : submitted) out.add(entry(i.productType, i.productId, product(i), i, c));
        }
        return out;
    }

    /** The cart's items as the app's CartInfoResponse reads them (payment history, payment details). */
    private static JsonObject cartInfo(Cart c) {
        JsonObject o = new JsonObject();
        o.add("cart", cartJson(c.id, c.userId, c.createdAt));
        JsonArray visa = new JsonArray(), services = new JsonArray();
        double shipping = 0;
        for (Item i : ITEMS.values()) {
            if (i.cartId != c.id) continue;
            shipping += shippingPrice(i);
            JsonObject d = new JsonObject();
            d.addProperty("id", i.id);
            d.addProperty("cart_id", i.cartId);
            d.addProperty("status", i.locked ? LOCKED : c.status);
            d.addProperty("product_type", i.productType);
            d.addProperty("product_id", i.productId);
            d.addProperty("created_at", i.createdAt);
            d.add(i.productType.equals("VISA") ? "visa_data" : "service_detail", product(i));
            (i.productType.equals("VISA") ? visa : services).add(d);
        }
        o.add("visa_data", visa);
        o.add("service_data", services);
        if (c.payment != null) {
            Payment p = c.payment;
            JsonObject pay = new JsonObject();
            pay.addProperty("id", p.orderId);
            pay.addProperty("method", p.method);
            pay.addProperty("status", p.status);
            pay.addProperty("total", p.total);
            pay.addProperty("currency", p.currency);
            pay.addProperty("count", visa.size() + services.size());
            pay.addProperty("created_at", p.createdAt);
            pay.addProperty("updated_at", p.updatedAt);
            pay.addProperty("external_transaction_id", p.status.equals(PAID) ? "TX-" + p.orderId : null);
            JsonObject props = new JsonObject();
            JsonObject summary = new JsonObject();
            summary.addProperty("currency", p.currency);
            summary.addProperty("quantity", visa.size() + services.size());
            summary.addProperty("shipping_price", shipping);
            summary.addProperty("sub_total", p.total - shipping);
            summary.addProperty("total", p.total);
            props.add("summary", summary);
            props.addProperty("paid", p.status.equals(PAID) ? p.total : 0);
            props.addProperty("remain", p.status.equals(PAID) ? 0 : p.total);
            JsonObject receiver = new JsonObject();
            receiver.addProperty("zellepay_contact_email", ZELLE_EMAIL);
            receiver.addProperty("zellepay_contact_phone", ZELLE_PHONE);
            JsonObject extra = new JsonObject();
            extra.add("receiver", receiver);
            JsonObject external = new JsonObject();
            external.add("extra", extra);
            props.add("external_order", external);
            JsonArray transactions = new JsonArray();
            if (p.status.equals(PAID)) {
                JsonObject t = new JsonObject();
                t.addProperty("id", "TX-" + p.orderId);
                t.addProperty("method", p.method);
                t.addProperty("created_at", p.updatedAt);
                t.addProperty("total", p.total);
                transactions.add(t);
            }
            props.add("transactions", transactions);
            pay.add("properties", props);
            o.add("payment", pay);
        }
        return o;
    }

    /** The selected items' total: their prices and their shipping; the currency is the first one's. */
    private static Object summary(Cart c, List<Integer> ids, String currency) {
        double subTotal = 0, shipping = 0;
        String cur = null;
        for (Integer id : ids) {
            Item i = ITEMS.get(id);
            if (i == null || i.cartId != c.id) return AccountRoutes.fail(400, NOT_IN_CART, "item " + id + " is not in cart " + c.id, null);
            JsonObject p = product(i);
            if (cur == null) cur = currency(p);
            if (!cur.equals(currency(p))) return AccountRoutes.fail(400, "VLD1000002", "the items are priced in different currencies", null);
            subTotal += price(p);
            shipping += shippingPrice(i);
        }
        if (currency != null && !currency.isEmpty() && cur != null && !currency.equalsIgnoreCase(cur)) {
            return AccountRoutes.fail(400, "VLD1000002", "the items are priced in " + cur + ", not " + currency, null);
        }
        JsonObject s = new JsonObject();
        s.addProperty("currency", cur == null ? currency : cur);
        s.addProperty("quantity", ids.size());
        s.addProperty("shipping_price", shipping);
        s.addProperty("sub_total", subTotal);
        s.addProperty("total", subTotal + shipping);
        return s;
    }

    private static List<Integer> ids(JsonObject body) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = body.get("items_selected");
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        return out;
    }

    private static JsonObject obj(JsonObject o, String name) {
        return o != null && o.has(name) && o.get(name).isJsonObject() ? o.getAsJsonObject(name) : null;
    }

    private static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    static String now() {
        return ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
    }

    private static Map<String, Object> ok() {
        return Map.of("success", true);
    }

    /**
     * Runs under the visa and service areas' locks before this class's own, the order their routes
     * take them in (they call this class holding theirs), as reading a product here calls them.
     */
    static <T> T inOrder(java.util.function.Supplier<T> work) {
        synchronized (VisaRoutes.class) {
            synchronized (ServiceRoutes.class) {
                synchronized (CartRoutes.class) {
                    return work.get();
                }
            }
        }
    }

    interface UserHandler {
        Object handle(Backend.Call call, AccountRoutes.User u) throws Exception;
    }

    interface CartHandler {
        Object handle(Backend.Call call, AccountRoutes.User u, Cart c) throws Exception;
    }

    /** A signed-in user's request about their own organization. */
    private static Backend.Handler user(UserHandler h) {
        return call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            if (call.param("orgId") != null && !String.valueOf(u.orgId).equals(call.param("orgId"))) {
                return AccountRoutes.fail(403, NOT_FOUND, "not your organization", null);
            }
            return inOrder(() -> {
                try {
                    return h.handle(call, u);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        };
    }

    /** A request about one of the user's carts. */
    private static Backend.Handler cart(CartHandler h) {
        return user((call, u) -> {
            Cart c = null;
            try {
                c = CARTS.get(Integer.parseInt(call.param("cartId")));
            } catch (NumberFormatException ignored) {
                // not a cart id
            }
            if (c == null || !c.userId.equals(u.id)) return AccountRoutes.fail(404, NOT_FOUND, "cart " + call.param("cartId") + " not found", null);
            return h.handle(call, u, c);
        });
    }

    static void register(Backend b) {
        b.route("POST", "v1/pkg/orgs/{orgId}/cart/items", call -> {
            AccountRoutes.User u = AccountRoutes.user(call);
            if (u == null) return AccountRoutes.unauthorized(call);
            if (!String.valueOf(u.orgId).equals(call.param("orgId"))) return AccountRoutes.fail(403, "ERR00004", "not your organization", null);
            JsonObject req = call.json();
            String type = req.has("product_type") && !req.get("product_type").isJsonNull() ? req.get("product_type").getAsString() : null;
            String id = req.has("product_id") && !req.get("product_id").isJsonNull() ? req.get("product_id").getAsString() : null;
            if (type == null || id == null) return AccountRoutes.fail(400, "VLD1000001", "product_type and product_id are required", null);
            BiFunction<AccountRoutes.User, String, Object> check = PRODUCTS.get(type.toUpperCase(Locale.ROOT));
            if (check == null) return AccountRoutes.fail(400, "ERR07003", "products of type " + type + " cannot go in the cart", null);
            Object described = check.apply(u, id);
            if (described instanceof Backend.Reply) return described;
            synchronized (CartRoutes.class) {
                Item i = addItem(u, type, id, described instanceof JsonObject ? (JsonObject) described : null);
                return Map.of("data", cartJson(i.cartId, u.id, i.createdAt));
            }
        });
        b.route("GET", "v1/pkg/orgs/{orgId}/cart/group-item/headers", user((call, u) -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("draft", group(u, "draft").size());
            m.put("in-cart", group(u, "in-cart").size());
            m.put("submit", group(u, "submit").size());
            return m;
        }));
        b.route("GET", "v1/pkg/orgs/{orgId}/cart/group-items", user((call, u) -> {
            List<JsonObject> all = group(u, call.query.getOrDefault("type", "in-cart"));
            int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(call.query.getOrDefault("limit", "0"));
            int end = limit <= 0 ? all.size() : Math.min(all.size(), offset + limit);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", all.subList(Math.min(offset, all.size()), end));
            m.put("limit", limit);
            m.put("offset", offset);
            m.put("success", true);
            m.put("total_count", all.size());
            return m;
        }));
        // Removing an item puts its product back among the drafts; removing all empties the cart.
        b.route("DELETE", "v1/pkg/orgs/{orgId}/cart/items/{itemId}", user((call, u) -> {
            Item i = ITEMS.get(Integer.parseInt(call.param("itemId")));
            if (i == null || !inCart(u.id).contains(i)) return AccountRoutes.fail(404, NOT_IN_CART, "item " + call.param("itemId") + " is not in the cart", null);
            ITEMS.remove(i.id);
            return ok();
        }));
        b.route("DELETE", "v1/pkg/orgs/{orgId}/cart/items", user((call, u) -> {
            for (Item i : inCart(u.id)) ITEMS.remove(i.id);
            return ok();
        }));
        b.route("POST", "v1/pkg/orgs/{orgId}/carts/{cartId}/items/{itemId}/lock", cart((call, u, c) -> lock(c, call.param("itemId"), true)));
        b.route("POST", "v1/pkg/orgs/{orgId}/carts/{cartId}/items/{itemId}/unlock", cart((call, u, c) -> lock(c, call.param("itemId"), false)));
        // An item can be checked out while it is in this open cart, not being edited, and its product can still be bought.
        b.route("POST", "v1/pkg/orgs/{orgId}/carts/{cartId}/validations", cart((call, u, c) -> {
            JsonArray out = new JsonArray();
            for (Integer id : ids(call.json())) {
                Item i = ITEMS.get(id);
                JsonObject p = i == null ? null : product(i);
                String message = i == null || i.cartId != c.id || !c.status.matches("open|checkout") ? "The item is not in the cart."
                        : i.locked ? "The item is being edited." : p.has("status") && !p.get("status").getAsString().equals("open") && i.productType.equals("VISA")
                        ? "The package is no longer open." : null;
                JsonObject v = new JsonObject();
                v.addProperty("id", id);
                v.addProperty("is_valid", message == null);
                v.addProperty("message", message == null ? "" : message);
                out.add(v);
            }
            JsonObject m = new JsonObject();
            m.add("data", out);
            m.addProperty("success", true);
            return m;
        }));
        b.route("GET", "v1/pkg/orgs/{orgId}/carts/{cartId}/shipments", cart((call, u, c) -> {
            JsonArray out = new JsonArray();
            for (Item i : ITEMS.values()) {
                if (i.cartId != c.id) continue;
                JsonObject p = product(i);
                boolean mail = receiveMethod(p).equals("mail");
                JsonObject s = new JsonObject();
                s.addProperty("id", i.id);
                s.addProperty("need_shipping", mail);
                s.addProperty("pay_on_delivery", false);
                JsonArray services = new JsonArray();
                for (Object[] row : mail ? SHIPPING : new Object[0][]) {
                    JsonObject service = new JsonObject();
                    service.addProperty("id", (Integer) row[0]);
                    service.addProperty("status", "active");
                    service.addProperty("carrier", "FedEx");
                    service.addProperty("service", (String) row[1]);
                    service.addProperty("price", (Integer) row[2]);
                    service.addProperty("currency", currency(p));
                    services.add(service);
                }
                s.add("shipping_services", services);
                out.add(s);
            }
            JsonObject m = new JsonObject();
            m.add("data", out);
            m.addProperty("success", true);
            return m;
        }));
        // Each item's delivery: a mail item needs an address and one of its shipping services.
        b.route("POST", "v1/pkg/orgs/{orgId}/carts/{cartId}/shipment", cart((call, u, c) -> {
            JsonArray sent = com.google.gson.JsonParser.parseString(call.body).getAsJsonArray();
            JsonArray done = new JsonArray();
            JsonObject d = new JsonObject();
            for (JsonElement e : sent) {
                JsonObject r = e.getAsJsonObject();
                JsonObject cartItem = obj(r, "cart_item");
                Item i = cartItem == null ? null : ITEMS.get(cartItem.get("id").getAsInt());
                if (i == null || i.cartId != c.id) return AccountRoutes.fail(400, NOT_IN_CART, "the item is not in cart " + c.id, null);
                JsonObject shipment = obj(r, "shipment");
                if (shipment == null) return AccountRoutes.fail(400, "VLD1000001", "shipment is required", null);
                if (receiveMethod(product(i)).equals("mail") && shipment.has("shipping_service") && !shipment.get("shipping_service").isJsonNull()) {
                    int service = shipment.get("shipping_service").getAsInt();
                    Object[] row = null;
                    for (Object[] s : SHIPPING) if ((Integer) s[0] == service) row = s;
                    if (row == null) return AccountRoutes.fail(400, "VLD1000002", "no shipping service " + service, null);
                    shipment.addProperty("shipping_price", (Integer) row[2]);
                    shipment.addProperty("shipping_service_name", (String) row[1]);
                    shipment.addProperty("shipping_carrier", "FedEx");
                }
                i.shipment = shipment;
                done.add(cartItem);
                d.add("shipment", shipment);
            }
            // The items given a delivery, and the (last) delivery given.
            d.add("cart_items", done);
            JsonObject m = new JsonObject();
            m.add("data", done.isEmpty() ? null : d);
            m.addProperty("success", true);
            return m;
        }));
        // A US address is checked: it needs a street, a city and a five-digit zip code, and comes back
        // in capitals; one elsewhere cannot be checked.
        b.route("POST", "v1/shipment/shipments/address/validation", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            JsonArray out = new JsonArray();
            for (JsonElement e : com.google.gson.JsonParser.parseString(call.body).getAsJsonArray()) {
                JsonObject r = e.getAsJsonObject();
                JsonObject a = obj(r, "address_info");
                JsonObject v = new JsonObject();
                v.addProperty("id", str(r, "id"));
                String error = a == null || !"USA".equals(str(a, "country")) ? CANT_VALIDATE_ADDRESS
                        : str(a, "address") == null || str(a, "city") == null || !String.valueOf(str(a, "zip_code")).matches("\\d{5}(-\\d{4})?")
                        ? INVALID_ADDRESS : null;
                if (error != null) {
                    JsonObject err = new JsonObject();
                    err.addProperty("error_code", error);
                    err.addProperty("error_message", error.equals(INVALID_ADDRESS) ? "The address was not found." : "Addresses outside the USA cannot be checked.");
                    v.add("error", err);
                    v.add("valid_address", null);
                } else {
                    JsonObject valid = a.deepCopy();
                    for (String k : new String[]{"address", "city", "state"}) {
                        if (str(valid, k) != null) valid.addProperty(k, str(valid, k).toUpperCase(Locale.ROOT));
                    }
                    v.add("valid_address", valid);
                }
                out.add(v);
            }
            JsonObject m = new JsonObject();
            m.add("data", out);
            m.addProperty("success", true);
            return m;
        });
        b.route("POST", "v1/pkg/orgs/{orgId}/carts/{cartId}/summary", cart((call, u, c) -> {
            JsonObject body = call.json();
            Object s = summary(c, ids(body), str(body, "currency"));
            return s instanceof Backend.Reply ? s : Map.of("data", s, "success", true);
        }));
        b.route("GET", "v1/pkg/orgs/{orgId}/cart/payment-options", user((call, u) -> {
            String currency = call.query.getOrDefault("currency", "USD");
            JsonArray out = new JsonArray();
            for (String method : METHODS) {
                boolean offered = method.equals("CORPPAY") ? u.userTypes.contains("corporation")
                        : method.equals("WECHATPAY") ? currency.equals("CNY") : method.equals("ONEPAY") ? currency.equals("VND") || currency.equals("USD")
                        : currency.equals("USD");
                if (!offered) continue;
                JsonObject o = new JsonObject();
                o.addProperty("method", method);
                o.addProperty("currency", currency);
                if (method.equals("ZELLEPAY")) {
                    JsonObject contact = new JsonObject();
                    contact.addProperty("zellepay_contact_email", ZELLE_EMAIL);
                    contact.addProperty("zellepay_contact_phone", ZELLE_PHONE);
                    o.add("data", contact);
                }
                out.add(o);
            }
            JsonObject m = new JsonObject();
            m.add("data", out);
            m.addProperty("success", true);
            return m;
        }));
        b.route("GET", "v1/payment/payments/visa/support/promotion/{code}", user((call, u) -> {
            Double off = PROMOTIONS.get(call.param("code").toUpperCase(Locale.ROOT));
            if (off == null) return AccountRoutes.fail(404, INVALID_CODE, "The promotion code " + call.param("code") + " is not valid.", null);
            return Map.of("success", true, "data", Map.of("code", call.param("code").toUpperCase(Locale.ROOT), "discount", off));
        }));
        b.route("GET", "v1/payment/payments/payment-code/{code}", user((call, u) -> {
            Integer org = CORP_CODES.get(call.param("code").toUpperCase(Locale.ROOT));
            if (org == null || org != u.orgId) return AccountRoutes.fail(404, INVALID_CODE, "The corporate code " + call.param("code") + " is not valid.", null);
            return Map.of("success", true, "data", Map.of("code", call.param("code").toUpperCase(Locale.ROOT), "org_id", org));
        }));
        // Checkout fixes the items, the currency and the total the payment will be for.
        b.route("POST", "v1/pkg/orgs/{orgId}/carts/{cartId}/checkout", cart((call, u, c) -> {
            if (c.payment != null && c.payment.status.equals(PAID)) return AccountRoutes.fail(400, APP_PAID, "The cart is paid already.", null);
            if (!c.status.matches("open|checkout")) return AccountRoutes.fail(400, NOT_IN_CART, "The cart is no longer open.", null);
            JsonObject body = call.json();
            List<Integer> ids = ids(body);
            if (ids.isEmpty()) return AccountRoutes.fail(400, "VLD1000001", "No item is selected.", null);
            for (Integer id : ids) {
                Item i = ITEMS.get(id);
                if (i != null && i.locked) return AccountRoutes.fail(400, NOT_IN_CART, "The item " + id + " is being edited.", null);
            }
            Object s = summary(c, ids, str(body, "currency"));
            if (s instanceof Backend.Reply) return s;
            JsonObject summary = (JsonObject) s;
            c.status = "checkout";
            c.selected.clear();
            c.selected.addAll(ids);
            c.currency = summary.get("currency").getAsString();
            c.total = summary.get("total").getAsDouble();
            c.updatedAt = now();
            JsonObject o = new JsonObject();
            o.addProperty("id", String.valueOf(c.id));
            o.addProperty("status", c.status);
            o.addProperty("count", ids.size());
            o.addProperty("currency", c.currency);
            o.addProperty("total", c.total);
            o.addProperty("created_at", c.createdAt);
            o.addProperty("updated_at", c.updatedAt);
            return o;
        }));
        // The pre-order opens the payment of a checked-out cart; the cart is then no longer the current one.
        b.route("POST", "v1/payment/payments/pre-order", user((call, u) -> {
            JsonObject body = call.json();
            Cart c = body.has("cart_id") && !body.get("cart_id").isJsonNull() ? CARTS.get(body.get("cart_id").getAsInt()) : null;
            if (c == null || !c.userId.equals(u.id)) return AccountRoutes.fail(404, NOT_FOUND, "cart not found", null);
            if (c.payment != null && c.payment.status.equals(PAID)) return AccountRoutes.fail(400, APP_PAID, "The cart is paid already.", null);
            if (!c.status.equals("checkout")) return AccountRoutes.fail(400, PRE_ORDER_WITH_NOT_CHECKOUTED, "The cart is not checked out.", null);
            String method = str(body, "method");
            if (method == null || !METHODS.contains(method) || method.equals("CORPPAY") && !u.userTypes.contains("corporation")) {
                return AccountRoutes.fail(400, "VLD1000002", "The payment method " + method + " is not offered.", null);
            }
            // Items left unselected stay in the current cart, which a new cart takes over.
            CURRENT_CART.remove(u.id);
            for (Item i : new ArrayList<>(ITEMS.values())) {
                if (i.cartId == c.id && !c.selected.contains(i.id)) i.cartId = currentCart(u.id).id;
            }
            String orderId = "PO" + (nextId++);
            c.payment = new Payment(orderId, method, c.total, c.currency);
            c.status = "waiting_payment";
            c.updatedAt = now();
            ORDERS.put(orderId, c.id);
            JsonObject extra = new JsonObject();
            extra.addProperty("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
            extra.addProperty("timestamp", System.currentTimeMillis() / 1000);
            if (method.matches("ONEPAY|PAYPAL|AUTHORIZENET")) extra.addProperty("paymentUrl", call.baseUrl() + "pay/" + orderId);
            JsonObject o = new JsonObject();
            o.addProperty("accountID", "merchant-" + u.orgId);
            o.addProperty("appID", "traversal");
            o.addProperty("orderID", orderId);
            o.addProperty("signature", Integer.toHexString((orderId + c.total).hashCode()));
            o.addProperty("totalAmount", c.total);
            o.add("extra", extra);
            return o;
        }));
        // The payment provider's hosted page (not rebuilt): it tells whether the order was paid. OnePay
        // and PayPal open it, Authorize.net posts its token to it.
        Backend.Handler hostedPage = call -> {
            Cart c = cartOfOrder(call.param("orderId"));
            String state = c == null ? "unknown" : c.payment.status;
            return Backend.Reply.bytes(200, "text/html; charset=utf-8", ("<html><body><p>Order " + call.param("orderId") + ": " + state
                    + "</p></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        };
        b.route("GET", "pay/{orderId}", hostedPage);
        b.route("POST", "pay/{orderId}", hostedPage);
        // OnePay's return, forwarded by the app: a paid order is confirmed, an unpaid one fails.
        b.route("POST", "v1/payment/payments/callback/onepay", call -> {
            synchronized (CartRoutes.class) {
                JsonObject q = call.json();
                Cart c = cartOfOrder(str(q, "vpc_MerchTxnRef"));
                if (c == null) return AccountRoutes.fail(404, NOT_FOUND, "no order " + str(q, "vpc_MerchTxnRef"), null);
                if (!c.payment.status.equals(PAID)) {
                    c.payment.status = FAILED;
                    c.payment.updatedAt = c.updatedAt = now();
                    return AccountRoutes.fail(400, NOT_PAID, "The order " + c.payment.orderId + " was not paid.", null);
                }
                return ok();
            }
        });
        // Locking closes a paid (or corporate) cart: its products are submitted.
        b.route("POST", "v1/pkg/orgs/{orgId}/carts/{cartId}/lock", cart((call, u, c) -> lockCart(c)));
        b.route("GET", "v1/pkg/orgs/{orgId}/carts", user((call, u) -> {
            List<String> statuses = call.queryAll("payment_status");
            List<JsonObject> all = new ArrayList<>();
            List<Cart> carts = new ArrayList<>(CARTS.values());
            java.util.Collections.reverse(carts);
            for (Cart c : carts) {
                if (c.userId.equals(u.id) && c.payment != null && (statuses.isEmpty() || statuses.contains(c.payment.status))) all.add(cartInfo(c));
            }
            int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
            int limit = Integer.parseInt(call.query.getOrDefault("limit", "0"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("data", all.subList(Math.min(offset, all.size()), limit <= 0 ? all.size() : Math.min(all.size(), offset + limit)));
            m.put("total", all.size());
            m.put("success", true);
            return m;
        }));
        b.route("GET", "v1/pkg/orgs/{orgId}/carts/{cartId}/items", cart((call, u, c) -> Map.of("data", cartInfo(c), "success", true)));
        // Cancelling closes a pending payment; its items go back to the cart.
        b.route("POST", "v1/pkg/orgs/{orgId}/carts/{cartId}/cancel", cart((call, u, c) -> {
            if (c.payment == null || !c.payment.status.equals(PENDING)) return AccountRoutes.fail(400, "VLD1000002", "Only a pending payment can be cancelled.", null);
            return reopen(u, c);
        }));
        // Paying again puts a pending or failed payment's items back in the cart, to be checked out again.
        b.route("POST", "v1/pkg/orgs/{orgId}/carts/{cartId}/re-payment", cart((call, u, c) -> {
            if (c.payment == null || !c.payment.status.matches(PENDING + "|" + FAILED)) return AccountRoutes.fail(400, APP_PAID, "The payment cannot be made again.", null);
            return reopen(u, c);
        }));
        // Visa packages, from the visa area: read as they are now, saved ones are drafts, submitted ones leave the open state.
        READERS.put("VISA", id -> {
            VisaRoutes.Package p = VisaRoutes.PACKAGES.get(Integer.parseInt(id));
            return p == null ? null : VisaRoutes.packageJson(p);
        });
        DRAFTS.put("VISA", u -> {
            List<JsonObject> out = new ArrayList<>();
            for (VisaRoutes.Package p : VisaRoutes.PACKAGES.values()) {
                if (p.ownerId.equals(u.id) && p.status.equals("open")) out.add(VisaRoutes.packageJson(p));
            }
            return out;
        });
        SUBMITTED.put("VISA", id -> {
            VisaRoutes.Package p = VisaRoutes.PACKAGES.get(Integer.parseInt(id));
            if (p != null) p.status = "submitted";
        });
    }

    private static Object lock(Cart c, String itemId, boolean locked) {
        Item i = ITEMS.get(Integer.parseInt(itemId));
        if (i == null || i.cartId != c.id) return AccountRoutes.fail(404, NOT_IN_CART, "item " + itemId + " is not in cart " + c.id, null);
        i.locked = locked;
        return ok();
    }

    private static Object reopen(AccountRoutes.User u, Cart c) {
        c.payment.status = CLOSED;
        c.payment.updatedAt = c.updatedAt = now();
        c.status = "cancelled";
        Cart current = currentCart(u.id);
        for (Item i : ITEMS.values()) if (i.cartId == c.id) i.cartId = current.id;
        return ok();
    }
}
