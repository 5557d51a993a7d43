/*
 * Forwards to SdkLogger, which drops messages while debug is off.
 */
package framework.base.app.api.core.common.utils.log;

import lgsdk.internal.core.base.common.lib.util.log.SdkLogger;

public class LogUtils {
    public static void log(String tag, String msg) {
        SdkLogger.log(tag, msg);
    }
}
