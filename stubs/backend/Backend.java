/*
 * Stand-in for the app's API server and the outside hosts it reaches (the IP-location service and the
 * asset host that serves the language files): a small in-memory HTTP server on this machine's
 * loopback address. Nothing it answers is canned: each area's routes (the *Routes classes beside this
 * one) compute their answers from what they were sent and what they store.
 *
 * The app reaches it through settings, not code changes: the channel parameter
 * base_api_url_production (see io.ralsavan.traversal.util.common.CommonHelper.getValueForBuilds)
 * gives the API base URL, and the JVM's proxy settings send the outside hosts' requests here
 * (plain HTTP by absolute URI, HTTPS through a CONNECT tunnel to a TLS endpoint whose self-signed
 * certificate the JVM is told to trust). See {@link #pointJvmHere()}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {
    /** The hosts outside this machine that the app names in its code and that this server answers for. */
    public static final String[] OUTSIDE_HOSTS = {"www.ip-api.com", "assets.example", "downloads.example"};
    private static final String STORE_PASSWORD = "standin";
    private static Backend instance;

    public final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger active = new java.util.concurrent.atomic.AtomicInteger();
    private final HttpServer api;
    private final HttpsServer tls;
    private final ServerSocket tunnel;
    private final File trustStore;
    /** Prints each request when true (the start sets it). */
    public volatile boolean verbose = Boolean.getBoolean("backend.verbose");

    public interface Handler {
        /** Returns the reply: a {@link Reply}, or any other object, sent as JSON with status 200. */
        Object handle(Call call) throws Exception;
    }

    /** One request: its method, path and query parameters, headers and body. */
    public final class Call {
        public final String method, host, path;
        public final Map<String, String> params = new LinkedHashMap<>(), query = new LinkedHashMap<>();
        public final String body;
        /** The body as sent (an uploaded file's bytes). */
        public final byte[] bytes;
        private final HttpExchange exchange;

        Call(HttpExchange exchange, String host, String path, byte[] bytes) {
            this.exchange = exchange;
            this.method = exchange.getRequestMethod();
            this.host = host;
            this.path = path;
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(decode(k), decode(v));
                }
            }
        }

        public String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        public String param(String name) { return params.get(name); }

        /** Every value a query parameter was sent with, in order (query keeps only the last). */
        public List<String> queryAll(String name) {
            List<String> out = new ArrayList<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw == null) return out;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (decode(eq < 0 ? pair : pair.substring(0, eq)).equals(name)) out.add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
            return out;
        }

        /** The body parsed as a JSON object (empty when there is none). */
        public JsonObject json() {
            JsonElement e = body == null || body.isEmpty() ? null : JsonParser.parseString(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }

        public <T> T body(Class<T> type) { return gson.fromJson(body, type); }

        /** The base URL this call came in on, to build links back to this server. */
        public String baseUrl() { return apiUrl(); }
    }

    /** A reply with an explicit status and content type. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] bytes;

        private Reply(int status, String contentType, byte[] bytes) {
            this.status = status;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public static Reply json(int status, Object body) {
            Object b = body instanceof String ? body : instance.gson.toJson(body);
            return new Reply(status, "application/json; charset=utf-8", ((String) b).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(int status, String contentType, byte[] bytes) {
            return new Reply(status, contentType, bytes);
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(path);
            StringBuilder re = new StringBuilder();
            int last = 0;
            while (m.find()) {
                re.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            re.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(re.toString());
        }
    }

    /**
     * Registers a handler. The path has no leading slash and may hold {name} parts; a path for an
     * outside host starts with that host, e.g. "www.ip-api.com/json".
     */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path.startsWith("/") ? path.substring(1) : path, handler));
    }

    /** Starts the one server of this JVM (again returns the running one). */
    public static synchronized Backend start() {
        if (instance == null) {
            try {
                instance = new Backend();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            AppRoutes.register(instance);
            AccountRoutes.register(instance);
            ProfileRoutes.register(instance);
            CartRoutes.register(instance);
            VisaRoutes.register(instance);
            ServiceRoutes.register(instance);
            ToolRoutes.register(instance);
        }
        return instance;
    }

    private Backend() throws Exception {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        api = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        api.createContext("/", this::serve);
        api.setExecutor(Executors.newCachedThreadPool());
        api.start();

        trustStore = File.createTempFile("backend-standin", ".p12");
        trustStore.delete();
        trustStore.deleteOnExit();
        StringBuilder san = new StringBuilder("SAN=");
        for (String host : OUTSIDE_HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(host);
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=" + OUTSIDE_HOSTS[0], "-ext", san.toString(), "-storetype", "PKCS12",
                "-keystore", trustStore.getPath(), "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD)
                .redirectErrorStream(true).start();
        keytool.getInputStream().readAllBytes();
        if (keytool.waitFor() != 0) throw new IOException("keytool failed");
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(trustStore)) { ks.load(in, STORE_PASSWORD.toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        // The JDK's TLS classes are set up now, while the JVM has its own security providers: a provider
        // installed later in front of them (Robolectric's) can't set up their binary-field curves.
        ssl.createSSLEngine();
        tls = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
        tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
        tls.createContext("/", this::serve);
        tls.setExecutor(Executors.newCachedThreadPool());
        tls.start();

        tunnel = new ServerSocket(0, 50, loopback);
        Thread t = new Thread(this::acceptTunnels, "backend-tunnel");
        t.setDaemon(true);
        t.start();
    }

    /** The API base URL, for the channel parameter base_api_url_production. */
    public String apiUrl() {
        return "http://" + api.getAddress().getAddress().getHostAddress() + ":" + api.getAddress().getPort() + "/";
    }

    /**
     * Points this JVM's outside requests here: plain HTTP through this server as a proxy, HTTPS
     * through its CONNECT tunnel, with its certificate trusted. Loopback requests still go direct.
     */
    public void pointJvmHere() {
        String host = api.getAddress().getAddress().getHostAddress();
        System.setProperty("http.proxyHost", host);
        System.setProperty("http.proxyPort", String.valueOf(api.getAddress().getPort()));
        System.setProperty("https.proxyHost", host);
        System.setProperty("https.proxyPort", String.valueOf(tunnel.getLocalPort()));
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    private void serve(HttpExchange exchange) throws IOException {
        active.incrementAndGet();
        try {
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
            if (host != null && host.contains(":")) host = host.substring(0, host.indexOf(':'));
            boolean outside = host != null && java.util.Arrays.asList(OUTSIDE_HOSTS).contains(host);
            String path = uri.getRawPath().replaceFirst("^/+", "");
            String key = outside ? host + "/" + path : path;
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (verbose) System.out.println("[backend] " + exchange.getRequestMethod() + " " + key);
            Reply reply = null;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(key);
                if (!r.method.equals(exchange.getRequestMethod()) || !m.matches()) continue;
                Call call = new Call(exchange, host, key, body);
                for (int i = 0; i < r.names.size(); i++) call.params.put(r.names.get(i), decode(m.group(i + 1)));
                Object out = r.handler.handle(call);
                reply = out instanceof Reply ? (Reply) out : Reply.json(200, out);
                break;
            }
            if (reply == null) {
                System.out.println("[backend] no route for " + exchange.getRequestMethod() + " " + key);
                reply = Reply.json(404, error("NOT_FOUND", "no route for " + key));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(reply.bytes); }
        } catch (Exception e) {
            e.printStackTrace();
            byte[] b = gson.toJson(error("ERROR", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(500, b.length);
            try (OutputStream out = exchange.getResponseBody()) { out.write(b); }
        } finally {
            exchange.close();
            active.decrementAndGet();
        }
    }

    /** The error body shape the app reads from a failed call: {"error": {error_code, error_message, data}}. */
    public static Map<String, Object> error(String code, String message) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("error_code", code);
        e.put("error_message", message);
        e.put("data", null);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("error", e);
        return m;
    }

    /** The number of requests being answered now (tests wait for none before the next test). */
    public int active() {
        return active.get();
    }

    /** CONNECT host:port from the JVM's HTTPS proxy setting: tunnels to this server's TLS endpoint. */
    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                new Thread(() -> tunnelOne(client), "backend-tunnel-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void tunnelOne(Socket client) {
        try (Socket c = client; Socket upstream = new Socket(tls.getAddress().getAddress(), tls.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) return;
                head.append((char) b);
            }
            if (!head.toString().startsWith("CONNECT ")) return;
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            c.getOutputStream().flush();
            Thread up = new Thread(() -> pipe(in, upstream), "backend-tunnel-up");
            up.start();
            pipe(upstream.getInputStream(), c);
            up.join();
        } catch (Exception ignored) {
            // the client went away
        }
    }

    private static void pipe(InputStream from, Socket to) {
        try {
            from.transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
            // either side closed
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
