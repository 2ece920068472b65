/*
 * Runs a loopback HTTP server whose single context passes every request to handle, where paths
 * under /files/ or /static/ are read from the data directory and any other path is looked up in
 * the route table, first exactly and then as its parent path plus "*", with the last segment
 * stored as the "*" parameter. Each Req is built before routing. It merges query parameters and
 * then POST form parameters, so a form value replaces a query value of the same name, and it
 * resolves the session cookie through the Store. A route's result goes in the data field. An
 * ApiError keeps its code in the body, and the HTTP status is that code for 401 and 404 and 400
 * for any other code. Any other runtime failure gives 500.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the app's backend server (the ApiService endpoints, the files it downloads and
 * the privacy/service pages), on the JDK's HTTP server at 127.0.0.1. Data comes from
 * stub.server.dir (default stubs/server): seed.json, files/ and static/. Settings (system
 * properties): stub.server.port (7790), stub.server.dir, stub.server.mailbox (default
 * target/stub-mailbox.log: one "email code link" line per verification mail),
 * stub.server.version / stub.server.forceVersion (offered app versions, default "1.0.0" / ""),
 * stub.server.resourceVersion (offered resource pack version, default "": none).
 * Per install (the uuid every request carries), /stub/install?uuid=...&name=value... sets values
 * that replace these for that install's requests alone, so tests can run side by side: version,
 * forceVersion, url (app APK), resourceVersion, resourceUrl, and the JSON answers "ads" + location
 * (/common/ad) and "apps" (/common/appadlist). It answers the install's values and device token.
 * Answers {code, message, data} with code 200; failures an HTTP error status with a
 * {code, message} body.
 */
public class StubServer {

    private static final String SESSION_COOKIE = "stub_session";
    private static final int SESSION_SECONDS = 30 * 24 * 3600;

    /** A failure with the code the app reads from the error body. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private interface Route {
        Object handle(Req r) throws IOException;
    }

    private final Path mDir;
    private final Store mStore;
    private final Map<String, Route> mRoutes = new HashMap<>();
    /** Per-install settings (uuid -> name -> value), set through /stub/install. */
    private final Map<String, Map<String, String>> mInstalls = new HashMap<>();

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("stub.server.port", 7790);
        Path dir = Paths.get(System.getProperty("stub.server.dir", "stubs/server"));
        Path mailbox = Paths.get(System.getProperty("stub.server.mailbox", "target/stub-mailbox.log"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        Catalog catalog = new Catalog(dir, "http://127.0.0.1:" + port);
        StubServer stub = new StubServer(dir, catalog, new Store(catalog, mailbox));
        server.createContext("/", stub::handle);
        server.start();
        System.out.println("stub server listening on http://127.0.0.1:" + port + "/ (mailbox " + mailbox + ")");
    }

    private StubServer(Path dir, Catalog c, Store s) {
        mDir = dir;
        mStore = s;
        route("/common/index", r -> c.home());
        route("/common/versioncheck", r -> c.versionCheck(r.install()));
        route("/common/ad", r -> own(r, "ads" + r.param("location"), c.ads(r.param("location"))));
        route("/stub/install", r -> {
            Map<String, String> install = r.install();
            r.params.forEach((k, v) -> install.put(k, v));
            install.remove("uuid");
            JsonObject o = Json.GSON.toJsonTree(install).getAsJsonObject();
            o.addProperty("deviceToken", s.deviceToken(r.param("uuid")));
            return o;
        });
        route("/common/appadlist", r -> own(r, "apps", c.seed.get("apps")));
        route("/common/devicetoken", r -> {
            s.setDeviceToken(r.param("uuid"), r.user, r.param("devicetoken"));
            return null;
        });
        route("/info/faq", r -> c.seed.get("faq"));
        route("/project/showtitle", r -> c.seed.get("playTypes"));
        route("/project/list", r -> {
            int ball = r.intParam("ball");
            return c.tips(p -> p.get("ball").getAsInt() == ball, "playId", r.param("playId"),
                    r.intParam("page"), r.intParam("limit"));
        });
        route("/project/myprofessor/projectlist", r -> {
            Set<Integer> follows = r.user().follows;
            return c.tips(p -> follows.contains(Catalog.uid(p)), "ball", r.param("playId"),
                    r.intParam("page"), r.intParam("limit"));
        });
        route("/project/detail/*", r -> c.detail(c.project(r.intParam("*")), r.user));
        route("/project/buy", r -> s.buy(r.user(), c.project(r.intParam("id"))));
        route("/professional/list", r -> Json.page(c.experts, r.intParam("page"), r.intParam("limit")));
        route("/professional/detail/*", r -> c.expertInfo(r.intParam("*"), r.user, r.intParam("page"),
                r.intParam("limit")));
        route("/account/followedlist", r -> c.followedExperts(r.user(), r.intParam("page"), r.intParam("limit")));
        route("/account/followed", r -> {
            s.follow(r.user(), r.intParam("p_uid"), r.param("opt"));
            return null;
        });
        route("/account/emailRegister/send", r -> {
            s.sendCode(r.param("email"), r.intParam("type"));
            return null;
        });
        route("/account/emailComplete/check", r -> s.checkCode(r.param("email"), r.param("type")));
        route("/account/emailRegister", r -> r.login(s.register(r.param("email"), r.param("password"),
                r.param("code"))));
        route("/account/emailRetrievePass", r -> r.login(s.retrievePassword(r.param("email"),
                r.param("password"), r.param("code"))));
        route("/account/oauth", r -> r.login(s.login(r.intParam("loginType"), r.param("account"),
                r.param("accessKey"), r.param("token"))));
        route("/account/oauth/send", r -> null);
        route("/account/logout", r -> {
            s.endSession(r.sessionId);
            r.exchange.getResponseHeaders().add("Set-Cookie", SESSION_COOKIE + "=; Max-Age=0; Path=/");
            return null;
        });
        route("/account/info", r -> r.user().json());
        route("/account/resetnick", r -> {
            s.resetNickname(r.user(), r.param("nickname"));
            return null;
        });
        route("/account/resetpsw", r -> {
            s.resetPassword(r.user(), r.param("password"), r.param("password_confirmation"));
            return null;
        });
        route("/account/applyExperts", r -> {
            s.applyExpert(r.user(), r.param("introduction"));
            return null;
        });
        route("/account/suggestion", r -> {
            s.addFeedback(r.feedbackOwner(), r.param("email"), r.param("content"));
            return null;
        });
        route("/account/suggestionlist", r -> s.feedback(r.feedbackOwner()));
        route("/account/purchase/list", r -> c.purchases(r.user(), r.intParam("limit")));
        route("/account/recharge/list", r -> Json.page(r.user().recharges, 0, r.intParam("limit")));
        route("/promotion/sign", r -> s.signIn(r.user()));
        route("/recharge/items/5", r -> c.seed.get("rechargeItems"));
        route("/recharge/recharge", r -> s.createOrder(r.user(), r.intParam("id")));
        route("/recharge/googlecheck", r -> s.googleCheck(r.user(), r.intParam("rechargeId"), r.param("token")));
        route("/recharge/check", r -> s.rechargeCheck(r.user(), r.intParam("rechargeId")));
    }

    /** The install's own answer under name (a JSON text, see /stub/install), or else fallback. */
    private static Object own(Req r, String name, Object fallback) {
        String own = r.install().get(name);
        return own != null ? Json.GSON.fromJson(own, JsonElement.class) : fallback;
    }

    private void route(String path, Route route) {
        mRoutes.put(path, route);
    }

    /** One request: a file under files/ or static/, or an API call; logged as one line. */
    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        int status;
        if (path.startsWith("/files/") || path.startsWith("/static/")) {
            status = serveFile(ex, path);
        } else {
            Req r = new Req(ex);
            JsonObject body;
            try {
                Route route = mRoutes.get(path);
                if (route == null) {
                    int slash = path.lastIndexOf('/');
                    route = mRoutes.get(path.substring(0, slash + 1) + "*");
                    r.params.put("*", path.substring(slash + 1));
                }
                if (route == null) {
                    throw new ApiError(404, "Not found");
                }
                body = Json.obj("code", 200, "message", "ok", "data", route.handle(r));
                status = 200;
            } catch (ApiError e) {
                body = Json.obj("code", e.code, "message", e.getMessage());
                status = e.code == 401 || e.code == 404 ? e.code : 400;
            } catch (RuntimeException e) {
                e.printStackTrace();
                body = Json.obj("code", 500, "message", "Server error: " + e);
                status = 500;
            }
            send(ex, status, "application/json; charset=utf-8", Json.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
    }

    /**
     * Serves a file of the data directory; honours "Range: bytes=N-" (the ad video download resumes), but for a
     * request "?whole", as a server that sends the whole file always.
     */
    private int serveFile(HttpExchange ex, String path) throws IOException {
        Path file = mDir.resolve(path.substring(1));
        if (path.contains("..") || !Files.isRegularFile(file)) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return 404;
        }
        byte[] bytes = Files.readAllBytes(file);
        String range = "whole".equals(ex.getRequestURI().getQuery()) ? null : ex.getRequestHeaders().getFirst("Range");
        int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
        int status = 200;
        if (from >= bytes.length && from > 0) {
            ex.getResponseHeaders().add("Content-Range", "bytes */" + bytes.length);
            status = 416;
        } else if (from > 0) {
            ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            status = 206;
        }
        send(ex, status, contentType(path), Arrays.copyOfRange(bytes, Math.min(from, bytes.length), bytes.length));
        return status;
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        } else if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        } else if (path.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A request's parameters (query and form, unknown ones ignored) and session. */
    private final class Req {
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<>();
        final String sessionId;
        /** The logged-in user, or null. */
        final Store.User user;

        Req(HttpExchange ex) throws IOException {
            exchange = ex;
            parse(ex.getRequestURI().getRawQuery());
            if ("POST".equals(ex.getRequestMethod())) {
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            }
            String id = null;
            for (String cookies : ex.getRequestHeaders().getOrDefault("Cookie", Collections.emptyList())) {
                for (String cookie : cookies.split(";")) {
                    String[] kv = cookie.trim().split("=", 2);
                    if (kv[0].equals(SESSION_COOKIE) && kv.length == 2 && mStore.session(kv[1]) != null) {
                        id = kv[1];
                    }
                }
            }
            sessionId = id;
            user = mStore.session(id);
        }

        String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        int intParam(String name) {
            String value = param(name).trim();
            try {
                return value.isEmpty() ? 0 : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new ApiError(Store.BAD_REQUEST, "Bad number for " + name + ": " + value);
            }
        }

        /** The logged-in user; a 401 failure otherwise. */
        Store.User user() {
            if (user == null) {
                throw new ApiError(Store.NOT_LOGGED_IN, "Please log in first");
            }
            return user;
        }

        /** Starts a session for user (a cookie kept 30 days) and answers its UserInfoBean data. */
        JsonObject login(Store.User user) {
            String id = mStore.startSession(user);
            exchange.getResponseHeaders().add("Set-Cookie",
                    SESSION_COOKIE + "=" + id + "; Max-Age=" + SESSION_SECONDS + "; Path=/; HttpOnly");
            return user.json();
        }

        /** The settings of the install that sent this request. */
        Map<String, String> install() {
            return mInstalls.computeIfAbsent(param("uuid"), k -> new HashMap<>());
        }

        String feedbackOwner() {
            return user != null ? "user:" + user.id : "device:" + param("uuid");
        }

        private void parse(String query) throws UnsupportedEncodingException {
            if (query == null || query.isEmpty()) {
                return;
            }
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length == 2 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) != -1; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
