// Backend stand-in (test-side program, not part of the app): a small HTTP server on loopback that
// answers the app's backend calls. The operation is the message_name query parameter (any path);
// request bodies are JSON objects; answers use the envelope
// {"result_code","message","response_num","result_json"} with "100" for success. It also serves
// uploaded files at /files/<path> (folder: system property dottreasure.backend.files), answers
// /mini/<name> with a PNG QR code of the request, serves the live streams that play_url names
// (/live/<room_id>.flv, while the room is on show) and the app's web pages (Pages). Data
// lives in memory (Store), seeded from stubs/server/seed.json. Address: system property
// dottreasure.backend (default http://localhost:18080).
package com.draledex.dottreasure.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendServer {

    interface Api {
        Object call(Req r);
    }

    /** One request: query parameters, JSON body, and who sent it (from user_token). */
    static final class Req {
        final Store st;
        final Map<String, String> q;
        final JsonObject body;
        final String token;

        Req(Store st, Map<String, String> q, JsonObject body) {
            this.st = st;
            this.q = q;
            this.body = body;
            this.token = q.containsKey("user_token") ? q.get("user_token") : "";
        }

        String p(String k) {
            String v = Store.s(body, k);
            return v.isEmpty() && q.containsKey(k) ? q.get(k) : v;
        }

        String need(String k, String label) {
            String v = p(k).trim();
            if (v.isEmpty()) throw new Fail("102", "请填写" + label);
            return v;
        }

        /** The logged-in user, or null for guests and unknown tokens. */
        JsonObject userOrNull() {
            String who = st.tokens.get(token);
            return who == null || who.startsWith("guest:") ? null : st.find("users", "user_id", who);
        }

        JsonObject user() {
            JsonObject u = userOrNull();
            if (u != null) return u;
            throw new Fail("101", token.isEmpty() || st.tokens.containsKey(token) ? "请先登录" : "登录已失效，请重新登录");
        }

        /** The caller's own shop, which must have passed review. */
        JsonObject shop() {
            JsonObject s = st.shopOf(user());
            if (s == null) throw new Fail("104", "您还未开通店铺");
            if (!"PASS".equals(Store.s(s, "status"))) throw new Fail("104", "店铺尚未通过审核");
            return s;
        }
    }

    static final Map<String, Api> APIS = new HashMap<>();
    private static HttpServer server;
    private static boolean started;
    private static volatile Store store;

    static {
        UserApi.register(APIS);
        ShopApi.register(APIS);
        OrderApi.register(APIS);
    }

    static String base() {
        String b = System.getProperty("dottreasure.backend", "http://localhost:18080");
        return b.endsWith("/") ? b.substring(0, b.length() - 1) : b;
    }

    static File files() {
        return new File(System.getProperty("dottreasure.backend.files", "target/backend-files"));
    }

    /** Starts the server once; returns when it listens. A running instance on the port is reused. */
    public static synchronized void start() {
        // A reused instance may have gone with its process: then this one starts its own.
        if (started && (server != null || alive(base()))) return;
        String base = base();
        URI uri = URI.create(base);
        int port = uri.getPort() == -1 ? 80 : uri.getPort();
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            store = new Store(base);
            Assets.write(store, files());
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.createContext("/", BackendServer::handle);
            // Started from a daemon thread, so that the dispatcher thread is a daemon too and the
            // server never keeps a test JVM alive.
            Thread starter = new Thread(s::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            server = s;
            System.out.println("[backend] listening at " + base);
        } catch (BindException e) {
            if (!alive(base)) throw new IllegalStateException("port " + port + " is taken by something else", e);
            System.out.println("[backend] reusing the instance running at " + base);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    /** Back to the seed data (tests start from it); reaches a reused instance over HTTP. */
    public static synchronized void reset() {
        start();
        if (server != null) {
            store = new Store(base());
            return;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base() + "/reset").openConnection();
            c.setRequestMethod("POST");
            c.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        if (server != null) Thread.currentThread().join();
    }

    private static boolean alive(String base) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(base + "/health").openConnection();
            c.setConnectTimeout(2000);
            c.setReadTimeout(2000);
            try (InputStream in = c.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8).startsWith("dottreasure-backend");
            }
        } catch (IOException e) {
            return false;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
            } else if (path.equals("/reset") && "POST".equals(ex.getRequestMethod())) {
                reset();
                send(ex, 200, "text/plain; charset=utf-8", "reset".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/health")) {
                send(ex, 200, "text/plain; charset=utf-8", "dottreasure-backend".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/mini/")) {
                Map<String, String> params = new TreeMap<>(query(ex));
                JsonObject body = body(ex);
                for (Map.Entry<String, JsonElement> e : body.entrySet()) params.put(e.getKey(), Store.s(body, e.getKey()));
                send(ex, 200, "image/png", qr(path.substring("/mini/".length()), params));
            } else if (path.startsWith("/live/")) {
                // The live stream that play_url names: a room on show sends an FLV header, else none.
                boolean onShow;
                synchronized (store) {
                    JsonObject room = store.find("rooms", "room_id", path.substring("/live/".length()).replace(".flv", ""));
                    onShow = room != null && "ON_SHOW".equals(Store.s(room, "status"));
                }
                // A room on show gets only the nine-byte FLV file header, and then the response
                // ends with no audio or video tags after it. A real FLV live stream keeps sending
                // tags after that header.
                if (onShow) send(ex, 200, "video/x-flv", new byte[]{'F', 'L', 'V', 1, 5, 0, 0, 0, 9});
                else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && !query(ex).containsKey("message_name")) {
                String page;
                synchronized (store) {
                    page = Pages.page(store, path, query(ex));
                }
                if (page == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                api(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) q.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
            }
        }
        return q;
    }

    private static void api(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String name = q.containsKey("message_name") ? q.get("message_name") : "";
        JsonObject out = new JsonObject();
        Api api = APIS.get(name);
        try {
            if (api == null) throw new Fail("404", "不支持的请求：" + name);
            Object result;
            synchronized (store) {
                result = api.call(new Req(store, q, body(ex)));
            }
            out.addProperty("result_code", "100");
            out.addProperty("message", "成功");
            out.add("result_json", result instanceof JsonElement ? (JsonElement) result : new Gson().toJsonTree(result));
        } catch (Fail f) {
            out.addProperty("result_code", f.code);
            out.addProperty("message", f.getMessage());
        }
        out.addProperty("response_num", q.containsKey("request_num") ? q.get("request_num") : "");
        System.out.println("[backend] " + name + " -> " + out.get("result_code").getAsString());
        send(ex, 200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject body(HttpExchange ex) throws IOException {
        String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = new JsonParser().parse(text);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static void serveFile(HttpExchange ex, String rel) throws IOException {
        File root = files().getCanonicalFile();
        File f = new File(root, dec(rel)).getCanonicalFile();
        if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String n = f.getName().toLowerCase();
        String type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                : n.endsWith(".html") ? "text/html; charset=utf-8" : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    /** A QR code (PNG) of the mini-program page this request names, with its parameters. */
    static byte[] qr(String name, Map<String, String> params) {
        StringBuilder text = new StringBuilder(base() + "/mini/" + name);
        char sep = '?';
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(sep).append(e.getKey()).append('=').append(e.getValue());
            sep = '&';
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 2);
            BitMatrix m = new QRCodeWriter().encode(text.toString(), BarcodeFormat.QR_CODE, 430, 430, hints);
            int[] px = new int[m.getWidth() * m.getHeight()];
            for (int y = 0; y < m.getHeight(); y++)
                for (int x = 0; x < m.getWidth(); x++) px[y * m.getWidth() + x] = m.get(x, y) ? 0x000000 : 0xffffff;
            return png(m.getWidth(), m.getHeight(), px);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encodes RGB pixels (0xRRGGBB) as a PNG. */
    static byte[] png(int w, int h, int[] rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + w * 3];
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int c = rgb[y * w + x];
                        row[1 + x * 3] = (byte) (c >> 16);
                        row[2 + x * 3] = (byte) (c >> 8);
                        row[3 + x * 3] = (byte) c;
                    }
                    z.write(row);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream hdr = new ByteArrayOutputStream();
            DataOutputStream hd = new DataOutputStream(hdr);
            hd.writeInt(w);
            hd.writeInt(h);
            hd.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", hdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }
}
