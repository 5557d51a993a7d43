/*
 * Starts the update with true, the same argument the retry button passes; the normal update button
 * passes false.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import android.view.View;

class ForceUpdateClickListener implements View.OnClickListener {
    final AppUpgradeFragment fragment;

    ForceUpdateClickListener(AppUpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startUpdate(true);
    }
}
