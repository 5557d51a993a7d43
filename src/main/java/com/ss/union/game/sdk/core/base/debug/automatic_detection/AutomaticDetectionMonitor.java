/*
 * Compares the permissions that the app's manifest requests with a fixed list and writes one error
 * line for each one that is absent. It only logs; it never asks for or changes anything.
 */
package com.ss.union.game.sdk.core.base.debug.automatic_detection;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ss.union.game.sdk.core.util.SdkLog;

import lgsdk.internal.core.base.common.lib.util.ContextHolder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The debug environment check: logs each permission the SDK uses that the app does not declare.
 */
public class AutomaticDetectionMonitor {
    private static final String[] SDK_PERMISSIONS = {
            "android.permission.INTERNET",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
    };

    public static void init() {
        Context context = ContextHolder.getContext();
        // Starts empty, so if the lookup fails or the app requests no permissions, every listed
        // permission is reported.
        List<String> declared = Collections.emptyList();
        try {
            String[] requested = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            // requestedPermissions is null when the manifest requests none.
            if (requested != null) {
                declared = Arrays.asList(requested);
            }
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.error("env check: " + e);
        }
        for (String permission : SDK_PERMISSIONS) {
            // An exact string match, so a permission name spelled differently counts as missing.
            if (!declared.contains(permission)) {
                SdkLog.error("env check: " + permission + " is not declared in the manifest");
            }
        }
    }
}
