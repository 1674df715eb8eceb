/*
 * Backend stand-in, the account part: users and their organizations and user types, sign-in
 * (password, Google, LinkedIn) with expiring tokens that the refresh token renews, registration with
 * the activation mail and its link, activation, password reset mail, password change (the old
 * password checked), the profile's name and language, sign-out, the sign-in trace, the country list,
 * promotions and the notification list with its unread count; and the outside IP-location service
 * (www.ip-api.com/json) answering for this machine from the location held here.
 *
 * Mail is not sent: each mail is kept in MAILS and its link printed, as the server would mail it.
 * Other areas find the user of a request with user(call) and answer unauthorized(call) without one.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.InetAddress;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class AccountRoutes {
    /** The error codes the app knows (ErrorCodeList). */
    public static final String TOKEN_EXPIRED = "ERR00001", ACCOUNT_NOT_ACTIVATE = "ERR00006",
            INVALID_ACTIVATION_CODE = "ERR00007", WRONG_OLD_PWD = "ERR00008", ACCOUNT_LOCKED = "ERR00018",
            INVALID_EMAIL_PASSWORD = "ERR00022", TOKEN_INVALID = "ERR00024", MAX_RESEND_ACTIVATION = "ERRxxxxx";
    /** Failed password sign-ins before the account locks; activation mails an account may get. */
    public static final int MAX_FAILED_LOGINS = 5, MAX_ACTIVATION_MAILS = 5;
    /** Where the mailed links point (the manifest's deep link takes /verify/<token>). */
    public static final String WEBSITE = "https://www.website.example/";

    public static final class User {
        public String id, email, password, givenName = "", surname = "", originalName, appLanguage = "EN";
        public int orgId;
        public List<String> userTypes = new ArrayList<>();
        public boolean activated, locked, needSetPassword;
        public int failedLogins;
    }

    public static final class Mail {
        public final String to, subject, link;

        Mail(String to, String subject, String link) {
            this.to = to;
            this.subject = subject;
            this.link = link;
        }
    }

    private static final class Session {
        final String userId, token, refreshToken;
        final Instant expiresAt;

        Session(String userId, long ttlSeconds) {
            this.userId = userId;
            this.token = UUID.randomUUID().toString();
            this.refreshToken = UUID.randomUUID().toString();
            this.expiresAt = Instant.now().plusSeconds(ttlSeconds).truncatedTo(ChronoUnit.SECONDS);
        }
    }

    public static final Map<String, User> USERS = new LinkedHashMap<>();
    /** Organization id -> name; personal users each have their own. */
    public static final Map<Integer, String> ORGANIZATIONS = new LinkedHashMap<>();
    public static final List<Mail> MAILS = new ArrayList<>();
    /** The sign-in traces the app posted, as sent. */
    public static final List<JsonObject> TRACES = new ArrayList<>();
    public static final List<Map<String, Object>> PROMOTIONS = new ArrayList<>();
    /** User id -> notifications in the app's shape (id, title, content, sent_at, read_at...). */
    public static final Map<String, List<Map<String, Object>>> NOTIFICATIONS = new LinkedHashMap<>();
    /** Where this machine is, as the IP-location service tells it. */
    public static final Map<String, Object> LOCATION = new LinkedHashMap<>();
    /** Seconds a new token lives; a test sets it to 0 or less to make the app renew at once. */
    public static long tokenTtlSeconds;
    /** Social sign-in: a Google id token or LinkedIn auth code -> the e-mail it proves. */
    private static final Map<String, String> SOCIAL = new LinkedHashMap<>();
    private static final Map<String, Session> SESSIONS = new LinkedHashMap<>();
    private static final Map<String, String> ACTIVATION_TOKENS = new LinkedHashMap<>(), RESET_TOKENS = new LinkedHashMap<>();
    private static final Map<String, Integer> ACTIVATION_MAILS = new LinkedHashMap<>();
    private static int nextId;

    static {
        reset();
    }

    /** Back to the seed: a personal, a corporate, a consulate and an AD user (password secret123), and one not yet activated. */
    public static synchronized void reset() {
        USERS.clear();
        ORGANIZATIONS.clear();
        MAILS.clear();
        TRACES.clear();
        PROMOTIONS.clear();
        NOTIFICATIONS.clear();
        SOCIAL.clear();
        SESSIONS.clear();
        ACTIVATION_TOKENS.clear();
        RESET_TOKENS.clear();
        ACTIVATION_MAILS.clear();
        nextId = 1000;
        tokenTtlSeconds = 3600;
        ORGANIZATIONS.put(100, "Company Example Ltd");
        addUser("user@traversal.example", "secret123", "Anna", "Smith", "personal").activated = true;
        User corp = addUser("corp@company.example", "secret123", "Carl", "Jones", "corporation");
        corp.activated = true;
        corp.orgId = 100;
        addUser("consul@consulate.example", "secret123", "Colin", "Brown", "consulate").activated = true;
        addUser("ad@traversal.example", "secret123", "Adam", "White", "AD").activated = true;
        addUser("new@traversal.example", "secret123", "Nina", "Green", "personal");
        setLocation("US", "United States", "CA", "California", "San Francisco");
    }

    /** Adds a user (not activated) with its own organization unless one is set afterwards. */
    public static synchronized User addUser(String email, String password, String givenName, String surname, String userType) {
        User u = new User();
        u.id = String.valueOf(nextId++);
        u.email = email;
        u.password = password;
        u.givenName = givenName;
        u.surname = surname;
        u.userTypes.add(userType);
        u.orgId = nextId++;
        ORGANIZATIONS.put(u.orgId, givenName + " " + surname);
        USERS.put(u.id, u);
        return u;
    }

    public static synchronized User userByEmail(String email) {
        for (User u : USERS.values()) if (u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    /** The user whose valid token the request carries in x-access-token, or null (also when the account is locked). */
    public static synchronized User user(Backend.Call call) {
        Session s = SESSIONS.get(String.valueOf(call.header("x-access-token")));
        return s == null || s.expiresAt.isBefore(Instant.now()) || USERS.get(s.userId).locked ? null : USERS.get(s.userId);
    }

    /** The answer to a request without a valid token: expired, or invalid (unknown or signed out). */
    public static synchronized Backend.Reply unauthorized(Backend.Call call) {
        Session s = SESSIONS.get(String.valueOf(call.header("x-access-token")));
        User u = s == null ? null : USERS.get(s.userId);
        if (u != null && u.locked) return fail(401, ACCOUNT_LOCKED, "account locked", null);
        return s != null ? fail(401, TOKEN_EXPIRED, "token expired", null) : fail(401, TOKEN_INVALID, "token invalid", null);
    }

    /** An error in the shape the app reads (NetworkDirectResource): error.error_code, error_message, data. */
    public static Backend.Reply fail(int status, String code, String message, String data) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("error_code", code);
        e.put("error_message", message);
        e.put("data", data);
        return Backend.Reply.json(status, Map.of("error", e));
    }

    /** Ends every session of the user, as the server does when it revokes them. */
    public static synchronized void revokeSessions(User u) {
        SESSIONS.values().removeIf(s -> s.userId.equals(u.id));
    }

    /** Mails the user a new activation link (/verify/<token>, which the app's deep link takes). */
    public static synchronized Mail sendActivationMail(User u) {
        ACTIVATION_MAILS.merge(u.id, 1, Integer::sum);
        String token = UUID.randomUUID().toString().replace("-", "");
        ACTIVATION_TOKENS.put(token, u.id);
        mail(u.email, "Activate your account", WEBSITE + "verify/" + token);
        return MAILS.get(MAILS.size() - 1);
    }

    /** Whether the token is a session's that was not signed out or revoked. */
    public static synchronized boolean signedIn(String token) {
        return token != null && SESSIONS.containsKey(token);
    }

    /** The id token Google (or auth code LinkedIn) would give the app for this e-mail. */
    public static synchronized String socialToken(String email) {
        String token = UUID.randomUUID().toString();
        SOCIAL.put(token, email);
        return token;
    }

    public static synchronized void setLocation(String countryCode, String country, String region, String regionName, String city) {
        LOCATION.clear();
        LOCATION.put("country", country);
        LOCATION.put("countryCode", countryCode);
        LOCATION.put("region", region);
        LOCATION.put("regionName", regionName);
        LOCATION.put("city", city);
    }

    /** The user as the app's AccountInformation reads it. */
    public static Map<String, Object> account(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("status", u.activated ? "active" : "pending");
        m.put("user_types", u.userTypes);
        m.put("email", u.email);
        m.put("given_name", u.givenName);
        m.put("surname", u.surname);
        m.put("original_name", u.originalName);
        m.put("organization_id", u.orgId);
        m.put("app_language", u.appLanguage);
        return m;
    }

    private static Map<String, Object> signIn(User u) {
        Session s = new Session(u.id, tokenTtlSeconds);
        SESSIONS.put(s.token, s);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", s.token);
        m.put("refresh_token", s.refreshToken);
        m.put("token_expired_at", s.expiresAt.toString());
        m.put("id", u.id);
        m.put("organization_id", String.valueOf(u.orgId));
        m.put("need_change_password", u.needSetPassword);
        return m;
    }

    private static void mail(String to, String subject, String link) {
        MAILS.add(new Mail(to, subject, link));
        System.out.println("[backend] mail to " + to + ": " + subject + " " + link);
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** The social account's user, created (activated, with no password yet) on its first sign-in. */
    private static Object socialSignIn(String token) {
        String email = token == null ? null : SOCIAL.get(token);
        if (email == null) return fail(401, TOKEN_INVALID, "sign-in not verified", null);
        User u = userByEmail(email);
        if (u == null) {
            u = addUser(email, null, "", "", "personal");
            u.activated = true;
            u.needSetPassword = true;
        }
        if (u.locked) return fail(403, ACCOUNT_LOCKED, "account locked", null);
        return signIn(u);
    }

    static void register(Backend b) {
        b.route("POST", "v1/ums/login", call -> {
            synchronized (AccountRoutes.class) {
                JsonObject req = call.json();
                User u = userByEmail(String.valueOf(string(req, "email")));
                if (u != null && u.locked) return fail(403, ACCOUNT_LOCKED, "account locked", null);
                if (u == null || u.password == null || !u.password.equals(string(req, "password"))) {
                    if (u == null) return fail(400, INVALID_EMAIL_PASSWORD, "wrong e-mail or password",
                            "{\"failed_login_count\":1,\"failed_login_remain\":" + (MAX_FAILED_LOGINS - 1) + "}");
                    u.failedLogins++;
                    if (u.failedLogins >= MAX_FAILED_LOGINS) {
                        u.locked = true;
                        return fail(403, ACCOUNT_LOCKED, "account locked", null);
                    }
                    return fail(400, INVALID_EMAIL_PASSWORD, "wrong e-mail or password",
                            "{\"failed_login_count\":" + u.failedLogins + ",\"failed_login_remain\":" + (MAX_FAILED_LOGINS - u.failedLogins) + "}");
                }
                if (!u.activated) return fail(400, ACCOUNT_NOT_ACTIVATE, "account not activated", null);
                u.failedLogins = 0;
                return signIn(u);
            }
        });
        b.route("POST", "v1/ums/google/login", call -> {
            synchronized (AccountRoutes.class) {
                return socialSignIn(string(call.json(), "id_token"));
            }
        });
        b.route("POST", "v1/ums/linkedin/login", call -> {
            synchronized (AccountRoutes.class) {
                return socialSignIn(string(call.json(), "auth_code"));
            }
        });
        b.route("GET", "v1/ums/auth/user/{id}/token", call -> {
            synchronized (AccountRoutes.class) {
                String refresh = String.valueOf(call.header("x-access-token"));
                Session old = null;
                for (Session s : SESSIONS.values()) if (s.refreshToken.equals(refresh)) old = s;
                if (old == null || !old.userId.equals(call.param("id"))) return fail(401, TOKEN_INVALID, "refresh token invalid", null);
                // The refresh token works while its session is kept (the app renews from each request that finds
                // its token expired, so several renewals may come at once); the old token lives on until it expires.
                User u = USERS.get(old.userId);
                if (u.locked) return fail(403, ACCOUNT_LOCKED, "account locked", null);
                return signIn(u);
            }
        });
        b.route("POST", "v1/ums/auth/user/logout/{id}", call -> {
            synchronized (AccountRoutes.class) {
                User u = user(call);
                if (u == null || !u.id.equals(call.param("id"))) return unauthorized(call);
                SESSIONS.remove(call.header("x-access-token"));
                return Map.of("success", true);
            }
        });
        b.route("POST", "v1/ums/register", call -> {
            synchronized (AccountRoutes.class) {
                JsonObject req = call.json();
                String email = string(req, "email");
                User u = userByEmail(String.valueOf(email));
                if (u != null) {
                    return u.activated ? fail(400, "ERR00005", "This e-mail is already registered.", null)
                            : fail(400, ACCOUNT_NOT_ACTIVATE, "account not activated", null);
                }
                u = addUser(email, string(req, "password"), string(req, "given_name"), string(req, "surname"), "personal");
                u.originalName = string(req, "original_name");
                return Map.of("success", true);
            }
        });
        // Sends the activation mail again; the account gets at most MAX_ACTIVATION_MAILS.
        b.route("POST", "v1/ums/email/verify", call -> {
            synchronized (AccountRoutes.class) {
                User u = userByEmail(String.valueOf(string(call.json(), "email")));
                if (u == null) return fail(404, "ERR00004", "No account uses this e-mail.", null);
                if (u.activated) return fail(400, "ERR00005", "This account is already activated.", null);
                if (ACTIVATION_MAILS.getOrDefault(u.id, 0) >= MAX_ACTIVATION_MAILS) return fail(400, MAX_RESEND_ACTIVATION, "too many activation mails", null);
                sendActivationMail(u);
                return Map.of("success", true);
            }
        });
        b.route("POST", "v1/ums/activate", call -> {
            synchronized (AccountRoutes.class) {
                String userId = ACTIVATION_TOKENS.remove(String.valueOf(string(call.json(), "id")));
                if (userId == null) return fail(400, INVALID_ACTIVATION_CODE, "activation link not valid", null);
                User u = USERS.get(userId);
                u.activated = true;
                ACTIVATION_TOKENS.values().removeIf(userId::equals);
                return account(u);
            }
        });
        b.route("POST", "v1/ums/email/reset-password", call -> {
            synchronized (AccountRoutes.class) {
                User u = userByEmail(String.valueOf(string(call.json(), "email")));
                if (u == null) return fail(404, "ERR00004", "No account uses this e-mail.", null);
                String token = UUID.randomUUID().toString().replace("-", "");
                RESET_TOKENS.put(token, u.id);
                mail(u.email, "Reset your password", WEBSITE + "reset-password/" + token);
                return Map.of("success", true);
            }
        });
        b.route("GET", "v1/ums/auth/user/{id}", call -> {
            synchronized (AccountRoutes.class) {
                User u = user(call);
                if (u == null || !u.id.equals(call.param("id"))) return unauthorized(call);
                return account(u);
            }
        });
        // Name, original name and language; a field left out (or null) keeps its value.
        b.route("PUT", "v1/ums/auth/user/{id}", call -> {
            synchronized (AccountRoutes.class) {
                User u = user(call);
                if (u == null || !u.id.equals(call.param("id"))) return unauthorized(call);
                JsonObject req = call.json();
                if (string(req, "given_name") != null) u.givenName = string(req, "given_name");
                if (string(req, "surname") != null) u.surname = string(req, "surname");
                if (string(req, "original_name") != null) u.originalName = string(req, "original_name");
                if (string(req, "app_language") != null) u.appLanguage = string(req, "app_language").toUpperCase();
                return account(u);
            }
        });
        // A password is changed knowing the old one; an account signed in socially sets its first.
        b.route("POST", "v1/ums/auth/user/change-password/{id}", call -> {
            synchronized (AccountRoutes.class) {
                User u = user(call);
                if (u == null || !u.id.equals(call.param("id"))) return unauthorized(call);
                JsonObject req = call.json();
                String newPassword = string(req, "newpassword");
                if (newPassword == null || newPassword.length() < 6) return fail(400, "ERR00009", "The new password is too short.", null);
                if (!u.needSetPassword && (u.password == null || !u.password.equals(string(req, "oldpassword")))) {
                    return fail(400, WRONG_OLD_PWD, "wrong old password", null);
                }
                u.password = newPassword;
                u.needSetPassword = false;
                return account(u);
            }
        });
        b.route("POST", "v1/ums/trace/user/login", call -> {
            synchronized (AccountRoutes.class) {
                TRACES.add(call.json());
                return Map.of("success", true);
            }
        });
        b.route("GET", "v1/search-svc/search/country", call -> Map.of("data", COUNTRIES));
        b.route("GET", "v1/pkg/promotions", call -> {
            synchronized (AccountRoutes.class) {
                return Map.of("data", new ArrayList<>(PROMOTIONS));
            }
        });
        b.route("GET", "v1/ums/auth/user/{id}/notifications", call -> {
            synchronized (AccountRoutes.class) {
                User u = user(call);
                if (u == null || !u.id.equals(call.param("id"))) return unauthorized(call);
                List<Map<String, Object>> all = NOTIFICATIONS.getOrDefault(u.id, List.of());
                int offset = Integer.parseInt(call.query.getOrDefault("offset", "0"));
                int limit = Integer.parseInt(call.query.getOrDefault("limit", "20"));
                int unread = 0;
                for (Map<String, Object> n : all) if (n.get("read_at") == null) unread++;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("data", all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
                m.put("success", true);
                m.put("total", all.size());
                m.put("total_read", all.size() - unread);
                m.put("total_unread", unread);
                m.put("offset", offset);
                m.put("limit", limit);
                return m;
            }
        });
        // The language files as the sign-in screen fetches them when the account's language differs.
        b.route("GET", "downloads.example/app-languages/{file}", call -> {
            java.io.File f = new java.io.File(AppRoutes.ASSETS, call.param("file"));
            if (!f.getName().matches("localization_[a-z]+\\.json") || !f.isFile()) return fail(404, "ERR00004", call.param("file"), null);
            return Backend.Reply.bytes(200, "application/json; charset=utf-8", java.nio.file.Files.readAllBytes(f.toPath()));
        });
        b.route("GET", "www.ip-api.com/json", call -> {
            synchronized (AccountRoutes.class) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("status", "success");
                m.putAll(LOCATION);
                InetAddress here;
                try {
                    here = InetAddress.getLocalHost();
                } catch (java.net.UnknownHostException e) {
                    here = InetAddress.getLoopbackAddress();
                }
                m.put("query", here.getHostAddress());
                return m;
            }
        });
    }

    private static Map<String, Object> state(String abbreviation, String name) {
        return Map.of("abbreviation", abbreviation, "name", name, "en", name, "support", true);
    }

    /** A few countries in the search service's shape (other areas may look names up here). */
    public static final List<Map<String, Object>> COUNTRIES = new ArrayList<>();

    static {
        String[][] rows = {
            {"United States", "US", "USA", "American", "NA", "USD", "美国", "Hoa Kỳ"},
            {"Vietnam", "VN", "VNM", "Vietnamese", "AS", "VND", "越南", "Việt Nam"},
            {"China", "CN", "CHN", "Chinese", "AS", "CNY", "中国", "Trung Quốc"},
            {"Japan", "JP", "JPN", "Japanese", "AS", "JPY", "日本", "Nhật Bản"},
            {"United Kingdom", "GB", "GBR", "British", "EU", "GBP", "英国", "Vương quốc Anh"},
            {"France", "FR", "FRA", "French", "EU", "EUR", "法国", "Pháp"},
            {"Germany", "DE", "DEU", "German", "EU", "EUR", "德国", "Đức"},
            {"Australia", "AU", "AUS", "Australian", "OC", "AUD", "澳大利亚", "Úc"},
        };
        for (String[] r : rows) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("name", r[0]);
            c.put("iso_alpha2", r[1]);
            c.put("iso_alpha3", r[2]);
            c.put("code", r[1]);
            c.put("national", r[3]);
            c.put("continent", r[4]);
            c.put("currency", r[5]);
            c.put("zh", r[6]);
            c.put("vi", r[7]);
            c.put("states", r[1].equals("US") ? Arrays.asList(state("CA", "California"), state("NY", "New York"), state("TX", "Texas")) : List.of());
            COUNTRIES.add(c);
        }
    }
}
