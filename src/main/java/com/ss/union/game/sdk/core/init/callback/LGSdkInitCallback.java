/*
 * Receives the SDK's init success; it has no method for failure.
 */
package com.ss.union.game.sdk.core.init.callback;

public interface LGSdkInitCallback {
    void onInitSuccess();
}
