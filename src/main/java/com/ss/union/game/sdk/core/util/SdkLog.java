/*
 * Sends each message to SdkLogger with the level given as the plain string "debug" or "error", and
 * adds nothing else.
 */
package com.ss.union.game.sdk.core.util;

import lgsdk.internal.core.base.common.lib.util.log.SdkLogger;

public class SdkLog {
    public static void debug(String msg) {
        SdkLogger.log("debug", msg);
    }

    public static void error(String msg) {
        SdkLogger.log("error", msg);
    }
}
