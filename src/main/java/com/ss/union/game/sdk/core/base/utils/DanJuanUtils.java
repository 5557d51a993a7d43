/*
 * Detects at start-up whether the manifest meta-data marks the app as running inside the virtual
 * environment, and keeps the answer in a static flag. When the flag is set and the app name is
 * non-empty, it reports one event through PageStater.
 */
package com.ss.union.game.sdk.core.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.event.PageStater;

import lgsdk.internal.core.base.common.lib.util.log.SdkLogger;

import java.util.HashMap;
import java.util.Map;

public class DanJuanUtils {
    public static final String TAG = "DAN_JUAN";
    // 当前游戏是否运行在蛋卷（游戏中心）虚拟环境中
    private static boolean isRunningVirtual = false;

    public static void init(Context context) {
        try {
            String pkgName = context.getPackageName();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            // If the application has no meta-data, metaData is null and this line throws; the
            // empty catch swallows it and the flag stays false.
            String pkgNameFromMeta = appInfo.metaData.getString("danjuan_virtual_machine_mark"); // 在AndroidManifest中获取包名标识
            // Only an exact match with this package name sets the flag. Nothing here resets it to
            // false, so a later init cannot clear it.
            if (pkgNameFromMeta != null && pkgNameFromMeta.equals("com.bd.ad.v.game.center")) {
                // 运行在游戏中心应用内
                isRunningVirtual = true;
            }
            SdkLogger.log(TAG, "is running in danjuan virtual = " + isRunningVirtual);
            reportEvent();
        } catch (Throwable ignore) {
        }
    }

    public static boolean isRunningDanJuanVirtual() {
        return isRunningVirtual;
    }

    private static void reportEvent() {
        if (!isRunningVirtual) return;
        String gameId = ConfigManager.AppConfig.appName();
        if (!TextUtils.isEmpty(gameId)) {
            Map<String, String> eventData = new HashMap<>();
            eventData.put("ohayoo_sdk_danjuan", gameId);
            PageStater.onEvent("danjuan_request", eventData);
        }
    }
}
