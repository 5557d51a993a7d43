/*
 * Caches LG_AID from ConfigManager when init runs; before then, sdkDemoAid returns an empty
 * string.
 */
package com.ss.union.game.sdk.core.base.config;

public class AppIdManager {
    private static String aid = "";

    public static void init() {
        aid = ConfigManager.AppConfig.appId();
    }

    public static String sdkDemoAid() {
        return aid;
    }
}
