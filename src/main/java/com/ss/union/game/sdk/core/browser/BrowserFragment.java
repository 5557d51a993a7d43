/*
 * Fragment, shown through DialogLauncher, that displays a web page in a WebView with a title bar,
 * a progress bar and a failure view with a reload button. newInstance packs the URL, title and
 * title-hiding flag into arguments, and parseArguments reads them back. findViews binds the views,
 * bindListeners wires reload and back, and setupContent configures the WebView and loads the URL.
 * The two WebView clients feed progress, page title and load errors back into the fragment, which
 * swaps between page and failure view using hasLoadError and failViewLocked.
 */
package com.ss.union.game.sdk.core.browser;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.DialogLauncher;

import lgsdk.internal.core.base.common.lib.web.WebViewHelper;

public class BrowserFragment extends BaseFragment {
    static final String TAG = "BrowserFragment";
    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_HIDE_TITLE_LAYOUT = "extra_hide_title_layout";
    private String title;
    private boolean hideTitleLayout;
    private JSInterface jsInterface;
    private String url;
    private View contentContainer;
    private View titleContainer;
    private TextView titleView;
    private View backButton;
    WebView webView;
    private ProgressBar progressBar;
    private View loadFailContainer;
    private View reloadButton;
    /**
     * Package-private so other classes in this package can set it. While true, onPageStarted
     * leaves a visible failure view in place; showLoadFailure resets it to false.
     */
    boolean failViewLocked = false;
    /**
     * Set by showLoadFailure; while true, onPageFinished neither hides the failure view nor
     * re-shows the WebView.
     */
    boolean hasLoadError = false;

    @Override
    protected boolean isTitleBarEnabled() {
        return true;
    }

    @Override
    protected boolean isCloseable() {
        return true;
    }


    private void initWebView() {
        WebViewHelper.with(getActivity()).setEnabled(true).attach(webView);
        WebSettings webSettings = webView.getSettings();
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Throwable t) {
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // An HTTPS page may not load HTTP content. The setter exists only from Lollipop.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        String defaultUa = webView.getSettings().getUserAgentString();
        // Appends a marker to the default agent, so a user agent of "Mozilla/5.0 ..." becomes
        // "Mozilla/5.0 ...;/android_ohayoo_sdk" for every request from this WebView.
        webView.getSettings().setUserAgentString(defaultUa + ";/android_ohayoo_sdk");
        webView.setWebViewClient(new BrowserWebViewClient());
        webView.setWebChromeClient(new BrowserChromeClient());

        initJsInterface(webView);
    }

    class BrowserChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            super.onReceivedTitle(view, pageTitle);
            if (titleView != null) {
                // A non-null page title replaces any title passed in the arguments, so a title
                // given to newInstance shows only until the page reports its own.
                if (null != pageTitle) {
                    titleView.setText(pageTitle);
                }
            }
        }
    }

    /**
     * Makes the WebView and progress bar visible again. This undoes both showLoadFailure hiding
     * the page and updateProgress hiding the bar at 100.
     */
    final void showWebView() {
        webView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the page for the failure view and records the error, so onPageFinished will not swap
     * back. It also unlocks the failure view.
     */
    private void showLoadFailure() {
        webView.setVisibility(View.GONE);
        loadFailContainer.setVisibility(View.VISIBLE);
        failViewLocked = false;
        hasLoadError = true;
    }

    @Override
    protected void setupContent() {

        // A missing or empty title clears the text rather than leaving whatever the layout set.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setText("");
        }
        if (hideTitleLayout) {
            titleContainer.setVisibility(View.GONE);
        }

        // 加载网页
        initWebView();
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    class BrowserWebViewClient extends WebViewClient {

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // After a main-frame error the failure view stays up even though the page finished.
            if (!hasLoadError) {
                loadFailContainer.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A new load hides a failure view left from an earlier attempt, unless that view has
            // been locked.
            if (loadFailContainer.getVisibility() == View.VISIBLE
                    && !failViewLocked) {
                loadFailContainer.setVisibility(View.GONE);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            // On M and later the request-based overload handles errors, so returning here keeps
            // one failure from being handled twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return;
            }
            showLoadFailure();
        }

        @Override
        public void onLoadResource(WebView webView, String resource) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning false lets this WebView load every navigation itself instead of passing it
            // to another app.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError error) {
            // Cancelling the handler stops any load whose certificate check fails.
            sslErrorHandler.cancel();

        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Only main-frame failures switch to the failure view; a failed image or script leaves
            // the page shown.
            if (request.isForMainFrame()) {
                showLoadFailure();
            }
        }
    }

    @Override
    protected void findViews() {
        // Views are found by resource name, so the layout must provide each one with a matching
        // type for the casts. setupContent and bindListeners rely on them being set.
        contentContainer = findView("lg_browser_container");

        setContainerView(contentContainer);
        titleContainer = findView("lg_browser_title_container");
        titleView = (TextView) findView("lg_browser_title");
        backButton = findView("lg_browser_back");
        webView = (WebView) findView("lg_browser_web_view");
        loadFailContainer = findView("lg_browser_loading_fail_container");
        reloadButton = findView("lg_browser_loading_fail_reload");
        progressBar = (ProgressBar) findView("lg_browser_progress_bar");
    }

    @Override
    protected String getLayoutName() {
        return "lg_browser";
    }

    @Override
    protected void onFragmentReady() {
    }

    @Override
    protected void bindListeners() {
        reloadButton.setOnClickListener(new ReloadClickListener(this));

        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the JS interface only while an activity is attached and the interface has
        // been built; any exception is printed, not rethrown.
        try {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            if (null != jsInterface) {
                jsInterface.onActivityResult(activity, requestCode, resultCode, data);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Loading is stopped and the WebView destroyed before it is detached from its parent. An
        // exception at any step silently skips the remaining steps.
        try {
            webView.stopLoading();
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
        } catch (Throwable t) {
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back first walks the WebView's history. True consumes the press; false leaves it to the
        // caller.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    /**
     * 显示一个网页
     */
    public static void showDialog(String url, String title, boolean hideTitleLayout) {
        new DialogLauncher(newInstance(url, title, hideTitleLayout))
                .setCancelable(true)
                .show();
    }

    /**
     * Same as newInstance with no title and the title bar shown.
     */
    public static BrowserFragment newInstanceForUrl(String url) {
        return newInstance(url, null, false);
    }

    public static void showDialogForUrl(String url) {
        showDialog(url, null, false);
    }

    /**
     * Packs the arguments that parseArguments reads back, so the keys must match there.
     */
    public static BrowserFragment newInstance(String url, String title, boolean hideTitleLayout) {
        Bundle args = new Bundle();
        BrowserFragment browserFragment = new BrowserFragment();
        args.putString(EXTRA_URL, url);
        args.putString(EXTRA_TITLE, title);
        args.putBoolean(EXTRA_HIDE_TITLE_LAYOUT, hideTitleLayout);
        browserFragment.setArguments(args);
        return browserFragment;
    }

    private void updateProgress(int progress) {
        progressBar.setProgress(progress);

        // Progress runs from 0 to 100. The bar is hidden at 100, and lower values do not re-show
        // it; showWebView does that.
        if (progress >= 100) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean parseArguments(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString(EXTRA_URL);
            title = bundle.getString(EXTRA_TITLE);
            hideTitleLayout = bundle.getBoolean(EXTRA_HIDE_TITLE_LAYOUT, false);
            // An empty URL, or no bundle at all, gives false; a missing hide flag defaults to
            // false.
            return !TextUtils.isEmpty(url);
        }
        return false;
    }


    private void initJsInterface(WebView mWebView) {
        // The bridge is built on this fragment and the configured WebView; its interface is kept
        // for onActivityResult.
        jsInterface = new JsBridge.Builder(mWebView)
                .setFragment(this)
                .build()
                .init()
                .getJsInterface();
    }
}
