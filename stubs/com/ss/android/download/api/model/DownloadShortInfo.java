// Stand-in for the download library's progress type, which no registry serves.
package com.ss.android.download.api.model;

public class DownloadShortInfo {
    public final long currentBytes;
    public final long totalBytes;

    public DownloadShortInfo(long currentBytes, long totalBytes) {
        this.currentBytes = currentBytes;
        this.totalBytes = totalBytes;
    }
}
