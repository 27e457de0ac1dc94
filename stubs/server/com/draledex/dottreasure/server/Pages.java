// Backend stand-in: the web pages the app opens at its backend address (MyDefault.GAME and
// DEFAULT_URL): membership purchase pages, goods and shop share pages and the account
// cancellation notice, built from the data. The purchase buttons call the app's "dianbao"
// JavaScript interface (androidpay), as its web screens expect.
package com.draledex.dottreasure.server;

import com.google.gson.JsonObject;

import java.util.Map;

import static com.draledex.dottreasure.server.Store.s;

class Pages {

    /** The page for this path and query, or null when the path is no page. */
    static String page(Store st, String path, Map<String, String> q) {
        switch (path) {
            case "/hytxjewelrywebsitehx/member/shop_member_index":
                return member(st, "shop", q.get("s_user_token"));
            case "/hytxjewelrywebsitehx/member/user_member_index":
                return member(st, "user", q.get("u_user_token"));
            case "/hytxjewelrywebsitehx/share/commodity_share": {
                JsonObject g = st.find("goods", "id", q.get("commodity_id"));
                if (g == null) return html("商品不存在", "<p>该商品不存在或已删除</p>");
                JsonObject shop = st.find("shops", "id", s(g, "shop_id"));
                String price = Store.shownPrice(s(g, "discount_price").isEmpty() ? s(g, "price") : s(g, "discount_price"));
                return html(s(g, "title"), "<img src=\"" + st.cover(g) + "\" width=\"100%\"><p>" + esc(s(g, "intro")) + "</p><p>"
                        + (price.isEmpty() ? "联系商家询价" : "¥" + price) + "</p><p>" + esc(s(shop, "title")) + "</p>"
                        + "<button onclick=\"dianbao.androidgoods('" + s(g, "id") + "')\">查看商品</button>");
            }
            case "/hytxjewelrywebsitehx/share/shop_share": {
                JsonObject shop = st.find("shops", "id", q.get("shop_id"));
                if (shop == null || !"PASS".equals(s(shop, "status"))) return html("店铺不存在", "<p>该店铺不存在</p>");
                return html(s(shop, "title"), "<img src=\"" + st.url(s(shop, "cover_image")) + "\" width=\"100%\"><p>" + esc(s(shop, "intro"))
                        + "</p><p>" + esc(s(shop, "address")) + "</p><p>营业时间 " + s(shop, "start_time") + "~" + s(shop, "end_time") + "</p>");
            }
            case "/jewelrywebsite/system/logout_index": {
                JsonObject u = st.find("users", "user_id", q.get("user_id"));
                if (u == null) return html("注销账号", "<p>请先登录</p>");
                String phone = s(u, "phone");
                return html("注销账号", "<p>账号：" + (phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : esc(s(u, "nick")))
                        + "</p><p>注销后账号下的订单、收藏、优惠券将无法找回。如需注销，请联系客服处理。</p>");
            }
            default:
                return null;
        }
    }

    static String member(Store st, String kind, String token) {
        String who = token == null ? null : st.tokens.get(token);
        JsonObject u = who == null ? null : st.find("users", "user_id", who);
        if (u == null) return html("会员中心", "<p>登录已失效，请重新登录</p>");
        StringBuilder b = new StringBuilder();
        if (kind.equals("shop")) {
            b.append("<p>").append(u.has("member") ? "当前：" + esc(s(u.getAsJsonObject("member"), "name")) + "，有效期至 "
                    + s(u.getAsJsonObject("member"), "expiration_time") : "您还不是会员").append("</p>");
        } else {
            b.append("<p>").append("1".equals(s(u, "vip_status")) ? "您已是点宝VIP" : "开通点宝VIP，享专属优惠").append("</p>");
        }
        for (JsonObject p : st.t("packages")) {
            if (!kind.equals(s(p, "kind"))) continue;
            b.append("<div><h3>").append(esc(s(p, "name"))).append("</h3><p>¥").append(s(p, "price")).append("</p>");
            for (String[] pay : new String[][]{{"wx", "微信支付"}, {"alipay", "支付宝支付"}}) {
                b.append("<button onclick=\"dianbao.androidpay('").append(pay[0]).append("','").append(s(p, "purchase_id")).append("')\">")
                        .append(pay[1]).append("</button>");
            }
            b.append("</div>");
        }
        return html("会员中心", b.toString());
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
                + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    static String esc(String v) {
        return v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
