/*
 * Writes debug log lines through SdkLog, each prefixed with the milliseconds since the shared
 * instance was built; logStage only adds a "stage: " marker before the message.
 */
package com.ss.union.game.sdk.core.util.trace;

import android.os.SystemClock;

import com.ss.union.game.sdk.core.util.SdkLog;

/**
 * Logs the splash's stages, each with the time since the trace began.
 */
public class SplashTracer {
    private static final SplashTracer INSTANCE = new SplashTracer();
    /**
     * Set once, when the class first builds INSTANCE, so every offset counts from the first use of
     * SplashTracer. The offset is measured with elapsedRealtime, which keeps counting while the
     * device sleeps.
     */
    private final long start = SystemClock.elapsedRealtime();

    public static SplashTracer getInstance() {
        return INSTANCE;
    }

    public void log(String msg) {
        SdkLog.debug("SplashTracer +" + (SystemClock.elapsedRealtime() - start) + "ms " + msg);
    }

    public void logStage(String msg) {
        log("stage: " + msg);
    }
}
