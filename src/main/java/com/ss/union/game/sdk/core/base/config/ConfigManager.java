/*
 * Loads the application's meta-data once in init and keeps it in a static Bundle, which AppConfig
 * and LocalConfigManager read by key. Until init runs, or when the package lookup fails, the
 * Bundle is empty rather than null, so readers never need a null check.
 */
package com.ss.union.game.sdk.core.base.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import lgsdk.internal.core.base.common.lib.util.ContextHolder;

/**
 * The game's settings, read from the application's meta-data. A missing value reads as empty or
 * false.
 */
public class ConfigManager {
    static Bundle metaData = new Bundle();

    public static void init() {
        try {
            Context context = ContextHolder.getContext();
            Bundle bundle = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // The metaData field is null when the manifest has no meta-data entries, hence the
            // empty Bundle.
            metaData = bundle == null ? new Bundle() : bundle;
        } catch (PackageManager.NameNotFoundException e) {
            metaData = new Bundle();
        }
    }

    /**
     * Uses get plus String.valueOf rather than getString, so a value the manifest stored as a
     * number still reads as text. For example, a numeric LG_AID held as the Integer 123 reads as
     * "123".
     */
    static String getString(String key) {
        Object value = metaData.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static class AppConfig {
        public static String appName() {
            return getString("LG_APP_NAME");
        }

        public static String appId() {
            return getString("LG_AID");
        }

        /**
         * getBoolean gives false both for a missing key and for a value that is not a boolean.
         */
        public static boolean isDebug() {
            return metaData.getBoolean("LG_DEBUG");
        }

        public static String loggerPrefix() {
            return getString("LG_LOGGER_PREFIX");
        }

        public static boolean isOpenEnvCheck() {
            return metaData.getBoolean("LG_ENV_CHECK");
        }

        public static boolean isReadyCheck() {
            return metaData.getBoolean("LG_READY_CHECK");
        }
    }
}
