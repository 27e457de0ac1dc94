/*
 * Static JSON helpers around one shared Gson instance. Both methods swallow any exception and
 * return null, so null means bad input, a failed parse or a failed write.
 */
package com.draledex.dottreasure.mannger.http;

import com.google.gson.Gson;

public class GsonManager {
    public static String TAG = "GsonManager";

    /**
     * A single Gson instance is shared by every call.
     */
    private static final Gson gson = new Gson();

    /**
     * Returns null when clazz is null, when parsing throws, or when Gson yields null, for example
     * for a null json string.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (clazz == null) {
            return null;
        }

        T result = null;
        try {
            result = gson.fromJson(json, clazz);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Returns null for a null src or when serialisation throws.
     */
    public static String toJson(Object src) {
        if (src == null) {
            return null;
        }

        String json = null;
        try {
            json = gson.toJson(src);
        } catch (Exception e) {
        }
        return json;
    }

}
