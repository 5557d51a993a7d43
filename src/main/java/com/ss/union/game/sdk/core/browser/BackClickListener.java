/*
 * Shares BrowserFragment.onBackPressed with the hardware back key, but unlike that key it closes
 * the dialog whatever isCloseable returns.
 */
package com.ss.union.game.sdk.core.browser;

import android.view.View;

/**
 * Goes back in the page's history, else closes the dialog.
 */
class BackClickListener implements View.OnClickListener {
    final BrowserFragment fragment;

    BackClickListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.onBackPressed()) {
            fragment.close();
        }
    }
}
