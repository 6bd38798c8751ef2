package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The app's API server replacement (see README.md here), not the real server: serves the paths
 * the app calls on this machine, with its data in memory for the process. Each request becomes a
 * {@link Call}; the bearer token is mapped to its user, a path outside {@link #OPEN} without a
 * valid token is answered 401 (what ServiceInterceptor takes as an expired token), and the call
 * goes to the route groups in order. An answer goes out in the envelope BaseApi reads
 * ({"code":200,"message":"ok","data":...}), a refusal as its code and message, an unknown path
 * as 404.
 */
public final class ApiServer implements AutoCloseable {
    /** Paths answered without a signed-in user. */
    private static final Set<String> OPEN = Set.of("/api/v1/auth/send-sms-code", "/api/v1/auth/sms-login",
            "/api/v1/auth/refresh-token", "/api/v1/auth/logout", "/api/v1/config/app",
            "/api/v1/config/maintenance", "/api/v1/security/logs", "/api/v1/rule/urlfilter");
    /** Signed or session links: the link itself is the permission. */
    private static final List<String> OPEN_PREFIXES = List.of("/files/", "/upload/", "/downloads/");

    final Settings settings;
    /** This server's own address, for the links it hands out. */
    final String baseUrl;
    private final PrintStream log;
    private final AuthRoutes auth;
    private final List<Routes> routes;
    /** The work bench and group paths, for a test's own purchase of an activation code. */
    public final WorkbenchRoutes workbench;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    final SecureRandom random = new SecureRandom();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Starts on the port given as the first argument, else on the api_base_url setting's. */
    public static void main(String[] args) throws IOException {
        Settings settings = Settings.load();
        new ApiServer(settings, args.length > 0 ? Integer.parseInt(args[0]) : settings.port(), System.out);
    }

    /** Starts on the port of the api_base_url setting, writing its log (and its SMS) to log. */
    public static ApiServer start(PrintStream log) throws IOException {
        Settings settings = Settings.load();
        return new ApiServer(settings, settings.port(), log);
    }

    ApiServer(Settings settings, int port, PrintStream log) throws IOException {
        this.settings = settings;
        this.log = log;
        URI configured = URI.create(settings.get("api_base_url", "http://127.0.0.1:8080"));
        this.baseUrl = configured.getScheme() + "://" + configured.getHost() + ":" + port;
        this.auth = new AuthRoutes(this);
        this.workbench = new WorkbenchRoutes();
        workbench.fileUrls = (key, extension) -> baseUrl + "/files/" + key + "." + extension;
        this.routes = Arrays.asList(auth, new AppRoutes(this), new FileRoutes(this), new DesignRoutes(this),
                workbench);
        this.http = bind(configured.getHost(), port);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        http.start();
        log("listening on " + baseUrl);
    }

    /** A port that the previous run is still freeing is tried again for up to five seconds. */
    private static HttpServer bind(String host, int port) throws IOException {
        for (int i = 0; ; i++) {
            try {
                return HttpServer.create(new InetSocketAddress(host, port), 0);
            } catch (BindException e) {
                if (i == 100) {
                    throw e;
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException interrupted) {
                    throw new IOException(interrupted);
                }
            }
        }
    }

    void log(String line) {
        log.println("[apiserver] " + line);
        log.flush();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            byte[] raw = exchange.getRequestBody().readAllBytes();
            String header = exchange.getRequestHeaders().getFirst("Authorization");
            String token = header != null && header.startsWith("Bearer ") ? header.substring(7).trim() : null;
            Call call = new Call(exchange.getRequestMethod(), path, query(uri.getRawQuery()), json(raw), raw,
                    token, auth.userOf(token));
            Object answer;
            try {
                if (call.userId == null && !OPEN.contains(path) && OPEN_PREFIXES.stream().noneMatch(path::startsWith)) {
                    throw new ApiError(401, 401, "sign in first");
                }
                answer = Routes.NOT_MINE;
                for (Routes group : routes) {
                    answer = group.handle(call);
                    if (answer != Routes.NOT_MINE) {
                        break;
                    }
                }
                if (answer == Routes.NOT_MINE) {
                    throw new ApiError(404, 404, "no such path");
                }
            } catch (ApiError e) {
                answer = e.status != 200 ? new Raw(e.status, null, new byte[0]) : envelope(e.code, e.getMessage(), null);
            } catch (RuntimeException e) {
                log("failed: " + call.method + " " + path + ": " + e);
                answer = new Raw(500, null, new byte[0]);
            }
            Raw out = answer instanceof Raw ? (Raw) answer : envelope(200, "ok", answer);
            log(call.method + " " + path + " -> " + out.status);
            if (out.contentType != null) {
                exchange.getResponseHeaders().add("Content-Type", out.contentType);
            }
            exchange.sendResponseHeaders(out.status, out.bytes.length == 0 ? -1 : out.bytes.length);
            if (out.bytes.length > 0) {
                exchange.getResponseBody().write(out.bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private Raw envelope(int code, String message, Object data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.add("data", data == null ? JsonNull.INSTANCE : gson.toJsonTree(data));
        return new Raw(200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** A string field of a JSON object, trimmed; null when missing, null or blank. */
    static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull() || !value.isJsonPrimitive()) {
            return null;
        }
        String text = value.getAsString().trim();
        return text.isEmpty() ? null : text;
    }

    /** A random, unguessable token. */
    String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** An HMAC-SHA256 of text under the server's secret key, as URL-safe Base64. */
    String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(settings.get("secret_key", "").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            }
        }
        return query;
    }

    private static JsonElement json(byte[] raw) {
        if (raw.length == 0) {
            return null;
        }
        try {
            return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
        log("stopped");
    }
}
