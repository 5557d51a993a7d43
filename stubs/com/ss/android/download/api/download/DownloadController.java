// Stand-in for the download library's type of the same name, which no registry serves.
package com.ss.android.download.api.download;

public interface DownloadController {
}
