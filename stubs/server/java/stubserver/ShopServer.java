// The shop server replacement for the app's tests and its start: the real shop server cannot be had, so this
// small HTTP server (JDK httpserver on 127.0.0.1, Gson) keeps the shop's state in memory, seeded from seed.json,
// and answers every path the app calls under ".../index.php/" as the app reads it: the envelope
// {"code", "msg", "data"} with code 1 for success and HTTP 200 with another code for errors.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class ShopServer {

    interface Handler { Reply handle(Req r); }

    /** A request: form, query and multipart text fields in one map, file parts aside. */
    static final class Req {
        final State st;
        final String tail;
        final Map<String, String> p = new LinkedHashMap<>();
        final List<Part> files = new ArrayList<>();

        Req(State st, String tail) { this.st = st; this.tail = tail; }

        String s(String k) { String v = p.get(k); return v == null ? "" : v; }

        int i(String k) {
            try { return Integer.parseInt(s(k).trim()); } catch (NumberFormatException e) { throw new State.Fail("参数错误：" + k); }
        }

        /** An optional number: the default when the field is absent or empty. */
        int i(String k, int d) { return s(k).isEmpty() ? d : i(k); }

        State.User user() { return st.user(s("key")); }
    }

    static final class Part { String field, filename; byte[] data; }

    /** An answer: an envelope, or a raw body (HTML, Ping++ charge, files). */
    static final class Reply {
        int code; String msg; Object data;
        String type; byte[] body;

        static Reply of(int code, String msg, Object data) { Reply r = new Reply(); r.code = code; r.msg = msg; r.data = data; return r; }
        static Reply ok(String msg, Object data) { return of(1, msg, data); }
        static Reply raw(String type, byte[] body) { Reply r = new Reply(); r.type = type; r.body = body; return r; }
        static Reply html(String html) { return raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)); }
        static Reply json(String json) { return raw("application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8)); }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final State state;
    private final Map<String, Handler> routes = new HashMap<>();

    private ShopServer(HttpServer http) {
        this.http = http;
        this.state = State.load(url());
        new UserApi(state).addTo(routes);
        new GoodsApi(state).addTo(routes);
        new OrderApi(state).addTo(routes);
        new RefundApi(state).addTo(routes);
        new AddressApi(state).addTo(routes);
        new DynamicApi(state).addTo(routes);
        new MiscApi(state).addTo(routes);
    }

    /** Starts the server on 127.0.0.1 and the given port (0 = a free port). */
    public static ShopServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            ShopServer server = new ShopServer(http);
            http.createContext("/", server::exchange);
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the shop server", e);
        }
    }

    public String url() { return "http://127.0.0.1:" + http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    /** Every session key issued so far expires: a request still carrying one is answered with code -210. */
    public void expireSessions() {
        synchronized (state) { state.expireSessions(); }
    }

    /** The shop releases an app version: later update checks compare against it ("1" = a forced update). */
    public void releaseVersion(int code, String name, String type) {
        synchronized (state) {
            state.version.code = code;
            state.version.name = name;
            state.version.type = type;
            state.version.file = "mfshop-" + name + ".apk";
        }
    }

    /** The feedback kept so far, one line each as the shop's staff read it: user id, title, content, files. */
    public List<String> feedback() {
        synchronized (state) {
            List<String> lines = new ArrayList<>();
            for (State.Feedback f : state.feedbacks) lines.add(f.userId + " | " + f.title + " | " + f.content + " | " + f.files);
            return lines;
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Reply reply;
            synchronized (state) { reply = answer(ex); }
            if (reply == null) {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (reply.body != null) {
                send(ex, 200, reply.type, reply.body);
            } else {
                Map<String, Object> env = new LinkedHashMap<>();
                env.put("code", reply.code);
                env.put("msg", reply.msg);
                env.put("data", reply.data);
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(env).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Reply answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = ex.getRequestBody().readAllBytes();
        int at = path.indexOf("index.php/");
        if (at < 0) return staticFile(path);
        String route = path.substring(at + "index.php/".length());
        while (route.endsWith("/")) route = route.substring(0, route.length() - 1);
        Handler h = routes.get(route);
        String tail = "";
        if (h == null) {
            // pages with an id at the end: "<goods_id>", "type/<id>", "article/<id>", "goods/intro/<id>"
            Matcher m = ID_AT_END.matcher(route);
            if (m.matches()) {
                tail = m.group(2);
                h = routes.get(m.group(1) + "*");
            }
        }
        if (h == null) return null;
        Req req = new Req(state, tail);
        parseForm(ex.getRequestURI().getRawQuery(), req.p);
        String ctype = ex.getRequestHeaders().getFirst("Content-Type");
        if (ctype != null && ctype.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(body, ctype, req);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.p);
        }
        try {
            return h.handle(req);
        } catch (State.Fail f) {
            return Reply.of(f.code, f.getMessage(), null);
        } catch (NumberFormatException | com.google.gson.JsonParseException e) {
            return Reply.of(0, "参数错误", null);
        }
    }

    /** Seeded pictures (a plain coloured square per name), uploaded files and the app update. */
    private Reply staticFile(String path) throws IOException {
        if (path.startsWith("/upload/")) {
            byte[] data = state.uploads.get(path);
            return data == null ? null : Reply.raw("image/jpeg", data);
        }
        if (path.startsWith("/images/")) {
            BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, rgb);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return Reply.raw("image/png", out.toByteArray());
        }
        if (path.startsWith("/download/")) return MiscApi.apk(state, path.substring("/download/".length()));
        return null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern ID_AT_END = Pattern.compile("(.*?)(\\d+)$");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** multipart/form-data: text parts join the fields, parts with a file name are kept as files. */
    private static void parseMultipart(byte[] body, String ctype, Req req) {
        Matcher b = BOUNDARY.matcher(ctype);
        if (!b.find()) return;
        // ISO-8859-1 maps every byte to one char, so the parts can be cut as text and turned back into bytes
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String chunk : all.split(Pattern.quote("--" + b.group(1)))) {
            if (chunk.startsWith("--")) break;
            int split = chunk.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = chunk.substring(0, split);
            String content = chunk.substring(split + 4, Math.max(split + 4, chunk.length() - 2));
            Matcher name = NAME.matcher(head);
            if (!name.find()) continue;
            byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
            Matcher file = FILENAME.matcher(head);
            if (file.find()) {
                Part part = new Part();
                part.field = name.group(1);
                part.filename = file.group(1);
                part.data = data;
                req.files.add(part);
            } else {
                req.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
        }
    }

    /** Keeps an uploaded file to be served under /upload/ and returns its absolute URL. */
    static String keepUpload(State st, Part part) {
        String path = "/upload/" + (st.uploads.size() + 1) + "_" + part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        st.uploads.put(path, part.data);
        return st.base + path;
    }
}
