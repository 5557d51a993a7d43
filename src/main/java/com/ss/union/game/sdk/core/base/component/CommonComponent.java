/*
 * Copies the age-tips setting into AgeTipsManager. LocalConfigManager.readLocalConfig must run
 * first, or the copied flag is false.
 */
package com.ss.union.game.sdk.core.base.component;

import com.ss.union.game.sdk.core.age_tips.AgeTipsManager;
import com.ss.union.game.sdk.core.base.config.LocalConfigManager;

public class CommonComponent {
    public static void init() {
        AgeTipsManager.getInstance(SetupComponent.getContext()).setEnabled(LocalConfigManager.isAgeTipsEnabled());
    }
}
