// Backend stand-in: writes the seed data's pictures, replay clips and article pages into the
// files folder the server serves at /files/, so that every "seed/..." path in seed.json points at
// a real file. Pictures are drawn from their path (colour and shape vary with it); a replay clip
// is an MP4 without tracks that lasts 30 s; article pages are built from the article's title and
// body.
package com.draledex.dottreasure.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

class Assets {

    static void write(Store st, File dir) throws IOException {
        for (JsonObject a : st.t("articles")) {
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + Store.s(a, "title")
                    + "</title></head><body><h1>" + Store.s(a, "title") + "</h1><img src=\"" + st.url(Store.s(a, "image"))
                    + "\" width=\"100%\"><p>" + Store.s(a, "body").replace("\n", "</p><p>") + "</p></body></html>";
            put(new File(dir, Store.s(a, "url")), html.getBytes(StandardCharsets.UTF_8));
        }
        pictures(st.root, dir);
    }

    private static void pictures(JsonElement e, File dir) throws IOException {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> c : e.getAsJsonObject().entrySet()) pictures(c.getValue(), dir);
        } else if (e.isJsonArray()) {
            for (JsonElement c : e.getAsJsonArray()) pictures(c, dir);
        } else if (e.isJsonPrimitive()) {
            String p = e.getAsString();
            File f = new File(dir, p);
            if (p.startsWith("seed/") && p.endsWith(".png") && !f.isFile()) put(f, picture(p));
            if (p.startsWith("seed/") && p.endsWith(".mp4") && !f.isFile()) put(f, clip(30));
        }
    }

    /** A 480x480 picture: a gradient in a colour taken from the path, with a ring drawn on it. */
    static byte[] picture(String path) {
        int h = path.hashCode(), n = 480;
        int r0 = 80 + (h & 0x7f), g0 = 80 + ((h >> 7) & 0x7f), b0 = 80 + ((h >> 14) & 0x7f);
        double ring = 0.22 + ((h >>> 21) & 0x7) * 0.02;
        int[] px = new int[n * n];
        for (int y = 0; y < n; y++) {
            for (int x = 0; x < n; x++) {
                double dx = (x - n / 2.0) / n, dy = (y - n / 2.0) / n, d = Math.sqrt(dx * dx + dy * dy);
                double f = 0.6 + 0.4 * y / n;
                boolean onRing = Math.abs(d - ring) < 0.045;
                int r = onRing ? 235 : (int) (r0 * f), g = onRing ? 215 : (int) (g0 * f), b = onRing ? 120 : (int) (b0 * f);
                px[y * n + x] = (r << 16) | (g << 8) | b;
            }
        }
        return BackendServer.png(n, n, px);
    }

    /** An MP4 without tracks that lasts the given seconds (ftyp, then moov with its mvhd). */
    static byte[] clip(int seconds) {
        ByteBuffer b = ByteBuffer.allocate(140);
        b.putInt(24).put(ascii("ftyp")).put(ascii("isom")).putInt(512).put(ascii("isom")).put(ascii("mp41"));
        b.putInt(116).put(ascii("moov")).putInt(108).put(ascii("mvhd")).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(seconds * 1000).putInt(0x00010000).putShort((short) 0x0100).put(new byte[10]);
        for (int m : new int[]{0x00010000, 0, 0, 0, 0x00010000, 0, 0, 0, 0x40000000}) b.putInt(m);
        b.put(new byte[24]).putInt(1);
        return b.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static void put(File f, byte[] data) throws IOException {
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), data);
    }
}
