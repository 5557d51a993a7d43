/*
 * Entry point that forwards to ContextHolder.init.
 */
package lgsdk.internal.core.base.common.lib.util;

import android.content.Context;

public class ContextUtils {
    public static void init(Context context) {
        ContextHolder.init(context);
    }
}
