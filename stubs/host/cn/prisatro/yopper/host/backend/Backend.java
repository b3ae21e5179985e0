// Stand-in for the Yopper backend server: JDK HttpServer on 127.0.0.1 (free port), JSON through Gson, state in memory (Store).
package cn.prisatro.yopper.host.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Backend {
    /** A route's work: returns the "resp" value (anything Gson writes, or a Page), or throws ApiError. */
    @FunctionalInterface
    public interface Handler { Object handle(Request req) throws Exception; }

    /** A non-JSON answer (e.g. an HTML page). */
    public static final class Page {
        public final String contentType, body;
        public Page(String contentType, String body) { this.contentType = contentType; this.body = body; }
    }

    public static final class Request {
        public final String method, path;
        public final List<String> groups;           // the path regex's groups, groups.get(0) is group 1
        public final Map<String, String> query;
        public final JsonObject body;               // empty object when there is no body
        public final Store.User user;               // from "Authorization: Bearer <authToken>", or null
        public final String authToken;
        public final byte[] raw;                    // the body as sent (a multipart upload's parts)

        Request(String method, String path, List<String> groups, Map<String, String> query, JsonObject body, Store.User user, String authToken, byte[] raw) {
            this.method = method; this.path = path; this.groups = groups; this.query = query; this.body = body; this.user = user; this.authToken = authToken; this.raw = raw;
        }

        /** The current user; 401 "请重新登录" when not logged in. */
        public Store.User requireUser() {
            if (user == null) throw ApiError.unauthorized();
            return user;
        }

        /** A body field as a string (numbers too), or null when absent or JSON null. */
        public String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int intField(String name, int dflt) {
            try { String s = str(name); return s == null || s.isEmpty() ? dflt : (int) Double.parseDouble(s); }
            catch (NumberFormatException x) { throw ApiError.badRequest("BadRequest", "参数错误: " + name); }
        }

        public double doubleField(String name, double dflt) {
            try { String s = str(name); return s == null || s.isEmpty() ? dflt : Double.parseDouble(s); }
            catch (NumberFormatException x) { throw ApiError.badRequest("BadRequest", "参数错误: " + name); }
        }
    }

    private record Route(String method, Pattern pattern, Handler handler) {}

    public final Store store = new Store();
    public final Gson gson = new Gson();
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
    private volatile long lastAnswer;
    private HttpServer server;
    private ExecutorService executor;

    public Backend() {
        route("GET", "/mobilesite/([^/]+)", r -> webPage(r.groups.get(0)));
        UserApi.register(this);
        WeixinApi.register(this);
        // appointments
        AppointmentApi.register(this);

        // user center
        UserCenterApi.register(this);

        // bump and bubbles
        BumpApi.register(this);

        // chat
        ChatApi.register(this);

        // activities and crowdfunding
        ActivitiesApi.register(this);

    }

    public void route(String method, String pathRegex, Handler h) {
        routes.add(new Route(method.toUpperCase(Locale.ROOT), Pattern.compile(pathRegex), h));
    }

    public synchronized Backend start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) { throw new IllegalStateException("backend stand-in cannot bind", e); }
        executor = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "yopper-backend"); t.setDaemon(true); return t; });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        System.out.println("[backend] listening on " + baseUrl());
        return this;
    }

    public String baseUrl() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public synchronized void stop() {
        if (server != null) { server.stop(0); executor.shutdownNow(); server = null; }
    }

    public Store store() { return store; }

    /** mobile → the last SMS code sent to it (live view). */
    public Map<String, String> smsCodes() { return Collections.unmodifiableMap(store.smsCodes); }

    /** No request is being served and the last answer went out at least that long ago. */
    public boolean quietFor(long millis) {
        return busy.get() == 0 && System.nanoTime() - lastAnswer > millis * 1_000_000;
    }

    /** The user with that id, or null. */
    public Store.User user(int id) { return store.user(id); }

    private void serve(HttpExchange ex) throws IOException {
        // a chat long-poll waiting for messages is not work in progress
        String polled = ex.getRequestURI().getPath();
        int work = polled.endsWith("/xmpp/poll") || polled.endsWith("/im/poll") ? 0 : 1;
        busy.addAndGet(work);
        try {
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT), path = ex.getRequestURI().getPath();
            Object out;
            try {
                out = dispatch(ex, method, path);
            } catch (ApiError e) {
                out = e;
            } catch (Exception e) {
                e.printStackTrace();
                out = new ApiError(500, "InternalError", String.valueOf(e));
            }
            if (out instanceof Page p) { send(ex, 200, p.contentType, p.body); return; }
            if (out instanceof byte[] bytes) { send(ex, 200, "application/octet-stream", bytes); return; }
            if (out instanceof ApiError e) {
                JsonObject err = new JsonObject();
                err.addProperty("msg", e.getMessage());
                err.addProperty("errCode", e.errCode);
                err.addProperty("status", String.valueOf(e.status));
                send(ex, e.status, "application/json; charset=utf-8", gson.toJson(err));
                return;
            }
            JsonObject ok = new JsonObject();
            ok.add("resp", gson.toJsonTree(out));
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(ok));
        } finally {
            ex.close();
            lastAnswer = System.nanoTime();
            busy.addAndGet(-work);
        }
    }

    private Object dispatch(HttpExchange ex, String method, String path) throws Exception {
        for (Route rt : routes) {
            Matcher m = rt.pattern.matcher(path);
            if (!rt.method.equals(method) || !m.matches()) continue;
            List<String> groups = new ArrayList<>();
            for (int i = 1; i <= m.groupCount(); i++) groups.add(m.group(i));
            String auth = ex.getRequestHeaders().getFirst("Authorization"), token = null;
            if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) token = auth.substring(7).trim();
            byte[] raw = ex.getRequestBody().readAllBytes();
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            return rt.handler.handle(new Request(method, path, groups, parseQuery(ex.getRequestURI().getRawQuery()),
                    parseBody(new String(raw, StandardCharsets.UTF_8), ctype), store.userByToken(token), token, raw));
        }
        throw new ApiError(404, "NotFound", "没有这个接口: " + method + " " + path);
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8),
                  i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject parseBody(String text, String contentType) {
        if (text.isBlank() || contentType.contains("multipart/")) return new JsonObject();
        if (contentType.contains("x-www-form-urlencoded")) {
            JsonObject o = new JsonObject();
            parseQuery(text.trim()).forEach(o::addProperty);
            return o;
        }
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
            if (e.isJsonNull()) return new JsonObject();
        } catch (JsonParseException ignored) { }
        throw ApiError.badRequest("BadRequest", "请求体不是 JSON 对象");
    }

    private static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        send(ex, status, contentType, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private static Page webPage(String name) {
        String title = switch (name) {
            case "agreement" -> "用户协议";
            default -> name.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        };
        String text = name.equals("agreement")
                ? "欢迎使用约碰。使用本应用即表示您同意遵守本协议以及相关法律法规，文明交友，保护自己和他人的个人信息。"
                : "约碰 · " + title;
        return new Page("text/html; charset=utf-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head>\n<body><h1>" + title + "</h1>\n<p>" + text + "</p></body></html>\n");
    }
}
