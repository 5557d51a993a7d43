/*
 * Holds the app id passed to init in a static field; it is null until init runs, and the context
 * is not read.
 */
package lgsdk.internal.core.base.common.lib.app;

import android.content.Context;

/**
 * Keeps the app id that event reports carry.
 */
public class AidInitializer {
    private static String aid;

    public static void init(Context context, String aid) {
        AidInitializer.aid = aid;
    }

    public static String getAid() {
        return aid;
    }
}
