/*
 * Wraps a click listener and drops repeat taps, timing them with uptimeMillis.
 */
package lgsdk.internal.core.base.common.lib.util;

import android.os.SystemClock;
import android.view.View;

/**
 * Passes a click on, unless it comes within INTERVAL ms of the last click passed.
 */
public class AntiShakeClickListener implements View.OnClickListener {
    private static final long INTERVAL = 500;
    private final View.OnClickListener listener;
    /**
     * Starting at -INTERVAL lets the very first click pass even when uptime is below 500 ms.
     */
    private long lastClickTime = -INTERVAL;

    public AntiShakeClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.uptimeMillis();
        // Dropped clicks leave lastClickTime unchanged, so the window counts from the last passed
        // click. Clicks at 1000, 1300 and 1500 ms pass, drop and pass, since 1500-1000 = 500.
        if (now - lastClickTime >= INTERVAL) {
            lastClickTime = now;
            listener.onClick(v);
        }
    }
}
