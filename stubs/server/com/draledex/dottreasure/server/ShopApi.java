// Backend stand-in: the merchant-side operations (s_*, room_create/heart/close/out): the shop and
// its review, goods and categories, certificates, coupons, identity and bank card, account and
// withdrawals, distribution (promoters and commission ratios) and the live room.
package com.draledex.dottreasure.server;

import com.draledex.dottreasure.server.BackendServer.Api;
import com.draledex.dottreasure.server.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.draledex.dottreasure.server.Store.arr;
import static com.draledex.dottreasure.server.Store.num;
import static com.draledex.dottreasure.server.Store.s;

class ShopApi {

    static void register(Map<String, Api> m) {
        m.put("s_shop_detail", r -> sshop(r.st, r.shop()));
        m.put("s_shop_edit_init", r -> sshop(r.st, ownShop(r)));
        m.put("s_shop_create", ShopApi::createShop);
        m.put("s_shop_edit_submit", ShopApi::editShop);
        m.put("s_commercial_info", ShopApi::commercialInfo);
        m.put("s_commodity_type_list", ShopApi::typeList);
        m.put("s_commodity_list", r -> goodsList(r, null));
        m.put("s_not_brokerage_commodity", r -> goodsList(r, false));
        m.put("s_brokerage_commodity", r -> goodsList(r, true));
        m.put("s_commodity_detail", r -> UserApi.goodsDetail(r.st, ownGoods(r), r.user()));
        m.put("s_commodity_add_submit", r -> saveGoods(r, null));
        m.put("s_commodity_add_submit_enhance", r -> saveGoods(r, null));
        m.put("s_commodity_edit_init", ShopApi::editInit);
        m.put("s_commodity_edit_init_enhance", ShopApi::editInit);
        m.put("s_commodity_edit_submit", r -> saveGoods(r, ownGoods(r)));
        m.put("s_commodity_edit_submit_enhance", r -> saveGoods(r, ownGoods(r)));
        m.put("s_commodity_dynamic", ShopApi::putAway);
        m.put("s_brokerage_ratio_edit_commodity", ShopApi::goodsRatios);
        m.put("s_brokerage_ratio_delete_commodity", r -> {
            ownGoods(r).addProperty("brokerage_ratio", "");
            return "success";
        });
        m.put("s_binding_certificate_enhance", ShopApi::bindCertificate);
        m.put("s_certificate_list", ShopApi::certificates);
        m.put("s_certificate_status_sell", ShopApi::certificateSold);
        m.put("s_ticket_used_info", ShopApi::ticketInfo);
        m.put("s_commodity_ticket_use", ShopApi::useTicket);
        m.put("s_ticket_used_list", ShopApi::usedTickets);
        m.put("s_identity_card_verify", ShopApi::verifyIdentity);
        m.put("s_identity_card_info", ShopApi::identityInfo);
        m.put("s_bank_card_binding", r -> bankCard(r, false));
        m.put("s_bank_card_edit", r -> bankCard(r, true));
        m.put("s_bank_card_delete", ShopApi::deleteBankCard);
        m.put("s_bank_card_info", ShopApi::bankCardInfo);
        m.put("s_shop_amount_balance", r -> Store.money(r.st.balance(s(r.shop(), "id"))));
        m.put("s_shop_account_withdraw", ShopApi::withdraw);
        m.put("s_shop_account_record", r -> records(r, false));
        m.put("s_shop_account_withdraw_record", r -> records(r, true));
        m.put("s_distribution_info", ShopApi::distributionInfo);
        m.put("s_distribution_open", r -> distribution(r, true));
        m.put("s_distribution_close", r -> distribution(r, false));
        m.put("s_brokerage_ratio_edit", ShopApi::shopRatio);
        m.put("s_distributor_info_list", ShopApi::pushers);
        m.put("room_create", ShopApi::createRoom);
        m.put("room_heart", r -> room(r, "heart"));
        m.put("room_close", r -> room(r, "close"));
        m.put("room_out", r -> room(r, "out"));
    }

    /* ------------------ shop ------------------ */

    /** SshopModel. */
    static JsonObject sshop(Store st, JsonObject shop) {
        JsonObject owner = st.find("users", "user_id", s(shop, "owner"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "service_tel_1", "service_tel_2", "address", "longitude", "latitude", "code", "start_time",
                "end_time", "excellent", "city", "brokerage_ratio", "bargain_amount", "distributor"}) {
            o.addProperty(k, s(shop, k));
        }
        o.addProperty("Stringro", s(shop, "intro"));
        o.addProperty("user_id", s(shop, "owner"));
        for (String k : new String[]{"image", "cover_image", "business_license", "identity_card_h"}) o.addProperty(k, st.url(s(shop, k)));
        o.addProperty("code_url", st.base + "/mini/shop_invite_code?shop_id=" + s(shop, "id") + "&code=" + s(shop, "code"));
        o.addProperty("fans", String.valueOf(UserApi.count(st, "collects", "element_id", s(shop, "id"), "SHOP")));
        o.addProperty("amount", Store.money(st.balance(s(shop, "id"))));
        o.addProperty("is_card_verify", owner.has("card") ? s(owner.getAsJsonObject("card"), "verify") : "0");
        o.add("member_user_info", st.memberInfo(owner, true));
        return o;
    }

    static final String[] SHOP_FIELDS = {"title", "cover_image", "business_license", "identity_card_h", "start_time", "end_time", "address", "city",
            "longitude", "latitude", "service_tel_1", "service_tel_2"};

    static void fillShop(Req r, JsonObject shop) {
        r.need("title", "店铺名称");
        r.need("cover_image", "店铺封面");
        r.need("service_tel_1", "客服电话");
        r.need("address", "店铺地址");
        for (String k : SHOP_FIELDS) if (!r.p(k).isEmpty() || !shop.has(k)) shop.addProperty(k, r.p(k));
        if (!shop.has("image") || s(shop, "image").isEmpty()) shop.addProperty("image", r.p("cover_image"));
    }

    /** An application to open a shop; it waits for review (INIT). A rejected one may be resubmitted. */
    static Object createShop(Req r) {
        JsonObject u = r.user();
        if (u.get("member") == null) throw new Fail("104", "开通会员后才能开店");
        JsonObject shop = r.st.shopOf(u);
        if (shop != null && !"NO_PASS".equals(s(shop, "status"))) throw new Fail("104", "您已提交过开店申请");
        r.need("business_license", "营业执照");
        if (shop == null) {
            shop = new JsonObject();
            shop.addProperty("owner", s(u, "user_id"));
            fillShop(r, shop);
            r.st.add("shops", "id", shop);
            shop.addProperty("code", "DT" + s(shop, "id") + r.st.randomHex(2).toUpperCase());
            shop.addProperty("excellent", "0");
            shop.addProperty("shop_status", "open");
            shop.addProperty("im_group_id", "dt_group_" + s(shop, "id"));
            shop.addProperty("distributor", "0");
            shop.addProperty("brokerage_ratio", "0.05");
            shop.addProperty("bargain_amount", "0.00");
            shop.addProperty("create_time", Store.now());
        } else {
            fillShop(r, shop);
        }
        shop.addProperty("status", "INIT");
        return "success";
    }

    /** The caller's shop in any review state: a rejected application is edited and sent back to review. */
    static JsonObject ownShop(Req r) {
        JsonObject shop = r.st.shopOf(r.user());
        if (shop == null) throw new Fail("104", "您还未开通店铺");
        return shop;
    }

    static Object editShop(Req r) {
        JsonObject shop = ownShop(r);
        if (!r.p("shop_id").isEmpty() && !r.p("shop_id").equals(s(shop, "id"))) throw new Fail("103", "店铺不存在");
        fillShop(r, shop);
        if ("NO_PASS".equals(s(shop, "status"))) shop.addProperty("status", "INIT");
        return "success";
    }

    static Object commercialInfo(Req r) {
        JsonObject u = r.user();
        JsonObject o = new JsonObject();
        o.add("member_user_info", r.st.memberInfo(u, false));
        o.add("shop_info", r.st.shopInfo(r.st.shopOf(u)));
        return o;
    }

    /* ------------------ goods ------------------ */

    static Object typeList(Req r) {
        r.user();
        JsonObject o = new JsonObject();
        JsonArray texture = new JsonArray(), jewelry = new JsonArray();
        for (JsonObject t : r.st.t("types")) {
            JsonObject m = new JsonObject();
            m.addProperty("id", s(t, "id"));
            m.addProperty("name", s(t, "name"));
            m.addProperty("Image", r.st.url(s(t, "image")));
            ("TEXTURE".equals(s(t, "genre")) ? texture : jewelry).add(m);
        }
        o.add("TEXTURE", texture);
        o.add("JEWELRY", jewelry);
        return o;
    }

    static JsonObject ownGoods(Req r) {
        JsonObject g = r.st.need("goods", "id", r.need("commodity_id", "商品"), "商品");
        if (!s(g, "shop_id").equals(s(r.shop(), "id"))) throw new Fail("103", "商品不存在");
        return g;
    }

    /** The shop's goods; ratio true/false keeps goods with/without their own commission ratio. */
    static Object goodsList(Req r, Boolean ratio) {
        JsonObject shop = r.shop();
        String status = r.p("status"), texture = r.p("texture_type_id"), jewelry = r.p("jewelry_type_id");
        List<JsonObject> rows = r.st.t("goods");
        rows.sort(Comparator.comparing((JsonObject g) -> s(g, "create_time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : rows) {
            if (!s(shop, "id").equals(s(g, "shop_id"))) continue;
            if (!status.isEmpty() && !status.equals(s(g, "status"))) continue;
            if (!texture.isEmpty() && !"-1".equals(texture) && !texture.equals(s(g, "texture"))) continue;
            if (!jewelry.isEmpty() && !"-1".equals(jewelry) && !jewelry.equals(s(g, "jewelry"))) continue;
            if (ratio != null && ratio == s(g, "brokerage_ratio").isEmpty()) continue;
            out.add(UserApi.goodsDetail(r.st, g, r.user()));
        }
        return Store.page(out, r.body, status);
    }

    static JsonArray jsonList(Req r, String key) {
        if (r.p(key).isEmpty()) return null;
        try {
            return new JsonParser().parse(r.p(key)).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new Fail("102", "参数格式不正确：" + key);
        }
    }

    static String type(Req r, String key, String genre, String label) {
        JsonObject t = r.st.find("types", "id", r.need(key, label));
        if (t == null || !genre.equals(s(t, "genre"))) throw new Fail("102", label + "不存在");
        return s(t, "id");
    }

    static JsonObject model(JsonObject in, String id) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        for (String k : new String[]{"model_num", "model_price", "model_inventory", "model_image"}) m.addProperty(k, s(in, k));
        if (s(m, "model_num").isEmpty()) throw new Fail("102", "型号名称不能为空");
        BigDecimal n = num(s(m, "model_inventory"));
        if (n == null || n.signum() < 0) throw new Fail("102", s(m, "model_num") + " 的库存不正确");
        return m;
    }

    /** Adds (g == null) or edits a goods from the submitted form. */
    static Object saveGoods(Req r, JsonObject g) {
        JsonObject shop = r.shop();
        String title = r.need("title", "商品名称");
        String jewelry = type(r, "type_jewelry", "JEWELRY", "部位"), texture = type(r, "type_texture", "TEXTURE", "材质");
        String price = r.p("price").isEmpty() ? "-1" : r.p("price");
        if (num(price) == null || num(price).signum() < 0 && num(price).intValue() != -1) throw new Fail("102", "价格不正确");
        if (!r.p("discount_price").isEmpty() && (num(r.p("discount_price")) == null || num(r.p("discount_price")).signum() < 0)) throw new Fail("102", "优惠价不正确");
        JsonArray images = jsonList(r, "image_list");
        if (g == null && (images == null || images.size() == 0)) throw new Fail("102", "至少有一个上传的图片或者视频");
        if (g == null) {
            g = new JsonObject();
            g.addProperty("shop_id", s(shop, "id"));
            g.addProperty("status", "PUTAWAY");
            g.addProperty("brokerage_ratio", "");
            g.addProperty("certificate", "");
            g.addProperty("create_time", Store.now());
            r.st.add("goods", "id", g);
            g.addProperty("no", s(shop, "code").replaceAll("\\d.*", "") + String.format("%04d", Integer.parseInt(s(g, "id"))));
            g.add("models", new JsonArray());
            g.add("detail_images", new JsonArray());
        }
        g.addProperty("title", title);
        g.addProperty("intro", r.p("intro"));
        g.addProperty("price", price);
        g.addProperty("discount_price", r.p("discount_price"));
        g.addProperty("jewelry", jewelry);
        g.addProperty("texture", texture);
        if (!r.p("image_size").isEmpty()) g.addProperty("image_size", r.p("image_size"));
        if (images != null) g.add("images", images);
        JsonArray details = jsonList(r, "detail_image_list");
        if (details != null) g.add("detail_images", details);
        JsonArray all = jsonList(r, "model_info_list"), added = jsonList(r, "add_model_info_list"), updated = jsonList(r, "update_model_info_list");
        if (all != null || added != null || updated != null) {
            JsonArray models = new JsonArray();
            int next = 1;
            for (JsonElement e : arr(g, "models")) next = Math.max(next, Integer.parseInt(s(e.getAsJsonObject(), "id")) + 1);
            if (updated != null) {
                for (JsonElement e : updated) {
                    String id = s(e.getAsJsonObject(), "model_id");
                    boolean known = false;
                    for (JsonElement old : arr(g, "models")) known |= id.equals(s(old.getAsJsonObject(), "id"));
                    if (!known) throw new Fail("103", "型号不存在");
                    models.add(model(e.getAsJsonObject(), id));
                }
            }
            for (JsonArray list : new JsonArray[]{all, added}) {
                if (list != null) for (JsonElement e : list) models.add(model(e.getAsJsonObject(), String.valueOf(next++)));
            }
            g.add("models", models);
            BigDecimal lowest = null;
            for (JsonElement e : models) {
                BigDecimal p = num(s(e.getAsJsonObject(), "model_price"));
                if (p != null && (lowest == null || p.compareTo(lowest) < 0)) lowest = p;
            }
            if (lowest != null) g.addProperty("discount_price", lowest.toPlainString());
        }
        if (arr(g, "models").size() > 0) {
            BigDecimal sum = BigDecimal.ZERO;
            for (JsonElement e : arr(g, "models")) sum = sum.add(num(s(e.getAsJsonObject(), "model_inventory")));
            g.addProperty("inventory", sum.toPlainString());
        } else if (!r.p("inventory").isEmpty()) {
            BigDecimal n = num(r.p("inventory"));
            if (n == null || n.signum() < 0) throw new Fail("102", "库存不正确");
            g.addProperty("inventory", n.toPlainString());
        }
        return "success";
    }

    /** EditGoodsModel. */
    static Object editInit(Req r) {
        Store st = r.st;
        JsonObject g = ownGoods(r);
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "intro", "inventory"}) o.addProperty(k, s(g, k));
        o.addProperty("price", Store.money(num(s(g, "price"))));
        o.addProperty("discount_price", Store.money(num(s(g, "discount_price"))));
        for (String[] list : new String[][]{{"images", "image_list"}, {"detail_images", "detail_image_list"}}) {
            JsonArray a = new JsonArray();
            for (JsonElement e : arr(g, list[0])) {
                JsonObject i = e.getAsJsonObject(), b = new JsonObject();
                boolean video = "VIDEO".equals(s(i, "content_type"));
                b.addProperty("id", s(i, "sort"));
                b.addProperty("content_type", video ? "VIDEO" : "IMAGE");
                b.addProperty("content_image_url", st.url(s(i, "content_image_url")));
                b.addProperty("content_video_url", st.url(s(i, "content_video_url")));
                b.addProperty("element_type", "IMAGE");
                b.addProperty("type", video ? "video" : "image");
                b.addProperty("image_type", video ? "VIDEO" : "IMAGE");
                b.addProperty("image_size", a.size() == 0 && !s(g, "image_size").isEmpty() ? s(g, "image_size") : "X");
                a.add(b);
            }
            o.add(list[1], a);
        }
        JsonArray types = new JsonArray();
        for (String k : new String[]{"jewelry", "texture"}) {
            JsonObject t = st.find("types", "id", s(g, k));
            if (t != null) types.add(UserApi.typeRef(t));
        }
        o.add("type_list", types);
        JsonArray models = new JsonArray();
        for (JsonElement e : arr(g, "models")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("commodity_id", s(g, "id"));
            m.addProperty("model_image", st.url(s(m, "model_image")));
            models.add(m);
        }
        o.add("model_info_list", models);
        return o;
    }

    static Object putAway(Req r) {
        JsonObject g = ownGoods(r);
        String status = r.need("status", "商品状态");
        if (!status.equals("PUTAWAY") && !status.equals("CANCEL")) throw new Fail("102", "商品状态不正确");
        if (status.equals("PUTAWAY") && num(s(g, "inventory")) != null && num(s(g, "inventory")).signum() <= 0) throw new Fail("102", "库存为0，不能上架");
        g.addProperty("status", status);
        return "success";
    }

    static String ratio(String v) {
        BigDecimal n = num(v);
        if (n == null || n.signum() <= 0 || n.compareTo(BigDecimal.ONE) >= 0) throw new Fail("102", "抽成比例不正确");
        return n.stripTrailingZeros().toPlainString();
    }

    static Object goodsRatios(Req r) {
        JsonObject shop = r.shop();
        JsonArray list = jsonList(r, "brokerage_ratio_list");
        if (list == null || list.size() == 0) throw new Fail("102", "请选择商品");
        for (JsonElement e : list) {
            JsonObject i = e.getAsJsonObject();
            JsonObject g = r.st.need("goods", "id", s(i, "commodity_id"), "商品");
            if (!s(g, "shop_id").equals(s(shop, "id"))) throw new Fail("103", "商品不存在");
            g.addProperty("brokerage_ratio", ratio(s(i, "brokerage_ratio")));
        }
        return "success";
    }

    /* ------------------ certificates, coupons ------------------ */

    static Object bindCertificate(Req r) {
        JsonObject shop = r.shop();
        String no = r.need("certificate_id", "证书编号");
        JsonObject g = ownGoods(r);
        JsonObject cert = null;
        for (JsonObject c : r.st.t("certificates")) {
            if (s(shop, "id").equals(s(c, "shop_id")) && (no.equalsIgnoreCase(s(c, "cert_no")) || no.equals(s(c, "cert_id")))) cert = c;
        }
        if (cert == null) throw new Fail("103", "证书不存在");
        for (JsonObject other : r.st.t("goods")) {
            if (other != g && s(cert, "cert_id").equals(s(other, "certificate"))) throw new Fail("108", "该证书已绑定其他商品");
        }
        g.addProperty("certificate", s(cert, "cert_id"));
        cert.addProperty("commodity_no", s(g, "no"));
        cert.addProperty("commodity_name", s(g, "title"));
        return "success";
    }

    static Object certificates(Req r) {
        JsonObject shop = r.shop();
        String type = r.p("type");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : r.st.t("certificates")) {
            if (!s(shop, "id").equals(s(c, "shop_id")) || !type.isEmpty() && !type.equals(s(c, "status"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"cert_id", "cert_no", "image_size", "commodity_no", "commodity_name"}) o.addProperty(k, s(c, k));
            o.addProperty("commodity_image", r.st.url(s(c, "image")));
            o.addProperty("image_type", "IMAGE");
            out.add(o);
        }
        return Store.page(out, r.body, type);
    }

    /** Moves a certificate between unsold (1) and sold (2). */
    static Object certificateSold(Req r) {
        JsonObject c = r.st.need("certificates", "cert_id", r.need("cert_id", "证书"), "证书");
        if (!s(c, "shop_id").equals(s(r.shop(), "id"))) throw new Fail("103", "证书不存在");
        c.addProperty("status", "2".equals(s(c, "status")) ? "1" : "2");
        return "success";
    }

    /** CouponModel. */
    static JsonObject coupon(Store st, JsonObject t) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "title", "intro", "code", "record_time", "record_remark"}) o.addProperty(k, s(t, k));
        o.addProperty("image", st.url(s(t, "image_unused")));
        o.addProperty("image_unused", st.url(s(t, "image_unused")));
        o.addProperty("image_used", st.url(s(t, "image_used")));
        o.addProperty("nick", s(st.find("users", "user_id", s(t, "user_id")), "nick"));
        JsonArray codes = new JsonArray();
        codes.add(s(t, "code"));
        o.add("code_list", codes);
        return o;
    }

    static JsonObject shopTicket(Req r, String field, String value) {
        JsonObject t = r.st.find("tickets", field, value);
        if (t == null || !s(t, "shop_id").equals(s(r.shop(), "id"))) throw new Fail("103", "券码无效");
        if (!"UNUSED".equals(s(t, "status"))) throw new Fail("108", "该券已使用");
        return t;
    }

    static Object ticketInfo(Req r) {
        return coupon(r.st, shopTicket(r, "code", r.need("code", "券码")));
    }

    static Object useTicket(Req r) {
        JsonObject t = shopTicket(r, "id", r.need("ticket_id", "券"));
        t.addProperty("status", "USED");
        t.addProperty("record_time", Store.now());
        t.addProperty("record_remark", "核销：" + s(t, "title"));
        return "success";
    }

    static Object usedTickets(Req r) {
        JsonObject shop = r.shop();
        List<JsonObject> rows = r.st.t("tickets");
        rows.sort(Comparator.comparing((JsonObject t) -> s(t, "record_time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : rows) if (s(shop, "id").equals(s(t, "shop_id")) && "USED".equals(s(t, "status"))) out.add(coupon(r.st, t));
        return Store.page(out, r.body, "");
    }

    /* ------------------ identity, bank card, account ------------------ */

    /** Checks a mainland identity card number: 18 characters with its check digit. */
    static boolean validIdCard(String no) {
        if (!no.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (no.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(no.charAt(17));
    }

    static Object verifyIdentity(Req r) {
        JsonObject u = r.user();
        String name = r.need("name", "姓名"), no = r.need("card_no", "身份证号码");
        if (u.has("card") && "1".equals(s(u.getAsJsonObject("card"), "verify"))) throw new Fail("108", "您已完成实名认证");
        JsonObject card = new JsonObject();
        card.addProperty("name", name);
        card.addProperty("card_no", no.toUpperCase());
        card.addProperty("verify", validIdCard(no) && name.length() >= 2 ? "1" : "2");
        u.add("card", card);
        if (!"1".equals(s(card, "verify"))) throw new Fail("108", "实名认证失败，请核对姓名和身份证号码");
        return "success";
    }

    static JsonObject cardBean(Store st, JsonObject c) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "card_no", "bank_title"}) o.addProperty(k, s(c, k));
        o.addProperty("image", st.url(s(c, "image")));
        return o;
    }

    static Object identityInfo(Req r) {
        JsonObject u = r.user();
        JsonObject card = u.has("card") && "1".equals(s(u.getAsJsonObject("card"), "verify")) ? u.getAsJsonObject("card") : new JsonObject();
        String no = s(card, "card_no");
        JsonObject o = new JsonObject();
        o.addProperty("name", s(card, "name"));
        o.addProperty("card_no", no.length() == 18 ? no.substring(0, 4) + "**********" + no.substring(14) : no);
        o.addProperty("type", "");
        JsonArray cards = new JsonArray();
        JsonObject shop = r.st.shopOf(u);
        for (JsonObject c : r.st.t("bank_cards")) if (shop != null && s(shop, "id").equals(s(c, "shop_id"))) cards.add(cardBean(r.st, c));
        o.add("bank_card_list", cards);
        return o;
    }

    static Object bankCard(Req r, boolean edit) {
        JsonObject shop = r.shop();
        JsonObject owner = r.user();
        if (!owner.has("card") || !"1".equals(s(owner.getAsJsonObject("card"), "verify"))) throw new Fail("108", "请先完成实名认证");
        String no = r.need("card_no", "银行卡号").replace(" ", ""), bank = r.need("bank_title", "开户银行");
        if (!no.matches("\\d{12,19}")) throw new Fail("102", "银行卡号不正确");
        JsonObject c = null;
        for (JsonObject x : r.st.t("bank_cards")) if (s(shop, "id").equals(s(x, "shop_id"))) c = x;
        if (edit) {
            if (c == null || !s(c, "id").equals(r.p("id"))) throw new Fail("103", "银行卡不存在");
        } else {
            if (c != null) throw new Fail("108", "已绑定银行卡，请更换");
            c = new JsonObject();
            c.addProperty("shop_id", s(shop, "id"));
            r.st.add("bank_cards", "id", c);
        }
        c.addProperty("card_no", no);
        c.addProperty("bank_title", bank);
        c.addProperty("image", "");
        return "success";
    }

    static JsonObject ownCard(Req r, String id) {
        JsonObject c = r.st.need("bank_cards", "id", id, "银行卡");
        if (!s(c, "shop_id").equals(s(r.shop(), "id"))) throw new Fail("103", "银行卡不存在");
        return c;
    }

    static Object deleteBankCard(Req r) {
        r.st.remove("bank_cards", ownCard(r, r.need("id", "银行卡")));
        return "success";
    }

    static Object bankCardInfo(Req r) {
        JsonObject shop = r.shop();
        for (JsonObject c : r.st.t("bank_cards")) if (s(shop, "id").equals(s(c, "shop_id"))) return cardBean(r.st, c);
        return new JsonObject();
    }

    static Object withdraw(Req r) {
        JsonObject shop = r.shop();
        JsonObject card = ownCard(r, r.need("id", "银行卡"));
        BigDecimal amount = num(r.need("amount", "提现金额"));
        if (amount == null || amount.signum() <= 0 || amount.scale() > 2) throw new Fail("102", "提现金额不正确");
        if (amount.compareTo(r.st.balance(s(shop, "id"))) > 0) throw new Fail("108", "可提现余额不足");
        JsonObject rec = new JsonObject();
        rec.addProperty("shop_id", s(shop, "id"));
        rec.addProperty("type", "withdraw");
        rec.addProperty("order_no", "");
        rec.addProperty("into", "-1");
        rec.addProperty("amount", Store.money(amount));
        rec.addProperty("card_id", s(card, "id"));
        rec.addProperty("create_time", Store.now());
        r.st.add("account_records", "id", rec);
        return "success";
    }

    /** Account records (PropertyModel), newest first; type "1" income, "-1" outgo. */
    static Object records(Req r, boolean withdrawals) {
        JsonObject shop = r.shop();
        String type = r.p("type");
        BigDecimal running = BigDecimal.ZERO;
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rec : r.st.t("account_records")) {
            if (!s(shop, "id").equals(s(rec, "shop_id"))) continue;
            BigDecimal a = num(s(rec, "amount"));
            running = "1".equals(s(rec, "into")) ? running.add(a) : running.subtract(a);
            if (withdrawals && !"withdraw".equals(s(rec, "type"))) continue;
            if (!type.isEmpty() && !type.equals(s(rec, "into"))) continue;
            JsonObject o = new JsonObject();
            for (String k : new String[]{"order_no", "into", "amount", "create_time", "type"}) o.addProperty(k, s(rec, k));
            o.addProperty("ceate_time", s(rec, "create_time"));
            o.addProperty("time", s(rec, "create_time"));
            o.addProperty("account_amount", Store.money(running));
            out.add(0, o);
        }
        return Store.page(out, r.body, type);
    }

    /* ------------------ distribution ------------------ */

    static String pusherOf(Store st, JsonObject order) {
        return s(st.find("users", "user_id", s(order, "user_id")), "inviter");
    }

    static Object distributionInfo(Req r) {
        Store st = r.st;
        JsonObject shop = r.shop();
        BigDecimal brokerage = BigDecimal.ZERO;
        int withRatio = 0;
        for (JsonObject g : st.t("goods")) if (s(shop, "id").equals(s(g, "shop_id")) && !s(g, "brokerage_ratio").isEmpty()) withRatio++;
        for (JsonObject o : st.t("orders")) {
            if (!s(shop, "id").equals(s(o, "shop_id")) || !"3".equals(s(o, "status")) || !isPusher(shop, pusherOf(st, o))) continue;
            String ratio = s(st.find("goods", "id", s(o, "commodity_id")), "brokerage_ratio");
            brokerage = brokerage.add(num(s(o, "amount")).multiply(num(ratio.isEmpty() ? s(shop, "brokerage_ratio") : ratio)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("brokerage_ratio", s(shop, "brokerage_ratio"));
        o.addProperty("brokerage_ratio_commodity", String.valueOf(withRatio));
        o.addProperty("brokerage_amount", Store.money(brokerage));
        o.addProperty("bargain_amount", s(shop, "bargain_amount"));
        return o;
    }

    static boolean isPusher(JsonObject shop, String userId) {
        for (JsonElement e : arr(shop, "pushers")) if (userId.equals(s(e.getAsJsonObject(), "user_id"))) return true;
        return false;
    }

    static Object distribution(Req r, boolean open) {
        JsonObject shop = r.shop();
        JsonObject u = r.user();
        if (open && (!u.has("card") || !"1".equals(s(u.getAsJsonObject("card"), "verify")))) throw new Fail("108", "请先完成实名认证");
        if (open == "1".equals(s(shop, "distributor"))) throw new Fail("108", open ? "分销已开通" : "分销未开通");
        shop.addProperty("distributor", open ? "1" : "0");
        return "success";
    }

    static Object shopRatio(Req r) {
        r.shop().addProperty("brokerage_ratio", ratio(r.need("brokerage_ratio", "抽成比例")));
        return "success";
    }

    /** The shop's promoters (PusherModel): the users they invited and those users' orders here. */
    static Object pushers(Req r) {
        Store st = r.st;
        JsonObject shop = r.shop();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(shop, "pushers")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject u = st.find("users", "user_id", s(p, "user_id"));
            int users = 0, orders = 0;
            BigDecimal total = BigDecimal.ZERO;
            for (JsonObject x : st.t("users")) if (s(p, "user_id").equals(s(x, "inviter"))) users++;
            for (JsonObject o : st.t("orders")) {
                String st0 = s(o, "status");
                if (s(shop, "id").equals(s(o, "shop_id")) && s(p, "user_id").equals(pusherOf(st, o)) && (st0.equals("1") || st0.equals("2") || st0.equals("3"))) {
                    orders++;
                    total = total.add(num(s(o, "amount")));
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("phone", s(u, "phone"));
            o.addProperty("create_time", s(p, "create_time"));
            o.addProperty("user_count", String.valueOf(users));
            o.addProperty("order_count", String.valueOf(orders));
            o.addProperty("total_amount", Store.money(total));
            out.add(o);
        }
        return Store.page(out, r.body, "").get("list");
    }

    /* ------------------ live room ------------------ */

    static Object createRoom(Req r) {
        JsonObject shop = r.shop();
        JsonObject u = r.user();
        if (!u.has("member") || !"true".equals(s(u.getAsJsonObject("member"), "live_auth"))) throw new Fail("110", "您没有直播权限");
        String title = r.need("title", "直播标题");
        JsonObject room = null;
        for (JsonObject x : r.st.t("rooms")) if (s(u, "user_id").equals(s(x, "user_id")) && "LIVE".equals(s(x, "type"))) room = x;
        if (room == null) {
            // A new room id, apart from the user's replay rooms.
            room = r.st.add("rooms", "id", new JsonObject());
            room.addProperty("room_id", "room_" + s(u, "user_id") + "_" + s(room, "id"));
        }
        room.addProperty("shop_id", s(shop, "id"));
        room.addProperty("user_id", s(u, "user_id"));
        room.addProperty("title", title);
        room.addProperty("image", r.p("image").isEmpty() ? s(shop, "cover_image") : r.p("image"));
        room.addProperty("type", "LIVE");
        room.addProperty("status", "ON_SHOW");
        room.addProperty("video_url", "");
        room.addProperty("click_count", "0");
        room.add("viewers", new JsonArray());
        room.addProperty("create_time", Store.now());
        room.addProperty("heart_time", Store.now());
        return UserApi.liveModel(r.st, room);
    }

    /** Heartbeat and close come from the anchor; out from a viewer leaving. */
    static Object room(Req r, String what) {
        JsonObject room = r.st.find("rooms", "room_id", r.p("room_id"));
        if (room == null) room = UserApi.onShow(r.st, r.p("room_user_id"));
        if (what.equals("out")) {
            String who = r.st.tokens.containsKey(r.token) ? r.st.tokens.get(r.token) : "anonymous:" + r.token;
            JsonElement me = new JsonParser().parse('"' + who + '"');
            for (JsonObject x : r.st.t("rooms")) if ((room == null || room == x) && arr(x, "viewers").remove(me)) return "success";
            throw new Fail("109", "您不在直播间中");
        }
        JsonObject u = r.user();
        if (room == null) room = UserApi.onShow(r.st, s(u, "user_id"));
        if (room == null || !s(u, "user_id").equals(s(room, "user_id")) || !"ON_SHOW".equals(s(room, "status"))) throw new Fail("109", "直播间未开播");
        if (what.equals("close")) {
            room.addProperty("status", "OFF_SHOW");
            room.add("viewers", new JsonArray());
        }
        room.addProperty("heart_time", Store.now());
        return "success";
    }
}
