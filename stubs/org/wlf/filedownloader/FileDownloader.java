// Stand-in for FileDownloader (org.wlf.filedownloader): downloads a url with OkHttp into the
// configured folder on a background thread, telling the registered status listeners each stage
// on the main thread; init must be called first.
package org.wlf.filedownloader;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener.FileDownloadStatusFailReason;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownloader {
    private static FileDownloadConfiguration configuration;
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<OnFileDownloadStatusListener, DownloadStatusConfiguration> LISTENERS = new LinkedHashMap<>();
    private static final Map<String, DownloadFileInfo> DOWNLOADS = new HashMap<>();

    public static void init(FileDownloadConfiguration config) {
        configuration = config;
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener) {
        registerDownloadStatusListener(listener, new DownloadStatusConfiguration.Builder().build());
    }

    public static void registerDownloadStatusListener(OnFileDownloadStatusListener listener,
                                                      DownloadStatusConfiguration config) {
        synchronized (LISTENERS) {
            LISTENERS.put(listener, config);
        }
    }

    public static void unregisterDownloadStatusListener(OnFileDownloadStatusListener listener) {
        synchronized (LISTENERS) {
            LISTENERS.remove(listener);
        }
    }

    /** Starts downloading url, unless it is already being downloaded. */
    public static void start(final String url) {
        if (configuration == null) throw new IllegalStateException("FileDownloader.init was not called");
        final DownloadFileInfo info;
        synchronized (DOWNLOADS) {
            DownloadFileInfo old = DOWNLOADS.get(url);
            if (old != null && old.status != DownloadFileInfo.STATUS_COMPLETED && old.status != DownloadFileInfo.STATUS_ERROR) {
                return;
            }
            String name = TextUtils.isEmpty(url) ? null : Uri.parse(url).getLastPathSegment();
            if (TextUtils.isEmpty(name)) name = "download_" + Math.abs(String.valueOf(url).hashCode());
            info = new DownloadFileInfo(url, new File(configuration.downloadDir, name).getPath());
            DOWNLOADS.put(url, info);
        }
        notifyStatus(info, DownloadFileInfo.STATUS_WAITING, 0, -1, null);
        // Each start gets its own new thread, with no limit on how many run together; the library
        // runs downloads on a pool bounded by its configuration.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        }, "file-downloader").start();
    }

    private static void download(DownloadFileInfo info) {
        notifyStatus(info, DownloadFileInfo.STATUS_PREPARING, 0, -1, null);
        File file = new File(info.getFilePath());
        File dir = file.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            fail(info, new FileDownloadStatusFailReason("cannot create " + dir, FileDownloadStatusFailReason.TYPE_FILE_NOT_WRITABLE));
            return;
        }
        Response response;
        try {
            response = CLIENT.newCall(new Request.Builder().url(info.getUrl()).build()).execute();
        } catch (IOException | RuntimeException e) {
            // The library tells failures apart by finer types, such as timeouts; this stub reports
            // each network, HTTP or stream error as TYPE_NETWORK_DENIED.
            fail(info, new FileDownloadStatusFailReason(String.valueOf(e.getMessage()), FileDownloadStatusFailReason.TYPE_NETWORK_DENIED));
            return;
        }
        try {
            if (!response.isSuccessful() || response.body() == null) {
                fail(info, new FileDownloadStatusFailReason("HTTP " + response.code(), FileDownloadStatusFailReason.TYPE_NETWORK_DENIED));
                return;
            }
            info.fileSize = response.body().contentLength();
            notifyStatus(info, DownloadFileInfo.STATUS_PREPARED, 0, -1, null);
            long started = SystemClock.elapsedRealtime();
            long lastReport = 0;
            // FileOutputStream truncates the file, so every start downloads from byte zero; the
            // library can pause a download and resume it from what is already on disk, while this
            // stub has no pause and never calls onFileDownloadStatusPaused.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[32 * 1024];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    info.downloadedSize += n;
                    long now = SystemClock.elapsedRealtime();
                    if (now - lastReport >= 200) {
                        lastReport = now;
                        float speedKbps = info.downloadedSize / 1024f / Math.max(1, now - started) * 1000f;
                        long remaining = info.fileSize > 0 && speedKbps > 0
                                ? (long) ((info.fileSize - info.downloadedSize) / 1024f / speedKbps) : -1;
                        notifyStatus(info, DownloadFileInfo.STATUS_DOWNLOADING, speedKbps, remaining, null);
                    }
                }
            }
            if (info.fileSize < 0) info.fileSize = info.downloadedSize;
            notifyStatus(info, DownloadFileInfo.STATUS_COMPLETED, 0, 0, null);
        } catch (IOException e) {
            fail(info, new FileDownloadStatusFailReason(String.valueOf(e.getMessage()), FileDownloadStatusFailReason.TYPE_NETWORK_DENIED));
        } finally {
            response.close();
        }
    }

    private static void fail(DownloadFileInfo info, FileDownloadStatusFailReason reason) {
        notifyStatus(info, DownloadFileInfo.STATUS_ERROR, 0, -1, reason);
    }

    private static void notifyStatus(final DownloadFileInfo info, final int status, final float speed, final long remaining,
                                     final FileDownloadStatusFailReason reason) {
        info.status = status;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                Map<OnFileDownloadStatusListener, DownloadStatusConfiguration> copy;
                synchronized (LISTENERS) {
                    copy = new LinkedHashMap<>(LISTENERS);
                }
                for (Map.Entry<OnFileDownloadStatusListener, DownloadStatusConfiguration> e : copy.entrySet()) {
                    if (!e.getValue().listensTo(info.getUrl())) continue;
                    OnFileDownloadStatusListener l = e.getKey();
                    switch (status) {
                        case DownloadFileInfo.STATUS_WAITING:
                            l.onFileDownloadStatusWaiting(info);
                            break;
                        case DownloadFileInfo.STATUS_PREPARING:
                            l.onFileDownloadStatusPreparing(info);
                            break;
                        case DownloadFileInfo.STATUS_PREPARED:
                            l.onFileDownloadStatusPrepared(info);
                            break;
                        case DownloadFileInfo.STATUS_DOWNLOADING:
                            l.onFileDownloadStatusDownloading(info, speed, remaining);
                            break;
                        case DownloadFileInfo.STATUS_COMPLETED:
                            l.onFileDownloadStatusCompleted(info);
                            break;
                        default:
                            l.onFileDownloadStatusFailed(info.getUrl(), info, reason);
                            break;
                    }
                }
            }
        });
    }

    /** Forgets the download of url (and deletes its file when asked); the listener hears how it went on the main thread. */
    public static void delete(final String url, final boolean deleteDownloadedFile, final OnDeleteDownloadFileListener listener) {
        final DownloadFileInfo info;
        synchronized (DOWNLOADS) {
            info = DOWNLOADS.remove(url);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                listener.onDeleteDownloadFilePrepared(info);
                if (info == null) {
                    listener.onDeleteDownloadFileFailed(null, new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason("no download of " + url));
                    return;
                }
                File file = new File(info.getFilePath());
                if (deleteDownloadedFile && file.exists() && !file.delete()) {
                    listener.onDeleteDownloadFileFailed(info, new OnDeleteDownloadFileListener.DeleteDownloadFileFailReason("cannot delete " + file));
                } else {
                    listener.onDeleteDownloadFileSuccess(info);
                }
            }
        });
    }
}
