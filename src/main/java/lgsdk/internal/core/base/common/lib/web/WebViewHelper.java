/*
 * Acts as a WebView's DownloadListener and forwards each download URL to an ACTION_VIEW intent on
 * the bound activity. A new helper is built per with call, so no state is shared. enabled starts
 * false, so an attached helper ignores downloads until setEnabled(true). attach may be chained
 * after setEnabled.
 */
package lgsdk.internal.core.base.common.lib.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebView;

/**
 * While enabled, hands a link that the page offers as a download to the system.
 */
public class WebViewHelper implements DownloadListener {
    private final Activity activity;
    private boolean enabled;

    private WebViewHelper(Activity activity) {
        this.activity = activity;
    }

    public static WebViewHelper with(Activity activity) {
        return new WebViewHelper(activity);
    }

    public WebViewHelper setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public void attach(WebView webView) {
        webView.setDownloadListener(this);
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (enabled) {
            // Only the URL is used; user agent, content disposition, mime type and length are
            // ignored. Android throws ActivityNotFoundException when no app handles the intent.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
