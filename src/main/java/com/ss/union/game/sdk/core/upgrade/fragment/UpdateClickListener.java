/*
 * Starts the update with false, unlike the force and retry buttons, which pass true.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import android.view.View;

class UpdateClickListener implements View.OnClickListener {
    final AppUpgradeFragment fragment;

    UpdateClickListener(AppUpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startUpdate(false);
    }
}
