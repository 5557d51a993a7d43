/*
 * Shows the progress view before calling startUpdate(true), so the progress is already visible
 * when the new attempt begins.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import android.view.View;

/**
 * Starts the download again, with its progress shown.
 */
class RetryClickListener implements View.OnClickListener {
    final AppUpgradeFragment fragment;

    RetryClickListener(AppUpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showProgress();
        fragment.startUpdate(true);
    }
}
