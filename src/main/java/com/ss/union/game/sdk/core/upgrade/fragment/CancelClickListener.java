/*
 * Closes the upgrade dialog, then calls onDismiss on the callback if one is set; with no callback,
 * the click only closes the dialog.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final AppUpgradeFragment fragment;

    CancelClickListener(AppUpgradeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.close();
        if (fragment.getCallback() != null) {
            fragment.getCallback().onDismiss();
        }
    }
}
