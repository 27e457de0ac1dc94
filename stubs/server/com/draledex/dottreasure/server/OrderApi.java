// Backend stand-in: orders for buyers (u_*) and sellers (s_order_*), and payments. Status codes:
// 0 待付款, 1 待发货, 2 已发货, 3 已完成, 4 退款中, 5 已关闭, 6 已退款. Payments are only
// requested: the answer carries payment parameters and the order stays unpaid.
package com.draledex.dottreasure.server;

import com.draledex.dottreasure.server.BackendServer.Api;
import com.draledex.dottreasure.server.BackendServer.Req;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.draledex.dottreasure.server.Store.num;
import static com.draledex.dottreasure.server.Store.s;

class OrderApi {

    static void register(Map<String, Api> m) {
        m.put("u_commodity_order", OrderApi::create);
        m.put("u_order_detail", r -> detail(r.st, buyerOrder(r)));
        m.put("u_order_list", r -> list(r, "user_id", s(r.user(), "user_id")));
        m.put("u_cancel_order", OrderApi::cancel);
        m.put("u_confirm_order", OrderApi::confirm);
        m.put("u_upd_order_address", OrderApi::changeAddress);
        m.put("u_commodity_order_payment", OrderApi::pay);
        m.put("u_member_order", r -> buyPackage(r, "user"));
        m.put("s_member_order", r -> buyPackage(r, "shop"));
        m.put("s_order_list", r -> list(r, "shop_id", s(r.shop(), "id")));
        m.put("s_order_info_list", r -> list(r, "shop_id", s(r.shop(), "id")));
        m.put("s_order_count_list", OrderApi::counts);
        m.put("s_order_detail", r -> detail(r.st, sellerOrder(r)));
        m.put("s_order_refund_detail", OrderApi::refundDetail);
        m.put("s_order_amount_refund", OrderApi::refund);
        m.put("s_order_delivery", OrderApi::deliver);
        m.put("s_order_amount_edit", OrderApi::editAmount);
    }

    static JsonObject buyerOrder(Req r) {
        JsonObject o = r.st.need("orders", "order_id", r.need("order_id", "订单"), "订单");
        if (!s(o, "user_id").equals(s(r.user(), "user_id"))) throw new Fail("103", "订单不存在");
        return o;
    }

    static JsonObject sellerOrder(Req r) {
        JsonObject o = r.st.need("orders", "order_id", r.need("order_id", "订单"), "订单");
        if (!s(o, "shop_id").equals(s(r.shop(), "id"))) throw new Fail("103", "订单不存在");
        return o;
    }

    static void expect(JsonObject o, String status, String what) {
        if (!status.contains(s(o, "status"))) throw new Fail("108", "当前订单状态不能" + what);
    }

    /** OrderListModel. */
    static JsonObject item(Store st, JsonObject o) {
        JsonObject shop = st.find("shops", "id", s(o, "shop_id"));
        JsonObject r = new JsonObject();
        for (String k : new String[]{"order_id", "order_no", "commodity_id", "commodity_name", "count", "amount", "refund_status", "shop_id",
                "logistics_num", "address_id", "model_num"}) {
            r.addProperty(k, s(o, k));
        }
        r.addProperty("commodity_image", st.url(s(o, "commodity_image")));
        r.addProperty("commodity_image_size", s(o, "image_size"));
        r.addProperty("commodity_image_type", "IMAGE");
        r.addProperty("commodity_count", s(o, "count"));
        r.addProperty("price", Store.shownPrice(s(o, "price")));
        r.addProperty("stauts", s(o, "status"));
        r.addProperty("order_status", s(o, "status"));
        r.addProperty("recipients", s(o, "consignee_name"));
        r.addProperty("recipients_phone", s(o, "consignee_phone"));
        r.addProperty("time", s(o, "update_time"));
        r.addProperty("shop_name", s(shop, "title"));
        r.addProperty("service_tel_1", s(shop, "service_tel_1"));
        r.addProperty("service_tel_2", s(shop, "service_tel_2"));
        r.addProperty("shop_cloud_user_id", s(st.find("users", "user_id", s(shop, "owner")), "cloud_user_id"));
        return r;
    }

    /** The carrier named by the waybill number's prefix. */
    static String[] carrier(String no) {
        String n = no.toUpperCase();
        if (n.startsWith("SF")) return new String[]{"顺丰速运", "sf", "95338"};
        if (n.startsWith("YT")) return new String[]{"圆通速递", "yt", "95554"};
        if (n.startsWith("JD")) return new String[]{"京东物流", "jd", "950616"};
        if (n.startsWith("EMS") || n.startsWith("E")) return new String[]{"中国邮政EMS", "ems", "11183"};
        return new String[]{"中通快递", "zto", "95311"};
    }

    /** OrderDetailModel. */
    static JsonObject detail(Store st, JsonObject o) {
        JsonObject r = item(st, o);
        for (String k : new String[]{"consignee_name", "consignee_phone", "detailed_address", "status", "create_time", "update_time", "pay_time",
                "delivery_time", "order_cancel_time", "order_complete_time"}) {
            r.addProperty(k, s(o, k));
        }
        JsonObject g = st.find("goods", "id", s(o, "commodity_id"));
        r.addProperty("address_content", s(o, "detailed_address"));
        r.addProperty("image", r.get("commodity_image").getAsString());
        r.addProperty("image_size", s(o, "image_size"));
        r.addProperty("image_type", "IMAGE");
        r.addProperty("commodity_title", s(g, "intro"));
        r.addProperty("discount_price", Store.shownPrice(s(o, "price")));
        r.addProperty("price", Store.shownPrice(s(g, "price")));
        r.addProperty("type", "");
        JsonObject refund = o.has("refund") ? o.getAsJsonObject("refund") : new JsonObject();
        r.addProperty("reason", s(refund, "reason"));
        if (!s(o, "logistics_num").isEmpty()) {
            String[] c = carrier(s(o, "logistics_num"));
            JsonObject l = new JsonObject();
            l.addProperty("com", c[0]);
            l.addProperty("comid", c[1]);
            l.addProperty("tel", c[2]);
            l.addProperty("number", s(o, "logistics_num"));
            // oldest first: the app shows the last record as the newest
            JsonArray records = new JsonArray();
            records.add(record("[" + c[0] + "]已揽收，运单号 " + s(o, "logistics_num"), s(o, "delivery_time")));
            if (!s(o, "order_complete_time").isEmpty()) records.add(record("[" + s(o, "consignee_name") + "]已签收", s(o, "order_complete_time")));
            l.add("record_list", records);
            r.add("logistics_info", l);
        }
        return r;
    }

    static JsonObject record(String desc, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("desc", desc);
        r.addProperty("time", time);
        return r;
    }

    static Object list(Req r, String field, String value) {
        String status = r.p("status");
        List<JsonObject> rows = r.st.t("orders");
        rows.sort(Comparator.comparing((JsonObject o) -> s(o, "update_time")).reversed());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            String st = s(o, "status");
            if (!value.equals(s(o, field))) continue;
            if (!status.isEmpty() && !"-1".equals(status) && !status.equals(st) && !(status.equals("4") && st.equals("6"))) continue;
            out.add(item(r.st, o));
        }
        return Store.page(out, r.body, status);
    }

    static Object counts(Req r) {
        JsonObject shop = r.shop();
        JsonArray out = new JsonArray();
        for (String status : new String[]{"0", "1", "2", "3", "4", "5"}) {
            int n = 0;
            for (JsonObject o : r.st.t("orders")) {
                String st = s(o, "status");
                if (s(shop, "id").equals(s(o, "shop_id")) && (status.equals(st) || status.equals("4") && st.equals("6"))) n++;
            }
            JsonObject c = new JsonObject();
            c.addProperty("status", status);
            c.addProperty("count", String.valueOf(n));
            out.add(c);
        }
        return out;
    }

    static void address(Req r, JsonObject order, JsonObject user) {
        JsonObject a = r.st.need("addresses", "address_id", r.need("address_id", "收货地址"), "收货地址");
        if (!s(a, "user_id").equals(s(user, "user_id"))) throw new Fail("103", "收货地址不存在");
        order.addProperty("address_id", s(a, "address_id"));
        order.addProperty("consignee_name", s(a, "consignee_name"));
        order.addProperty("consignee_phone", s(a, "consignee_phone"));
        order.addProperty("detailed_address", s(a, "detailed_address"));
    }

    /** A new unpaid order for the goods (or one of its models), delivered to one of the buyer's addresses. */
    static Object create(Req r) {
        JsonObject u = r.user();
        JsonObject g = r.st.need("goods", "id", r.need("commodity_id", "商品"), "商品");
        JsonObject shop = r.st.find("shops", "id", s(g, "shop_id"));
        if (!"PUTAWAY".equals(s(g, "status"))) throw new Fail("108", "商品已下架");
        if (s(u, "user_id").equals(s(shop, "owner"))) throw new Fail("108", "不能购买自己店铺的商品");
        BigDecimal count = num(r.p("count").isEmpty() ? "1" : r.p("count"));
        if (count == null || count.signum() <= 0 || count.scale() > 0) throw new Fail("102", "购买数量不正确");
        JsonObject model = null;
        for (com.google.gson.JsonElement e : Store.arr(g, "models")) {
            if (r.p("model_num").equals(s(e.getAsJsonObject(), "model_num")) || r.p("model_id").equals(s(e.getAsJsonObject(), "id"))) model = e.getAsJsonObject();
        }
        JsonObject stock = model == null ? g : model;
        String stockKey = model == null ? "inventory" : "model_inventory";
        if (num(s(stock, stockKey)) == null || num(s(stock, stockKey)).compareTo(count) < 0) throw new Fail("108", "库存不足");
        String price = model != null && !s(model, "model_price").isEmpty() ? s(model, "model_price")
                : !s(g, "discount_price").isEmpty() ? s(g, "discount_price") : s(g, "price");
        JsonObject o = new JsonObject();
        address(r, o, u);
        o.addProperty("user_id", s(u, "user_id"));
        o.addProperty("shop_id", s(g, "shop_id"));
        o.addProperty("commodity_id", s(g, "id"));
        o.addProperty("commodity_name", s(g, "title"));
        o.addProperty("commodity_image", Store.arr(g, "images").size() == 0 ? "" : s(Store.arr(g, "images").get(0).getAsJsonObject(), "content_image_url"));
        o.addProperty("image_size", s(g, "image_size"));
        o.addProperty("model_num", s(model, "model_num"));
        o.addProperty("count", count.toPlainString());
        o.addProperty("price", price);
        BigDecimal unit = num(price);
        o.addProperty("amount", unit == null || unit.signum() < 0 ? "" : Store.money(unit.multiply(count)));
        o.addProperty("status", "0");
        o.addProperty("refund_status", "0");
        o.addProperty("logistics_num", "");
        String now = Store.now();
        o.addProperty("create_time", now);
        o.addProperty("update_time", now);
        for (String k : new String[]{"pay_time", "delivery_time", "order_complete_time"}) o.addProperty(k, "");
        o.addProperty("order_cancel_time", Store.hoursLater(24));
        r.st.add("orders", "order_id", o);
        o.addProperty("order_no", "DT" + now.replaceAll("\\D", "").substring(0, 8) + String.format("%06d", Integer.parseInt(s(o, "order_id"))));
        stock.addProperty(stockKey, num(s(stock, stockKey)).subtract(count).toPlainString());
        if (model != null) g.addProperty("inventory", num(s(g, "inventory")).subtract(count).max(BigDecimal.ZERO).toPlainString());
        return item(r.st, o);
    }

    static void restock(Store st, JsonObject o) {
        JsonObject g = st.find("goods", "id", s(o, "commodity_id"));
        if (g == null) return;
        BigDecimal count = num(s(o, "count"));
        g.addProperty("inventory", num(s(g, "inventory")).add(count).toPlainString());
        for (com.google.gson.JsonElement e : Store.arr(g, "models")) {
            JsonObject m = e.getAsJsonObject();
            if (!s(o, "model_num").isEmpty() && s(o, "model_num").equals(s(m, "model_num"))) {
                m.addProperty("model_inventory", num(s(m, "model_inventory")).add(count).toPlainString());
            }
        }
    }

    static Object cancel(Req r) {
        JsonObject o = buyerOrder(r);
        expect(o, "0", "取消");
        o.addProperty("status", "5");
        o.addProperty("order_cancel_time", Store.now());
        o.addProperty("update_time", Store.now());
        restock(r.st, o);
        return "success";
    }

    /** Receipt confirmed: the order completes and its amount goes to the shop's account. */
    static Object confirm(Req r) {
        JsonObject o = buyerOrder(r);
        expect(o, "2", "确认收货");
        o.addProperty("status", "3");
        o.addProperty("order_complete_time", Store.now());
        o.addProperty("update_time", Store.now());
        account(r.st, o, "commodity_order", "1", s(o, "amount"));
        return "success";
    }

    static void account(Store st, JsonObject o, String type, String into, String amount) {
        JsonObject rec = new JsonObject();
        rec.addProperty("shop_id", s(o, "shop_id"));
        rec.addProperty("type", type);
        rec.addProperty("order_no", s(o, "order_no"));
        rec.addProperty("into", into);
        rec.addProperty("amount", amount);
        rec.addProperty("create_time", Store.now());
        st.add("account_records", "id", rec);
    }

    static Object changeAddress(Req r) {
        JsonObject o = buyerOrder(r);
        expect(o, "01", "修改收货地址");
        address(r, o, r.user());
        o.addProperty("update_time", Store.now());
        return "success";
    }

    static Object pay(Req r) {
        JsonObject o = buyerOrder(r);
        expect(o, "0", "支付");
        if (s(o, "amount").isEmpty()) throw new Fail("108", "该商品需联系商家询价");
        return payment(r, "订单" + s(o, "order_no"), s(o, "amount"), s(o, "order_id"));
    }

    static Object buyPackage(Req r, String kind) {
        JsonObject p = r.st.find("packages", "purchase_id", r.need("purchase_id", "会员套餐"));
        if (p == null || !kind.equals(s(p, "kind"))) throw new Fail("103", "会员套餐不存在");
        if (kind.equals("shop")) r.user();
        return payment(r, s(p, "name"), s(p, "price"), "package:" + s(p, "purchase_id"));
    }

    /** Records a payment request and answers its parameters (PlayModel); it stays unpaid. */
    static Object payment(Req r, String what, String amount, String ref) {
        Store st = r.st;
        JsonObject u = r.user();
        String type = r.p("pay_type").isEmpty() ? "wx" : r.p("pay_type");
        JsonObject pay = new JsonObject();
        pay.addProperty("user_id", s(u, "user_id"));
        pay.addProperty("ref", ref);
        pay.addProperty("subject", what);
        pay.addProperty("amount", amount);
        pay.addProperty("pay_type", type);
        pay.addProperty("status", "NOTPAY");
        pay.addProperty("create_time", Store.now());
        st.add("payments", "id", pay);
        // The prepay id is built here from the new payment row's id and random hex. In WeChat Pay,
        // the prepay id is issued by WeChat's own order API and is not made by the merchant.
        String prepay = "dtpay" + s(pay, "id") + st.randomHex(6);
        String nonce = st.randomHex(8), time = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject m = new JsonObject();
        // The appid and partnerid are fixed strings, the same for every payment, not ids issued by
        // WeChat Pay.
        m.addProperty("appid", "dt_standin_app");
        m.addProperty("partnerid", "dt_standin_mch");
        m.addProperty("prepayid", prepay);
        m.addProperty("package", "Sign=WXPay");
        m.addProperty("noncestr", nonce);
        m.addProperty("timestamp", time);
        // The sign is a plain uppercase SHA-256 hex digest of the parameter string, with no
        // merchant key in it. WeChat Pay computes the app-payment sign with the merchant's key.
        m.addProperty("sign", sha256("appid=dt_standin_app&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=dt_standin_mch&prepayid=" + prepay + "&timestamp=" + time));
        String biz = "{\"out_trade_no\":\"" + prepay + "\",\"total_amount\":\"" + amount + "\",\"subject\":\"" + what + "\"}";
        // This order string differs from what Alipay's app payment uses. Here biz_content is not
        // URL-encoded, and the sign is a SHA-256 digest of biz_content alone. Alipay instead signs
        // all the sorted parameters with the merchant's RSA private key.
        m.addProperty("result_alipay", "app_id=dt_standin_app&biz_content=" + biz + "&method=alipay.trade.app.pay&timestamp=" + time + "&sign=" + sha256(biz));
        File page = new File(BackendServer.files(), "pay/" + prepay + ".html");
        try {
            page.getParentFile().mkdirs();
            Files.write(page.toPath(), ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>支付</title></head><body><h2>" + what
                    + "</h2><p>应付金额：¥" + amount + "</p><p>支付单号：" + prepay + "</p><p>状态：未支付</p></body></html>").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        m.addProperty("url", st.url("pay/" + prepay + ".html"));
        pay.addProperty("prepay_id", prepay);
        return m;
    }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Object refundDetail(Req r) {
        JsonObject o = sellerOrder(r);
        if (!o.has("refund")) throw new Fail("103", "该订单没有退款记录");
        JsonObject refund = o.getAsJsonObject("refund");
        JsonObject d = detail(r.st, o);
        d.addProperty("status", s(refund, "status"));
        d.addProperty("amount", s(refund, "amount"));
        d.addProperty("update_time", s(refund, "time"));
        return d;
    }

    /** The seller refunds a paid order; the platform then processes it (refund INIT, 退款中). */
    static Object refund(Req r) {
        JsonObject o = sellerOrder(r);
        expect(o, "123", "退款");
        BigDecimal amount = num(r.need("amount", "退款金额")), paid = num(s(o, "amount"));
        if (amount == null || amount.signum() <= 0 || amount.scale() > 2 || paid == null || amount.compareTo(paid) > 0) throw new Fail("102", "退款金额不正确");
        String reason = r.need("reason", "退款原因");
        if ("3".equals(s(o, "status"))) account(r.st, o, "refund", "-1", Store.money(amount));
        JsonObject refund = new JsonObject();
        refund.addProperty("amount", Store.money(amount));
        refund.addProperty("reason", reason);
        refund.addProperty("status", "INIT");
        refund.addProperty("time", Store.now());
        o.add("refund", refund);
        o.addProperty("status", "4");
        o.addProperty("refund_status", "1");
        o.addProperty("update_time", Store.now());
        return "success";
    }

    static Object deliver(Req r) {
        JsonObject o = sellerOrder(r);
        expect(o, "1", "发货");
        String no = r.need("logistics_num", "物流单号").trim();
        if (!no.matches("[A-Za-z0-9]{6,30}")) throw new Fail("102", "物流单号不正确");
        o.addProperty("logistics_num", no);
        o.addProperty("status", "2");
        o.addProperty("delivery_time", Store.now());
        o.addProperty("update_time", Store.now());
        return "success";
    }

    static Object editAmount(Req r) {
        JsonObject o = sellerOrder(r);
        expect(o, "0", "修改价格");
        BigDecimal amount = num(r.need("amount", "订单金额"));
        if (amount == null || amount.signum() <= 0 || amount.scale() > 2) throw new Fail("102", "订单金额不正确");
        o.addProperty("amount", Store.money(amount));
        o.addProperty("update_time", Store.now());
        return "success";
    }
}
