/*
 * Static holder read by ResUtils, StorageDirs, ToastHelper and the installer; it returns null
 * until init runs.
 */
package lgsdk.internal.core.base.common.lib.util;

import android.content.Context;

/**
 * Keeps the application context for the SDK's modules.
 */
public class ContextHolder {
    private static Context context;

    public static void init(Context context) {
        // Only the application context is kept, so holding it statically ties no activity's
        // lifetime to it.
        ContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
