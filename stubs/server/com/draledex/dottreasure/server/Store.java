// Backend stand-in (test-side program, not part of the app): the in-memory data of the stand-in
// server, loaded from one seed file (stubs/server/seed.json), plus tokens, SMS codes and the
// views that turn stored rows into the JSON shapes of the app's beans.
package com.draledex.dottreasure.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Store {
    final String base;
    final JsonObject root;
    final Map<String, String> tokens = new HashMap<>();      // token -> user_id, or "guest:<id>"
    final Map<String, String[]> codes = new HashMap<>();     // phone -> {code, expiry millis}
    final SecureRandom random = new SecureRandom();

    Store(String base) {
        this.base = base;
        this.root = load();
    }

    /** The seed file stubs/server/seed.json, found from the working folder or the server's class folder upwards. */
    private static JsonObject load() {
        try {
            File f = null;
            for (File dir : new File[]{new File("").getAbsoluteFile(), codeFolder()}) {
                for (File d = dir; f == null && d != null; d = d.getParentFile()) {
                    if (new File(d, "stubs/server/seed.json").isFile()) f = new File(d, "stubs/server/seed.json");
                }
            }
            if (f == null) throw new IllegalStateException("seed file stubs/server/seed.json not found");
            return new JsonParser().parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed data", e);
        }
    }

    private static File codeFolder() {
        try {
            return new File(Store.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            return null;
        }
    }

    /* ------------------ rows ------------------ */

    List<JsonObject> t(String table) {
        if (!root.has(table)) root.add(table, new JsonArray());
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : root.getAsJsonArray(table)) list.add(e.getAsJsonObject());
        return list;
    }

    JsonObject find(String table, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonObject o : t(table)) if (value.equals(s(o, field))) return o;
        return null;
    }

    JsonObject need(String table, String field, String value, String what) {
        JsonObject o = find(table, field, value);
        if (o == null) throw new Fail("103", what + "不存在");
        return o;
    }

    JsonObject add(String table, String idField, JsonObject row) {
        long max = 0;
        for (JsonObject o : t(table)) {
            try { max = Math.max(max, Long.parseLong(s(o, idField))); } catch (NumberFormatException ignored) { }
        }
        row.addProperty(idField, String.valueOf(max + 1));
        root.getAsJsonArray(table).add(row);
        return row;
    }

    void remove(String table, JsonObject row) {
        root.getAsJsonArray(table).remove(row);
    }

    /* ------------------ values ------------------ */

    static String s(JsonObject o, String k) {
        if (o == null || !o.has(k) || o.get(k).isJsonNull()) return "";
        JsonElement e = o.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }

    static BigDecimal num(String v) {
        try { return new BigDecimal(v.trim()); } catch (Exception e) { return null; }
    }

    static String money(BigDecimal v) {
        return v == null ? "" : v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return hoursLater(0);
    }

    static String hoursLater(int hours) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + hours * 3600000L));
    }

    /** A stored file path becomes a URL under /files/; URLs stay as they are. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) return path == null ? "" : path;
        return base + "/files/" + path;
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    String issueToken(String who) {
        String token = randomHex(16);
        tokens.put(token, who);
        return token;
    }

    /* ------------------ shared views ------------------ */

    /** A shop's account balance: the sum of its account records. */
    BigDecimal balance(String shopId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject r : t("account_records")) {
            if (!shopId.equals(s(r, "shop_id"))) continue;
            BigDecimal a = num(s(r, "amount"));
            if (a != null) sum = "1".equals(s(r, "into")) ? sum.add(a) : sum.subtract(a);
        }
        return sum;
    }

    JsonObject shopOf(JsonObject user) {
        return user == null ? null : find("shops", "owner", s(user, "user_id"));
    }

    JsonObject memberInfo(JsonObject user, boolean forShop) {
        if (user == null || !user.has("member")) return null;
        JsonObject m = user.getAsJsonObject("member");
        JsonObject o = new JsonObject();
        o.addProperty("member_id", s(m, "member_id"));
        o.addProperty("user_id", s(user, "user_id"));
        o.addProperty("expiration_time", s(m, "expiration_time"));
        JsonObject p = new JsonObject();
        for (String k : new String[]{"live_auth", "shop_auth", "excellent_auth", "beauty_auth"}) p.addProperty(k, s(m, k));
        o.add("privilege_info", p);
        if (forShop) {
            o.addProperty("name", s(m, "name"));
            o.addProperty("is_expiration", s(m, "expiration_time").compareTo(now()) < 0 ? "1" : "0");
        }
        return o;
    }

    JsonObject shopInfo(JsonObject shop) {
        if (shop == null) return null;
        JsonObject o = new JsonObject();
        o.addProperty("shop_id", s(shop, "id"));
        o.addProperty("status", s(shop, "status"));
        return o;
    }

    /** MyUserInfo. */
    JsonObject userInfo(JsonObject user, String uToken, String sToken) {
        JsonObject shop = shopOf(user);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"user_id", "user_sex", "user_hometown", "user_signature", "vip_status", "cloud_user_id", "password", "user_sign"}) {
            o.addProperty(k, s(user, k));
        }
        o.addProperty("id", s(user, "user_id"));
        o.addProperty("user_phone", s(user, "phone"));
        o.addProperty("user_nick", s(user, "nick"));
        o.addProperty("user_icon", url(s(user, "icon")));
        o.addProperty("is_register", s(user, "phone").isEmpty() ? "0" : "1");
        o.addProperty("u_user_token", uToken);
        o.addProperty("user_token", uToken);
        o.addProperty("s_user_token", sToken);
        o.addProperty("shop_name", s(shop, "title"));
        o.addProperty("distributor", shop == null ? "0" : s(shop, "distributor"));
        o.addProperty("is_card_verify", user.has("card") ? s(user.getAsJsonObject("card"), "verify") : "0");
        o.add("shop_info", shopInfo(shop));
        o.add("member_user_info", memberInfo(user, false));
        return o;
    }

    /** Goods cover: the first picture of its list. */
    String cover(JsonObject g) {
        JsonArray imgs = arr(g, "images");
        return imgs.size() == 0 ? "" : url(s(imgs.get(0).getAsJsonObject(), "content_image_url"));
    }

    /** Price for buyers: empty when the goods is sold by inquiry (price -1 or none). */
    static String shownPrice(String v) {
        BigDecimal n = num(v);
        return n == null || n.signum() < 0 ? "" : money(n);
    }

    JsonArray banners(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject i = e.getAsJsonObject(), b = new JsonObject();
            b.addProperty("id", s(i, "sort"));
            b.addProperty("sort", s(i, "sort"));
            b.addProperty("content_type", s(i, "content_type").isEmpty() ? "IMAGE" : s(i, "content_type"));
            b.addProperty("content_image_url", url(s(i, "content_image_url")));
            b.addProperty("content_video_url", url(s(i, "content_video_url")));
            b.addProperty("element_type", "IMAGE");
            b.addProperty("image", url(s(i, "content_image_url")));
            out.add(b);
        }
        return out;
    }

    static JsonObject page(List<JsonObject> all, JsonObject body, String type) {
        int no = 1, size = 12;
        try { no = Math.max(1, Integer.parseInt(s(body, "page_no"))); } catch (NumberFormatException ignored) { }
        try { size = Math.max(1, Integer.parseInt(s(body, "page_size"))); } catch (NumberFormatException ignored) { }
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) list.add(all.get(i));
        JsonObject r = new JsonObject();
        r.addProperty("type", type);
        r.addProperty("count", String.valueOf(all.size()));
        r.add("list", list);
        return r;
    }
}
