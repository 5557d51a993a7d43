/*
 * A lazily made, process-wide singleton that holds one flag, which CommonComponent.init sets from
 * LocalConfigManager.
 */
package com.ss.union.game.sdk.core.age_tips;

import android.content.Context;

/**
 * Whether age tips show, as the local config (LG_AGE_TIPS) sets it.
 */
public class AgeTipsManager {
    private static AgeTipsManager instance;
    /**
     * Stays false until setEnabled runs, so age tips are hidden before the components start.
     */
    private boolean enabled;

    /**
     * The context is not read; synchronized keeps two first callers from each making an instance.
     */
    public static synchronized AgeTipsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AgeTipsManager();
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
