// Stand-in for Luban (top.zibin.luban): compresses images in the background. An image over the
// ignoreBy size (KB) that passes the filter is decoded (scaled down so its longer side is at most
// 1280 px) and written as a JPEG into the app's cache dir; other files are copied there as they
// are. The listener is called on the main thread.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies or compresses each loaded path on its own thread into the cache dir and posts onStart,
 * then onSuccess or onError, to the main looper; one path can finish before another has started.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private int ignoreKb = 100;
        private CompressionPredicate predicate;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            ignoreKb = sizeKb;
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final Handler main = new Handler(Looper.getMainLooper());
            final File dir = context.getCacheDir();
            for (final String path : paths) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onStart();
                    }
                });
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        File out = null;
                        Throwable error = null;
                        try {
                            out = compress(path, dir);
                        } catch (Throwable e) {
                            error = e;
                        }
                        final File result = out;
                        final Throwable failure = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener == null) return;
                                if (failure != null) {
                                    listener.onError(failure);
                                } else {
                                    listener.onSuccess(result);
                                }
                            }
                        });
                    }
                }, "luban").start();
            }
        }

        private File compress(String path, File dir) throws IOException {
            File src = new File(path);
            if (!src.isFile()) throw new IOException("文件不存在: " + path);
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("无法创建目录: " + dir);
            String name = src.getName();
            int dot = name.lastIndexOf('.');
            String base = (dot > 0 ? name.substring(0, dot) : name) + "_" + System.currentTimeMillis();
            boolean compress = src.length() > ignoreKb * 1024L && (predicate == null || predicate.apply(path));
            // Files that are skipped are copied into the cache dir under a new timestamped name in
            // this stub, whereas Luban itself hands back the original file unchanged.
            if (!compress) {
                File out = new File(dir, base + (dot > 0 ? name.substring(dot) : ""));
                copy(src, out);
                return out;
            }
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / opts.inSampleSize > MAX_SIDE) {
                opts.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
            if (bitmap == null) throw new IOException("无法解码图片: " + path);
            File out = new File(dir, base + ".jpg");
            try (OutputStream os = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, os);
            } finally {
                bitmap.recycle();
            }
            return out;
        }

        private static void copy(File src, File dest) throws IOException {
            try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dest)) {
                byte[] buf = new byte[64 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            }
        }
    }
}
