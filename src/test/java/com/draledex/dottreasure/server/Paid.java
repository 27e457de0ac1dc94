package com.draledex.dottreasure.server;

import com.google.gson.JsonObject;

import java.lang.reflect.Field;

/**
 * Tests only: no payment succeeds here, so nobody is a paying member. A test that needs a member
 * sets one up in the running backend stand-in through this class.
 */
public final class Paid {
    private Paid() {
    }

    /** Makes the account of phone a member of the given grade until 2099, with or without live shows. */
    private static void member(String phone, String grade, boolean live) {
        try {
            Field field = BackendServer.class.getDeclaredField("store");
            field.setAccessible(true);
            Store store = (Store) field.get(null);
            synchronized (store) {
                JsonObject m = new JsonObject();
                m.addProperty("member_id", "9" + phone.substring(phone.length() - 1));
                m.addProperty("name", grade);
                m.addProperty("expiration_time", "2099-12-31 23:59:59");
                m.addProperty("live_auth", String.valueOf(live));
                m.addProperty("shop_auth", "true");
                m.addProperty("excellent_auth", "false");
                m.addProperty("beauty_auth", "false");
                store.find("users", "phone", phone).add("member", m);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The seed merchants as members: 2 钻石会员 and 4 黄金会员 with live shows, 3 铂金会员, 5 黄金会员. */
    public static void merchants() {
        member("13800000002", "钻石会员", true);
        member("13800000003", "铂金会员", false);
        member("13800000004", "黄金会员", true);
        member("13800000005", "黄金会员", false);
    }
}
