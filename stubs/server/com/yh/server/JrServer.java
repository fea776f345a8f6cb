/* Stand-in for the app's REST backend, which can't be had: a small working server on the JDK's
 * HttpServer and Gson that keeps everything in memory. It answers the paths of the app's Retrofit
 * interfaces under /app-api/api/v3/, serves uploads back under /files/, and answers the few public
 * services of the test screens under /gank/, /bing/ and /courier/. */
package com.yh.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class JrServer {
    static final String API = "/app-api/api/v3/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Route {
        Object handle(Req r) throws Exception;
    }

    /** A bad request or an unknown id: answered as {code: 1, msg}. */
    static final class Bad extends RuntimeException {
        Bad(String msg) {
            super(msg);
        }
    }

    final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;

    private JrServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        UserApi.register(this);
        StarApi.register(this);
        StarRoleApi.register(this);
        GroupApi.register(this);
        DynamicApi.register(this);
        MiningApi.register(this);
        PublicApi.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(java.util.concurrent.Executors.newFixedThreadPool(4));
        http.start();
        String first = System.getProperty("server.firstUser");
        if (first != null && !first.isEmpty()) {
            synchronized (store) {
                UserApi.newUser(store, first, "", "", "1");
            }
        }
    }

    /** Starts the server on 127.0.0.1; port 0 takes any free port. */
    public static JrServer start(int port) {
        try {
            return new JrServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The Retrofit base URL of the app's backend. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    /** The code last texted to this phone (no text message is sent here), or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.smsCodes.get(mobile);
        }
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public static void main(String[] args) {
        JrServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(s.baseUrl());
    }

    /** Registers a route; paths without a leading slash are under the API prefix. */
    void on(String path, Route route) {
        routes.put(path.startsWith("/") ? path : API + path, route);
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req(store, ex);
            if (path.startsWith("/files/") && store.files.containsKey(path)) {
                Store.Upload u = store.files.get(path);
                ex.getResponseHeaders().set("Content-Type", u.type);
                send(ex, 200, u.bytes);
                return;
            }
            Route route = routes.get(path);
            for (int i = path.lastIndexOf('/'); route == null && i > 0; i = path.lastIndexOf('/', i - 1)) {
                route = routes.get(path.substring(0, i) + "/*");
            }
            if (route == null) {
                status = 404;
                out = fail(404, "no such path: " + path);
            } else {
                synchronized (store) {
                    // A signed-in user whose token was dropped (by logout) is refused as the app reads it.
                    Rec u = store.users.get(String.valueOf(ex.getRequestHeaders().getFirst("userId")));
                    out = u != null && u.get("token") == null ? fail(501, "token校验不通过") : route.handle(r);
                }
            }
        } catch (Bad e) {
            out = fail(1, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = fail(500, String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, status, (out instanceof String ? (String) out : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    // ---------------------------------------------------------------- replies

    static Rec fail(int code, String msg) {
        return new Rec().with("code", code).with("msg", msg);
    }

    static Rec ok() {
        return fail(0, "success");
    }

    static Rec ok(Object data) {
        return ok().with("data", data);
    }

    /** The page of a list that the request asks for: offset/limit, or page (1-based)/limit. */
    static <T> List<T> page(Req r, List<T> all) {
        int limit = r.i("limit", r.i("pageSize", 0));
        int from = 0;
        if (r.has("offset")) {
            from = r.i("offset", 0);
        } else if (r.has("page") || r.has("pageNo")) {
            from = (Math.max(1, r.i("page", r.i("pageNo", 1))) - 1) * Math.max(limit, 0);
        }
        from = Math.max(0, Math.min(from, all.size()));
        int to = limit > 0 ? Math.min(all.size(), from + limit) : all.size();
        return new ArrayList<>(all.subList(from, to));
    }

    // ---------------------------------------------------------------- records and requests

    /** A plain record: the store's rows and the replies' JSON objects. */
    static final class Rec extends LinkedHashMap<String, Object> {
        Rec with(String k, Object v) {
            put(k, v);
            return this;
        }

        String s(String k) {
            Object v = get(k);
            return v == null ? "" : String.valueOf(v);
        }

        int n(String k) {
            Object v = get(k);
            return v instanceof Number ? ((Number) v).intValue() : 0;
        }

        /** Copies the given keys (those present) into a new record. */
        Rec pick(String... keys) {
            Rec r = new Rec();
            for (String k : keys) {
                if (containsKey(k)) r.put(k, get(k));
            }
            return r;
        }
    }

    static final class Part {
        String name, fileName, type;
        byte[] bytes;
    }

    /** One request: JSON body, query string, multipart parts and the userId header. */
    static final class Req {
        final Store st;
        final String user, path;
        JsonObject body = new JsonObject();
        final Map<String, String> query = new HashMap<>();
        final List<Part> parts = new ArrayList<>();

        Req(Store st, HttpExchange ex) throws IOException {
            this.st = st;
            path = ex.getRequestURI().getPath();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String kv : q.split("&")) {
                    int i = kv.indexOf('=');
                    if (i > 0) query.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
                }
            }
            byte[] raw = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                parseMultipart(raw, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (raw.length > 0) {
                try {
                    JsonElement e = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
                    if (e.isJsonObject()) body = e.getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new Bad("body is not JSON");
                }
            }
            String h = ex.getRequestHeaders().getFirst("userId");
            user = h != null && !h.isEmpty() ? h : s("userId");
        }

        private static String dec(String s) throws IOException {
            return URLDecoder.decode(s, "UTF-8");
        }

        boolean has(String k) {
            return !s(k).isEmpty();
        }

        /** A body or query value as text; arrays are joined with commas. */
        String s(String k) {
            JsonElement e = body.get(k);
            if (e == null || e.isJsonNull()) {
                String v = query.get(k);
                return v == null ? "" : v;
            }
            if (e.isJsonArray()) {
                StringBuilder b = new StringBuilder();
                for (JsonElement x : e.getAsJsonArray()) {
                    b.append(b.length() > 0 ? "," : "").append(x.isJsonPrimitive() ? x.getAsString() : x.toString());
                }
                return b.toString();
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        int i(String k, int def) {
            try {
                return Integer.parseInt(s(k).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** A list of ids, sent as an array, "a,b" or "[a, b]". */
        List<String> ids(String k) {
            List<String> out = new ArrayList<>();
            for (String x : s(k).replaceAll("[\\[\\]\" ]", "").split(",")) {
                if (!x.isEmpty()) out.add(x);
            }
            return out;
        }

        /** The non-empty value, or a bad-request answer. */
        String need(String k) {
            String v = s(k).trim();
            if (v.isEmpty()) throw new Bad("missing " + k);
            return v;
        }

        /** The current user's id; the user must exist. */
        String me() {
            if (user.isEmpty() || !st.users.containsKey(user)) throw new Bad("not logged in");
            return user;
        }

        private void parseMultipart(byte[] raw, String boundary) {
            byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(raw, sep, 0);
            while (at >= 0) {
                int start = at + sep.length;
                if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
                int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(raw, sep, start);
                if (headEnd < 0 || next < 0) break;
                Part p = new Part();
                for (String line : new String(raw, start, headEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                    String low = line.toLowerCase();
                    if (low.startsWith("content-type:")) p.type = line.substring(13).trim();
                    if (low.startsWith("content-disposition:")) {
                        p.name = attr(line, "name");
                        p.fileName = attr(line, "filename");
                    }
                }
                p.bytes = Arrays.copyOfRange(raw, headEnd + 4, Math.max(headEnd + 4, next - 2));
                if (p.fileName != null || p.type != null) parts.add(p);
                else body.addProperty(p.name, new String(p.bytes, StandardCharsets.UTF_8));
                at = next;
            }
        }

        private static String attr(String line, String name) {
            int i = line.indexOf(" " + name + "=\"");
            if (i < 0) i = line.indexOf(";" + name + "=\"");
            if (i < 0) return null;
            int s = i + name.length() + 3;
            return line.substring(s, line.indexOf('"', s));
        }

        private static int indexOf(byte[] a, byte[] b, int from) {
            outer:
            for (int i = from; i <= a.length - b.length; i++) {
                for (int j = 0; j < b.length; j++) {
                    if (a[i + j] != b[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
