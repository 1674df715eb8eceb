/*
 * Backend stand-in, the cart's items: what each user put in the cart (a visa package, a service
 * order) and the one route that puts something there, POST v1/pkg/orgs/{orgId}/cart/items. Each
 * product type's area says whether the product may go in (PRODUCTS); the cart's other routes
 * (listing, summary, removal, checkout) belong to the cart area and read ITEMS.
 */
package backend;

import com.google.gson.JsonObject;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiFunction;

public final class CartRoutes {
    /** One product in a user's cart. */
    public static final class Item {
        public final int id, cartId;
        public final String userId, productType, productId, createdAt;
        /** The product as its area described it when it went in (a package's VisaStatusResponse, say). */
        public final JsonObject product;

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

    /** Item id -> item. */
    public static final Map<Integer, Item> ITEMS = new LinkedHashMap<>();
    /** User id -> the id of the user's current (unpaid) cart. */
    public static final Map<String, Integer> CURRENT_CART = new LinkedHashMap<>();
    /**
     * Product type (upper case, e.g. "VISA") -> its area's check of a product about to go in the
     * cart: given the user and the product id, an error Reply refuses it, a JsonObject describes it.
     * A type missing here is refused.
     */
    public static final Map<String, BiFunction<AccountRoutes.User, String, Object>> PRODUCTS = new LinkedHashMap<>();
    private static int nextId;

    static {
        reset();
    }

    /** Back to empty carts (the product checks stay: their areas registered them). */
    public static synchronized void reset() {
        ITEMS.clear();
        CURRENT_CART.clear();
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
        Integer cartId = CURRENT_CART.get(u.id);
        if (cartId == null) {
            cartId = nextId++;
            CURRENT_CART.put(u.id, cartId);
        }
        String now = ZonedDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"));
        Item i = new Item(nextId++, cartId, u.id, productType.toUpperCase(Locale.ROOT), productId, now, product);
        ITEMS.put(i.id, i);
        return i;
    }

    private static JsonObject cartJson(int cartId, String userId, String createdAt) {
        JsonObject c = new JsonObject();
        c.addProperty("id", cartId);
        c.add("payment_id", null);
        c.addProperty("is_current", cartId == CURRENT_CART.getOrDefault(userId, -1));
        c.addProperty("status", "open");
        c.addProperty("user_id", userId);
        c.addProperty("created_at", createdAt);
        c.addProperty("updated_at", createdAt);
        return c;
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
    }
}
