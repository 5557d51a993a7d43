/*
 * Reads the ready-check switch from the meta-data and branches on ConfigChecker's stored verdict.
 * Exactly one of the two runnables runs, synchronously, on the caller's thread.
 */
package com.ss.union.game.sdk.core.base.component;

import com.ss.union.game.sdk.core.base.checker.ConfigChecker;
import com.ss.union.game.sdk.core.base.config.ConfigManager;

/**
 * With LG_READY_CHECK on, the start goes on only when ConfigChecker found nothing missing.
 */
public class ReadyCheckComponent {
    public static boolean isEnabled() {
        return ConfigManager.AppConfig.isReadyCheck();
    }

    public static void check(Runnable success, Runnable fail) {
        if (ConfigChecker.isPassed()) {
            success.run();
        } else {
            fail.run();
        }
    }
}
