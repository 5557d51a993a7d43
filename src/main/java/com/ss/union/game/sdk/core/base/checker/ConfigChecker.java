/*
 * Runs at start and keeps its verdict in a static field, so ReadyCheckComponent can read it later
 * without holding a checker.
 */
package com.ss.union.game.sdk.core.base.checker;

import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.util.SdkLog;

import lgsdk.internal.core.base.common.lib.util.ToastHelper;

/**
 * Checks that the app name and the app id are set; the ready check reads the result.
 */
public class ConfigChecker {
    /**
     * Stays false until start runs, so a ready check made before start fails.
     */
    private static boolean passed;

    public void start(boolean toast) {
        // The non-short-circuit & checks both keys, so both are logged even when the first one is
        // missing.
        passed = check("LG_APP_NAME", ConfigManager.AppConfig.appName(), toast)
                & check("LG_AID", ConfigManager.AppConfig.appId(), toast);
    }

    private boolean check(String key, String value, boolean toast) {
        if (!TextUtils.isEmpty(value)) {
            return true;
        }
        String error = key + " is missing in the manifest's meta-data";
        SdkLog.error(error);
        // The toast only adds to the log line above, which is always written.
        if (toast) {
            ToastHelper.getInstance().show(error);
        }
        return false;
    }

    public static boolean isPassed() {
        return passed;
    }
}
