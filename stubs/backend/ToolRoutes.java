/*
 * Backend stand-in, the travel tools: the world clock's place information (each place's time zone,
 * its local time now and its weather) and city search, over a small table of cities; and the
 * currency exchange's currency list and conversions, over a table of rates per US dollar.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class ToolRoutes {
    /** A city: its name as the app lists it, time zone, position, currency and usual weather. */
    public static final class City {
        final String name, zone, currency, sky;
        final double lat, lng, celsius;

        City(String name, String zone, double lat, double lng, String currency, double celsius, String sky) {
            this.name = name;
            this.zone = zone;
            this.lat = lat;
            this.lng = lng;
            this.currency = currency;
            this.celsius = celsius;
            this.sky = sky;
        }

        String city() {
            return name.substring(0, name.indexOf(',') < 0 ? name.length() : name.indexOf(','));
        }
    }

    public static final List<City> CITIES = List.of(
            new City("New York, NY, USA", "America/New_York", 40.7127753, -74.0059728, "USD", 12, "Cloudy"),
            new City("San Francisco, CA, USA", "America/Los_Angeles", 37.773972, -122.431297, "USD", 15, "Fog"),
            new City("London, UK", "Europe/London", 51.5073509, -0.1277583, "GBP", 10, "Rain"),
            new City("Paris, France", "Europe/Paris", 48.856614, 2.3522219, "EUR", 12, "Cloudy"),
            new City("Tokyo, Japan", "Asia/Tokyo", 35.6894875, 139.6917064, "JPY", 16, "Clear"),
            new City("Hanoi, Vietnam", "Asia/Ho_Chi_Minh", 21.0277644, 105.8341598, "VND", 24, "Sunny"),
            new City("Ho Chi Minh City, Vietnam", "Asia/Ho_Chi_Minh", 10.8230989, 106.6296638, "VND", 29, "Sunny"),
            new City("Singapore, Singapore", "Asia/Singapore", 1.3521, 103.8198, "SGD", 28, "Showers"),
            new City("Mumbai, India", "Asia/Kolkata", 19.0759837, 72.8776559, "INR", 30, "Haze"),
            new City("Dubai, UAE", "Asia/Dubai", 25.2048493, 55.2707828, "AED", 33, "Sunny"),
            new City("Sydney, Australia", "Australia/Sydney", -33.8688197, 151.2092955, "AUD", 19, "Clear"),
            new City("Beijing, China", "Asia/Shanghai", 39.9041999, 116.4073963, "CNY", 13, "Clear"));

    /** A currency: code, name, symbol and units per US dollar. */
    public static final class Money {
        final String code, name, symbol;
        final double perDollar;

        Money(String code, String name, String symbol, double perDollar) {
            this.code = code;
            this.name = name;
            this.symbol = symbol;
            this.perDollar = perDollar;
        }
    }

    public static final Map<String, Money> CURRENCIES = new LinkedHashMap<>();

    static {
        for (Money m : List.of(
                new Money("USD", "US Dollar", "$", 1),
                new Money("EUR", "Euro", "€", 0.92),
                new Money("JPY", "Japanese Yen", "¥", 150),
                new Money("GBP", "British Pound", "£", 0.8),
                new Money("VND", "Vietnamese Dong", "₫", 25000),
                new Money("AUD", "Australian Dollar", "A$", 1.5),
                new Money("CAD", "Canadian Dollar", "C$", 1.36),
                new Money("SGD", "Singapore Dollar", "S$", 1.34),
                new Money("CNY", "Chinese Yuan", "¥", 7.2),
                new Money("INR", "Indian Rupee", "₹", 83),
                new Money("AED", "UAE Dirham", "د.إ", 3.6725),
                new Money("CHF", "Swiss Franc", "Fr", 0.9))) {
            CURRENCIES.put(m.code, m);
        }
    }

    private static final DateTimeFormatter LOCAL_DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US);
    private static final DateTimeFormatter LOCAL_TIME = DateTimeFormatter.ofPattern("HH:mm", Locale.US);

    /** The city a place names (its full name or the name before the first comma), else the one nearest its position. */
    static City place(JsonObject item) {
        String address = item.has("address") && !item.get("address").isJsonNull() ? item.get("address").getAsString().trim() : "";
        for (City c : CITIES) {
            if (c.name.equalsIgnoreCase(address) || c.city().equalsIgnoreCase(address)) return c;
        }
        JsonElement at = item.get("location");
        if (at == null || !at.isJsonObject()) return null;
        double lat = at.getAsJsonObject().get("lat").getAsDouble(), lng = at.getAsJsonObject().get("lng").getAsDouble();
        City nearest = null;
        double best = Double.MAX_VALUE;
        for (City c : CITIES) {
            double d = (c.lat - lat) * (c.lat - lat) + (c.lng - lng) * (c.lng - lng);
            if (d < best) {
                best = d;
                nearest = c;
            }
        }
        return nearest;
    }

    static void register(Backend b) {
        // Each place sent comes back under the name it was sent with: its zone's offset now, the
        // local date and time there, and the weather.
        b.route("POST", "util/getLocationInfo", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            List<Map<String, Object>> out = new ArrayList<>();
            JsonElement places = call.json().get("currentLocations");
            if (places == null || !places.isJsonArray()) return AccountRoutes.fail(400, "ERROR", "currentLocations is required", null);
            for (JsonElement e : places.getAsJsonArray()) {
                City c = place(e.getAsJsonObject());
                if (c == null) {
                    return AccountRoutes.fail(404, "LOCATION_NOT_FOUND", "Unknown place: " + name(e.getAsJsonObject(), "address"), null);
                }
                ZonedDateTime now = ZonedDateTime.now(ZoneId.of(c.zone));
                Map<String, Object> weather = new LinkedHashMap<>();
                weather.put("temperature_c", String.valueOf(Math.round(c.celsius)));
                weather.put("temperature_f", String.valueOf(Math.round(c.celsius * 9 / 5 + 32)));
                weather.put("icon", null);
                weather.put("localDateTime", now.format(LOCAL_DATE_TIME));
                weather.put("localTime", now.format(LOCAL_TIME));
                weather.put("text", c.sky);
                weather.put("city", c.city());
                Map<String, Object> location = new LinkedHashMap<>();
                JsonElement address = e.getAsJsonObject().get("address");
                location.put("name", address == null || address.isJsonNull() ? c.name : address.getAsString());
                location.put("timezone", now.getOffset().getId().equals("Z") ? "+00:00" : now.getOffset().getId());
                location.put("currency", c.currency);
                location.put("weather", weather);
                out.add(location);
            }
            return out;
        });
        // Cities whose name holds the text typed, with their positions.
        b.route("POST", "visa/searchLocations", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            JsonElement sent = call.json().get("search_str");
            String text = sent == null || sent.isJsonNull() ? "" : sent.getAsString().trim().toLowerCase(Locale.ROOT);
            List<Map<String, Object>> found = new ArrayList<>();
            for (City c : CITIES) {
                if (text.isEmpty() || !c.name.toLowerCase(Locale.ROOT).contains(text)) continue;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("address", c.name);
                item.put("location", Map.of("lat", c.lat, "lng", c.lng));
                found.add(item);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("currentLocations", found);
            return out;
        });
        b.route("POST", "util/getListCurrencies", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Money m : CURRENCIES.values()) {
                list.add(currency(m, null));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("currencies", list);
            return out;
        });
        // The amount in the base currency converted into each target, through the dollar rates.
        b.route("POST", "util/getExchangeRate", call -> {
            if (AccountRoutes.user(call) == null) return AccountRoutes.unauthorized(call);
            JsonObject sent = call.json();
            Money base = sent.has("currency") ? CURRENCIES.get(sent.get("currency").getAsString()) : null;
            if (base == null) return AccountRoutes.fail(400, "INVALID_CURRENCY", "Unknown currency: " + name(sent, "currency"), null);
            double amount;
            try {
                amount = Double.parseDouble(sent.has("amount") ? sent.get("amount").getAsString() : "0");
            } catch (NumberFormatException e) {
                return AccountRoutes.fail(400, "INVALID_AMOUNT", "Not an amount: " + name(sent, "amount"), null);
            }
            Map<String, Object> rates = new LinkedHashMap<>();
            if (sent.has("target_currencies")) {
                for (JsonElement t : sent.getAsJsonArray("target_currencies")) {
                    Money target = CURRENCIES.get(t.getAsString());
                    if (target == null) return AccountRoutes.fail(400, "INVALID_CURRENCY", "Unknown currency: " + t.getAsString(), null);
                    double rate = target.perDollar / base.perDollar;
                    rates.put(target.code, currency(target, Math.round(amount * rate * 100) / 100.0));
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("exchange_rates", rates);
            return out;
        });
    }

    /** A text member of a request as sent, or "" without one. */
    private static String name(JsonObject o, String member) {
        JsonElement e = o.get(member);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A currency in the app's shape; with an amount, the amount converted into it. */
    private static Map<String, Object> currency(Money m, Double amount) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", m.code);
        c.put("currency", m.name);
        c.put("code", m.code);
        c.put("symbol", m.symbol);
        c.put("flag", "");
        c.put("rate", m.perDollar);
        if (amount != null) c.put("amount", String.format(Locale.US, "%.2f", amount));
        return c;
    }
}
