// Stand-in for FileDownloader's DownloadStatusConfiguration (org.wlf.filedownloader): the urls a
// status listener is to hear about (all, when none is added).
package org.wlf.filedownloader;

import java.util.HashSet;
import java.util.Set;

public class DownloadStatusConfiguration {
    final Set<String> urls;

    private DownloadStatusConfiguration(Set<String> urls) {
        this.urls = urls;
    }

    boolean listensTo(String url) {
        return urls.isEmpty() || urls.contains(url);
    }

    public static class Builder {
        private final Set<String> urls = new HashSet<>();

        public Builder addListenUrl(String url) {
            urls.add(url);
            return this;
        }

        public DownloadStatusConfiguration build() {
            return new DownloadStatusConfiguration(new HashSet<>(urls));
        }
    }
}
