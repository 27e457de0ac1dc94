// Stand-in for FileDownloader's FileDownloadConfiguration (org.wlf.filedownloader): the folder
// downloads go to (default: the app's files dir).
package org.wlf.filedownloader;

import android.content.Context;

import java.io.File;

public class FileDownloadConfiguration {
    final File downloadDir;

    private FileDownloadConfiguration(File downloadDir) {
        this.downloadDir = downloadDir;
    }

    public static class Builder {
        private File dir;

        public Builder(Context context) {
            dir = new File(context.getFilesDir(), "file_downloader");
        }

        public Builder configFileDownloadDir(String downloadDir) {
            dir = new File(downloadDir);
            return this;
        }

        public FileDownloadConfiguration build() {
            return new FileDownloadConfiguration(dir);
        }
    }
}
