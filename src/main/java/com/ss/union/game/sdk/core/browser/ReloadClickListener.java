/*
 * Works on BrowserFragment's package-visible state directly: it resets the flags, shows the
 * WebView and reloads the page.
 */
package com.ss.union.game.sdk.core.browser;

import android.view.View;

/**
 * Clears the load error and reloads; the failure view stays until the page finishes.
 */
class ReloadClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    ReloadClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The flags are set before reload, so events from the new load already see them.
        fragment.hasLoadError = false;
        fragment.failViewLocked = true;
        fragment.showWebView();
        fragment.webView.reload();
    }
}
