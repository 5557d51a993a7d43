/*
 * CancelClickListener calls onDismiss after it closes the upgrade dialog.
 */
package com.ss.union.game.sdk.core.update.callback;

public interface UpgradeCallback {
    void onDismiss();
}
