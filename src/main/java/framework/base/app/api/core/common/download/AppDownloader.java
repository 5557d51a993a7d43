/*
 * Downloads an APK for an id registered earlier and hands the file to the package installer. bind
 * stores the url, file name and listener under an id, and setEnabled gates every later start.
 * startDownload then runs download on ServiceManager's worker thread, which streams the body to a
 * file and posts each listener event to the main thread through report. On success, install is
 * posted to the main thread after the finish event. ServiceManager, StorageDirs and ContextHolder
 * must all be initialised before a download starts.
 */
package framework.base.app.api.core.common.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DownloadShortInfo;

import framework.base.app.api.core.common.utils.log.LogUtils;
import lgsdk.internal.core.base.common.lib.service.ServiceManager;
import lgsdk.internal.core.base.common.lib.util.ContextHolder;
import lgsdk.internal.core.base.common.lib.util.StorageDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads a bound url off the main thread into the SDK's folder, reports to the bound listener
 * on the main thread, then hands the APK to the system installer.
 */
public class AppDownloader implements DownloadController {
    /**
     * Messages under this tag appear only while SdkLogger.debug is on.
     */
    private static final String TAG = "AppDownloader";
    private static final AppDownloader INSTANCE = new AppDownloader();
    /**
     * Keyed by the id given to bind, so binding the same id again replaces the earlier entry.
     * Nothing in this class removes an entry, so an id can be started more than once.
     */
    private final Map<Long, Download> downloads = new HashMap<>();
    /**
     * False until setEnabled(true), so startDownload does nothing before that call.
     */
    private boolean enabled;

    /**
     * Also serves as the DownloadModel handed to onDownloadStart.
     */
    static class Download implements DownloadModel {
        final String url;
        final String fileName;
        final DownloadStatusChangeListener listener;

        Download(String url, String fileName, DownloadStatusChangeListener listener) {
            this.url = url;
            this.fileName = fileName;
            this.listener = listener;
        }
    }

    public static AppDownloader getInstance() {
        return INSTANCE;
    }

    public void bind(Context context, long id, String url, String extra, String appName, String versionName,
                     DownloadStatusChangeListener listener) {
        // For example, appName "demo" and versionName "2.0" give "demo_2.0.apk". The context and
        // extra arguments are not read.
        downloads.put(id, new Download(url, appName + "_" + versionName + ".apk", listener));
    }

    public void setEnabled(Context context, boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Starts the download bound to id; the other values are the caller's and are not read, so a
     * download still starts once the dialog that asked for it has closed.
     */
    public void startDownload(Context context, long id, long callerId, long offset, long length, String extra,
                              String packageName) {
        final Download download = downloads.get(id);
        // An unbound id or a disabled downloader is ignored without any callback.
        if (enabled && download != null) {
            // ServiceManager runs one worker thread, so queued downloads run one after another in
            // start order.
            ServiceManager.getInstance().execute(() -> download(download));
        }
    }

    private void download(final Download download) {
        final DownloadStatusChangeListener listener = download.listener;
        // A file already at this path is overwritten.
        final File file = new File(StorageDirs.getRootDir(), download.fileName);
        long current = 0;
        // Stays -1 if the request fails before headers arrive, and getContentLengthLong also
        // returns -1 when the length is unknown.
        long total = -1;
        // Posted before connecting, so a listener sees a start event even when the connection then
        // fails.
        report(download, () -> listener.onDownloadStart(download, this));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(download.url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A non-200 status goes to the catch below and is reported as a failure with 0
                // bytes.
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            total = connection.getContentLengthLong();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                    out.write(buffer, 0, n);
                    current += n;
                    final DownloadShortInfo info = new DownloadShortInfo(current, total);
                    // For a 2097152-byte body, 8192 bytes give 8192*100/2097152 = 0, and 1048576
                    // bytes give 50. An unknown or zero total always reports 0.
                    final int percent = total > 0 ? (int) (current * 100 / total) : 0;
                    // info and percent are fresh finals on each pass, so every posted event
                    // carries that chunk's own values rather than later ones.
                    report(download, () -> listener.onDownloadActive(info, percent));
                }
            }
            final DownloadShortInfo info = new DownloadShortInfo(current, total);
            report(download, () -> listener.onDownloadFinished(info));
            // Posted through the same main handler after the finish event, so it runs after
            // onDownloadFinished. It is posted even when no listener is bound.
            ServiceManager.getInstance().postMain(() -> install(file));
        } catch (IOException e) {
            // Catches failures to connect, read or write. Bytes already written stay in the file.
            LogUtils.log(TAG, "download failed: " + e);
            final DownloadShortInfo info = new DownloadShortInfo(current, total);
            report(download, () -> listener.onDownloadFailed(info));
        }
    }

    /**
     * With no listener the event is dropped, but download still runs and install still follows.
     */
    private void report(Download download, Runnable event) {
        if (download.listener != null) {
            ServiceManager.getInstance().postMain(event);
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed because the activity is started from the application context rather
        // than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ContextHolder.getContext().startActivity(intent);
    }
}
