// Backend stand-in: the user-side operations (u_*, room_enter, the shared s_get_upload_info and
// s_suggest_feedback): login with SMS codes, home page, goods and shops, comments, likes,
// collects, consults, groups, coupons, addresses, profile, live list and information articles.
package com.draledex.dottreasure.server;

import com.draledex.dottreasure.server.BackendServer.Api;
import com.draledex.dottreasure.server.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.draledex.dottreasure.server.Store.arr;
import static com.draledex.dottreasure.server.Store.s;

class UserApi {

    static void register(Map<String, Api> m) {
        m.put("u_actcode", UserApi::actcode);
        m.put("u_login", UserApi::login);
        m.put("u_login_visit", UserApi::visit);
        m.put("user_detail", r -> r.st.userInfo(r.user(), s(r.user(), "u_token").isEmpty() ? r.token : s(r.user(), "u_token"), s(r.user(), "s_token")));
        m.put("u_commercial_auth", UserApi::commercialAuth);
        m.put("u_my_page", UserApi::myPage);
        m.put("u_binding_phone", UserApi::bindPhone);
        m.put("u_update_data", UserApi::updateData);
        m.put("u_feedback", UserApi::feedback);
        m.put("s_suggest_feedback", UserApi::feedback);
        m.put("u_get_upload_info", UserApi::uploadInfo);
        m.put("s_get_upload_info", UserApi::uploadInfo);
        m.put("u_homepage_index", UserApi::homeIndex);
        m.put("u_version_check", UserApi::versionCheck);
        m.put("u_homepage_commodity_list", UserApi::goodsList);
        m.put("u_shop_commodity_list", UserApi::goodsList);
        m.put("u_search", UserApi::search);
        m.put("u_commodity_detail", r -> goodsDetail(r.st, r.st.need("goods", "id", r.need("commodity_id", "商品"), "商品"), r.userOrNull()));
        m.put("u_commodity_recommend_list", UserApi::recommend);
        m.put("u_shop_detail", UserApi::shopDetail);
        m.put("u_comment_list", UserApi::commentList);
        m.put("u_shop_comment_list", UserApi::commentList);
        m.put("s_commodity_comment_list", UserApi::commentList);
        m.put("u_comment", UserApi::comment);
        m.put("u_comment_new", UserApi::comment);
        m.put("u_commodity_like", r -> like(r, true));
        m.put("u_commodity_cancel_like", r -> like(r, false));
        m.put("u_commodity_like_list", UserApi::likeList);
        m.put("u_collect", r -> collect(r, true));
        m.put("u_cancel_collect", r -> collect(r, false));
        m.put("u_collect_list", UserApi::collectList);
        m.put("u_collect_list_new", UserApi::collectList);
        m.put("u_shop_consult_list", UserApi::consultList);
        m.put("u_shop_consult_ask", UserApi::consultAsk);
        m.put("u_shop_consult_reply", UserApi::consultAsk);
        m.put("u_join_group_user", UserApi::joinGroup);
        m.put("u_quit_group_user", UserApi::quitGroup);
        m.put("u_fill_invitation_code", UserApi::invitationCode);
        m.put("u_member_ticket_list", UserApi::tickets);
        m.put("u_address_list", UserApi::addressList);
        m.put("u_add_address", UserApi::addAddress);
        m.put("u_del_address", UserApi::delAddress);
        m.put("u_live_list", UserApi::liveList);
        m.put("room_enter", UserApi::enterRoom);
        m.put("u_information_list", UserApi::information);
    }

    /* ------------------ account ------------------ */

    static boolean isPhone(String p) {
        return p.matches("1\\d{10}");
    }

    static Object actcode(Req r) {
        String phone = r.need("user_phone", "手机号");
        if (!isPhone(phone)) throw new Fail("102", "手机号格式不正确");
        String code = String.format("%06d", r.st.random.nextInt(1000000));
        r.st.codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 5 * 60 * 1000)});
        // The verification code is only printed to the server console here, so testing a login
        // means reading it from there, whereas a real backend would send it to the phone by SMS.
        System.out.println("[backend] 验证码 " + phone + ": " + code);
        return "success";
    }

    static void checkCode(Req r, String phone) {
        String[] c = r.st.codes.get(phone);
        String given = r.need("actcode", "验证码");
        if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) throw new Fail("105", "验证码已失效，请重新获取");
        if (!c[0].equals(given)) throw new Fail("105", "验证码错误");
        r.st.codes.remove(phone);
    }

    /** Gives the user a fresh user token and chat credentials. */
    static JsonObject signIn(Store st, JsonObject u) {
        String token = st.issueToken(s(u, "user_id"));
        u.addProperty("u_token", token);
        u.addProperty("password", st.randomHex(8));
        u.addProperty("user_sign", st.randomHex(24));
        return st.userInfo(u, token, s(u, "s_token"));
    }

    /** Logs in by phone and SMS code. A WeChat or QQ login would need that platform to vouch for its account, which nothing here can. */
    static Object login(Req r) {
        Store st = r.st;
        if (!"1".equals(r.p("account_type")) && r.p("user_phone").isEmpty()) throw new Fail("102", "暂不支持第三方登录，请使用手机号登录");
        String phone = r.need("user_phone", "手机号");
        checkCode(r, phone);
        JsonObject u = st.find("users", "phone", phone);
        if (u == null) {
            u = new JsonObject();
            u.addProperty("phone", phone);
            u.addProperty("nick", "用户" + phone.substring(7));
            u.addProperty("vip_status", "0");
        }
        if (!u.has("user_id")) {
            st.add("users", "user_id", u);
            u.addProperty("cloud_user_id", "dt_user_" + s(u, "user_id"));
        }
        return signIn(st, u);
    }

    static Object visit(Req r) {
        String id = "dt_visitor_" + r.st.randomHex(4);
        JsonObject o = new JsonObject();
        o.addProperty("cloud_user_id", id);
        o.addProperty("user_sign", r.st.randomHex(24));
        o.addProperty("password", r.st.randomHex(8));
        o.addProperty("u_user_token", r.st.issueToken("guest:" + id));
        o.addProperty("user_id", "");
        return o;
    }

    static Object commercialAuth(Req r) {
        JsonObject u = r.user();
        String s = s(u, "s_token");
        if (s.isEmpty()) {
            s = r.st.issueToken(s(u, "user_id"));
            u.addProperty("s_token", s);
        }
        return r.st.userInfo(u, s(u, "u_token").isEmpty() ? r.token : s(u, "u_token"), s);
    }

    static Object myPage(Req r) {
        JsonObject u = r.user();
        int unpaid = 0, unfinished = 0, shipped = 0, all = 0;
        for (JsonObject o : r.st.t("orders")) {
            if (!s(u, "user_id").equals(s(o, "user_id"))) continue;
            all++;
            String st = s(o, "status");
            if (st.equals("0")) unpaid++;
            if (st.equals("1") || st.equals("2")) unfinished++;
            if (st.equals("2")) shipped++;
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", s(u, "user_id"));
        o.addProperty("icon", r.st.url(s(u, "icon")));
        o.addProperty("nick", s(u, "nick"));
        o.addProperty("phone", s(r.st.root, "hotline"));
        o.addProperty("vip_status", s(u, "vip_status"));
        String bound = "";
        for (JsonObject shop : r.st.t("shops")) {
            for (JsonElement e : arr(shop, "pushers")) if (s(u, "user_id").equals(s(e.getAsJsonObject(), "user_id"))) bound = s(shop, "title");
        }
        o.addProperty("shop_name", bound);
        o.addProperty("unpaid_order", String.valueOf(unpaid));
        o.addProperty("unfinished_order", String.valueOf(unfinished));
        o.addProperty("shipped_order", String.valueOf(shipped));
        o.addProperty("all_order", String.valueOf(all));
        return o;
    }

    static Object bindPhone(Req r) {
        JsonObject u = r.user();
        String phone = r.need("user_phone", "手机号");
        if (!isPhone(phone)) throw new Fail("102", "手机号格式不正确");
        JsonObject other = r.st.find("users", "phone", phone);
        if (other != null && other != u) throw new Fail("106", "该手机号已绑定其他账号");
        checkCode(r, phone);
        u.addProperty("phone", phone);
        return "success";
    }

    static Object updateData(Req r) {
        JsonObject u = r.user();
        if (r.p("nick").isEmpty() && r.p("icon").isEmpty()) throw new Fail("102", "没有要修改的资料");
        if (!r.p("nick").trim().isEmpty()) u.addProperty("nick", r.p("nick").trim());
        if (!r.p("icon").isEmpty()) u.addProperty("icon", r.p("icon"));
        return "success";
    }

    static Object feedback(Req r) {
        JsonObject f = new JsonObject();
        f.addProperty("user_id", s(r.user(), "user_id"));
        f.addProperty("content", r.need("content", "反馈内容"));
        f.addProperty("contact", r.p("contact"));
        f.addProperty("from", r.p("message_name"));
        f.addProperty("create_time", Store.now());
        r.st.add("feedback", "id", f);
        return "success";
    }

    /** Temporary upload credentials, valid for 30 minutes. */
    static Object uploadInfo(Req r) {
        if (!r.st.tokens.containsKey(r.token)) r.user();
        long now = System.currentTimeMillis() / 1000;
        // These credentials only have the shape of temporary upload credentials. They are random
        // hex strings that no storage service issued, unlike a real backend's, which come from its
        // storage provider.
        JsonObject c = new JsonObject();
        c.addProperty("tmpSecretId", "AKID" + r.st.randomHex(12));
        c.addProperty("tmpSecretKey", r.st.randomHex(16));
        c.addProperty("sessionToken", r.st.randomHex(32));
        JsonObject o = new JsonObject();
        o.addProperty("requestId", r.st.randomHex(8));
        o.addProperty("startTime", now);
        o.addProperty("expiredTime", now + 1800);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");
        o.addProperty("expiration", iso.format(new Date((now + 1800) * 1000)));
        o.add("credentials", c);
        return o;
    }

    /* ------------------ home, goods, shops ------------------ */

    static Object homeIndex(Req r) {
        Store st = r.st;
        JsonObject o = new JsonObject();
        o.add("banner_list", bannerModels(st, "banners"));
        o.add("exhibition_list", bannerModels(st, "exhibitions"));
        JsonArray jewelry = new JsonArray(), texture = new JsonArray();
        List<JsonObject> types = new ArrayList<>(st.t("types"));
        types.add(st.root.getAsJsonObject("texture_all"));
        for (JsonObject t : types) {
            JsonObject j = new JsonObject();
            j.addProperty("id", s(t, "id"));
            j.addProperty("name", s(t, "name"));
            j.addProperty("image", st.url(s(t, "image")));
            ("TEXTURE".equals(s(t, "genre")) ? texture : jewelry).add(j);
        }
        o.add("jewelry_list", jewelry);
        o.add("texture_list", texture);
        return o;
    }

    static JsonArray bannerModels(Store st, String table) {
        JsonArray a = new JsonArray();
        for (JsonObject b : st.t(table)) {
            JsonObject c = b.deepCopy();
            c.addProperty("image", st.url(s(b, "image")));
            c.addProperty("url", st.base + s(b, "url"));
            a.add(c);
        }
        return a;
    }

    static Object versionCheck(Req r) {
        BigDecimal mine = Store.num(r.p("no"));
        JsonArray newer = new JsonArray();
        JsonObject latest = null;
        for (JsonObject v : r.st.t("versions")) {
            BigDecimal no = Store.num(s(v, "NO"));
            if (latest == null || no.compareTo(Store.num(s(latest, "NO"))) > 0) latest = v;
            if (mine == null || no.compareTo(mine) > 0) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"compatible", "NO", "intro", "type"}) o.addProperty(k, s(v, k));
                o.addProperty("download_url", r.st.url(s(v, "download_url")));
                newer.add(o);
            }
        }
        List<JsonElement> sorted = new ArrayList<>();
        newer.forEach(sorted::add);
        sorted.sort(Comparator.comparing((JsonElement e) -> Store.num(s(e.getAsJsonObject(), "NO"))).reversed());
        JsonArray versions = new JsonArray();
        sorted.forEach(versions::add);
        JsonObject o = new JsonObject();
        o.addProperty("last_version", s(latest, "NO"));
        o.addProperty("download_url", r.st.url(s(latest, "download_url")));
        boolean force = false;
        for (JsonElement e : versions) {
            JsonObject v = r.st.find("versions", "NO", s(e.getAsJsonObject(), "NO"));
            force |= "1".equals(s(v, "force_update"));
        }
        o.addProperty("force_update", force ? "1" : "0");
        o.add("versions", versions);
        return o;
    }

    /** Goods on sale in shops that passed review, newest first; goods of the given city first. */
    static List<JsonObject> onSale(Store st, String city) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : st.t("goods")) {
            JsonObject shop = st.find("shops", "id", s(g, "shop_id"));
            if ("PUTAWAY".equals(s(g, "status")) && shop != null && "PASS".equals(s(shop, "status"))) list.add(g);
        }
        Comparator<JsonObject> c = Comparator.comparing((JsonObject g) -> s(g, "create_time")).reversed();
        if (!city.isEmpty()) {
            Comparator<JsonObject> local = Comparator.comparing(g -> !sameCity(s(st.find("shops", "id", s(g, "shop_id")), "city"), city));
            c = local.thenComparing(c);
        }
        list.sort(c);
        return list;
    }

    static boolean sameCity(String a, String b) {
        return !a.isEmpty() && !b.isEmpty() && (a.contains(b) || b.contains(a));
    }

    static String imageType(Store st, JsonObject g) {
        JsonArray imgs = arr(g, "images");
        return imgs.size() > 0 && "VIDEO".equals(s(imgs.get(0).getAsJsonObject(), "content_type")) ? "VIDEO" : "IMAGE";
    }

    /** UhcListBean. */
    static JsonObject uhc(Store st, JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(g, "id"));
        o.addProperty("title", s(g, "title"));
        o.addProperty("image", st.cover(g));
        o.addProperty("image_size", s(g, "image_size"));
        o.addProperty("image_type", imageType(st, g));
        o.addProperty("price", Store.shownPrice(s(g, "price")));
        o.addProperty("discount_price", Store.shownPrice(s(g, "discount_price")));
        o.addProperty("vip_price", Store.shownPrice(s(g, "discount_price")));
        o.addProperty("excellent", s(st.find("shops", "id", s(g, "shop_id")), "excellent"));
        return o;
    }

    static Object goodsList(Req r) {
        String shopId = r.p("shop_id"), type = r.p("type_id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : onSale(r.st, r.p("city"))) {
            if (!shopId.isEmpty() && !shopId.equals(s(g, "shop_id"))) continue;
            if (!type.isEmpty() && !"-1".equals(type) && !type.equals(s(g, "jewelry")) && !type.equals(s(g, "texture"))) continue;
            out.add(uhc(r.st, g));
        }
        return Store.page(out, r.body, "");
    }

    static String grade(Store st, String goodsId) {
        BigDecimal sum = BigDecimal.ZERO;
        int n = 0;
        for (JsonObject c : st.t("comments")) {
            if (goodsId.equals(s(c, "goods_id")) && Store.num(s(c, "grade")) != null) {
                sum = sum.add(Store.num(s(c, "grade")));
                n++;
            }
        }
        return n == 0 ? "5.0" : sum.divide(BigDecimal.valueOf(n), 1, RoundingMode.HALF_UP).toPlainString();
    }

    static boolean has(Store st, String table, JsonObject user, String field, String value, String type) {
        if (user == null) return false;
        for (JsonObject o : st.t(table)) {
            if (s(user, "user_id").equals(s(o, "user_id")) && value.equals(s(o, field)) && (type == null || type.equals(s(o, "type")))) return true;
        }
        return false;
    }

    static int count(Store st, String table, String field, String value, String type) {
        int n = 0;
        for (JsonObject o : st.t(table)) if (value.equals(s(o, field)) && (type == null || type.equals(s(o, "type")))) n++;
        return n;
    }

    /** ArticleDetailsModel. */
    static JsonObject goodsDetail(Store st, JsonObject g, JsonObject viewer) {
        JsonObject shop = st.find("shops", "id", s(g, "shop_id"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "no", "title", "intro", "inventory", "status", "brokerage_ratio", "shop_id"}) o.addProperty(k, s(g, k));
        o.addProperty("image", st.cover(g));
        o.addProperty("price", Store.shownPrice(s(g, "price")));
        o.addProperty("discount_price", Store.shownPrice(s(g, "discount_price")));
        BigDecimal p = Store.num(s(g, "price")), d = Store.num(s(g, "discount_price"));
        o.addProperty("discount", p != null && d != null && p.signum() > 0
                ? d.multiply(BigDecimal.TEN).divide(p, 1, RoundingMode.HALF_UP).toPlainString() + "折" : "");
        o.addProperty("grade", grade(st, s(g, "id")));
        o.addProperty("collect_status", String.valueOf(has(st, "collects", viewer, "element_id", s(g, "id"), "COMMODITY")));
        JsonObject cert = st.find("certificates", "cert_id", s(g, "certificate"));
        o.addProperty("certificate_url", cert == null ? "" : st.url(s(cert, "image")));
        o.addProperty("is_exists_group", s(shop, "im_group_id").isEmpty() ? "1" : "0");
        o.addProperty("shop_name", s(shop, "title"));
        o.addProperty("site_name", s(shop, "address"));
        o.addProperty("service_tel_1", s(shop, "service_tel_1"));
        o.addProperty("start_time", s(shop, "start_time"));
        o.addProperty("end_time", s(shop, "end_time"));
        o.add("image_list", st.banners(arr(g, "images")));
        o.add("detail_image_list", st.banners(arr(g, "detail_images")));
        o.addProperty("shop_image", st.url(s(shop, "image")));
        o.addProperty("excellent", s(shop, "excellent"));
        o.addProperty("shop_cloud_user_id", s(st.find("users", "user_id", s(shop, "owner")), "cloud_user_id"));
        JsonObject likes = collectGoods(st, g, viewer);
        for (String k : new String[]{"like_count", "like_status", "like_list"}) o.add(k, likes.get(k));
        return o;
    }

    /** CollectBean of a goods. */
    static JsonObject collectGoods(Store st, JsonObject g, JsonObject viewer) {
        JsonObject shop = st.find("shops", "id", s(g, "shop_id"));
        JsonObject o = new JsonObject();
        String id = s(g, "id");
        o.addProperty("id", id);
        o.addProperty("commodity_id", id);
        o.addProperty("title", s(g, "title"));
        o.addProperty("commodity_title", s(g, "title"));
        o.addProperty("intro", s(g, "intro"));
        o.addProperty("image", st.cover(g));
        o.addProperty("commodity_image", st.cover(g));
        o.addProperty("image_size", s(g, "image_size"));
        o.addProperty("commodity_image_size", s(g, "image_size"));
        o.addProperty("image_type", imageType(st, g));
        o.addProperty("commodity_image_type", imageType(st, g));
        o.addProperty("price", Store.shownPrice(s(g, "price")));
        o.addProperty("commodity_price", Store.shownPrice(s(g, "price")));
        o.addProperty("discount_price", Store.shownPrice(s(g, "discount_price")));
        o.addProperty("commodity_discount_price", Store.shownPrice(s(g, "discount_price")));
        o.addProperty("commodity_status", s(g, "status"));
        o.addProperty("grade", grade(st, id));
        o.addProperty("shop_id", s(shop, "id"));
        o.addProperty("shop_name", s(shop, "title"));
        o.addProperty("shop_image", st.url(s(shop, "image")));
        o.addProperty("site_name", s(shop, "address"));
        o.addProperty("start_time", s(shop, "start_time"));
        o.addProperty("end_time", s(shop, "end_time"));
        o.addProperty("service_tel_1", s(shop, "service_tel_1"));
        o.addProperty("collect_count", String.valueOf(count(st, "collects", "element_id", id, "COMMODITY")));
        o.addProperty("collect_tatus", String.valueOf(has(st, "collects", viewer, "element_id", id, "COMMODITY")));
        o.addProperty("like_count", String.valueOf(count(st, "likes", "commodity_id", id, null)));
        o.addProperty("like_status", String.valueOf(has(st, "likes", viewer, "commodity_id", id, null)));
        o.addProperty("comment_count", String.valueOf(count(st, "comments", "goods_id", id, null)));
        JsonArray likers = new JsonArray();
        for (JsonObject l : st.t("likes")) {
            JsonObject u = st.find("users", "user_id", s(l, "user_id"));
            if (!id.equals(s(l, "commodity_id")) || u == null) continue;
            JsonObject i = new JsonObject();
            i.addProperty("user_id", s(u, "user_id"));
            i.addProperty("user_nick", s(u, "nick"));
            i.addProperty("user_icon", st.url(s(u, "icon")));
            likers.add(i);
        }
        o.add("like_list", likers);
        o.add("image_list", st.banners(arr(g, "images")));
        return o;
    }

    /** CollectBean of a shop. */
    static JsonObject collectShop(Store st, JsonObject shop) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(shop, "id"));
        o.addProperty("shop_id", s(shop, "id"));
        o.addProperty("shop_title", s(shop, "title"));
        o.addProperty("shop_name", s(shop, "title"));
        o.addProperty("shop_image", st.url(s(shop, "image")));
        o.addProperty("address", s(shop, "address"));
        o.addProperty("site_name", s(shop, "address"));
        o.addProperty("start_time", s(shop, "start_time"));
        o.addProperty("end_time", s(shop, "end_time"));
        o.addProperty("excellent", s(shop, "excellent"));
        o.addProperty("service_tel_1", s(shop, "service_tel_1"));
        o.addProperty("service_tel_2", s(shop, "service_tel_2"));
        return o;
    }

    static Object search(Req r) {
        String word = r.need("content", "搜索内容");
        JsonObject viewer = r.userOrNull();
        List<JsonObject> goods = new ArrayList<>(), shops = new ArrayList<>();
        for (JsonObject g : onSale(r.st, r.p("city"))) {
            if (s(g, "title").contains(word) || s(g, "intro").contains(word)) goods.add(collectGoods(r.st, g, viewer));
        }
        for (JsonObject shop : r.st.t("shops")) {
            if ("PASS".equals(s(shop, "status")) && (s(shop, "title").contains(word) || s(shop, "intro").contains(word) || s(shop, "address").contains(word))) {
                shops.add(collectShop(r.st, shop));
            }
        }
        JsonObject o = new JsonObject();
        o.add("commodity_list", Store.page(goods, r.body, "").get("list"));
        o.add("shop_list", Store.page(shops, r.body, "").get("list"));
        return o;
    }

    /** Goods ranked by likes and collects, which the viewer has not collected yet. */
    static Object recommend(Req r) {
        JsonObject viewer = r.userOrNull();
        List<JsonObject> list = onSale(r.st, r.p("city"));
        list.removeIf(g -> has(r.st, "collects", viewer, "element_id", s(g, "id"), "COMMODITY"));
        list.sort(Comparator.comparing((JsonObject g) -> count(r.st, "likes", "commodity_id", s(g, "id"), null)
                + count(r.st, "collects", "element_id", s(g, "id"), "COMMODITY")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : list) out.add(collectGoods(r.st, g, viewer));
        return Store.page(out, r.body, "recommend_commodity");
    }

    static JsonObject visibleShop(Req r) {
        JsonObject shop = r.st.need("shops", "id", r.need("shop_id", "店铺"), "店铺");
        JsonObject me = r.userOrNull();
        if (!"PASS".equals(s(shop, "status")) && (me == null || !s(me, "user_id").equals(s(shop, "owner")))) throw new Fail("103", "店铺不存在");
        return shop;
    }

    /** The chat screens know a shop only by its owner's chat id or by its group id. */
    static JsonObject chatShop(Req r) {
        String group = r.p("im_group_id");
        JsonObject shop = !group.isEmpty() ? r.st.find("shops", "im_group_id", group)
                : r.st.shopOf(r.st.find("users", "cloud_user_id", r.need("shop_cloud_user_id", "店铺")));
        if (shop == null || !"PASS".equals(s(shop, "status"))) throw new Fail("103", "店铺不存在");
        return shop;
    }

    static Object shopDetail(Req r) {
        Store st = r.st;
        JsonObject shop = r.p("shop_id").isEmpty() ? chatShop(r) : visibleShop(r);
        JsonObject o = new JsonObject();
        o.addProperty("id", s(shop, "id"));
        o.addProperty("shop_id", s(shop, "id"));
        o.addProperty("name", s(shop, "title"));
        o.addProperty("image", st.url(s(shop, "image")));
        for (String k : new String[]{"address", "city", "latitude", "longitude", "start_time", "end_time", "service_tel_1", "excellent", "shop_status", "im_group_id"}) {
            o.addProperty(k, s(shop, k));
        }
        o.addProperty("collect_status", String.valueOf(has(st, "collects", r.userOrNull(), "element_id", s(shop, "id"), "SHOP")));
        o.addProperty("shop_cloud_user_id", s(st.find("users", "user_id", s(shop, "owner")), "cloud_user_id"));
        JsonArray types = new JsonArray();
        for (JsonObject t : st.t("types")) {
            boolean used = false;
            for (JsonObject g : st.t("goods")) {
                used |= s(shop, "id").equals(s(g, "shop_id")) && "PUTAWAY".equals(s(g, "status"))
                        && (s(t, "id").equals(s(g, "jewelry")) || s(t, "id").equals(s(g, "texture")));
            }
            if (used) types.add(typeRef(t));
        }
        o.add("type_list", types);
        return o;
    }

    /** JewelryModel as a category reference. */
    static JsonObject typeRef(JsonObject t) {
        JsonObject j = new JsonObject();
        j.addProperty("type_id", s(t, "id"));
        j.addProperty("type_name", s(t, "name"));
        j.addProperty("type_genre", s(t, "genre"));
        return j;
    }

    /* ------------------ comments, likes, collects ------------------ */

    static JsonObject commentModel(Store st, JsonObject c, JsonObject viewer) {
        JsonObject u = st.find("users", "user_id", s(c, "user_id"));
        JsonObject g = st.find("goods", "id", s(c, "goods_id"));
        boolean anonymous = "1".equals(s(c, "anonymous"));
        JsonObject o = new JsonObject();
        o.addProperty("comment_id", s(c, "id"));
        o.addProperty("user_nick", anonymous ? "匿名用户" : s(u, "nick"));
        o.addProperty("user_icon", anonymous ? "" : st.url(s(u, "icon")));
        o.addProperty("content", s(c, "content"));
        o.addProperty("comment_grade", s(c, "grade"));
        o.addProperty("comment_time", s(c, "create_time"));
        o.addProperty("like_count", String.valueOf(arr(c, "likes").size()));
        o.addProperty("like_status", String.valueOf(viewer != null && arr(c, "likes").contains(new JsonParser().parse('"' + s(viewer, "user_id") + '"'))));
        o.addProperty("commodity_title", g == null ? s(st.find("shops", "id", s(c, "shop_id")), "title") : s(g, "title"));
        o.addProperty("commodity_image", g == null ? st.url(s(st.find("shops", "id", s(c, "shop_id")), "image")) : st.cover(g));
        o.add("comment_image_list", st.banners(arr(c, "images")));
        return o;
    }

    static Object commentList(Req r) {
        Store st = r.st;
        String type = r.p("type"), goodsId = r.p("commodity_id"), shopId = r.p("shop_id"), typeId = r.p("type_id");
        JsonObject me = "USER".equals(type) ? r.user() : r.userOrNull();
        List<JsonObject> rows = st.t("comments");
        rows.sort(Comparator.comparing((JsonObject c) -> s(c, "create_time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            if ("USER".equals(type)) {
                if (!s(me, "user_id").equals(s(c, "user_id"))) continue;
            } else if (!goodsId.isEmpty()) {
                if (!goodsId.equals(s(c, "goods_id"))) continue;
            } else if (!shopId.isEmpty()) {
                if (!shopId.equals(s(c, "shop_id"))) continue;
                JsonObject g = st.find("goods", "id", s(c, "goods_id"));
                if (!typeId.isEmpty() && !"-1".equals(typeId) && (g == null || !typeId.equals(s(g, "jewelry")) && !typeId.equals(s(g, "texture")))) continue;
                if ("FINE".equals(type) && (Store.num(s(c, "grade")) == null || Store.num(s(c, "grade")).intValue() < 4)) continue;
            } else {
                throw new Fail("102", "请指定商品或店铺");
            }
            out.add(commentModel(st, c, me));
        }
        return Store.page(out, r.body, type);
    }

    static Object comment(Req r) {
        JsonObject u = r.user();
        String id = r.need("commodity_id", "商品");
        String content = r.need("content", "评价内容");
        JsonObject g = r.st.need("goods", "id", id, "商品");
        BigDecimal grade = Store.num(r.p("grade").isEmpty() ? "5" : r.p("grade"));
        if (grade == null || grade.intValue() < 1 || grade.intValue() > 5) throw new Fail("102", "评分应为1到5星");
        JsonObject c = new JsonObject();
        c.addProperty("goods_id", id);
        c.addProperty("shop_id", s(g, "shop_id"));
        c.addProperty("user_id", s(u, "user_id"));
        c.addProperty("content", content);
        c.addProperty("grade", String.valueOf(grade.intValue()));
        c.addProperty("anonymous", "1".equals(r.p("type")) ? "1" : "0");
        c.addProperty("create_time", Store.now());
        JsonArray images = new JsonArray();
        if (!r.p("image_list").isEmpty()) {
            try {
                images = new JsonParser().parse(r.p("image_list")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new Fail("102", "图片信息格式不正确");
            }
        }
        c.add("images", images);
        c.add("likes", new JsonArray());
        r.st.add("comments", "id", c);
        return "success";
    }

    /** Likes a goods; an id that names no goods but a comment likes that comment. */
    static Object like(Req r, boolean on) {
        JsonObject u = r.user();
        String id = r.need("commodity_id", "商品");
        String uid = s(u, "user_id");
        if (r.st.find("goods", "id", id) != null) {
            JsonObject found = null;
            for (JsonObject l : r.st.t("likes")) if (uid.equals(s(l, "user_id")) && id.equals(s(l, "commodity_id"))) found = l;
            if (on && found == null) {
                JsonObject l = new JsonObject();
                l.addProperty("user_id", uid);
                l.addProperty("commodity_id", id);
                l.addProperty("create_time", Store.now());
                r.st.root.getAsJsonArray("likes").add(l);
            } else if (!on && found != null) {
                r.st.remove("likes", found);
            }
            return "success";
        }
        JsonArray likes = arr(r.st.need("comments", "id", id, "商品"), "likes");
        JsonElement me = new JsonParser().parse('"' + uid + '"');
        if (on && !likes.contains(me)) likes.add(me);
        if (!on) likes.remove(me);
        return "success";
    }

    static Object likeList(Req r) {
        String id = r.need("commodity_id", "商品");
        List<JsonObject> rows = r.st.t("likes");
        rows.sort(Comparator.comparing((JsonObject l) -> s(l, "create_time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : rows) {
            JsonObject u = r.st.find("users", "user_id", s(l, "user_id"));
            if (!id.equals(s(l, "commodity_id")) || u == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("user_nick", s(u, "nick"));
            o.addProperty("user_icon", r.st.url(s(u, "icon")));
            o.addProperty("create_time", s(l, "create_time"));
            out.add(o);
        }
        return Store.page(out, r.body, "");
    }

    static Object collect(Req r, boolean on) {
        JsonObject u = r.user();
        String id = r.need("element_id", "收藏对象"), type = r.need("type", "收藏类型");
        if (!type.equals("SHOP") && !type.equals("COMMODITY")) throw new Fail("102", "收藏类型不正确");
        r.st.need(type.equals("SHOP") ? "shops" : "goods", "id", id, type.equals("SHOP") ? "店铺" : "商品");
        JsonObject found = null;
        for (JsonObject c : r.st.t("collects")) {
            if (s(u, "user_id").equals(s(c, "user_id")) && id.equals(s(c, "element_id")) && type.equals(s(c, "type"))) found = c;
        }
        if (on && found == null) {
            JsonObject c = new JsonObject();
            c.addProperty("user_id", s(u, "user_id"));
            c.addProperty("type", type);
            c.addProperty("element_id", id);
            c.addProperty("create_time", Store.now());
            r.st.root.getAsJsonArray("collects").add(c);
        } else if (!on && found != null) {
            r.st.remove("collects", found);
        }
        return "success";
    }

    /** The user's collected goods or shops; with no collected goods, recommended goods instead. */
    static Object collectList(Req r) {
        JsonObject u = r.user();
        String type = r.p("type").isEmpty() ? "COMMODITY" : r.p("type");
        List<JsonObject> rows = r.st.t("collects");
        rows.sort(Comparator.comparing((JsonObject c) -> s(c, "create_time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            if (!s(u, "user_id").equals(s(c, "user_id")) || !type.equals(s(c, "type"))) continue;
            if (type.equals("SHOP")) {
                JsonObject shop = r.st.find("shops", "id", s(c, "element_id"));
                if (shop != null) out.add(collectShop(r.st, shop));
            } else {
                JsonObject g = r.st.find("goods", "id", s(c, "element_id"));
                if (g != null) out.add(collectGoods(r.st, g, u));
            }
        }
        if (out.isEmpty() && type.equals("COMMODITY") && "u_collect_list_new".equals(r.p("message_name"))) return recommend(r);
        return Store.page(out, r.body, type.equals("SHOP") ? "collect_shop" : "collect_commodity");
    }

    /* ------------------ consults, groups, invitations ------------------ */

    static JsonObject speaker(Store st, JsonObject row, JsonObject shop, JsonObject out) {
        boolean owner = s(shop, "owner").equals(s(row, "user_id"));
        JsonObject u = st.find("users", "user_id", s(row, "user_id"));
        out.addProperty("id", s(row, "id"));
        out.addProperty("content", s(row, "content"));
        out.addProperty("create_time", s(row, "create_time"));
        out.addProperty("nick", owner ? s(shop, "title") : s(u, "nick"));
        out.addProperty("icon", st.url(owner ? s(shop, "image") : s(u, "icon")));
        out.addProperty("type", "1");
        return out;
    }

    static Object consultList(Req r) {
        JsonObject shop = visibleShop(r);
        JsonObject me = r.userOrNull();
        List<JsonObject> rows = r.st.t("consults");
        rows.sort(Comparator.comparing((JsonObject c) -> s(c, "create_time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : rows) {
            if (!s(shop, "id").equals(s(c, "shop_id"))) continue;
            JsonObject o = speaker(r.st, c, shop, new JsonObject());
            JsonArray replies = new JsonArray();
            for (JsonElement e : arr(c, "replies")) {
                JsonObject reply = e.getAsJsonObject();
                JsonObject b = speaker(r.st, reply, shop, new JsonObject());
                b.addProperty("like_coun", String.valueOf(arr(reply, "likes").size()));
                b.addProperty("is_like", String.valueOf(me != null && arr(reply, "likes").contains(new JsonParser().parse('"' + s(me, "user_id") + '"'))));
                replies.add(b);
            }
            o.addProperty("reply_count", String.valueOf(replies.size()));
            o.add("reply_list", replies);
            out.add(o);
        }
        return Store.page(out, r.body, "");
    }

    /** A new question to a shop (shop_id), or an answer to a question (consult_id). */
    static Object consultAsk(Req r) {
        JsonObject u = r.user();
        String content = r.need("content", "内容");
        JsonObject row = new JsonObject();
        row.addProperty("user_id", s(u, "user_id"));
        row.addProperty("content", content);
        row.addProperty("create_time", Store.now());
        // A reply names its question (consult_id); an ask names the shop (shop_id).
        if ("u_shop_consult_reply".equals(r.p("message_name"))) {
            JsonObject c = r.st.need("consults", "id", r.need("consult_id", "问题"), "问题");
            JsonArray replies = arr(c, "replies");
            row.addProperty("id", String.valueOf(replies.size() + 1));
            row.add("likes", new JsonArray());
            replies.add(row);
        } else {
            row.addProperty("shop_id", s(visibleShop(r), "id"));
            row.add("replies", new JsonArray());
            r.st.add("consults", "id", row);
        }
        return "success";
    }

    static Object joinGroup(Req r) {
        JsonObject u = r.user();
        JsonObject shop = visibleShop(r);
        if (s(shop, "im_group_id").isEmpty()) throw new Fail("107", "该店铺暂未开通群聊");
        JsonElement me = new JsonParser().parse('"' + s(u, "user_id") + '"');
        if (!arr(shop, "members").contains(me) && !s(u, "user_id").equals(s(shop, "owner"))) arr(shop, "members").add(me);
        JsonObject o = new JsonObject();
        o.addProperty("im_group_id", s(shop, "im_group_id"));
        o.addProperty("shop_id", s(shop, "id"));
        o.addProperty("shop_name", s(shop, "title"));
        o.addProperty("cloud_user_id", s(u, "cloud_user_id"));
        return o;
    }

    static Object quitGroup(Req r) {
        JsonObject u = r.user();
        JsonObject shop = r.st.need("shops", "id", r.need("shop_id", "店铺"), "店铺");
        if (!arr(shop, "members").remove(new JsonParser().parse('"' + s(u, "user_id") + '"'))) throw new Fail("107", "您不在该店铺群中");
        return "success";
    }

    /** Becoming a promoter of the shop whose invitation code this is. */
    static Object invitationCode(Req r) {
        JsonObject u = r.user();
        String code = r.need("code", "邀请码");
        JsonObject shop = r.st.find("shops", "code", code.toUpperCase());
        if (shop == null || !"PASS".equals(s(shop, "status"))) throw new Fail("103", "邀请码无效");
        if (!"1".equals(s(shop, "distributor"))) throw new Fail("108", "该店铺未开通分销");
        if (s(u, "user_id").equals(s(shop, "owner"))) throw new Fail("108", "不能填写自己店铺的邀请码");
        boolean already = false;
        for (JsonElement e : arr(shop, "pushers")) already |= s(u, "user_id").equals(s(e.getAsJsonObject(), "user_id"));
        if (!already) {
            JsonObject p = new JsonObject();
            p.addProperty("user_id", s(u, "user_id"));
            p.addProperty("create_time", Store.now());
            arr(shop, "pushers").add(p);
        }
        JsonObject o = new JsonObject();
        o.addProperty("shop_id", s(shop, "id"));
        o.addProperty("shop_name", s(shop, "title"));
        return o;
    }

    /* ------------------ coupons, addresses ------------------ */

    static Object tickets(Req r) {
        JsonObject u = r.user();
        String type = r.p("type").isEmpty() ? "UNUSED" : r.p("type");
        JsonArray out = new JsonArray();
        for (JsonObject t : r.st.t("tickets")) {
            if (!s(u, "user_id").equals(s(t, "user_id")) || !type.equals(s(t, "status"))) continue;
            JsonObject o = ShopApi.coupon(r.st, t);
            o.addProperty("ticket_count", s(t, "count"));
            out.add(o);
        }
        return out;
    }

    static JsonObject addrModel(JsonObject a) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"address_id", "consignee_name", "consignee_phone", "province_id", "city_id", "area_id", "street", "detailed_address", "is_default"}) {
            o.addProperty(k, s(a, k));
        }
        return o;
    }

    static Object addressList(Req r) {
        JsonObject u = r.user();
        JsonArray out = new JsonArray();
        for (JsonObject a : r.st.t("addresses")) {
            if (s(u, "user_id").equals(s(a, "user_id")) && "TRUE".equals(s(a, "is_default"))) out.add(addrModel(a));
        }
        for (JsonObject a : r.st.t("addresses")) {
            if (s(u, "user_id").equals(s(a, "user_id")) && !"TRUE".equals(s(a, "is_default"))) out.add(addrModel(a));
        }
        return out;
    }

    static Object addAddress(Req r) {
        JsonObject u = r.user();
        String name = r.need("consignee_name", "收货人"), phone = r.need("consignee_phone", "联系电话"), street = r.need("street", "详细地址");
        if (!isPhone(phone)) throw new Fail("102", "联系电话格式不正确");
        JsonObject a = r.p("address_id").isEmpty() ? null : r.st.find("addresses", "address_id", r.p("address_id"));
        if (a != null && !s(a, "user_id").equals(s(u, "user_id"))) throw new Fail("103", "地址不存在");
        boolean first = true;
        for (JsonObject o : r.st.t("addresses")) first &= !s(u, "user_id").equals(s(o, "user_id"));
        boolean isDefault = first || "TRUE".equalsIgnoreCase(r.p("is_default")) || "1".equals(r.p("is_default"));
        if (isDefault) {
            for (JsonObject o : r.st.t("addresses")) if (s(u, "user_id").equals(s(o, "user_id"))) o.addProperty("is_default", "FALSE");
        }
        if (a == null) a = r.st.add("addresses", "address_id", new JsonObject());
        a.addProperty("user_id", s(u, "user_id"));
        a.addProperty("consignee_name", name);
        a.addProperty("consignee_phone", phone);
        for (String k : new String[]{"province_id", "city_id", "area_id"}) a.addProperty(k, r.p(k));
        a.addProperty("street", street);
        a.addProperty("detailed_address", street);
        a.addProperty("is_default", isDefault ? "TRUE" : "FALSE");
        return "success";
    }

    static Object delAddress(Req r) {
        JsonObject u = r.user();
        JsonObject a = r.st.need("addresses", "address_id", r.need("address_id", "地址"), "地址");
        if (!s(a, "user_id").equals(s(u, "user_id"))) throw new Fail("103", "地址不存在");
        r.st.remove("addresses", a);
        if ("TRUE".equals(s(a, "is_default"))) {
            for (JsonObject o : r.st.t("addresses")) {
                if (s(u, "user_id").equals(s(o, "user_id"))) {
                    o.addProperty("is_default", "TRUE");
                    break;
                }
            }
        }
        return "success";
    }

    /* ------------------ live, information ------------------ */

    /** LiveModel. */
    static JsonObject liveModel(Store st, JsonObject room) {
        JsonObject shop = st.find("shops", "id", s(room, "shop_id"));
        JsonObject owner = st.find("users", "user_id", s(room, "user_id"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "room_id", "shop_id", "user_id", "title", "type", "status", "click_count"}) o.addProperty(k, s(room, k));
        o.addProperty("image", st.url(s(room, "image")));
        o.addProperty("video_url", st.url(s(room, "video_url")));
        o.addProperty("room_user_id", s(room, "user_id"));
        o.addProperty("view_count", String.valueOf(arr(room, "viewers").size()));
        o.addProperty("shop_title", s(shop, "title"));
        o.addProperty("im_id", s(shop, "im_group_id"));
        o.addProperty("nick", s(owner, "nick"));
        o.addProperty("icon", st.url(s(owner, "icon")));
        o.addProperty("room_cloud_user_id", s(owner, "cloud_user_id"));
        boolean live = "LIVE".equals(s(room, "type")) && "ON_SHOW".equals(s(room, "status"));
        o.addProperty("play_url", live ? st.base + "/live/" + s(room, "room_id") + ".flv" : "");
        o.addProperty("push_url", live ? st.base.replaceFirst("^https?", "rtmp") + "/live/" + s(room, "room_id") : "");
        return o;
    }

    static Object liveList(Req r) {
        List<JsonObject> rows = r.st.t("rooms");
        rows.sort(Comparator.comparing((JsonObject x) -> !"ON_SHOW".equals(s(x, "status"))).thenComparing(Comparator.comparing((JsonObject x) -> s(x, "create_time")).reversed()));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject room : rows) {
            if ("ON_SHOW".equals(s(room, "status")) || "VIDEO".equals(s(room, "type"))) out.add(liveModel(r.st, room));
        }
        return Store.page(out, r.body, "");
    }

    static Object enterRoom(Req r) {
        String owner = r.need("room_user_id", "直播间");
        JsonObject room = onShow(r.st, owner);
        if (room == null) throw new Fail("109", "主播已下播");
        String who = r.st.tokens.containsKey(r.token) ? r.st.tokens.get(r.token) : "anonymous:" + r.token;
        JsonElement me = new JsonParser().parse('"' + who + '"');
        if (!arr(room, "viewers").contains(me)) arr(room, "viewers").add(me);
        room.addProperty("click_count", String.valueOf(Integer.parseInt("0" + s(room, "click_count")) + 1));
        return liveModel(r.st, room);
    }

    /** The owner's room that is on show, or null (an owner's other rooms are replays). */
    static JsonObject onShow(Store st, String owner) {
        JsonObject room = null;
        for (JsonObject x : st.t("rooms")) if (owner.equals(s(x, "user_id")) && "ON_SHOW".equals(s(x, "status"))) room = x;
        return room;
    }

    static Object information(Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : r.st.t("articles")) {
            JsonObject o = new JsonObject();
            o.addProperty("title", s(a, "title"));
            o.addProperty("intro", s(a, "intro"));
            o.addProperty("image", r.st.url(s(a, "image")));
            o.addProperty("url", r.st.url(s(a, "url")));
            out.add(o);
        }
        return Store.page(out, r.body, "");
    }
}
