/*
 * Takes a snapshot of LG_AGE_TIPS from ConfigManager's Bundle when readLocalConfig runs. Reads
 * made before ConfigManager.init, or before readLocalConfig, give false.
 */
package com.ss.union.game.sdk.core.base.config;

/**
 * The feature settings, from the same meta-data as ConfigManager.
 */
public class LocalConfigManager {
    private static boolean ageTipsEnabled;

    public static void readLocalConfig() {
        ageTipsEnabled = ConfigManager.metaData.getBoolean("LG_AGE_TIPS");
    }

    public static boolean isAgeTipsEnabled() {
        return ageTipsEnabled;
    }
}
