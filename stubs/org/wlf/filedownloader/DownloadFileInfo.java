// Stand-in for FileDownloader's DownloadFileInfo (org.wlf.filedownloader): one download's url,
// file, sizes and status (STATUS_COMPLETED = 5).
package org.wlf.filedownloader;

public class DownloadFileInfo {
    static final int STATUS_WAITING = 1;
    static final int STATUS_PREPARING = 2;
    static final int STATUS_PREPARED = 3;
    static final int STATUS_DOWNLOADING = 4;
    static final int STATUS_COMPLETED = 5;
    static final int STATUS_ERROR = 7;

    private final String url;
    private final String filePath;
    volatile long downloadedSize;
    volatile long fileSize = -1;
    volatile int status = STATUS_WAITING;

    DownloadFileInfo(String url, String filePath) {
        this.url = url;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getDownloadedSizeLong() {
        return downloadedSize;
    }

    /** -1 until the server has told the size. */
    public long getFileSizeLong() {
        return fileSize;
    }

    public int getStatus() {
        return status;
    }
}
