/*
 * Tests BrowserFragment's dialog hosted in a game activity. They cover page load settings, the
 * title, the progress bar and closing from JavaScript. They also cover the failure view shown
 * after a main-frame error until a clean reload, back-key history walking, and that an empty URL
 * shows nothing. Each test starts the SDK fresh in setUp.
 */
package com.ss.union.game.sdk.core.browser;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.ss.union.game.sdk.core.TestSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;

import lgsdk.internal.core.base.common.lib.util.ResUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    private static final String URL = "https://help.example/faq";
    private Activity game;

    @Before
    public void setUp() throws Exception {
        TestSdk.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * showDialog posts its work, so the looper is idled before the fragment is found under the tag
     * "BrowserFragment".
     */
    private BrowserFragment show(String url) {
        BrowserFragment.showDialog(url, "Help", false);
        shadowOf(Looper.getMainLooper()).idle();
        return (BrowserFragment) game.getFragmentManager().findFragmentByTag("BrowserFragment");
    }

    private View view(String name) {
        return ShadowDialog.getLatestDialog().findViewById(ResUtils.getViewId(name));
    }

    @Test
    public void showsThePageWithItsTitleAndProgress() {
        WebView webView = show(URL).webView;

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        // The page may never load plain HTTP content inside an HTTPS page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        assertEquals("Help", ((TextView) view("lg_browser_title")).getText().toString());
        // Progress 40 shows the bar, and 100 hides it again.
        webView.getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, view("lg_browser_progress_bar").getVisibility());
        webView.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, view("lg_browser_progress_bar").getVisibility());

        ((JSInterface) shadowOf(webView).getJavascriptInterface("lgsdk")).close();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void mainFrameErrorShowsFailureUntilReloadFinishes() {
        WebView webView = show(URL).webView;
        // getUrl returns the page URL and every other method returns true, so the request counts
        // as a main-frame request.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class},
                (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(URL) : true);
        // Error code -2 with a description stands in for an offline page load.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() {
                return -2;
            }

            public CharSequence getDescription() {
                return "offline";
            }
        };
        webView.getWebViewClient().onReceivedError(webView, request, error);
        webView.getWebViewClient().onPageFinished(webView, URL);
        // Even after the page finishes, the error keeps the failure view up and the WebView
        // hidden.
        assertEquals(View.VISIBLE, view("lg_browser_loading_fail_container").getVisibility());
        assertEquals(View.GONE, webView.getVisibility());

        view("lg_browser_loading_fail_reload").performClick();
        // The reload button triggers exactly one reload.
        assertEquals(1, shadowOf(webView).getReloadInvocations());
        webView.getWebViewClient().onPageStarted(webView, URL, null);
        // A new page start alone does not clear the failure view.
        assertEquals(View.VISIBLE, view("lg_browser_loading_fail_container").getVisibility());
        webView.getWebViewClient().onPageFinished(webView, URL);
        // A finish with no error in between clears the failure and shows the WebView again.
        assertEquals(View.GONE, view("lg_browser_loading_fail_container").getVisibility());
        assertEquals(View.VISIBLE, webView.getVisibility());
    }

    @Test
    public void backWalksThePageHistoryThenCloses() {
        WebView webView = show(URL).webView;
        // Two history entries, so the first back press has somewhere to go.
        shadowOf(webView).pushEntryToHistory(URL);
        shadowOf(webView).pushEntryToHistory(URL + "/2");
        Dialog dialog = ShadowDialog.getLatestDialog();

        // Back with history goes back one page and leaves the dialog open.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals(URL, webView.getUrl());
        assertTrue(dialog.isShowing());
        // The back button closes the dialog once the looper runs.
        view("lg_browser_back").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyUrlShowsNothing() {
        // An empty URL leaves the list of shown dialogs empty.
        show("");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
