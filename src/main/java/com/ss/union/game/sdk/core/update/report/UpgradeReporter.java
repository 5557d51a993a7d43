/*
 * Sends an upgrade_show event through PageStater.onEvent, with is_force given as the text "true"
 * or "false".
 */
package com.ss.union.game.sdk.core.update.report;

import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.Collections;

public class UpgradeReporter {
    public static void onShow(boolean isForce) {
        PageStater.onEvent("upgrade_show", Collections.singletonMap("is_force", String.valueOf(isForce)));
    }
}
