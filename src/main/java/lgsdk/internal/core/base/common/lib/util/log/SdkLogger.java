/*
 * The tag is folded into the message, so every line is logged under the prefix tag.
 */
package lgsdk.internal.core.base.common.lib.util.log;

import android.util.Log;

/**
 * Writes to android.util.Log under the prefix, only while debug is on.
 */
public class SdkLogger {
    /**
     * Public and false by default, so nothing is logged until some code sets it.
     */
    public static boolean debug;
    public static String prefix = "LG_LOGGER";

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(prefix, tag + ": " + msg);
        }
    }
}
